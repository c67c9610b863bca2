/*
 * Holds a status code, four int amounts and an attr string, each returned exactly as last set. The
 * ints default to 0 and attr defaults to null.
 */
package com.wl.game.data;

import java.io.Serializable;

public class SignInAwardResultInfo implements Serializable{

	/**
	 * Fixed at 1L, so saved copies stay readable when compatible fields are added.
	 */
	private static final long serialVersionUID = 1L;
	
	public int getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

	public int getLiquan() {
		return liquan;
	}

	public void setLiquan(int liquan) {
		this.liquan = liquan;
	}

	private int yuanbao;
	private int liquan;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getShengwang() {
		return shengwang;
	}

	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}

	private int gold;
	private int shengwang;
	private int status;
	/**
	 * attr is stored as free text; nothing in this class parses or checks it.
	 */
	private String attr;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

}
