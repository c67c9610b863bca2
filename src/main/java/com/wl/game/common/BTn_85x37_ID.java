/*
 * Three constants, 0 to 2, for gray, green and orange 85 x 37 buttons.
 */
package com.wl.game.common;

/**
 * 85x37
 */
public interface BTn_85x37_ID {

    public int BTN_GRAY_85X37_ID = 0;
    public int BTN_GREEN_85X37_ID = 1;
    public int BTN_ORANGE_85X37_ID = 2;
}
