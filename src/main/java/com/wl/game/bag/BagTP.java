/*
 * Ten distinct integer ids, 0 through 9, for bag screen images; they are declared out of numeric
 * order, so only the values identify each image.
 */
package com.wl.game.bag;

public interface BagTP {
	// 背包关闭
	public static final int BAG_CLOSE_ID = 0;
	// 背包关闭点击
	public static final int BAG_CLOSE_PRESS_ID = 1;
	// 背包物品框
	public static final int BAG_GOODS_KUANG_ID = 2;
	// 背包物品框按压
	public static final int BAG_GOODS_KUANG_PRESS_ID = 3;
	// 竖线
	public static final int BAG_LINE_ID = 4;
	//背包标题
	public static final int BAG_TITLE_ID = 9;
	//背包锁
	public static final int BAG_SUO_ID = 8;
	//背包点
	public static final int BAG_POINT_ID = 5;
	//背包当前点
	public static final int BAG_POINT_CURRENT_ID = 6;
	//点标题
	public static final int BAG_POINT_TITLEBAR_ID = 7;
}
