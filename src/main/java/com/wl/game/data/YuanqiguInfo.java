/*
 * Holds one summary: danyaoNum, experience, gold, haoshi, jishaNum, lianzhan, lingquStatus, use,
 * and a list of FuhuoInfo entries. The scalar fields are ints stored without checks. The list is
 * held and returned by reference, and serializing this object writes the list and its entries too.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class YuanqiguInfo implements Serializable {
	private int danyaoNum;
	private int experience;
	/**
	 * The getter returns this ArrayList itself, and it is null until setFuhuoList is called, so
	 * callers must check for null before iterating.
	 */
	private ArrayList<FuhuoInfo> fuhuoList;
	private int gold;
	private int haoshi;
	private int jishaNum;
	private int lianzhan;
	/**
	 * lingquStatus is a plain int code. Nothing here restricts it to particular values.
	 */
	private int lingquStatus;
	private int use;

	public int getDanyaoNum() {
		return danyaoNum;
	}

	public void setDanyaoNum(int danyaoNum) {
		this.danyaoNum = danyaoNum;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public ArrayList<FuhuoInfo> getFuhuoList() {
		return fuhuoList;
	}

	public void setFuhuoList(ArrayList<FuhuoInfo> fuhuoList) {
		this.fuhuoList = fuhuoList;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getHaoshi() {
		return haoshi;
	}

	public void setHaoshi(int haoshi) {
		this.haoshi = haoshi;
	}

	public int getJishaNum() {
		return jishaNum;
	}

	public void setJishaNum(int jishaNum) {
		this.jishaNum = jishaNum;
	}

	public int getLianzhan() {
		return lianzhan;
	}

	public void setLianzhan(int lianzhan) {
		this.lianzhan = lianzhan;
	}

	public int getLingquStatus() {
		return lingquStatus;
	}

	public void setLingquStatus(int lingquStatus) {
		this.lingquStatus = lingquStatus;
	}

	public int getUse() {
		return use;
	}

	public void setUse(int use) {
		this.use = use;
	}

	/**
	 * As an inner (non-static) class, each entry is created as summary.new FuhuoInfo(). It keeps a
	 * reference to its YuanqiguInfo, which is serialized along with it.
	 */
	public class FuhuoInfo implements Serializable {
		private int id;
		private int num;
		private int yuanbao;

		public void setId(int id) {
			this.id = id;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public int getYuanbao() {
			return yuanbao;
		}

		public void setYuanbao(int yuanbao) {
			this.yuanbao = yuanbao;
		}
	}
}
