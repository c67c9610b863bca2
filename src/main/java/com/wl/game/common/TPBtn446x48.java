/*
 * Two constants for the 446 x 48 button, NORMAL 0 and PRESS 1.
 */
package com.wl.game.common;

/**
 * 446x48 按钮
 */
public interface TPBtn446x48 {

    public int BTN_NORMAL_ID = 0;
    public int BTN_PRESS_ID = 1;
}
