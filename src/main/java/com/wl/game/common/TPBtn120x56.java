/*
 * Three constants for 120 x 56 buttons: blue 0, gray 1, yellow 2.
 */
package com.wl.game.common;

/**
 * 120x56
 */
public interface TPBtn120x56 {

    public int BTN_BLUE_ID = 0;
    public int BTN_GRAY_ID = 1;
    public int BTN_YELLOW_ID = 2;
}
