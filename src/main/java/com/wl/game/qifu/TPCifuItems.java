/*
 * Six constant item ids numbered 0 to 5, declared as interface fields.
 */
package com.wl.game.qifu;

public interface TPCifuItems {

    public int CIFU_ITEM1_ID = 0;
    public int CIFU_ITEM2_ID = 1;
    public int CIFU_ITEM3_ID = 2;
    public int CIFU_ITEM4_ID = 3;
    public int CIFU_ITEM5_ID = 4;
    public int CIFU_ITEM6_ID = 5;
}
