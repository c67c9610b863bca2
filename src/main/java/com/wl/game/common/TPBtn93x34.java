/*
 * Three constants for 93 x 34 buttons: blue 0, green 1, pink 2.
 */
package com.wl.game.common;

/**
 * 93x34 按钮
 */
public interface TPBtn93x34 {

    public int BTN_BLUE_ID = 0;
    public int BTN_GREEN_ID = 1;
    public int BTN_PINK_ID = 2;
}
