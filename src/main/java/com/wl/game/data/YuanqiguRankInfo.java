/*
 * Holds a rank row with a long id, level, lianzhanNum, nickname and rank. rank is stored as
 * supplied; nothing here orders rows or keeps ranks unique, so two rows can both hold rank 1.
 */
package com.wl.game.data;

import java.io.Serializable;

public class YuanqiguRankInfo implements Serializable {
	private long id;
	private int level;
	private int lianzhanNum;
	private String nickname;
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

	public int getLianzhanNum() {
		return lianzhanNum;
	}

	public void setLianzhanNum(int lianzhanNum) {
		this.lianzhanNum = lianzhanNum;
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
