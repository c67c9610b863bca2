/*
 * Six constants, 0 to 5, in alphabetical name order, with each class's NAN1 and NV1 entries next
 * to each other.
 */
package com.wl.game.common;

/**
 * 头像 ID
 */
public interface TouXiang_ID {
    public int FASHI_NAN1_ID = 0;
    public int FASHI_NV1_ID = 1;
    public int JIANKE_NAN1_ID = 2;
    public int JIANKE_NV1_ID = 3;
    public int WUSHI_NAN1_ID = 4;
    public int WUSHI_NV1_ID = 5;
}
