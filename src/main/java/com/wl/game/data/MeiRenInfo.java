/*
 * Describes one character entry with text fields, an owner given both as a name and a long id,
 * stat values, a keep period and a skill string, with no logic beyond plain accessors.
 */
package com.wl.game.data;

public class MeiRenInfo {

	private int id;
	private String name;
	private String note;
	private String img;
	/**
	 * owner and owner_id are set separately, so changing ownership means updating both or the name
	 * and id will disagree.
	 */
	private String owner;
	private long owner_id;
	private int shengwang;
	private int charm;
	/**
	 * keep_hour, keep_begin and keep_end are independent fields; keep_end is not computed from
	 * keep_begin plus keep_hour here, so a caller must set it.
	 */
	private int keep_hour;
	private long keep_begin;
	private long keep_end;
	/**
	 * jineng holds a single String; any splitting or parsing of it happens outside this class.
	 */
	private String jineng;
	private int up;
	private int addTili;


	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public long getOwner_id() {
		return owner_id;
	}
	public void setOwner_id(long owner_id) {
		this.owner_id = owner_id;
	}
	public int getShengwang() {
		return shengwang;
	}
	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}
	public int getCharm() {
		return charm;
	}
	public void setCharm(int charm) {
		this.charm = charm;
	}
	public int getKeep_hour() {
		return keep_hour;
	}
	public void setKeep_hour(int keep_hour) {
		this.keep_hour = keep_hour;
	}
	public long getKeep_begin() {
		return keep_begin;
	}
	public void setKeep_begin(long keep_begin) {
		this.keep_begin = keep_begin;
	}
	public long getKeep_end() {
		return keep_end;
	}
	public void setKeep_end(long keep_end) {
		this.keep_end = keep_end;
	}
	public String getJineng() {
		return jineng;
	}
	public void setJineng(String jineng) {
		this.jineng = jineng;
	}
	public int getUp() {
		return up;
	}
	public void setUp(int up) {
		this.up = up;
	}
	public int getAddTili() {
		return addTili;
	}
	public void setAddTili(int addTili) {
		this.addTili = addTili;
	}

}
