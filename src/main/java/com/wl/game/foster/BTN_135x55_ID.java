package com.wl.game.foster;

/**

	 ---- Foster ----
	 format=AUTO
	 filter=Nearest
	 repeat=None
	 pma=false

	 btn_135x55_down.png
		rotate: false
		xy: 208, 10
		size: 135, 55
		orig: 135, 55
		offset: 0, 0
		index: -1

	 btn_135x55_fen.png
		rotate: false
		xy: 208, 67
		size: 135, 55
		orig: 135, 55
		offset: 0, 0
		index: -1

	 btn_135x55_up.png
		rotate: false
		xy: 208, 124
		size: 135, 55
		orig: 135, 55
		offset: 0, 0
		index: -1

*/

public interface BTN_135x55_ID {
	/** btn_135x55_down.png */
	public int BTN_135X55_DOWN_ID = 0;
	/** btn_135x55_fen.png */
	public int BTN_135X55_FEN_ID = 1;
	/** btn_135x55_up.png */
	public int BTN_135X55_UP_ID = 2;


}
