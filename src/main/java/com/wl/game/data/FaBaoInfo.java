/*
 * Holds one record's current values next to a matching set of next_ values and a list of
 * FaBaoJiNengInfo entries. Every field has a plain getter and setter, and nothing is computed or
 * checked between them. Each next_ value is stored on its own, apart from its current counterpart,
 * so the code that fills the object must keep each pair consistent. Until its setter runs, every
 * number reads 0 and the list reads null.
 */
package com.wl.game.data;

import java.util.ArrayList;

/**
 * The class does not implement Serializable, so passing an instance to ObjectOutputStream throws
 * NotSerializableException; FaBaoSkill and the others that declare it can go through Java
 * serialization.
 */
public class FaBaoInfo {

	private int level;
	private int has_yuanbao;
	private int hp;
	/**
	 * lingli is a long while next_lingli, use_lingli and max_lingli are int. Arithmetic or
	 * comparisons that mix them promote the int side to long. Any result stored back into one of
	 * the int fields needs an explicit cast, which drops the high bits once the value passes
	 * 2,147,483,647.
	 */
	private long lingli;
	private int max_level;
	/**
	 * role_id is a long but create_time is an int, so the two take different accessor types and
	 * cannot share one numeric variable without widening or narrowing.
	 */
	private long role_id;
	private int create_time;
	private int shenlinggongjili;
	private int juejigongjili;
	private int yuanbao;
	private int shentigongjili;
	private int next_yuanbao;
	private int next_shentigongjili;
	private int next_shenlinggongjili;
	private int next_juejigongjili;
	private int next_hp;
	private int next_level;
	private int next_has_yuanbao;
	private int next_lingli;
	private int trump;
	/**
	 * Kept by reference. setList stores the caller's list itself and getList returns that same
	 * instance, so a change made through either side is seen by the other.
	 */
	private ArrayList<FaBaoJiNengInfo> list;
	private int use;
	private int use_lingli;
	private int max_lingli;
	private int max_trump;
	
	
	
	public int getLevel() {
		return level;
	}
	public int getUse() {
		return use;
	}
	public void setUse(int use) {
		this.use = use;
	}
	public int getMax_trump() {
		return max_trump;
	}
	public void setMax_trump(int max_trump) {
		this.max_trump = max_trump;
	}
	public int getMax_level() {
		return max_level;
	}
	public void setMax_level(int max_level) {
		this.max_level = max_level;
	}
	public int getUse_lingli() {
		return use_lingli;
	}
	public void setUse_lingli(int use_lingli) {
		this.use_lingli = use_lingli;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getHas_yuanbao() {
		return has_yuanbao;
	}
	public void setHas_yuanbao(int has_yuanbao) {
		this.has_yuanbao = has_yuanbao;
	}
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public long getLingli() {
		return lingli;
	}
	public void setLingli(long lingli) {
		this.lingli = lingli;
	}
	public int getMax_lingli() {
		return max_lingli;
	}
	public void setMax_lingli(int max_lingli) {
		this.max_lingli = max_lingli;
	}
	public long getRole_id() {
		return role_id;
	}
	public void setRole_id(long role_id) {
		this.role_id = role_id;
	}
	public int getCreate_time() {
		return create_time;
	}
	public void setCreate_time(int create_time) {
		this.create_time = create_time;
	}
	public int getShenlinggongjili() {
		return shenlinggongjili;
	}
	public void setShenlinggongjili(int shenlinggongjili) {
		this.shenlinggongjili = shenlinggongjili;
	}
	public int getJuejigongjili() {
		return juejigongjili;
	}
	public void setJuejigongjili(int juejigongjili) {
		this.juejigongjili = juejigongjili;
	}
	public int getYuanbao() {
		return yuanbao;
	}
	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}
	public int getShentigongjili() {
		return shentigongjili;
	}
	public void setShentigongjili(int shentigongjili) {
		this.shentigongjili = shentigongjili;
	}
	public int getTrump() {
		return trump;
	}
	public void setTrump(int trump) {
		this.trump = trump;
	}
	public int getNext_lingli() {
		return next_lingli;
	}
	public void setNext_lingli(int next_lingli) {
		this.next_lingli = next_lingli;
	}
	public int getNext_has_yuanbao() {
		return next_has_yuanbao;
	}
	public void setNext_has_yuanbao(int next_has_yuanbao) {
		this.next_has_yuanbao = next_has_yuanbao;
	}
	public int getNext_hp() {
		return next_hp;
	}
	public void setNext_hp(int next_hp) {
		this.next_hp = next_hp;
	}
	public int getNext_level() {
		return next_level;
	}
	public void setNext_level(int next_level) {
		this.next_level = next_level;
	}
	public int getNext_shenlinggongjili() {
		return next_shenlinggongjili;
	}
	public void setNext_shenlinggongjili(int next_shenlinggongjili) {
		this.next_shenlinggongjili = next_shenlinggongjili;
	}
	public int getNext_juejigongjili() {
		return next_juejigongjili;
	}
	public void setNext_juejigongjili(int next_juejigongjili) {
		this.next_juejigongjili = next_juejigongjili;
	}
	public int getNext_yuanbao() {
		return next_yuanbao;
	}
	public void setNext_yuanbao(int next_yuanbao) {
		this.next_yuanbao = next_yuanbao;
	}
	public int getNext_shentigongjili() {
		return next_shentigongjili;
	}
	public void setNext_shentigongjili(int next_shentigongjili) {
		this.next_shentigongjili = next_shentigongjili;
	}
	/**
	 * Returns null on a fresh instance until setList has been called, so callers that iterate the
	 * result need a null check first.
	 */
	public ArrayList<FaBaoJiNengInfo> getList() {
		return list;
	}
	public void setList(ArrayList<FaBaoJiNengInfo> list) {
		this.list = list;
	}
	

}
