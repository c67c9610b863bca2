/*
 * Holds one player role: an id and nickname, x, y, width and height floats, counters such as tili,
 * yuanbao, gold and experience, and references to PersonShuXing, SkillInfo and two
 * XSparseArray<PersonInfo> collections. Setters store values and references as given, so nested
 * objects are shared with whoever passed them in, and a change made on either side is seen by
 * both. Equality and hashing use only id. Two instances with the same id therefore act as the same
 * key in sets and maps, even when every other field differs.
 */
package com.wl.game.data;

import com.wl.util.XSparseArray;

import java.io.Serializable;

public class RoleInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id is the only field that equals and hashCode read. It must not change while the role is in
	 * a HashSet or used as a HashMap key, or lookups will miss it.
	 */
	private long id;
	private String nickname;
	private int map;
	private int career;
	private int tili;
	private int sex;
	private int yuanbao;
	private int vip_level;
	private int level;
	private float x;
	private float y;
	private float width;
	private float height;
	private String img;
	private String mag_img;
	/**
	 * bag_max and max_tili are stored apart from the values they relate to. No setter here
	 * compares tili with max_tili, so tili can be set above it.
	 */
	private int bag_max;
	private int max_tili;
	private String juezhao;
	private int city_id;
	private int liquanNum;
	private int gangs;
	private int trump;
	private int currentlevel;
	private int code;
	private int uplevel;
	private int rank;
	private int first;
	private XSparseArray<PersonInfo> personInfo; // 行军信息
	private XSparseArray<PersonInfo> strengthenzb; // 已装备的武器
	private PersonShuXing ps; // 属性加成点数
	private SkillInfo si;
	/**
	 * gold and experience are long, while the other counters are int, so these two can hold values
	 * past Integer.MAX_VALUE.
	 */
	private long gold;
	private long experience;
	private int npcID;// 需要做任务的NPCID
	private int taskNpcID;// 任务NPCID

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCurrentlevel() {
		return currentlevel;
	}

	public void setCurrentlevel(int currentlevel) {
		this.currentlevel = currentlevel;
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getUplevel() {
		return uplevel;
	}

	public void setUplevel(int uplevel) {
		this.uplevel = uplevel;
	}

	public int getGangs() {
		return gangs;
	}

	public void setGangs(int gangs) {
		this.gangs = gangs;
	}

	public String getJuezhao() {
		return juezhao;
	}

	public void setJuezhao(String juezhao) {
		this.juezhao = juezhao;
	}

	private int shengwang;

	public int getShengwang() {
		return shengwang;
	}

	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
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

	public int getMap() {
		return map;
	}

	public void setMap(int map) {
		this.map = map;
	}

	public int getCareer() {
		return career;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public int getTili() {
		return tili;
	}

	public void setTili(int tili) {
		this.tili = tili;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

	public int getVip_level() {
		return vip_level;
	}

	public void setVip_level(int vip_level) {
		this.vip_level = vip_level;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Folds the 64-bit id into an int by XOR-ing its high and low halves, then returns 31 * 1 +
	 * that value. For id 5 the result is 36. For id 4294967297 (high half 1, low half 1), the
	 * halves cancel to 0 and the result is 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	/**
	 * Two roles are equal only if they have exactly the same class and the same id. A subclass
	 * instance never equals a plain RoleInfo, and a null argument returns false rather than
	 * throwing.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RoleInfo other = (RoleInfo) obj;
		if (id != other.id)
			return false;
		return true;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getBag_max() {
		return bag_max;
	}

	public void setBag_max(int bag_max) {
		this.bag_max = bag_max;
	}

	/**
	 * Returns the stored collection itself, so any edits a caller makes to it change this role's
	 * data.
	 */
	public XSparseArray<PersonInfo> getPersonInfo() {
		return personInfo;
	}

	public void setPersonInfo(XSparseArray<PersonInfo> personInfo) {
		this.personInfo = personInfo;
	}

	public PersonShuXing getPs() {
		return ps;
	}

	public void setPs(PersonShuXing ps) {
		this.ps = ps;
	}

	public XSparseArray<PersonInfo> getStrengthenzb() {
		return strengthenzb;
	}

	public void setStrengthenzb(XSparseArray<PersonInfo> strengthenzb) {
		this.strengthenzb = strengthenzb;
	}

	public SkillInfo getSi() {
		return si;
	}

	public void setSi(SkillInfo si) {
		this.si = si;
	}

	public String getMag_img() {
		return mag_img;
	}

	public void setMag_img(String mag_img) {
		this.mag_img = mag_img;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public int getMax_tili() {
		return max_tili;
	}

	public void setMax_tili(int max_tili) {
		this.max_tili = max_tili;
	}

	public int getTrump() {
		return trump;
	}

	public void setTrump(int trump) {
		this.trump = trump;
	}

	public int getLiquanNum() {
		return liquanNum;
	}

	public void setLiquanNum(int liquanNum) {
		this.liquanNum = liquanNum;
	}

	public long getGold() {
		return gold;
	}

	public void setGold(long gold) {
		this.gold = gold;
	}

	public long getExperience() {
		return experience;
	}

	public void setExperience(long experience) {
		this.experience = experience;
	}

	public int getNpcID() {
		return npcID;
	}

	public void setNpcID(int npcID) {
		this.npcID = npcID;
	}

	public int getTaskNpcID() {
		return taskNpcID;
	}

	public void setTaskNpcID(int taskNpcID) {
		this.taskNpcID = taskNpcID;
	}
}
