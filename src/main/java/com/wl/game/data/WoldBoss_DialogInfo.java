/*
 * Holds description, img, level, map_id and name, which is a subset of the WoldBossInfo fields,
 * with no status, hp or times. Nothing here fills it from a WoldBossInfo, so each field must be
 * set separately.
 */
package com.wl.game.data;

import java.io.Serializable;

public class WoldBoss_DialogInfo implements Serializable {
	private String description;
	private String img;
	private int level;
	private int map_id;
	private String name;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public void setName(String name) {
		this.name = name;
	}
}
