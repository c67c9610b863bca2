/*
 * Holds a set: its award list, the item list, need and ownerNum counts, three separate star
 * awards, and a status. Both lists are held by reference and returned as-is by their getters, so
 * any change made through a returned list changes this object. The awards and items use the inner
 * classes below, so serializing a SoulSetInfo writes its lists, their elements and the star
 * entries together.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SoulSetInfo implements Serializable {
	/**
	 * The getter returns this same ArrayList, and it is null until setAwardList is called.
	 */
	private ArrayList<SoulAwardInfo> awardList;
	private ArrayList<SoulItemInfo> itemInfoList;
	private int need;
	private int ownerNum;
	/**
	 * The star entries are separate fields from awardList. Setting one does not add it to the
	 * list, and changing the list does not change them.
	 */
	private SoulAwardInfo star1;
	private SoulAwardInfo star2;
	private SoulAwardInfo star3;
	private int status;

	public ArrayList<SoulAwardInfo> getAwardList() {
		return awardList;
	}

	public void setAwardList(ArrayList<SoulAwardInfo> awardList) {
		this.awardList = awardList;
	}

	public ArrayList<SoulItemInfo> getItemInfoList() {
		return itemInfoList;
	}

	public void setItemInfoList(ArrayList<SoulItemInfo> itemInfoList) {
		this.itemInfoList = itemInfoList;
	}

	public int getNeed() {
		return need;
	}

	public void setNeed(int need) {
		this.need = need;
	}

	public int getOwnerNum() {
		return ownerNum;
	}

	public void setOwnerNum(int ownerNum) {
		this.ownerNum = ownerNum;
	}

	public SoulAwardInfo getStar1() {
		return star1;
	}

	public void setStar1(SoulAwardInfo star1) {
		this.star1 = star1;
	}

	public SoulAwardInfo getStar2() {
		return star2;
	}

	public void setStar2(SoulAwardInfo star2) {
		this.star2 = star2;
	}

	public SoulAwardInfo getStar3() {
		return star3;
	}

	public void setStar3(SoulAwardInfo star3) {
		this.star3 = star3;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * As an inner (non-static) class, an instance is created as outerSet.new SoulAwardInfo(). It
	 * keeps a reference to that SoulSetInfo, which is serialized along with it.
	 */
	public class SoulAwardInfo implements Serializable {
		private int id;
		private String name;
		private int up;

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getUp() {
			return up;
		}

		public void setUp(int up) {
			this.up = up;
		}
	}

	/**
	 * Also an inner class, so each instance belongs to a SoulSetInfo and pulls it into
	 * serialization. The id here is a long, unlike the int id of SoulAwardInfo.
	 */
	public class SoulItemInfo implements Serializable {
		private long id;
		private String img;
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

		public void setName(String name) {
			this.name = name;
		}
	}
}
