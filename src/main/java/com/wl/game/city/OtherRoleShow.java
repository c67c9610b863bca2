/*
 * Integer IDs 0 to 4 for the background, challenge, follow, detail and talk entries.
 */
package com.wl.game.city;

public interface OtherRoleShow
{
	public static final int BG_ID = 0;//背景ID
	public static final int FIGHT_ID = 1;//挑战ID
	public static final int GUANZHU_ID = 2;//关注ID
	public static final int INFO_ID = 3;//详细信息id
	public static final int TALK_ID = 4;//对话ID
}
