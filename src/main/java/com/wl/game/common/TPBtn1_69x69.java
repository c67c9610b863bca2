/*
 * Two constants for the first 69 x 69 button, NORMAL 0, SELECT 1.
 */
package com.wl.game.common;

public interface TPBtn1_69x69 {

    public int BTN1_NORMAL_ID = 0;
    public int BTN1_SELECT_ID = 1;
}
