/*
 * A Serializable holder of four numeric amounts, three strings and an int status, with only plain
 * getters and setters and no validation.
 */
package com.wl.game.foster;

import java.io.Serializable;

public class FosterNumberInfo implements Serializable {
	/**
	 * Fixed at 1, so serialized data stays readable only while the field layout stays compatible;
	 * changing the fields means revisiting this value.
	 */
	private static final long serialVersionUID = 1L;
	private int buy_yuanbao;
	private int buy_gold;
	private int yuanbao;
	/**
	 * gold alone is a long, unlike buy_gold and yuanbao, so it can hold amounts beyond the int
	 * range.
	 */
	private long gold;
	private String fashu;
	private String jueji;
	private String shenti;
	private int status;
	public int getBuy_yuanbao() {
		return buy_yuanbao;
	}
	public void setBuy_yuanbao(int buy_yuanbao) {
		this.buy_yuanbao = buy_yuanbao;
	}
	public int getBuy_gold() {
		return buy_gold;
	}
	public void setBuy_gold(int buy_gold) {
		this.buy_gold = buy_gold;
	}
	public int getYuanbao() {
		return yuanbao;
	}
	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}
	public long getGold() {
		return gold;
	}
	public void setGold(long gold) {
		this.gold = gold;
	}
	public String getFashu() {
		return fashu;
	}
	public void setFashu(String fashu) {
		this.fashu = fashu;
	}
	public String getJueji() {
		return jueji;
	}
	public void setJueji(String jueji) {
		this.jueji = jueji;
	}
	public String getShenti() {
		return shenti;
	}
	public void setShenti(String shenti) {
		this.shenti = shenti;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
