/*
 * Two merged 72 x 38 constants, FEN as 0 and LV as 1.
 */
package com.wl.game.common;

/**
 * 72x38 合并
 */
public interface BTN_72x38_2_ID {

    /**
     * 72 * 38
     */
    public int BTN_72X38_FEN_ID = 0;
    public int BTN_72X38_LV_ID = 1;
}
