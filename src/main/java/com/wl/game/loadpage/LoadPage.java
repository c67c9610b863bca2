package com.wl.game.loadpage;

/**
 * 加载页面 常量接口
 */

public interface LoadPage {
	
	/** 黑色的条（显示进度） */
	public static final int BARBG_ID = 0;
	/** logo */
	public static final int LOGO_ID = 1;
	/** 一段能重复拼接的bg */
	public static final int MIDREPEAT_ID = 2;
	/** 进度条头 */
	public static final int ONLEFT_ID = 3;
	/** 进度条尾 */
	public static final int ONRIGHT_ID = 4;
	/**  黑色进度条前面的白色动态小圆点 */
	public static final int POINT_ID = 5;

}
