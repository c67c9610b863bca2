/*
 * Two constants for the 142 x 64 button, with DOWN numbered 0 before UP.
 */
package com.wl.game.common;

/**
 * 142 x 64
 */
public interface BTN_142x64 {
    /**
     * 142 x 64
     */
    public int BTN_DOWN_142X64_ID = 0;
    public int BTN_UP_142X64_ID = 1;
}
