/*
 * Two constants, BTN01 as 0 and BTN02 as 1, for 93 x 34.
 */
package com.wl.game.common;

/**
 * 93x34 按钮
 */
public interface Btn_93x34 {
    public int BTN01_93X34_ID = 0;
    public int BTN02_93X34_ID = 1;
}
