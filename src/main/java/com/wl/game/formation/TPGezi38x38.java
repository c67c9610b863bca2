package com.wl.game.formation;

/**

	 ---- TPGezi ----
	 format=AUTO
	 filter=Nearest
	 repeat=None
	 pma=false

	 gz_file_unlock.png
		rotate: false
		xy: 0, 990
		size: 38, 38
		orig: 38, 38
		offset: 0, 0
		index: -1

*/

public interface TPGezi38x38 {
	/** gz_file_lock.png */
	public int GEZI_LOCK_ID = 0;
	/** gz_file_unlock.png */
	public int GEZI_UNLOCK_ID = 1;


}
