/*
 * Two constants with NORMAL as 0 and PRESS as 1, implicitly static final.
 */
package com.wl.game.common;

public interface Btn03 {
    public int BTN_NORMAL_ID = 0;
    public int BTN_PRESS_ID = 1;
}
