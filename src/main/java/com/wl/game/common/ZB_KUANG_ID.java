/*
 * Five frame colour constants numbered 0 to 4 in alphabetical order of their names.
 */
package com.wl.game.common;

/**
 * 物品底框
 */
public interface ZB_KUANG_ID {

    public int CHENG_ID = 0;
    public int JIN_ID = 1;
    public int LAN_ID = 2;
    public int LV_ID = 3;
    public int ZI_ID = 4;
}
