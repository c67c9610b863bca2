package com.wl.game.personbtn;

/**
 * 主要主角所有UI列表
 */
public interface Player {

	/** 进度条 */
	public static final int BAR_ID = 0;
	/** 进度条按钮 */
	public static final int BTN_ID = 1;
	/** 进度悬浮 */
	public static final int BTNHOVER_ID = 2;
	/** 关闭 */
	public static final int CLOSE_ID = 3;
	/** 关闭悬浮 */
	public static final int CLOSEHOVER_ID = 4;
	/** EX */
	public static final int EX_ID = 5;
	/** 剩余EX */
	public static final int EXLEFT_ID = 6;
	/** EX循环 */
	public static final int EXREPEAT_ID = 7;
	/** 头像框 */
	public static final int KUANG_ID = 8;
	/** 头像框悬浮 */
	public static final int KUANGHOVER_ID = 9;
	
	/** 玩家信息中间进度条 */
	public static final int MIDBAR_ID = 10;
	/** 玩家名字 */
	public static final int NAME_ID = 11;
	/** 玩家当前名称 */
	public static final int NAMECURRENT_ID = 12;
	/** 玩家头像 */
	public static final int PERSON_ID = 13;
}
