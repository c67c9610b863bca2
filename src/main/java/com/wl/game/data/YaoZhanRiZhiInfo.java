/*
 * Records one invite-battle log entry: two user ids, the opponent's name and a win value. Each is
 * stored and returned unchanged, with no check on the ids or on the win code.
 */
package com.wl.game.data;

/**
 * 邀战日志
 * 
 * 
 */
public class YaoZhanRiZhiInfo {
	private long uid;
	private long uid2;
	private String target_name;
	private int win;

	public long getUid2() {
		return uid2;
	}

	public void setUid2(long uid2) {
		this.uid2 = uid2;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getTarget_name() {
		return target_name;
	}

	public void setTarget_name(String target_name) {
		this.target_name = target_name;
	}

	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}

}
