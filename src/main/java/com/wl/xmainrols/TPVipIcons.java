/*
 * Numbers nine entries with consecutive ids starting at 0, so Vn_ID is n minus 1; for example,
 * V5_ID is 4.
 */
package com.wl.xmainrols;

public interface TPVipIcons {
	//vip特权条目
	public static final int V1_ID = 0;
	public static final int V2_ID = 1;
	public static final int V3_ID = 2;
	public static final int V4_ID = 3;
	public static final int V5_ID = 4;
	public static final int V6_ID = 5;
	public static final int V7_ID = 6;
	public static final int V8_ID = 7;
	public static final int V9_ID = 8;
}
