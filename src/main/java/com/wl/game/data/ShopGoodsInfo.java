/*
 * Holds one shop entry: category, display strings, id, price and price type, plus two discount
 * figures. Every value is set on its own by the caller, and no field is computed from another.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ShopGoodsInfo implements Serializable {
	private int cate;
	private String cateAttr;
	/**
	 * discount and discount_price are set independently of price. For example, setting price to
	 * 100 leaves discount_price at whatever it held before, so callers must keep the three
	 * consistent themselves.
	 */
	private double discount;
	private double discount_price;
	private String goodsImg;
	private int id;
	private String name;
	private String note;
	/**
	 * price is an int while discount_price is a double, so only the latter can hold a fractional
	 * figure such as 85.5.
	 */
	private int price;
	private int priceType;

	public int getCate() {
		return cate;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

	public void setCateAttr(String cateAttr) {
		this.cateAttr = cateAttr;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public double getDiscount_price() {
		return discount_price;
	}

	public void setDiscount_price(double discount_price) {
		this.discount_price = discount_price;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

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

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}
}
