/*
 * Two constants, DOWN as 0 and UP as 1, for the 115 x 37 button.
 */
package com.wl.game.common;

/**
 * 115 x 37
 */
public interface BTN_115x37_ID {
    public int BTN_115X37_DOWN_ID = 0;
    public int BTN_115X37_UP_ID = 1;
}
