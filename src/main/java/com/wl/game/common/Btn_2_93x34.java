/*
 * Two constants for the second 93 x 34 set, blue 0 and green 1.
 */
package com.wl.game.common;

/**
 * 93x34
 */
public interface Btn_2_93x34 {

    public int BTN_BLUE_ID = 0;
    public int BTN_GREEN_ID = 1;
}
