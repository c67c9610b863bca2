/*
 * Extends ZhuangbeiInfo with auction listing data: seller name and long id, time and state ints, a
 * yuanbao price, a listing id and a hasInfo flag.
 */
package com.wl.game.data;

public class PaimaiGoodsInfo extends ZhuangbeiInfo {

	/**
	 * 拍卖行已有的物品信息类
	 * 继承自装备，添加了拍卖所需的额外信息
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fields are protected, so subclasses and classes in this package can change them without
	 * going through the setters.
	 */
	protected String sellerName;
	protected int time;
	protected int state;
	protected int yuanbao_price;
	protected long sellerUID;
	protected int paimaiID;
	/**
	 * hasInfo starts false until setHasInfo(true) is called; its getter uses the isHasInfo boolean
	 * accessor form.
	 */
	protected boolean hasInfo;

	public String getSellerName() {
		return sellerName;
	}
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	public long getSellerUID() {
		return sellerUID;
	}
	public void setSellerUID(long sellerUID) {
		this.sellerUID = sellerUID;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getYuanbao_price() {
		return yuanbao_price;
	}
	public void setYuanbao_price(int yuanbao_price) {
		this.yuanbao_price = yuanbao_price;
	}
	public boolean isHasInfo() {
		return hasInfo;
	}
	public void setHasInfo(boolean hasInfo) {
		this.hasInfo = hasInfo;
	}
	public int getPaimaiID() {
		return paimaiID;
	}
	public void setPaimaiID(int paimaiID) {
		this.paimaiID = paimaiID;
	}


}
