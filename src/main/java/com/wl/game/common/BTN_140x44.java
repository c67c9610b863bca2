/*
 * Two constants, DOWN as 0 and UP as 1, for the 140 x 44 button.
 */
package com.wl.game.common;

/**
 * 140 x 44
 */
public interface BTN_140x44 {
    public int BTN_140X44_DOWN_ID = 0;
    public int BTN_140X44_UP_ID = 1;
}
