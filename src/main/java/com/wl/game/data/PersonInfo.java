/*
 * Holds a player character's profile: power, training and item figures, study progress in three
 * categories, identity, level, career, hp, experience, sex, shengwang, three attack values and
 * equipped gear keyed by int. Unlike PartnerInfo, these figures are ints, and the class is not
 * Serializable.
 */
package com.wl.game.data;

import android.util.SparseArray;

public class PersonInfo {
	private int zhanli;// 实力
	private int peiyang;// 培养
	private int danyao;// 丹药
	/**
	 * allexperience and experience are separate counters; a change to one is not reflected in the
	 * other unless a caller updates both.
	 */
	private int allexperience;// 现有修学.剩所有用来修学的.
	private int progress;// 修学进度.
	/**
	 * jueji, fashu and shenti are int here but String in PartnerInfo, so copying between the two
	 * classes needs Integer.parseInt or String.valueOf.
	 */
	private int jueji;//绝技修学数
	private int fashu; //法术修学数
	private int shenti; //身体修学数
	private String img;
	private long id;
	private String nickname;
	/**
	 * 玩家等级
	 */
	private int level;
	private int career;
	private int hp;
	private int experience;
	private int sex;
	private int shengwang;
	/**
	 * Only attack values exist here for the three categories; the defense values that PartnerInfo
	 * keeps have no field in this class.
	 */
	private int shenlinggongjili;
	private int juejigongjili;
	private int shentigongjili;	
	/**
	 * 身上装备
	 * */
	private SparseArray<ZhuangbeiInfo> szb;



	public int getJueji() {
		return jueji;
	}
	public void setJueji(int jueji) {
		this.jueji = jueji;
	}
	public int getFashu() {
		return fashu;
	}
	public void setFashu(int fashu) {
		this.fashu = fashu;
	}
	public int getShenti() {
		return shenti;
	}
	public void setShenti(int shenti) {
		this.shenti = shenti;
	}
	public int getZhanli() {
		return zhanli;
	}
	public void setZhanli(int zhanli) {
		this.zhanli = zhanli;
	}
	public int getPeiyang() {
		return peiyang;
	}
	public void setPeiyang(int peiyang) {
		this.peiyang = peiyang;
	}
	public int getDanyao() {
		return danyao;
	}
	public void setDanyao(int danyao) {
		this.danyao = danyao;
	}
	public int getAllexperience() {
		return allexperience;
	}
	public void setAllexperience(int allexperience) {
		this.allexperience = allexperience;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	/**
	 * Returns the stored SparseArray itself; keys are ints chosen by callers, and get on a missing
	 * key returns null.
	 */
	public SparseArray<ZhuangbeiInfo> getSzb() {
		return szb;
	}
	public void setSzb(SparseArray<ZhuangbeiInfo> szb) {
		this.szb = szb;
	}

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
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
	public int getCareer() {
		return career;
	}
	public void setCareer(int career) {
		this.career = career;
	}
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public int getExperience() {
		return experience;
	}
	public void setExperience(int experience) {
		this.experience = experience;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public int getShengwang() {
		return shengwang;
	}
	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}
	public int getShenlinggongjili() {
		return shenlinggongjili;
	}
	public void setShenlinggongjili(int shenlinggongjili) {
		this.shenlinggongjili = shenlinggongjili;
	}
	public int getJuejigongjili() {
		return juejigongjili;
	}
	public void setJuejigongjili(int juejigongjili) {
		this.juejigongjili = juejigongjili;
	}
	public int getShentigongjili() {
		return shentigongjili;
	}
	/**
	 * Like every setter here, it accepts any int, including negatives, without checks.
	 */
	public void setShentigongjili(int shentigongjili) {
		this.shentigongjili = shentigongjili;
	}

}
