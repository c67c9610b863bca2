/*
 * Defines twenty icon ID constants that together use every value from 0 to 19 exactly once. The
 * constant numbers do not follow the ID order, so code that needs an ID must use the named
 * constant instead of a position.
 */
package com.wl.game.qiangmeiren;

/**
 * 管理游戏图标列表
 */
public interface TPQmrIcon {
	public static final int QMR_ICON_1_ID = 0;
	/**
	 * From here the IDs jump to 11 and 13–19, while icons 10–19 take 1–10 and icon 20 takes 12.
	 */
	public static final int QMR_ICON_2_ID = 11;
	public static final int QMR_ICON_3_ID = 13;
	public static final int QMR_ICON_4_ID = 14;
	public static final int QMR_ICON_5_ID = 15;
	public static final int QMR_ICON_6_ID = 16;
	public static final int QMR_ICON_7_ID = 17;
	public static final int QMR_ICON_8_ID = 18;
	public static final int QMR_ICON_9_ID = 19;
	public static final int QMR_ICON_10_ID = 1;
	public static final int QMR_ICON_11_ID = 2;
	public static final int QMR_ICON_12_ID = 3;
	public static final int QMR_ICON_13_ID = 4;
	public static final int QMR_ICON_14_ID = 5;
	public static final int QMR_ICON_15_ID = 6;
	public static final int QMR_ICON_16_ID = 7;
	public static final int QMR_ICON_17_ID = 8;
	public static final int QMR_ICON_18_ID = 9;
	public static final int QMR_ICON_19_ID = 10;
	public static final int QMR_ICON_20_ID = 12;
}
