/*
 * Two constants for the 155 x 38 button, NORMAL 0 and PRESS 1.
 */
package com.wl.game.common;

/**
 * 155x38
 */
public interface TPBtn155x38 {

    public int BTN_NORMAL_ID = 0;
    public int BTN_PRESS_ID = 1;
}
