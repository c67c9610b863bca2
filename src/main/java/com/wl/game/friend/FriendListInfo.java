/*
 * Holds one friend row with a long id, and career, nickname, online and sex as Strings. Values are
 * stored exactly as given and are not checked.
 */
package com.wl.game.friend;

import java.io.Serializable;

public class FriendListInfo implements Serializable {
	private String career;
	private long id;
	private String nickname;
	/**
	 * online is a String rather than a boolean, so callers must compare its text, using equals
	 * rather than ==, and allow for null.
	 */
	private String online;
	private String sex;

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
