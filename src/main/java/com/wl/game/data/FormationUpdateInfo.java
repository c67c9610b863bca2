/*
 * Bundles the data for one formation update. It holds an id and a status, three int counters, a
 * message string, two ShuxingInfo objects for the current and next values, and a list of
 * SelectInfo choices. All access is through plain getters and setters with no checks, and the
 * nested objects and the list are stored by reference. The outer class and both nested classes
 * implement Serializable, so one instance can be written to a stream together with everything it
 * points to.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class FormationUpdateInfo implements Serializable {
	/**
	 * While this stays 1L, streams written earlier are still accepted after compatible edits;
	 * changing it makes reading them fail with InvalidClassException. The nested classes declare
	 * no such value, so theirs is computed from their members and changes whenever those members
	 * change.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private int status;
	private int currFahun;
	private int userFahun;
	private int needFahun;
	/**
	 * Because the field is named getBookMsg, its accessors come out as getGetBookMsg and
	 * setGetBookMsg. Bean-style property lookup therefore sees a property called getBookMsg.
	 */
	private String getBookMsg;
	/**
	 * currShuxing and nextShuxing are separate ShuxingInfo objects. Nothing here derives one from
	 * the other, so both must be set before either is read, or the getter returns null.
	 */
	private ShuxingInfo currShuxing;
	private ShuxingInfo nextShuxing;
	private ArrayList<SelectInfo> selectList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCurrFahun() {
		return currFahun;
	}

	public void setCurrFahun(int currFahun) {
		this.currFahun = currFahun;
	}

	public int getUserFahun() {
		return userFahun;
	}

	public void setUserFahun(int userFahun) {
		this.userFahun = userFahun;
	}

	public int getNeedFahun() {
		return needFahun;
	}

	public void setNeedFahun(int needFahun) {
		this.needFahun = needFahun;
	}

	public ShuxingInfo getCurrShuxing() {
		return currShuxing;
	}

	public void setCurrShuxing(ShuxingInfo currShuxing) {
		this.currShuxing = currShuxing;
	}

	public ShuxingInfo getNextShuxing() {
		return nextShuxing;
	}

	public void setNextShuxing(ShuxingInfo nextShuxing) {
		this.nextShuxing = nextShuxing;
	}

	public ArrayList<SelectInfo> getSelectList() {
		return selectList;
	}

	public void setSelectList(ArrayList<SelectInfo> selectList) {
		this.selectList = selectList;// 选择属性
	}

	public String getGetBookMsg() {
		return getBookMsg;
	}

	public void setGetBookMsg(String getBookMsg) {
		this.getBookMsg = getBookMsg;
	}

	/**
	 * ShuxingInfo is a non-static inner class. Each instance keeps a hidden reference to its
	 * FormationUpdateInfo and must be created as update.new ShuxingInfo(). Serializing a
	 * ShuxingInfo on its own also writes that enclosing object. It repeats the nine slot statuses
	 * and stat ints of FormationInfo, but nothing here copies values between the two classes.
	 */
	public class ShuxingInfo implements Serializable {
		private int p1_status;
		private int p2_status;
		private int p3_status;
		private int p4_status;
		private int p5_status;
		private int p6_status;
		private int p7_status;
		private int p8_status;
		private int p9_status;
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

	}

	/**
	 * SelectInfo follows the same inner-class rules. It has to be created through an outer
	 * FormationUpdateInfo, and writing one to a stream also writes the outer object. Its status
	 * and level are independent ints with no checks.
	 */
	public class SelectInfo implements Serializable {
		private int id;
		private int status;
		private String name;
		private int level;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

	}

}
