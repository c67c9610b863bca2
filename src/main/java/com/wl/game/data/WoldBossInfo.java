/*
 * Holds one boss record: name, description, image, level, map id, status, start and end text, and
 * current and total hp. All values are stored verbatim, and no method relates them.
 */
package com.wl.game.data;

import java.io.Serializable;

public class WoldBossInfo implements Serializable {
	/**
	 * btime and etime are kept as text. Nothing here parses them or checks that the end comes
	 * after the start.
	 */
	private String btime;
	/**
	 * The hp values are longs. No check keeps curr_hp between 0 and hp_all, so a caller computing
	 * a share such as curr_hp * 100 / hp_all must itself handle an hp_all of 0.
	 */
	private long curr_hp;
	private String description;
	private String etime;
	private long hp_all;
	private int id;
	private String img;
	private int level;
	private int map_id;
	private String name;
	private int status;

	public String getBtime() {
		return btime;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public long getCurr_hp() {
		return curr_hp;
	}

	public void setCurr_hp(long curr_hp) {
		this.curr_hp = curr_hp;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public long getHp_all() {
		return hp_all;
	}

	public void setHp_all(long hp_all) {
		this.hp_all = hp_all;
	}

	public void setId(int id) {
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

	public int getMap_id() {
		return map_id;
	}

	public void setMap_id(int map_id) {
		this.map_id = map_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
