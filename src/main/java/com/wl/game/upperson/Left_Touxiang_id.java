package com.wl.game.upperson;

/**
 * Region indices in the left_up_touxiang.xml pack; touxiang_tr maps icons r1 to r6 onto these.
 */
public interface Left_Touxiang_id {
	
	/**法师男人的  图片武器*/
	public static final int FASHI_NAN1_ID_ID = 0;
	/**法师女人的  图片武器*/
	public static final int FASHI_NV1_ID_ID = 1;
	/**箭客男人的  图片武器*/
	public static final int JIANKE_NAN1_ID_ID = 2;
	/**箭客女人的  图片武器*/
	public static final int JIANKE_NV1_ID_ID = 3;
	/**武士男人的  图片武器*/
	public static final int WUSHI_NAN1_ID_ID = 4;
	/**武士的女人  图片武器*/
	public static final int WUSHI_NV1_ID_ID = 5;

}
