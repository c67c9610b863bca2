/*
 * Holds the outcome of a server action: a status code, a msg text and a set of int amounts, each
 * stored and returned unchanged by its setter and getter. Ints start at 0 and msg starts as null,
 * so an instance that was never filled reads as status 0 with no message.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ResultInfo implements Serializable{
	/**
	 * Fixed at 1L, so serialized copies keep the same class version across compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * zhanhun is declared apart from the other amounts but behaves the same way: it defaults to 0
	 * and is not checked.
	 */
	private int zhanhun;

	public int getZhanhun() {
		return zhanhun;
	}

	public void setZhanhun(int zhanhun) {
		this.zhanhun = zhanhun;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getTili() {
		return tili;
	}

	public void setTili(int tili) {
		this.tili = tili;
	}

	public int getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

	public int getShengwang() {
		return shengwang;
	}

	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}

	public int getYueli() {
		return yueli;
	}

	public void setYueli(int yueli) {
		this.yueli = yueli;
	}

	public int getLingli() {
		return lingli;
	}

	public void setLingli(int lingli) {
		this.lingli = lingli;
	}

	public int getFahun() {
		return fahun;
	}

	public void setFahun(int fahun) {
		this.fahun = fahun;
	}

	public int getLiquan() {
		return liquan;
	}

	public void setLiquan(int liquan) {
		this.liquan = liquan;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	private int status;
	private int gold;
	private int tili;
	private int yuanbao;
	private int shengwang;
	private int yueli;
	private int lingli;
	private int fahun;
	private int liquan;
	private int mid;

	private String msg;
}
