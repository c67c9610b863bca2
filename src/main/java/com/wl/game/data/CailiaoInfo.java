/*
 * Extends GoodsInfo with a map_id and a note, both protected so that DanyaoCailiaoInfo can read
 * them directly.
 */
package com.wl.game.data;

public class CailiaoInfo extends GoodsInfo {
	private static final long serialVersionUID = 1L;
	protected int map_id;
	protected String note;
	public int getMap_id() {
		return map_id;
	}
	public void setMap_id(int map_id) {
		this.map_id = map_id;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	
}
