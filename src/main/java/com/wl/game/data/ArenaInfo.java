/*
 * Holds one arena view as a mutable bean: scalar counters and display fields, a list of
 * Arena_Attack_RiZhiInfo log entries, a list of ArenaInfo_Player entries and one ArenaInfo_Award.
 * Nothing is computed here. Each getter returns the stored field and each setter overwrites it, so
 * callers may fill it field by field in any order.
 */
package com.wl.game.data;

import java.util.ArrayList;

/*竞技场信息类*/
public class ArenaInfo {
	private int buy_number_price;
	/**
	 * Null until setLogs is called. The getter hands out the same list object, so adding to the
	 * returned list changes this ArenaInfo.
	 */
	private ArrayList<Arena_Attack_RiZhiInfo> logs;
	/**
	 * As with logs, the stored reference is shared with whoever called setPlayer rather than
	 * copied.
	 */
	private ArrayList<ArenaInfo_Player> player;
	private int counter;
	private int max_counter;
	/**
	 * An int rather than a boolean: any value is stored as given, and an instance that was never
	 * set reads 0.
	 */
	private int freezed;
	private String title;
	private int rank;
	private int win_success;
	private String nickname;
	private int level;
	private int yuanbao;
	private int shengwang;
	private ArenaInfo_Award award;

	public int getBuy_number_price() {
		return buy_number_price;
	}

	public void setBuy_number_price(int buy_number_price) {
		this.buy_number_price = buy_number_price;
	}

	public ArrayList<Arena_Attack_RiZhiInfo> getLogs() {
		return logs;
	}

	public void setLogs(ArrayList<Arena_Attack_RiZhiInfo> logs) {
		this.logs = logs;
	}

	public ArrayList<ArenaInfo_Player> getPlayer() {
		return player;
	}

	public void setPlayer(ArrayList<ArenaInfo_Player> player) {
		this.player = player;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public int getMax_counter() {
		return max_counter;
	}

	public void setMax_counter(int max_counter) {
		this.max_counter = max_counter;
	}

	public int getFreezed() {
		return freezed;
	}

	public void setFreezed(int freezed) {
		this.freezed = freezed;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getWin_success() {
		return win_success;
	}

	public void setWin_success(int win_success) {
		this.win_success = win_success;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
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

	public ArenaInfo_Award getAward() {
		return award;
	}

	public void setAward(ArenaInfo_Award award) {
		this.award = award;
	}
}
