/*
 * Six constant ids numbered 0 to 5; interface fields are implicitly static and final.
 */
package com.wl.game.qifu;

public interface TPQifuTg {

    public int QIFU_TG_1_ID = 0;
    public int QIFU_TG_2_ID = 1;
    public int QIFU_TG_3_ID = 2;
    public int QIFU_TG_4_ID = 3;
    public int QIFU_TG_5_ID = 4;
    public int QIFU_TG_6_ID = 5;
}
