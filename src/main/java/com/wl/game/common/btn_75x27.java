/*
 * Two constants for the 75 x 27 button, BTN01 as 0 and BTN02 as 1.
 */
package com.wl.game.common;

/**
 * 75X27
 */
public interface btn_75x27 {
    public int BTN01_75X27_ID = 0;
    public int BTN02_75X27_ID = 1;
}
