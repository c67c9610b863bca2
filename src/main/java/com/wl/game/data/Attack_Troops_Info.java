/*
 * Serializable record of one troop entry: a long id with nickname, code, rank and vip_level, an
 * image name with height and foot size, three shadow values, and hp, trump, front, career, sex,
 * level and a position string. Fields are filled one setter at a time, so any not yet set read as
 * 0 or null.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Attack_Troops_Info implements Serializable {
	private int career;
	private int code;
	private int foot_height;
	/**
	 * foot_width and foot_height are ints kept apart from height, so an entry carries both a full
	 * height and a separate foot size.
	 */
	private int foot_width;
	private int front;
	private int height;
	private int hp;
	/**
	 * Kept as a long like the ids of ArenaInfo_Player and Gangteam, while rank and level stay int.
	 */
	private long id;
	private String img;
	private int level;
	private String nickname;
	private String position;
	private int rank;
	private int sex;
	/**
	 * The three shadow fields match those of MonsterInfo field for field, spelling of their names
	 * included, so both classes answer to the same getter names.
	 */
	private int shadowBottomPading;
	private int shadowLeftPading;
	private int shadowType;
	private int trump;
	private int vip_level;

	public int getCareer() {
		return career;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getFoot_height() {
		return foot_height;
	}

	public void setFoot_height(int foot_height) {
		this.foot_height = foot_height;
	}

	public int getFoot_width() {
		return foot_width;
	}

	public void setFoot_width(int foot_width) {
		this.foot_width = foot_width;
	}

	public int getFront() {
		return front;
	}

	public void setFront(int front) {
		this.front = front;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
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

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getShadowBottomPading() {
		return shadowBottomPading;
	}

	public void setShadowBottomPading(int shadowBottomPading) {
		this.shadowBottomPading = shadowBottomPading;
	}

	public int getShadowLeftPading() {
		return shadowLeftPading;
	}

	public void setShadowLeftPading(int shadowLeftPading) {
		this.shadowLeftPading = shadowLeftPading;
	}

	public int getShadowType() {
		return shadowType;
	}

	public void setShadowType(int shadowType) {
		this.shadowType = shadowType;
	}

	public int getTrump() {
		return trump;
	}

	public void setTrump(int trump) {
		this.trump = trump;
	}

	public int getVip_level() {
		return vip_level;
	}

	public void setVip_level(int vip_level) {
		this.vip_level = vip_level;
	}
}
