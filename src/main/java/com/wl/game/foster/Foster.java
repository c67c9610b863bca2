package com.wl.game.foster;

/**

	 ---- Foster ----
	 format=AUTO
	 filter=Nearest
	 repeat=None
	 pma=false

	 foster_btn.png
		rotate: false
		xy: 0, 0
		size: 205, 85
		orig: 205, 85
		offset: 0, 0
		index: -1

	 foster_btnhover.png
		rotate: false
		xy: 209, 0
		size: 205, 85
		orig: 205, 85
		offset: 0, 0
		index: -1

	 foster_line.png
		rotate: false
		xy: 0, 86
		size: 205, 83
		orig: 205, 83
		offset: 0, 0
		index: -1

	 foster_namebg.png
		rotate: false
		xy: 209, 86
		size: 205, 83
		orig: 205, 83
		offset: 0, 0
		index: -1

	 foster_peiyang.png
		rotate: false
		xy: 416, 0
		size: 83, 169
		orig: 83, 169
		offset: 0, 0
		index: -1

*/

public interface Foster {
	/** foster_btn.png */
	public int FOSTER_BTN_ID = 0;
	/** foster_btnhover.png */
	public int FOSTER_BTNHOVER_ID = 1;
	/** foster_line.png */
	public int FOSTER_LINE_ID = 2;
	/** foster_namebg.png */
	public int FOSTER_NAMEBG_ID = 3;
	/** foster_peiyang.png */
	public int FOSTER_PEIYANG_ID = 4;


}
