/*
 * Twelve constants where Da_b_ID equals (a - 1) * 4 + (b - 1); for example D2_3_ID is 4 + 2 = 6,
 * and D3_4_ID is 11.
 */
package com.wl.game.common;

/**
 * 丹药
 */
public interface TPDanyao {

    public int D1_1_ID = 0;
    public int D1_2_ID = 1;
    public int D1_3_ID = 2;
    public int D1_4_ID = 3;
    public int D2_1_ID = 4;
    public int D2_2_ID = 5;
    public int D2_3_ID = 6;
    public int D2_4_ID = 7;
    public int D3_1_ID = 8;
    public int D3_2_ID = 9;
    public int D3_3_ID = 10;
    public int D3_4_ID = 11;

}
