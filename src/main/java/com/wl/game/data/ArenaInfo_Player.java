/*
 * Serializable record of one arena player: a long id, rank, level, career, nickname and image
 * name, each set one by one after the implicit no-arg constructor.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ArenaInfo_Player implements Serializable {
	private int career;
	/**
	 * A long, unlike the int rank and level beside it, so ids beyond the int range fit.
	 */
	private long id;
	private String img;
	private int level;
	private String nickname;
	private int rank;

	public void setCareer(int career) {
		this.career = career;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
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

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
