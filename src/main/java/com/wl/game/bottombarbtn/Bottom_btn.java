/*
 * Gathers int identifiers for bottom-bar elements as interface constants, so implementing classes
 * can use them unqualified.
 */
package com.wl.game.bottombarbtn;

public interface Bottom_btn {
	/**
	 * Each value from 0 to 11 is used exactly once across these twelve constants, so no two names
	 * share an ID.
	 */
	public static final int BOTTOM_BAR_ID = 1;//进背包、扩阵按钮所在的底图
	public static final int BOTTOM_BTN_ID = 3;
	public static final  int BOTTOM_QIANGHUA_ID = 8;//强化
	public static final  int BOTTOM_BUZHEN_ID = 4;//布阵
	public static final  int BOTTOM_HAOYOU_ID = 5;//好友
	public static final  int BOTTOM_QISHU_ID = 9;//气术
	public static final  int BOTTOM_TOUMING_ID = 11;
	public static final  int BOTTOM_LIANGONG_ID = 7;//练功
	public static final  int BOTTOM_JUESE_ID = 6;//角色
	public static final  int BOTTOM_BEIBAO_ID = 2;//背包
	public static final  int BOTTOM_BANGPAI_ID = 0;//帮派
	public static final  int BOTTOM_RENWU_ID = 10;
}
