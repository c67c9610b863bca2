/*
 * Index constants for the four partner type icons in a type texture pack.
 */
package com.wl.game.partner;

public interface TPZhaomu {
	/** 防御 */
	public static final int FANGYU_ID = 0;
	/** 法术 */
	public static final int FASHU_ID = 1;
	/** 辅助 */
	public static final int FUZHU_ID = 2;
	/** 攻击 */
	public static final int GONGJI_ID = 3;
}
