/*
 * Five distinct integer ids, 0 to 4, one per named effect.
 */
package com.wl.game.fabao;

public interface FaBao_ID {
	int MINGZHONG_ID = 3;

	int BAOJI_ID = 0;

	int FUJIASHANGHAI_ID = 2;

	int XIXUE_ID = 4;

	int BISHA_ID = 1;
}
