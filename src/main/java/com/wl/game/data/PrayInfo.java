/*
 * Serializable record of experience, need, three star values, status, timer, vip_level, yuanbao
 * and an XSparseArray of ItemInfo entries.
 */
package com.wl.game.data;

import com.wl.util.XSparseArray;
import java.io.Serializable;

public class PrayInfo implements Serializable {
	private int experience;
	/**
	 * Serializing a PrayInfo also serializes this field, which works only if the XSparseArray
	 * object can itself be serialized.
	 */
	private XSparseArray<ItemInfo> itemInfoList;
	private int need;
	/**
	 * star1 to star3 are three separate ints rather than an array, so each has its own getter and
	 * setter.
	 */
	private int star1;
	private int star2;
	private int star3;
	private int status;
	/**
	 * timer is a plain int, 0 until set.
	 */
	private int timer;
	private int vip_level;
	private int yuanbao;

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public XSparseArray<ItemInfo> getItemInfoList() {
		return itemInfoList;
	}

	public void setItemInfoList(XSparseArray<ItemInfo> itemInfoList) {
		this.itemInfoList = itemInfoList;
	}

	public void setNeed(int need) {
		this.need = need;
	}

	public int getStar1() {
		return star1;
	}

	public void setStar1(int star1) {
		this.star1 = star1;
	}

	public int getStar2() {
		return star2;
	}

	public void setStar2(int star2) {
		this.star2 = star2;
	}

	public int getStar3() {
		return star3;
	}

	public void setStar3(int star3) {
		this.star3 = star3;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	public void setVip_level(int vip_level) {
		this.vip_level = vip_level;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

	/**
	 * Inner, not static, so each ItemInfo is made through a PrayInfo instance and holds a
	 * reference to it; serializing an ItemInfo also writes that enclosing PrayInfo.
	 */
	public class ItemInfo implements Serializable {
		private long id;
		private String img;
		private int level;
		private String name;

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

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
