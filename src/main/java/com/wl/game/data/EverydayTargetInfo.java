/*
 * Serializable record of one target: a title and an action string, a currentNum and maxNum pair,
 * an awardStatus, and six int amounts (experience, gold, lingli, shengwang, yuanbao, yueli).
 */
package com.wl.game.data;

import java.io.Serializable;

public class EverydayTargetInfo implements Serializable {
	/**
	 * action is free text stored as given; this class does not interpret it.
	 */
	private String action;
	/**
	 * awardStatus is a plain int with no range check; it reads 0 until its setter runs.
	 */
	private int awardStatus;
	/**
	 * currentNum and maxNum are stored apart and never checked against each other here, so a
	 * currentNum above maxNum is kept as given.
	 */
	private int currentNum;
	private int experience;
	private int gold;
	private int id;
	private int lingli;
	private int maxNum;
	private int shengwang;
	private String title;
	private int yuanbao;
	private int yueli;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int getAwardStatus() {
		return awardStatus;
	}

	public void setAwardStatus(int awardStatus) {
		this.awardStatus = awardStatus;
	}

	public int getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(int currentNum) {
		this.currentNum = currentNum;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLingli() {
		return lingli;
	}

	public void setLingli(int lingli) {
		this.lingli = lingli;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public int getShengwang() {
		return shengwang;
	}

	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

	public int getYueli() {
		return yueli;
	}

	public void setYueli(int yueli) {
		this.yueli = yueli;
	}
}
