/*
 * Named integer constants, one per game feature, each a fixed value that other code can compare
 * against.
 */
package com.wl.util;

public class DengJiNotice
{
	// 装备强化
	public static final int	zhuangbeiqianghua	= 2;
	// 装备培养
	public static final int	peiyang				= 8;
	// 邀请伙伴
	public static final int	yaoqinghuoban		= 6;
	// 丹药
	public static final int	danyao				= 18;
	// 天官赐福
	public static final int	tianguan			= 42;
}
