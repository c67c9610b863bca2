/*
 * Two constants for the second 69 x 69 button, NORMAL 0, SELECT 1.
 */
package com.wl.game.common;

public interface TPBtn2_69x69 {

    public int BTN2_NORMAL_ID = 0;
    public int BTN2_SELECT_ID = 1;
}
