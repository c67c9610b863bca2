/*
 * Describes one elixir display. id, name and vip_level identify it, three lists of the inner
 * ElixirShow type hold the shenli, fashu and jueji entries, and use, limit_vipLevel and yunabao
 * are stored alongside. The lists and their entries are only stored and returned here, never
 * filtered or sorted.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ElixirShowInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private int vip_level;
	/**
	 * The three lists share the ElixirShow element type. Each is null until set and is returned by
	 * reference, not copied.
	 */
	private ArrayList<ElixirShow> shenli_list;
	private ArrayList<ElixirShow> fashu_list;
	private ArrayList<ElixirShow> jueji_list;
	private int use;
	private int limit_vipLevel;
	/**
	 * The field and its accessors use the spelling yunabao, so code that sets it must call
	 * getYunabao and setYunabao.
	 */
	private int yunabao;
	
	public int getYunabao() {
		return yunabao;
	}
	public void setYunabao(int yunabao) {
		this.yunabao = yunabao;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getVip_level() {
		return vip_level;
	}
	public void setVip_level(int vip_level) {
		this.vip_level = vip_level;
	}
	public ArrayList<ElixirShow> getShenli_list() {
		return shenli_list;
	}
	public void setShenli_list(ArrayList<ElixirShow> shenli_list) {
		this.shenli_list = shenli_list;
	}
	public ArrayList<ElixirShow> getFashu_list() {
		return fashu_list;
	}
	public void setFashu_list(ArrayList<ElixirShow> fashu_list) {
		this.fashu_list = fashu_list;
	}
	public ArrayList<ElixirShow> getJueji_list() {
		return jueji_list;
	}
	public void setJueji_list(ArrayList<ElixirShow> jueji_list) {
		this.jueji_list = jueji_list;
	}
	public int getUse() {
		return use;
	}
	public void setUse(int use) {
		this.use = use;
	}
	public int getLimit_vipLevel() {
		return limit_vipLevel;
	}
	public void setLimit_vipLevel(int limit_vipLevel) {
		this.limit_vipLevel = limit_vipLevel;
	}
	/**
	 * A non-static inner class, so every ElixirShow keeps a hidden reference to an ElixirShowInfo
	 * and must be created as outer.new ElixirShow(). Serializing one therefore also writes its
	 * enclosing ElixirShowInfo.
	 */
	public class ElixirShow implements Serializable {
		private long id;
		private int kind;
		private int level;
		private int grid;
		private int count;
		private int attr;
		private String icon;
		/**
		 * Each entry carries its own needYuanbao, separate from the outer object's yunabao field.
		 */
		private int needYuanbao;
		private int item_id;
		public int getKind() {
			return kind;
		}
		public void setKind(int kind) {
			this.kind = kind;
		}
		public int getLevel() {
			return level;
		}
		public void setLevel(int level) {
			this.level = level;
		}
		public int getGrid() {
			return grid;
		}
		public void setGrid(int grid) {
			this.grid = grid;
		}
		public int getCount() {
			return count;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public int getAttr() {
			return attr;
		}
		public void setAttr(int attr) {
			this.attr = attr;
		}
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public long getId() {
			return id;
		}
		public void setId(long id) {
			this.id = id;
		}
		public int getNeedYuanbao() {
			return needYuanbao;
		}
		public void setNeedYuanbao(int needYuanbao) {
			this.needYuanbao = needYuanbao;
		}
		public int getItem_id() {
			return item_id;
		}
		public void setItem_id(int item_id) {
			this.item_id = item_id;
		}
	}
}
