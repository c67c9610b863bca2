/*
 * Index constants into the left_up_person texture pack's region library, used by Left_Up_Person to
 * fetch badge, button and background regions.
 */
package com.wl.game.upperson;

public interface Left_Up_Person_ID {

	/** vip*/
	public static final int VIP_ID = 0;
	
	/** viptequan*/
	public static final int VIPTEQUAN_ID = 1;
	
	/** bg*/
	public static final int BG_ID = 2;
	/** chongzhi*/
	public static final int CHONGZHI_ID = 3;
	/** dengji*/
	public static final int DENGJI_ID = 4;
	/** jiatili*/
	public static final int JIATILI_ID = 5;

}
