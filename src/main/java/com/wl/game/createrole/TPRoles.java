/*
 * Six int constants, 0 through 5, paired by name as ROLE_n_0 and ROLE_n_1.
 */
package com.wl.game.createrole;

public interface TPRoles {
	public int ROLE_1_0_ID = 0;
	public int ROLE_1_1_ID = 1;
	public int ROLE_2_0_ID = 2;
	public int ROLE_2_1_ID = 3;
	public int ROLE_3_0_ID = 4;
	public int ROLE_3_1_ID = 5;
}
