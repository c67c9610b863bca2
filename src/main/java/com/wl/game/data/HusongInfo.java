/*
 * Holds seven scalar values for one entry, two of them strings, each behind a plain getter and
 * setter with no checks. The numbers start at 0 and the strings at null until set.
 */
package com.wl.game.data;

import java.io.Serializable;

public class HusongInfo implements Serializable {
	private int gold;
	private String img;
	private int timer;
	private int shengwang ;
	private int fid ;
	/**
	 * id is a long while fid is an int. Moving a value from id into an int variable needs a
	 * narrowing cast, which loses anything above 2,147,483,647.
	 */
	private long id ;
	private String name ;
	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}
	public int getShengwang() {
		return shengwang;
	}

	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}
	
	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
