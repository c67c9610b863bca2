/*
 * Extends GoodsInfo beside CailiaoInfo rather than below it, adding a note, three int add values
 * and a level.
 */
package com.wl.game.data;

public class DanyaoInfo extends GoodsInfo {
	private static final long serialVersionUID = 1L;
	
	/**
	 * This note is a separate field from CailiaoInfo.note, since neither class extends the other.
	 */
	protected String note;
	protected int shentiAdd;
	protected int fashuAdd;
	protected int juejiAdd;
	protected int level;
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public int getShentiAdd() {
		return shentiAdd;
	}
	public void setShentiAdd(int shentiAdd) {
		this.shentiAdd = shentiAdd;
	}
	public int getFashuAdd() {
		return fashuAdd;
	}
	public void setFashuAdd(int fashuAdd) {
		this.fashuAdd = fashuAdd;
	}
	public int getJuejiAdd() {
		return juejiAdd;
	}
	public void setJuejiAdd(int juejiAdd) {
		this.juejiAdd = juejiAdd;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
}
