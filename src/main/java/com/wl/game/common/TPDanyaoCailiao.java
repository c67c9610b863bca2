/*
 * Twenty constants numbered 0 to 19 in the text order of their names, not in numeric order, so
 * CL10_ID is 1 and CL2_ID is 11; the number inside a name never gives its ID directly.
 */
package com.wl.game.common;

/**
 * 丹药 材料
 */
public interface TPDanyaoCailiao {

    public int CL1_ID = 0;
    public int CL10_ID = 1;
    public int CL11_ID = 2;
    public int CL12_ID = 3;
    public int CL13_ID = 4;
    public int CL14_ID = 5;
    public int CL15_ID = 6;
    public int CL16_ID = 7;
    public int CL17_ID = 8;
    public int CL18_ID = 9;
    public int CL19_ID = 10;
    public int CL2_ID = 11;
    public int CL20_ID = 12;
    public int CL3_ID = 13;
    public int CL4_ID = 14;
    public int CL5_ID = 15;
    public int CL6_ID = 16;
    public int CL7_ID = 17;
    public int CL8_ID = 18;
    public int CL9_ID = 19;

}
