/*
 * Holds one role's tallies as plain mutable fields: battle count, wins, current and best streak,
 * gold, shengwang, zhanhun and yuanbao amounts, plus guwu and status ints.
 */
package com.wl.game.data;

public class LuanDouInfo {

	/**
	 * role_id is long while sid is int, so passing a role id where an int is expected needs a
	 * cast.
	 */
	private long role_id;
	private int sid;
	/**
	 * The explicit zero initializers match Java's default, so guwu and status, which lack them,
	 * also start at 0.
	 */
	private int num=0;//战斗次数
	private int gold=0;//胜利获得金钱
	private int max_success=0;//历史最高连胜
	private int win=0;//胜场
	/**
	 * win_success and max_success are independent fields; raising the current streak does not
	 * update the best one, so callers must compare and set both.
	 */
	private int win_success=0;//连胜
	private int shengwang=0;//获得声望
	private int guwu;
	private int zhanhun=0;//获得战魂
	private int yuanbao=0;
	private int status;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getGuwu() {
		return guwu;
	}
	public void setGuwu(int guwu) {
		this.guwu = guwu;
	}
	public int getYuanbao() {
		return yuanbao;
	}
	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	public int getMax_success() {
		return max_success;
	}
	public void setMax_success(int max_success) {
		this.max_success = max_success;
	}
	public int getWin() {
		return win;
	}
	public void setWin(int win) {
		this.win = win;
	}
	public long getRole_id() {
		return role_id;
	}
	public void setRole_id(long role_id) {
		this.role_id = role_id;
	}

	public int getWin_success() {
		return win_success;
	}
	public void setWin_success(int win_success) {
		this.win_success = win_success;
	}
	public int getShengwang() {
		return shengwang;
	}
	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}
	public int getSid() {
		return sid;
	}
	public void setSid(int sid) {
		this.sid = sid;
	}
	public int getZhanhun() {
		return zhanhun;
	}
	public void setZhanhun(int zhanhun) {
		this.zhanhun = zhanhun;
	}
}
