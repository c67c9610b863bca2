package com.wl.game.upperson;

/**
 * Section ids, numbered 0 through 6, one per constant below.
 */
public interface LeftUp_Person {
	
	
	/**最上面的  grade*/
	public static final int GRADE_ID= 0;
	/**银棍  真身*/
	public static final int LEFTBAR_ID= 1;
	/**bar*/
	public static final int MIDBAR_ID= 2;
	/**pay*/
	public static final int PAY_ID= 3;
	/**人物自身的信息*/
	public static final int PERSON_ID= 4;	
	/**城主商店*/
	public static final int SHOP_ID= 5;	
	/**vip特权*/
	public static final int VIP_ID= 6;

	

}
