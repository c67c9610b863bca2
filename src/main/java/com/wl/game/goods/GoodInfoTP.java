package com.wl.game.goods;

/**
 * GoodsUI通用
 */
public interface GoodInfoTP {
	/** GOODSINFOUI空白背景的贴图ID */
	public static final int GOODSINFOUI_ICON_BG_ID = 0;
	
	/** GOODSINFOUI分割线的贴图ID */
	public static final int GOODSINFOUI_LINE_ID = 1;
}
