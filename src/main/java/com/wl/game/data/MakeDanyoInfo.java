/*
 * Describes one craftable item recipe: its name, two int identifiers, required materials list,
 * level, note, and three int gains for making it, each field set independently.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MakeDanyoInfo implements Serializable{
	private int use;
	/**丹药名称*/
	private String name;
	/**丹药ID*/
	private int peifangID;
	/**丹药制作材料*/
	private ArrayList<DanyaoCailiaoInfo> cailist;
	private int level;
	/**制作丹药备注说明*/
	private String note;
	/**制作此丹药 增加修学度*/
	private int juejiAdd;
	/**
	 * fashuAdd and shentiAdd are the siblings of juejiAdd, one gain per category, each stored
	 * separately.
	 */
	private int fashuAdd;
	private int shentiAdd;
	/**
	 * id is a second int identifier beside peifangID; the two are never compared or derived from
	 * each other here.
	 */
	private int id;
	
	/**
	 * A fixed serialVersionUID of 1 lets older streams load after fields change, with fields
	 * missing from the stream left at 0 or null.
	 */
	private static final long serialVersionUID = 1L;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public ArrayList<DanyaoCailiaoInfo> getCailist() {
		return cailist;
	}
	public void setCailist(ArrayList<DanyaoCailiaoInfo> cailist) {
		this.cailist = cailist;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPeifangID() {
		return peifangID;
	}
	public void setPeifangID(int peifangID) {
		this.peifangID = peifangID;
	}
	public int getUse() {
		return use;
	}
	public void setUse(int use) {
		this.use = use;
	}
	
}
