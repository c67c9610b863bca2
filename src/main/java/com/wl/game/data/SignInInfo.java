/*
 * Holds day, vip and state values, a yuanbao amount, one SignInVIPAwardInfo and a list of
 * DayAwardInfo entries, with both nested types declared inside the class. The nested classes are
 * not static, so each instance is tied to an enclosing SignInInfo and must be created through one,
 * as in info.new DayAwardInfo().
 */
package com.wl.game.data;

import java.util.ArrayList;

public class SignInInfo {

	private int day;
	private int vip;

	private int state;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public SignInVIPAwardInfo getVipAward1() {
		return vipAward1;
	}

	public void setVipAward1(SignInVIPAwardInfo vipAward1) {
		this.vipAward1 = vipAward1;
	}

	public ArrayList<DayAwardInfo> getDayAwardList() {
		return dayAwardList;
	}

	public void setDayAwardList(ArrayList<DayAwardInfo> dayAwardList) {
		this.dayAwardList = dayAwardList;
	}

	private SignInVIPAwardInfo vipAward1;

	private ArrayList<DayAwardInfo> dayAwardList;
	/**
	 * The outer yuanbao and vip fields are separate from the same-named fields in
	 * SignInVIPAwardInfo; setting one never changes the other.
	 */
	private int yuanbao;

	public int getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

	/**
	 * Inside this class, vip and yuanbao refer to its own fields, which hide the outer ones; the
	 * outer values are reached as SignInInfo.this.vip and SignInInfo.this.yuanbao.
	 */
	public class SignInVIPAwardInfo {

		/**
		 * note1 and note2 are separate lists of ColorTextInfo. Each setter keeps the reference
		 * passed in, and both lists are null until set.
		 */
		private ArrayList<ColorTextInfo> note1;

		private ArrayList<ColorTextInfo> note2;

		public int getVip() {
			return vip;
		}

		public void setVip(int vip) {
			this.vip = vip;
		}

		public int getYuanbao() {
			return yuanbao;
		}

		public void setYuanbao(int yuanbao) {
			this.yuanbao = yuanbao;
		}

		public ArrayList<ColorTextInfo> getNote1() {
			return note1;
		}

		public void setNote1(ArrayList<ColorTextInfo> note1) {
			this.note1 = note1;
		}

		public ArrayList<ColorTextInfo> getNote2() {
			return note2;
		}

		public void setNote2(ArrayList<ColorTextInfo> note2) {
			this.note2 = note2;
		}

		private int vip;
		private int yuanbao;

	}

	public class DayAwardInfo {
		public int getAwarded() {
			return awarded;
		}

		public void setAwarded(int awarded) {
			this.awarded = awarded;
		}

		public int getGold() {
			return gold;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public int getYuanbao() {
			return yuanbao;
		}

		public void setYuanbao(int yuanbao) {
			this.yuanbao = yuanbao;
		}

		public int getShengwang() {
			return shengwang;
		}

		public void setShengwang(int shengwang) {
			this.shengwang = shengwang;
		}

		public int getYueli() {
			return yueli;
		}

		public void setYueli(int yueli) {
			this.yueli = yueli;
		}

		public int getLingli() {
			return lingli;
		}

		public void setLingli(int lingli) {
			this.lingli = lingli;
		}

		public int getExperience() {
			return experience;
		}

		public void setExperience(int experience) {
			this.experience = experience;
		}

		public int getTili() {
			return tili;
		}

		public void setTili(int tili) {
			this.tili = tili;
		}

		/**
		 * awarded is a plain int like the reward amounts, and nothing here limits it to particular
		 * values.
		 */
		private int awarded;
		private int gold;
		private int yuanbao;
		private int shengwang;
		private int yueli;
		private int lingli;
		private int experience;
		private int tili;
	}
}
