/*
 * Integer ids 0 to 8 naming the friend UI images. The value 0 matches the index that
 * FriendInfoScene uses for its button image.
 */
package com.wl.game.friend;

public interface FriendList {
	public static final int FRIEND_BTN_ID	=	0;
	public static final int FRIEND_ET_ID	=	1;
	public static final int FRIEND_ICON_ID	=	2;
	public static final int FRIEND_LINE_ID	=	3;
	public static final int FRIEND_NAN_1_ID	=	4;
	public static final int FRIEND_NAN_2_ID	=	5;
	public static final int FRIEND_NV_1_ID	=	6;
	public static final int FRIEND_NV_2_ID	=	7;
	public static final int FRIEND_TEXT_ID	=	8;
}
