/*
 * IDs of the progress markers at 0, 33, 66 and 100 percent; the values do not follow percentage
 * order.
 */
package com.wl.game.loadpage;

/**
 * 记录小红点的位置  
 *
 *
 * 0               100%
 * |----|-----|----|
 * C0   C33  C66  C100
 */
public interface Load_ID {
	public static final int C0_ID = 0;
	public static final int  C100_ID =1;
	public static final int  C33_ID =2;
	public static final int  C66_ID =3;
}
