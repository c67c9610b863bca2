/*
 * Serializable ranking row with a nickname, a level, a maxwin and a code.
 */
package com.wl.game.data;

import java.io.Serializable;

public class JueZhanRank implements Serializable {
	private int code;
	private int level;
	/**
	 * maxwin is a stored int that stays 0 until set; this class does not derive it from other
	 * fields.
	 */
	private int maxwin;
	private String nickname;

	public void setCode(int code) {
		this.code = code;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getMaxwin() {
		return maxwin;
	}

	public void setMaxwin(int maxwin) {
		this.maxwin = maxwin;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
