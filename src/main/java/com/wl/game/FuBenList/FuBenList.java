/*
 * Integer ids 0 through 5, one for each kind of element in the FuBen list.
 */
package com.wl.game.FuBenList;

public interface FuBenList {
	//副本按键
	public static final int FUBEN_BTN_ID = 0;
	//当前进度
	public static final int FUBEN_CURRENT_ID = 1;
	//人数进度
	public static final int FUBEN_REN_ID = 2;
	//锁
	public static final int FUBEN_SUO_ID = 3;
	//字
	public static final int FUBEN_TXT_ID = 4;
	//圆点
	public static final int FUBEN_YUAN_ID = 5;
}
