/*
 * Describes one formation through plain getters and setters with no validation. It holds nine
 * numbered position slots, each split into a HuoBanInfo occupant and a separate int status,
 * together with a group of int stat values and an XSparseArray of HuoBanInfo. Because an occupant
 * and its status live in two unrelated fields, the code that fills the object must keep them
 * matched. An unset slot reads as a null occupant with status 0. The class does not implement
 * Serializable.
 */
package com.wl.game.data;

import com.wl.util.XSparseArray;

public class FormationInfo {
	private int level;
	private int id;
	private String name;
	private int number;
	private String description;
	/**
	 * huoBanList is kept apart from the nine slot fields p1 to p9. Putting a HuoBanInfo into one
	 * does not place it in the other, and the same object may be referenced from both.
	 */
	private XSparseArray<HuoBanInfo> huoBanList;
	private int fid;
	private int curr;
	/**
	 * The status ints p1_status to p9_status pair with the HuoBanInfo fields p1 to p9 by number.
	 * There is no array, so code that walks every slot must call each numbered accessor in turn,
	 * for example getP3 together with getP3_status.
	 */
	private int p1_status;
	private int p2_status;
	private int p3_status;

	private int p4_status;
	private int p5_status;
	private int p6_status;
	private int p7_status;
	private int p8_status;
	private int p9_status;
	private HuoBanInfo p1;
	private HuoBanInfo p2;
	private HuoBanInfo p3;
	private HuoBanInfo p4;
	private HuoBanInfo p5;
	private HuoBanInfo p6;
	private HuoBanInfo p7;
	private HuoBanInfo p8;
	private HuoBanInfo p9;
	/**
	 * The stat values are plain ints that start at 0. Setting one does not update any other field,
	 * and no total is derived from them.
	 */
	private int gedanglv;
	private int shanbilv;
	private int mingzhong;
	private int shentigongjili;
	private int shentifangyuli;
	private int shenlinggongjili;
	private int shenlingfangyuli;
	private int juejigongjili;
	private int juejifangyuli;
	private int baojilv;
	private int hp;
	private int use;

	public int getCurr() {
		return curr;
	}

	public void setCurr(int curr) {
		this.curr = curr;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public XSparseArray<HuoBanInfo> getHuoBanList() {
		return huoBanList;
	}

	public void setHuoBanList(XSparseArray<HuoBanInfo> huoBanList) {
		this.huoBanList = huoBanList;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public int getP1_status() {
		return p1_status;
	}

	public void setP1_status(int p1_status) {
		this.p1_status = p1_status;
	}

	public int getP2_status() {
		return p2_status;
	}

	public void setP2_status(int p2_status) {
		this.p2_status = p2_status;
	}

	public int getP3_status() {
		return p3_status;
	}

	public void setP3_status(int p3_status) {
		this.p3_status = p3_status;
	}

	public int getP4_status() {
		return p4_status;
	}

	public void setP4_status(int p4_status) {
		this.p4_status = p4_status;
	}

	public int getP5_status() {
		return p5_status;
	}

	public void setP5_status(int p5_status) {
		this.p5_status = p5_status;
	}

	public int getP6_status() {
		return p6_status;
	}

	public void setP6_status(int p6_status) {
		this.p6_status = p6_status;
	}

	public int getP7_status() {
		return p7_status;
	}

	public void setP7_status(int p7_status) {
		this.p7_status = p7_status;
	}

	public int getP8_status() {
		return p8_status;
	}

	public void setP8_status(int p8_status) {
		this.p8_status = p8_status;
	}

	public int getP9_status() {
		return p9_status;
	}

	public void setP9_status(int p9_status) {
		this.p9_status = p9_status;
	}

	public HuoBanInfo getP1() {
		return p1;
	}

	public void setP1(HuoBanInfo p1) {
		this.p1 = p1;
	}

	public HuoBanInfo getP2() {
		return p2;
	}

	public void setP2(HuoBanInfo p2) {
		this.p2 = p2;
	}

	public HuoBanInfo getP3() {
		return p3;
	}

	public void setP3(HuoBanInfo p3) {
		this.p3 = p3;
	}

	public HuoBanInfo getP4() {
		return p4;
	}

	public void setP4(HuoBanInfo p4) {
		this.p4 = p4;
	}

	public HuoBanInfo getP5() {
		return p5;
	}

	public void setP5(HuoBanInfo p5) {
		this.p5 = p5;
	}

	public HuoBanInfo getP6() {
		return p6;
	}

	public void setP6(HuoBanInfo p6) {
		this.p6 = p6;
	}

	public HuoBanInfo getP7() {
		return p7;
	}

	public void setP7(HuoBanInfo p7) {
		this.p7 = p7;
	}

	public HuoBanInfo getP8() {
		return p8;
	}

	public void setP8(HuoBanInfo p8) {
		this.p8 = p8;
	}

	public HuoBanInfo getP9() {
		return p9;
	}

	public void setP9(HuoBanInfo p9) {
		this.p9 = p9;
	}

	public int getGedanglv() {
		return gedanglv;
	}

	public void setGedanglv(int gedanglv) {
		this.gedanglv = gedanglv;
	}

	public int getShanbilv() {
		return shanbilv;
	}

	public void setShanbilv(int shanbilv) {
		this.shanbilv = shanbilv;
	}

	public int getMingzhong() {
		return mingzhong;
	}

	public void setMingzhong(int mingzhong) {
		this.mingzhong = mingzhong;
	}

	public int getShentigongjili() {
		return shentigongjili;
	}

	public void setShentigongjili(int shentigongjili) {
		this.shentigongjili = shentigongjili;
	}

	public int getShentifangyuli() {
		return shentifangyuli;
	}

	public void setShentifangyuli(int shentifangyuli) {
		this.shentifangyuli = shentifangyuli;
	}

	public int getShenlinggongjili() {
		return shenlinggongjili;
	}

	public void setShenlinggongjili(int shenlinggongjili) {
		this.shenlinggongjili = shenlinggongjili;
	}

	public int getShenlingfangyuli() {
		return shenlingfangyuli;
	}

	public void setShenlingfangyuli(int shenlingfangyuli) {
		this.shenlingfangyuli = shenlingfangyuli;
	}

	public int getJuejigongjili() {
		return juejigongjili;
	}

	public void setJuejigongjili(int juejigongjili) {
		this.juejigongjili = juejigongjili;
	}

	public int getJuejifangyuli() {
		return juejifangyuli;
	}

	public void setJuejifangyuli(int juejifangyuli) {
		this.juejifangyuli = juejifangyuli;
	}

	public int getBaojilv() {
		return baojilv;
	}

	public void setBaojilv(int baojilv) {
		this.baojilv = baojilv;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getUse() {
		return use;
	}

	public void setUse(int use) {
		this.use = use;
	}
	
	/**
	 * HuoBanInfo is a non-static inner class. Each instance keeps a hidden reference to an
	 * enclosing FormationInfo, which stays reachable for as long as the HuoBanInfo is. It must be
	 * created through an outer instance, as formation.new HuoBanInfo(); a bare new HuoBanInfo()
	 * compiles only inside FormationInfo's own instance code.
	 */
	public class HuoBanInfo {
		/**
		 * This id is a long, while FormationInfo's own id is an int, so the two are not
		 * interchangeable without a cast.
		 */
		private long id;
		private String img;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}

}
