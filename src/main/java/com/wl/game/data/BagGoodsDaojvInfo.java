/*
 * GoodsInfo with one extra String note; it inherits Serializable and the protected goods fields.
 */
package com.wl.game.data;

public class BagGoodsDaojvInfo extends GoodsInfo {
	private String note;

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
