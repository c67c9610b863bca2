/*
 * Thirteen sequential integer IDs, each one more than the previous, running from BAG_ID at 0 to
 * WORK_ID at 12.
 */
package com.wl.game.city;

public interface newtown {
	int BAG_ID = 0;

	int BOMHOVER_ID = BAG_ID + 1;

	int BTN_ID = BOMHOVER_ID + 1;

	int BTNHOVER_ID = BTN_ID + 1;

	int CONTENT_ID = BTNHOVER_ID + 1;

	int GET_ID = CONTENT_ID + 1;

	int MONEY_ID = GET_ID + 1;

	int POINT_ID = MONEY_ID + 1;

	int RENWU_ID = POINT_ID + 1;

	int SHOP_ID = RENWU_ID + 1;

	int TANHAOBIG_ID = SHOP_ID + 1;

	int TANHAOSMALL_ID = TANHAOBIG_ID + 1;

	int WORK_ID = TANHAOSMALL_ID + 1;

}
