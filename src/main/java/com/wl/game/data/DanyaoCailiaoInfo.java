/*
 * Adds three int fields to CailiaoInfo and keeps the inherited map_id and note. Each added field
 * stays 0 until its setter runs.
 */
package com.wl.game.data;

public class DanyaoCailiaoInfo extends CailiaoInfo {
	private static final long serialVersionUID = 1L;
	
	private int item_id;
	private int has_count;
	private int item_num;
	
	public int getItem_id() {
		return item_id;
	}
	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}
	public int getHas_count() {
		return has_count;
	}
	public void setHas_count(int has_count) {
		this.has_count = has_count;
	}
	public int getItem_num() {
		return item_num;
	}
	public void setItem_num(int item_num) {
		this.item_num = item_num;
	}
}
