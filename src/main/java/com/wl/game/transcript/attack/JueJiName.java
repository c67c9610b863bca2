package com.wl.game.transcript.attack;

/**
 * 角色与法宝名称编号
 */
public interface JueJiName {

	/** 角色 独孤求败名称 */
	public static int CAREER_1_ID = 0;

	/** 角色 欧冶子名称 */
	public static int CAREER_2_ID = 8;

	/** 角色 南宫仙名称 */
	public static int CAREER_3_ID = 9;

	/**
	 * Career ids take 0 to 11 out of suffix order, and 法宝 ids go on at 12 to 16. A new id must not
	 * reuse any of them.
	 */
	public static int CAREER_8_ID = 10;

	public static int CAREER_9_ID = 11;

	/** 角色 秦舞阳名称 */
	public static int CAREER_10_ID = 1;

	/** 角色 左慈名称 */
	public static int CAREER_11_ID = 2;

	/** 角色 怀弓扇名称 */
	public static int CAREER_12_ID = 3;

	/** 角色 苏月名称 */
	public static int CAREER_13_ID = 4;

	/** 角色 花锐名称 */
	public static int CAREER_14_ID = 5;

	public static int CAREER_15_ID = 6;

	public static int CAREER_16_ID = 7;

	/** 法宝 小鼎*/
	public static int FABAO_1_ID = 12;
	/** 法宝 铜钱 */
	public static int FABAO_2_ID = 13;
	/** 剑 */
	public static int FABAO_3_ID = 14;
	/** 拂尘 */
	public static int FABAO_4_ID = 15;
	/** 扇子 */
	public static int FABAO_5_ID = 16;	

}
