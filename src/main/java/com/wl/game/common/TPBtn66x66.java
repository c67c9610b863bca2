/*
 * Two constants for the 66 x 66 button: plain 0, pressed 1.
 */
package com.wl.game.common;

/**
 * 按钮
 */
public interface TPBtn66x66 {

    public int BTN_66X66_ID = 0;
    public int BTN_66X66_PRESS_ID = 1;
}
