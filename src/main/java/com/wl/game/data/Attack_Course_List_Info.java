/*
 * One result entry inside an Attack_Course_Info step: a flat set of int values plus the t_pos
 * string, each read and written through its own getter and setter. No method combines or checks
 * fields, so values such as hp and shanghai are only as consistent as the code that fills them.
 */
package com.wl.game.data;

public class Attack_Course_List_Info {
	/**
	 * All int fields start at 0, so an entry built with only a few setters called reports 0 for
	 * the rest.
	 */
	private int baoji;
	private int shanbi;
	private int die;
	private int gedang;
	private int shanghai;
	private int hp;
	private int bisha;
	private int tid;
	private int fujiashanghai;
	private int hunluan;
	private int kongju;
	/**
	 * The only reference-typed field, and so the only one that reads null when never set.
	 */
	private String t_pos;
	private int shuimian;
	private int xuanyun;
	private int fengyin;
	public int getBaoji() {
		return baoji;
	}
	public void setBaoji(int baoji) {
		this.baoji = baoji;
	}
	public int getShanbi() {
		return shanbi;
	}
	public void setShanbi(int shanbi) {
		this.shanbi = shanbi;
	}
	public int getDie() {
		return die;
	}
	public void setDie(int die) {
		this.die = die;
	}
	public int getGedang() {
		return gedang;
	}
	public void setGedang(int gedang) {
		this.gedang = gedang;
	}
	public int getShanghai() {
		return shanghai;
	}
	public void setShanghai(int shanghai) {
		this.shanghai = shanghai;
	}
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public int getBisha() {
		return bisha;
	}
	public void setBisha(int bisha) {
		this.bisha = bisha;
	}
	public int getTid() {
		return tid;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public int getFujiashanghai() {
		return fujiashanghai;
	}
	public void setFujiashanghai(int fujiashanghai) {
		this.fujiashanghai = fujiashanghai;
	}
	public String getT_pos() {
		return t_pos;
	}
	public void setT_pos(String t_pos) {
		this.t_pos = t_pos;
	}
	public int getShuimian() {
		return shuimian;
	}
	public void setShuimian(int shuimian) {
		this.shuimian = shuimian;
	}
	public int getXuanyun() {
		return xuanyun;
	}
	public void setXuanyun(int xuanyun) {
		this.xuanyun = xuanyun;
	}
	public int getFengyin() {
		return fengyin;
	}
	public void setFengyin(int fengyin) {
		this.fengyin = fengyin;
	}
	public int getKongju() {
		return kongju;
	}
	public void setKongju(int kongju) {
		this.kongju = kongju;
	}
	public int getHunluan() {
		return hunluan;
	}
	public void setHunluan(int hunluan) {
		this.hunluan = hunluan;
	}
}
