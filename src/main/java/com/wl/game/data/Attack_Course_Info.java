/*
 * Describes one step of a fight, as stored in AttackInfo.attack_courses. courseInfos lists the
 * Attack_Course_List_Info results for the step, and two Attack_Course_Status_Info lists carry
 * statuses. The remaining scalars and strings are stored exactly as given. The getters return what
 * the setters stored, and no field is checked against another.
 */
package com.wl.game.data;

import java.util.ArrayList;

public class Attack_Course_Info {
	/**
	 * This makes a two-level structure: each step owns its own list, so one step can carry several
	 * result entries.
	 */
	private ArrayList<Attack_Course_List_Info> courseInfos;
	private int user1_xuetiao;
	private int user2_xuetiao;
	/**
	 * user_status_list and self_buff_list share one element type but are separate lists; nothing
	 * here moves entries between them.
	 */
	private ArrayList<Attack_Course_Status_Info> user_status_list;
	private ArrayList<Attack_Course_Status_Info> self_buff_list;
	private int jueji_type;
	/**
	 * This String, like jueji_pos and a_img, is null until set, while every int field here
	 * defaults to 0.
	 */
	private String a_pos;
	private int target_group;
	private int xixue;
	private int last_group;
	private String a_img;
	/**
	 * Paired per side like user1_xuetiao and user2_xuetiao; both stay 0 when a step leaves them
	 * unset.
	 */
	private int user1_fabao_nuqi;
	private int user2_fabao_nuqi;
	private int now_huihe;
	private int jueji;
	/**
	 * A long, unlike the int fields around it, so values beyond the int range fit.
	 */
	private long aid;
	private int fabao_jueji_type;
	private String jueji_pos;
	private int jueji_area;
	
	public ArrayList<Attack_Course_Status_Info> getSelf_buff_list() {
		return self_buff_list;
	}
	/**
	 * Stores the caller's list by reference, so later changes the caller makes to it are visible
	 * through getSelf_buff_list.
	 */
	public void setSelf_buff_list(
			ArrayList<Attack_Course_Status_Info> self_buff_list) {
		this.self_buff_list = self_buff_list;
	}
	public int getTarget_group() {
		return target_group;
	}
	public void setTarget_group(int target_group) {
		this.target_group = target_group;
	}
	public ArrayList<Attack_Course_Status_Info> getUser_status_list() {
		return user_status_list;
	}
	public void setUser_status_list(
			ArrayList<Attack_Course_Status_Info> user_status_list) {
		this.user_status_list = user_status_list;
	}
	public int getFabao_jueji_type() {
		return fabao_jueji_type;
	}
	public void setFabao_jueji_type(int fabao_jueji_type) {
		this.fabao_jueji_type = fabao_jueji_type;
	}
	public String getJueji_pos() {
		return jueji_pos;
	}
	public void setJueji_pos(String jueji_pos) {
		this.jueji_pos = jueji_pos;
	}
	public int getJueji_area() {
		return jueji_area;
	}
	public void setJueji_area(int jueji_area) {
		this.jueji_area = jueji_area;
	}
	public int getUser1_xuetiao() {
		return user1_xuetiao;
	}
	public void setUser1_xuetiao(int user1_xuetiao) {
		this.user1_xuetiao = user1_xuetiao;
	}
	public int getUser2_xuetiao() {
		return user2_xuetiao;
	}
	public void setUser2_xuetiao(int user2_xuetiao) {
		this.user2_xuetiao = user2_xuetiao;
	}
	public int getUser1_fabao_nuqi() {
		return user1_fabao_nuqi;
	}
	public void setUser1_fabao_nuqi(int user1_fabao_nuqi) {
		this.user1_fabao_nuqi = user1_fabao_nuqi;
	}
	public int getUser2_fabao_nuqi() {
		return user2_fabao_nuqi;
	}
	public void setUser2_fabao_nuqi(int user2_fabao_nuqi) {
		this.user2_fabao_nuqi = user2_fabao_nuqi;
	}
	public int getJueji() {
		return jueji;
	}
	public void setJueji(int jueji) {
		this.jueji = jueji;
	}
	public long getAid() {
		return aid;
	}
	public void setAid(long aid) {
		this.aid = aid;
	}
	public int getXixue() {
		return xixue;
	}
	public void setXixue(int xixue) {
		this.xixue = xixue;
	}
	public String getA_pos() {
		return a_pos;
	}
	public void setA_pos(String a_pos) {
		this.a_pos = a_pos;
	}
	public int getLast_group() {
		return last_group;
	}
	public void setLast_group(int last_group) {
		this.last_group = last_group;
	}
	public String getA_img() {
		return a_img;
	}
	public void setA_img(String a_img) {
		this.a_img = a_img;
	}
	public int getJueji_type() {
		return jueji_type;
	}
	public void setJueji_type(int jueji_type) {
		this.jueji_type = jueji_type;
	}
	public int getNow_huihe() {
		return now_huihe;
	}
	public void setNow_huihe(int now_huihe) {
		this.now_huihe = now_huihe;
	}

	public ArrayList<Attack_Course_List_Info> getCourseInfos() {
		return courseInfos;
	}
	public void setCourseInfos(ArrayList<Attack_Course_List_Info> courseInfos) {
		this.courseInfos = courseInfos;
	}
}
