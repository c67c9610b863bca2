/*
 * Serializable row of an arena ranking holding the player's nickname, level, career, sex, title,
 * image, a zhanli value and both the current and the last rank.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ArenaRankInfo implements Serializable {
	private int career;
	private String img;
	/**
	 * Kept beside rank so one row carries both the last and the current rank; like every int field
	 * here it reads 0 until set.
	 */
	private int last_rank;
	private int level;
	private String nickname;
	private int rank;
	private int sex;
	private String title;
	private int zhanli;

	public void setCareer(int career) {
		this.career = career;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLast_rank(int last_rank) {
		this.last_rank = last_rank;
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

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getZhanli() {
		return zhanli;
	}

	public void setZhanli(int zhanli) {
		this.zhanli = zhanli;
	}
}
