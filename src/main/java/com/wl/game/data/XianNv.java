/*
 * Holds one record: begin and end times, ids and names, gang text, gold, yuanbao and shengwang
 * amounts, level, rob counters, remain, and timer. Every field is independent; no setter updates
 * another field or checks limits. Callers that need relationships such as rob not exceeding
 * max_rob must enforce them themselves.
 */
package com.wl.game.data;

import java.io.Serializable;

public class XianNv implements Serializable {
	/**
	 * begin and end are longs stored as given. No unit is fixed here, and nothing keeps end at or
	 * after begin.
	 */
	private long begin;
	private long end;
	private int fid;
	private String gang;
	private int gold;
	private int level;
	/**
	 * max_rob and rob are separate ints. Setting rob to 5 with max_rob 3 is stored unchanged.
	 */
	private int max_rob;
	private String name;
	private String nickname;
	/**
	 * remain is stored on its own and is not recomputed from begin, end or timer.
	 */
	private int remain;
	private int rob;
	private long role_id;
	private int shengwang;
	/**
	 * timer is an int while begin and end are longs. Converting between them is left to the
	 * caller.
	 */
	private int timer;
	private int yuanbao;

	public void setBegin(long begin) {
		this.begin = begin;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getGang() {
		return gang;
	}

	public void setGang(String gang) {
		this.gang = gang;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getMax_rob() {
		return max_rob;
	}

	public void setMax_rob(int max_rob) {
		this.max_rob = max_rob;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public int getRob() {
		return rob;
	}

	public void setRob(int rob) {
		this.rob = rob;
	}

	public long getRole_id() {
		return role_id;
	}

	public void setRole_id(long role_id) {
		this.role_id = role_id;
	}

	public int getShengwang() {
		return shengwang;
	}

	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	public int getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}
}
