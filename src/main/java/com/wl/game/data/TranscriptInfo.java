/*
 * Holds the setup and current state of one dungeon as plain fields, each with a paired getter and
 * setter, and does no checks or calculations of its own. According to the field notes, the
 * revive-time field and the user-state list serve the world-boss kind, while the monster and drop
 * lists describe what the dungeon contains. Every collection getter returns the stored instance
 * itself, so a caller that adds to or clears a returned list changes this object. The class never
 * creates a collection, so each one stays null until its setter runs.
 */
package com.wl.game.data;

import com.wl.util.XSparseArray;

import java.util.ArrayList;

/**
 * 副本信息
 * 
 * 
 */
public class TranscriptInfo {
	private int id;
	private ArrayList<MonsterInfo> monster_list;
	private String method;
	/**
	 * The setter takes any int, including zero or a negative value, and nothing compares it with
	 * the size of the monster list.
	 */
	private int many;// 副本能达到的最高阶段
	private int city_id;
	private String img;
	/**
	 * Stored as given: no check limits it to the three listed codes, so any other int passes
	 * through unchanged.
	 */
	private int kind;// 副本种类，1为组队副本2为世界boss，3为单人副本
	private int fuhuo_time;// 玩家在指定时间内复活,世界boss专用
	/**
	 * The price fields are plain ints with no lower bound, so a negative value is stored as given.
	 */
	private int fahun_price;// 招魂费用,单单位元宝
	private int yuanbao_price;
	private int guwu;// 鼓舞需要的buff
	private int fuhuo_price;// 原地复活的元宝值
	private int self_sh;// 本身攻击力
	private ArrayList<String> attact_imgs;
	private ArrayList<TranscriptAwardInfo> transcriptAwardInfos;// 掉落物品

	private XSparseArray<RoleInfo> otherRoles;
	private ArrayList<WoldBossUserStateInfo> userStates;// 世界boss的玩家状态
	private WoldBossInfo bossInfo;

	public ArrayList<TranscriptAwardInfo> getTranscriptAwardInfos() {
		return transcriptAwardInfos;
	}

	public void setTranscriptAwardInfos(ArrayList<TranscriptAwardInfo> transcriptAwardInfos) {
		this.transcriptAwardInfos = transcriptAwardInfos;
	}

	public ArrayList<String> getAttact_imgs() {
		return attact_imgs;
	}

	public void setAttact_imgs(ArrayList<String> attact_imgs) {
		this.attact_imgs = attact_imgs;
	}

	public int getFahun_price() {
		return fahun_price;
	}

	public void setFahun_price(int fahun_price) {
		this.fahun_price = fahun_price;
	}

	public int getYuanbao_price() {
		return yuanbao_price;
	}

	public void setYuanbao_price(int yuanbao_price) {
		this.yuanbao_price = yuanbao_price;
	}

	public int getFuhuo_price() {
		return fuhuo_price;
	}

	public void setFuhuo_price(int fuhuo_price) {
		this.fuhuo_price = fuhuo_price;
	}

	public int getGuwu() {
		return guwu;
	}

	public void setGuwu(int guwu) {
		this.guwu = guwu;
	}

	public int getFuhuo_time() {
		return fuhuo_time;
	}

	public void setFuhuo_time(int fuhuo_time) {
		this.fuhuo_time = fuhuo_time;
	}

	public WoldBossInfo getBossInfo() {
		return bossInfo;
	}

	public void setBossInfo(WoldBossInfo bossInfo) {
		this.bossInfo = bossInfo;
	}

	public XSparseArray<RoleInfo> getOtherRoles() {
		return otherRoles;
	}

	public void setOtherRoles(XSparseArray<RoleInfo> otherRoles) {
		this.otherRoles = otherRoles;
	}

	public int getSelf_sh() {
		return self_sh;
	}

	public void setSelf_sh(int self_sh) {
		this.self_sh = self_sh;
	}

	public ArrayList<WoldBossUserStateInfo> getUserStates() {
		return userStates;
	}

	public void setUserStates(ArrayList<WoldBossUserStateInfo> userStates) {
		this.userStates = userStates;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public int getMany() {
		return many;
	}

	public void setMany(int many) {
		this.many = many;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ArrayList<MonsterInfo> getMonster_list() {
		return monster_list;
	}

	public void setMonster_list(ArrayList<MonsterInfo> monster_list) {
		this.monster_list = monster_list;
	}

}
