/*
 * Holds one item record as plain fields: three int identifiers, price and level values, name,
 * sub_name and icon strings, and a set of int stats. Each field has a getter and setter that store
 * and return the value unchanged. No method derives one field from another, so a caller that
 * changes a stat must update any related field itself. Strings start as null and ints start at 0
 * until set.
 */
package com.wl.game.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Any field change
 * alters it and prevents reading copies serialized before the change.
 */
public class Refine implements Serializable {
	/**
	 * The five stat accessors at the top belong to fields declared further down with the other
	 * stats; only their position in the file differs.
	 */
	public int getXianfafangyu() {
		return xianfafangyu;
	}

	public void setXianfafangyu(int xianfafangyu) {
		this.xianfafangyu = xianfafangyu;
	}

	public int getJuejifangyu() {
		return juejifangyu;
	}

	public void setJuejifangyu(int juejifangyu) {
		this.juejifangyu = juejifangyu;
	}

	public int getXianfagongji() {
		return xianfagongji;
	}

	public void setXianfagongji(int xianfagongji) {
		this.xianfagongji = xianfagongji;
	}

	public int getShengming() {
		return shengming;
	}

	public void setShengming(int shengming) {
		this.shengming = shengming;
	}

	public int getPutongfangyu() {
		return putongfangyu;
	}

	public void setPutongfangyu(int putongfangyu) {
		this.putongfangyu = putongfangyu;
	}

	/**
	 * id, item_id and eid are separate values with separate setters. None is copied from or
	 * checked against another, so setting one leaves the others unchanged.
	 */
	private int id;
	private int item_id;
	private int price;
	private int level;
	private String name;
	private String sub_name;
	private int sub_cate;
	private int career;
	/**
	 * refine_price, refine_level and refine_yuanbao are stored independently of price and level,
	 * and nothing here recalculates them.
	 */
	private int refine_price;
	private int refine_level;
	private int refine_yuanbao;
	private String icon;
	private int juejigongjili;
	private int putonggongjili;
	private int jueji;
	private int xianfafangyu;
	private int juejifangyu;
	private int xianfagongji;
	private int shengming;
	private int putongfangyu;

	private int eid;

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSub_name() {
		return sub_name;
	}

	public int getRefine_yuanbao() {
		return refine_yuanbao;
	}

	public void setRefine_yuanbao(int refine_yuanbao) {
		this.refine_yuanbao = refine_yuanbao;
	}

	public void setSub_name(String sub_name) {
		this.sub_name = sub_name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getCareer() {
		return career;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getJuejigongjili() {
		return juejigongjili;
	}

	public void setJuejigongjili(int juejigongjili) {
		this.juejigongjili = juejigongjili;
	}

	public int getPutonggongjili() {
		return putonggongjili;
	}

	public void setPutonggongjili(int putonggongjili) {
		this.putonggongjili = putonggongjili;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRefine_level() {
		return refine_level;
	}

	public void setRefine_level(int refine_level) {
		this.refine_level = refine_level;
	}

	public int getRefine_price() {
		return refine_price;
	}

	public void setRefine_price(int refine_price) {
		this.refine_price = refine_price;
	}

	public int getSub_cate() {
		return sub_cate;
	}

	public void setSub_cate(int sub_cate) {
		this.sub_cate = sub_cate;
	}

	public int getJueji() {
		return jueji;
	}

	public void setJueji(int jueji) {
		this.jueji = jueji;
	}
}
