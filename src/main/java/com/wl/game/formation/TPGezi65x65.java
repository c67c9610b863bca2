package com.wl.game.formation;

/**

	 ---- TPGezi ----
	 format=AUTO
	 filter=Nearest
	 repeat=None
	 pma=false

	 gz_file_lock.png
		rotate: false
		xy: 798, 960
		size: 65, 65
		orig: 65, 65
		offset: 0, 0
		index: -1

	 gz_file_open.png
		rotate: false
		xy: 865, 960
		size: 65, 65
		orig: 65, 65
		offset: 0, 0
		index: -1

*/

public interface TPGezi65x65 {
	/** gz_file_lock.png */
	public int GEZI_LOCK_ID = 0;
	/** gz_file_open.png */
	public int GEZI_OPEN_ID = 1;


}
