/*
 * Two interface constants, 0 and 1, implicitly static final, for the 102 x 167 button.
 */
package com.wl.game.common;

/**
 * 102 x 167
 */
public interface BTN_102x167_ID {
    public int BTN2_102X167_ID = 0;
    public int BTN_102X167_ID = 1;
}
