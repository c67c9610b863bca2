/*
 * Seventeen constants numbered 0 to 16 in the text order of their names, so D10_ID is 1, D2_ID is
 * 9 and D9_ID is 16, not the name's number minus one.
 */
package com.wl.game.common;

/**
 * 道具
 */
public interface TPDaoju {

    public int D1_ID = 0;
    public int D10_ID = 1;
    public int D11_ID = 2;
    public int D12_ID = 3;
    public int D13_ID = 4;
    public int D14_ID = 5;
    public int D15_ID = 6;
    public int D16_ID = 7;
    public int D17_ID = 8;
    public int D2_ID = 9;
    public int D3_ID = 10;
    public int D4_ID = 11;
    public int D5_ID = 12;
    public int D6_ID = 13;
    public int D7_ID = 14;
    public int D8_ID = 15;
    public int D9_ID = 16;


}
