/*
 * Carries one record as a plain serializable bean: streak, win and loss counts, gold, shengwang
 * and yuanbao amounts, three long values begin, end and now, two player lists, two Deullog lists
 * and a top-record trio. Each setter stores its argument unchanged and each getter returns the
 * field as stored, so lists are shared by reference and nothing checks ranges.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape and adding or
 * removing a field changes it; the list element types must also be serializable for writing an
 * instance to succeed.
 */
public class JueZhanInfo  implements Serializable{

	private int max_success;//最高连胜次数

	/**
	 * shengwang and gold are long here, while LuanDouInfo keeps the same-named counters as int, so
	 * copying from this class into that one needs an explicit narrowing cast.
	 */
	private long shengwang;
	private long gold;
	private int win;//胜场
	private long begin;

	private long end;
	private long now;
	/**
	 * user1 and user2 have the same type and are filled independently; nothing here ties an entry
	 * in one to an entry in the other.
	 */
	private ArrayList<JueZhanPlayer> user1;
	private ArrayList<JueZhanPlayer> user2;
	private int yuanbao;
	private int lose;
	private int guwu;
	private int win_success;
	private int status;

	/**
	 * top_win, top_code and top_name are set separately, so a caller updating the top record must
	 * set all three to keep them matching.
	 */
	private int top_win;
	private int top_code ;
	private String top_name;

	private ArrayList<Deullog> list1;
	private ArrayList<Deullog> list;

	private int timer;
	private String help;

	public int getMax_success() {
		return max_success;
	}
	public void setMax_success(int max_success) {
		this.max_success = max_success;
	}
	public String getHelp() {
		return help;
	}
	public void setHelp(String help) {
		this.help = help;
	}
	public int getTimer() {
		return timer;
	}
	public void setTimer(int timer) {
		this.timer = timer;
	}
	public ArrayList<Deullog> getList() {
		return list;
	}
	public void setList(ArrayList<Deullog> list) {
		this.list = list;
	}
	public ArrayList<Deullog> getList1() {
		return list1;
	}
	public void setList1(ArrayList<Deullog> list1) {
		this.list1 = list1;
	}
	public String getTop_name() {
		return top_name;
	}
	public void setTop_name(String top_name) {
		this.top_name = top_name;
	}
	public int getTop_code() {
		return top_code;
	}
	public void setTop_code(int top_code) {
		this.top_code = top_code;
	}
	public int getTop_win() {
		return top_win;
	}
	public void setTop_win(int top_win) {
		this.top_win = top_win;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public int getWin_success() {
		return win_success;
	}
	public void setWin_success(int win_success) {
		this.win_success = win_success;
	}

	public int getGuwu() {
		return guwu;
	}
	public void setGuwu(int guwu) {
		this.guwu = guwu;
	}
	public int getLose() {
		return lose;
	}
	public void setLose(int lose) {
		this.lose = lose;
	}
	public int getYuanbao() {
		return yuanbao;
	}
	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}
	public long getBegin() {
		return begin;
	}
	public void setBegin(long begin) {
		this.begin = begin;
	}
	public long getEnd() {
		return end;
	}
	public void setEnd(long end) {
		this.end = end;
	}
	public long getNow() {
		return now;
	}
	public void setNow(long now) {
		this.now = now;
	}

	public int getWin() {
		return win;
	}
	public void setWin(int win) {
		this.win = win;
	}

	public long getShengwang() {
		return shengwang;
	}
	public void setShengwang(long shengwang) {
		this.shengwang = shengwang;
	}
	public long getGold() {
		return gold;
	}
	public void setGold(long gold) {
		this.gold = gold;
	}
	public ArrayList<JueZhanPlayer> getUser1() {
		return user1;
	}
	public void setUser1(ArrayList<JueZhanPlayer> user1) {
		this.user1 = user1;
	}
	public ArrayList<JueZhanPlayer> getUser2() {
		return user2;
	}
	public void setUser2(ArrayList<JueZhanPlayer> user2) {
		this.user2 = user2;
	}


}
