/*
 * Holds one record whose values, apart from status, are all Strings, including numeric-looking
 * ones such as gold, level, max, yuanbao and the three need entries. Callers doing arithmetic or
 * comparisons must parse them, and must also handle null, because every String field is null until
 * its setter runs. Nothing here converts or validates the values.
 */
package com.wl.game.foster;

import java.io.Serializable;

public class FosterInfo implements Serializable {
	/**
	 * Numbers held as text compare as text. For example, "10".compareTo("9") is negative, so level
	 * or max values must be parsed before being ordered.
	 */
	private String career;
	private String fashu;
	private String gold;
	private String id;
	private String img;
	private String jueji;
	private String level;
	private String max;
	/**
	 * need1 to need3 are three independent Strings. Nothing ties their count or order to other
	 * fields.
	 */
	private String need1;
	private String need2;
	private String need3;
	private String nickname;
	private String shenti;
	/**
	 * status is the only int here, so it defaults to 0 rather than null.
	 */
	private int status;
	private String yuanbao;

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public String getFashu() {
		return fashu;
	}

	public void setFashu(String fashu) {
		this.fashu = fashu;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getJueji() {
		return jueji;
	}

	public void setJueji(String jueji) {
		this.jueji = jueji;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getNeed1() {
		return need1;
	}

	public void setNeed1(String need1) {
		this.need1 = need1;
	}

	public String getNeed2() {
		return need2;
	}

	public void setNeed2(String need2) {
		this.need2 = need2;
	}

	public String getNeed3() {
		return need3;
	}

	public void setNeed3(String need3) {
		this.need3 = need3;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getShenti() {
		return shenti;
	}

	public void setShenti(String shenti) {
		this.shenti = shenti;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setYuanbao(String yuanbao) {
		this.yuanbao = yuanbao;
	}
}
