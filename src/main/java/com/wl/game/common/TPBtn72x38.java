/*
 * Three constants for 72 x 38 buttons: blue 0, green 1, pink 2.
 */
package com.wl.game.common;

/**
 * 72x38 按钮
 */
public interface TPBtn72x38 {

    public int BTN_BLUE_ID = 0;
    public int BTN_GREEN_ID = 1;
    public int BTN_PINK_ID = 2;
}
