/*
 * Six constants where JINGJI_RANK_n_ID equals n minus 1, so rank 1 is 0 and rank 6 is 5.
 */
package com.wl.game.common;

/**
 * 竞技场排行榜
 */
public interface JingjiRank {
    public int JINGJI_RANK_1_ID = 0;
    public int JINGJI_RANK_2_ID = 1;
    public int JINGJI_RANK_3_ID = 2;
    public int JINGJI_RANK_4_ID = 3;
    public int JINGJI_RANK_5_ID = 4;
    public int JINGJI_RANK_6_ID = 5;
}
