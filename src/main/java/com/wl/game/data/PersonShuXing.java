/*
 * Holds nick_name, avatar and juezhao strings, a career int and a block of int stat values, each
 * read and written through a matching getter and setter with no checks and no derived values.
 * RoleInfo keeps one of these in its ps field, so it travels with a role wherever that role is
 * stored. No field is linked to another: changing one never updates any of the others.
 */
package com.wl.game.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes that value, and copies serialized earlier can then no longer be
 * read.
 */
public class PersonShuXing implements Serializable {
	private String nick_name;
	private String avatar;
	private int career;
	/**
	 * The juezhao accessors sit above the field's declaration further down. That field starts as
	 * null, while the int stats start at 0.
	 */
	public String getJuezhao() {
		return juezhao;
	}

	public void setJuezhao(String juezhao) {
		this.juezhao = juezhao;
	}

	public int getCareer() {
		return career;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * Every stat setter stores its argument as given, so negative values and values near
	 * Integer.MAX_VALUE are kept. Any sum a caller builds from these values can overflow int.
	 */
	private int dengji_num;
	private int shengming_num;
	private int shengwang_num;
	private int shentigj_num;
	private int shentify_num;
	private int juejigj_num;
	private int juejify_num;
	private int fashugj_num;
	private int fashufy_num;
	private int baoji_num;
	private int shanbi_num;
	private int mingzhong_num;
	private int gedang_num;
	private String juezhao;
	private int bisha_num;

	public int getDengji_num() {
		return dengji_num;
	}

	public void setDengji_num(int dengji_num) {
		this.dengji_num = dengji_num;
	}

	public int getShengming_num() {
		return shengming_num;
	}

	public void setShengming_num(int shengming_num) {
		this.shengming_num = shengming_num;
	}

	public int getShentigj_num() {
		return shentigj_num;
	}

	public void setShentigj_num(int shentigj_num) {
		this.shentigj_num = shentigj_num;
	}

	public int getShentify_num() {
		return shentify_num;
	}

	public void setShentify_num(int shentify_num) {
		this.shentify_num = shentify_num;
	}

	public int getJuejigj_num() {
		return juejigj_num;
	}

	public void setJuejigj_num(int juejigj_num) {
		this.juejigj_num = juejigj_num;
	}

	public int getJuejify_num() {
		return juejify_num;
	}

	public void setJuejify_num(int juejify_num) {
		this.juejify_num = juejify_num;
	}

	public int getFashugj_num() {
		return fashugj_num;
	}

	public void setFashugj_num(int fashugj_num) {
		this.fashugj_num = fashugj_num;
	}

	public int getFashufy_num() {
		return fashufy_num;
	}

	public void setFashufy_num(int fashufy_num) {
		this.fashufy_num = fashufy_num;
	}

	public int getBaoji_num() {
		return baoji_num;
	}

	public void setBaoji_num(int baoji_num) {
		this.baoji_num = baoji_num;
	}

	public int getShanbi_num() {
		return shanbi_num;
	}

	public void setShanbi_num(int shanbi_num) {
		this.shanbi_num = shanbi_num;
	}

	public int getMingzhong_num() {
		return mingzhong_num;
	}

	public void setMingzhong_num(int mingzhong_num) {
		this.mingzhong_num = mingzhong_num;
	}

	public int getGedang_num() {
		return gedang_num;
	}

	public void setGedang_num(int gedang_num) {
		this.gedang_num = gedang_num;
	}

	public int getBisha_num() {
		return bisha_num;
	}

	public void setBisha_num(int bisha_num) {
		this.bisha_num = bisha_num;
	}

	/**
	 * shengwang_num is declared with the other stats, but its accessors come last. Their place in
	 * the file has no effect on behaviour.
	 */
	public int getShengwang_num() {
		return shengwang_num;
	}

	public void setShengwang_num(int shengwang_num) {
		this.shengwang_num = shengwang_num;
	}
}
