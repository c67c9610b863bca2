/*
 * RoleInfo extended with an sid, a status and a win_success int.
 */
package com.wl.game.data;

public class LuanDouOtherRole extends RoleInfo {
	/**
	 * All three added fields are ints that start at 0.
	 */
	private int sid;
	private int status;
	private int win_success;

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setWin_success(int win_success) {
		this.win_success = win_success;
	}
}
