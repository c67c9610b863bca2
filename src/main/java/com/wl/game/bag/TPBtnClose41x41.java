/*
 * Ids for the close button's normal (0) and pressed (1) images.
 */
package com.wl.game.bag;

public interface TPBtnClose41x41 {
	// 关闭
	public static final int BTN_CLOSE_41X41_ID = 0;
	//关闭点击
	public static final int BTN_CLOSE_41X41_PRESS_ID = 1;
}
