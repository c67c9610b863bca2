/*
 * Two constants for the blue grid button: plain 0 and pressed 1.
 */
package com.wl.game.common;

/**
 * 格子兰
 */
public interface TPBtnGeziBlue {
    public int BTN_GEIZI_BLUE_ID = 0;
    public int BTN_GEIZI_BLUE_PRESS_ID = 1;
}
