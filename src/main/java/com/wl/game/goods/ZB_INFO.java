/*
 * Integer ids numbered consecutively from 0, each one more than the last.
 */
package com.wl.game.goods;

/**
 * 装备
 */
public interface ZB_INFO {

    int BTN_ID = 0;
    int BTNHOVER_ID = BTN_ID + 1;
    int ZB__INFO_KUANGSMALL_ID = BTNHOVER_ID + 1;
    int ZB_INFO_LINE_ID = ZB__INFO_KUANGSMALL_ID + 1;
}
