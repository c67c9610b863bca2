/*
 * Serializable record of one entry with a long id, a nickname, a level, a rank and a position
 * string.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Gangteam implements Serializable {
	private long id;
	private int level;
	private String nickname;
	/**
	 * position is a String while rank is an int, so only rank can be ordered by number without
	 * parsing.
	 */
	private String position;
	private int rank;

	public void setId(long id) {
		this.id = id;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
