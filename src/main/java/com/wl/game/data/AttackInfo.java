/*
 * Carries the outcome of one fight as a mutable bean. Paired user1 and user2 fields describe the
 * two sides, attack_courses holds the ordered Attack_Course_Info steps, and two Attack_Award_Info
 * objects carry rewards. Each getter returns the stored value and each setter replaces it. No
 * field is derived from another, so callers must keep paired fields such as attack_user1 and
 * type_user1 consistent themselves.
 */
package com.wl.game.data;

import java.util.ArrayList;

public class AttackInfo {
	/**
	 * Explicitly initialised to 0, which is also the default for an int field, so an unset group
	 * reads 0 either way.
	 */
	private int group_id = 0;
	private int return_type;
	/**
	 * A String rather than a boolean, so an instance that was never set returns null here.
	 */
	private String isDie;
	private int attack_group_id_user1;
	private int attack_group_id_user2;
	private int type_user1;
	private int type_user2;
	/**
	 * The entries are plain strings, and the list itself is null until setMonster_list supplies
	 * one.
	 */
	private ArrayList<String> monster_list;
	/**
	 * award and yuanqigu_award share the Attack_Award_Info type but are independent fields;
	 * setting one leaves the other untouched.
	 */
	private Attack_Award_Info award;
	/**
	 * Held by reference: the getter returns the caller-supplied list, so later edits to that list
	 * show through this object.
	 */
	private ArrayList<Attack_Course_Info> attack_courses;
	private ArrayList<Attack_Troops_Info> attack_user1;
	private ArrayList<Attack_Troops_Info> attack_user2;
	private Attack_Award_Info yuanqigu_award;
	private int bailian_number;
	private int yuanqigu_number;
	private int yuanqigu_count;
	/**
	 * The only long field in this class, so it can hold values above Integer.MAX_VALUE
	 * (2147483647) that the int counters cannot.
	 */
	private long boss_hp;
	private int resurrection;
	private String yuanqiguMsg;
	/**
	 * user1_xuetiao_count and user2_xuetiao_count mirror each other, one per side, like the other
	 * user1/user2 pairs.
	 */
	private int user1_xuetiao_count;
	private int user2_xuetiao_count;
	public int getUser1_xuetiao_count() {
		return user1_xuetiao_count;
	}
	public void setUser1_xuetiao_count(int user1_xuetiao_count) {
		this.user1_xuetiao_count = user1_xuetiao_count;
	}
	public int getUser2_xuetiao_count() {
		return user2_xuetiao_count;
	}
	public void setUser2_xuetiao_count(int user2_xuetiao_count) {
		this.user2_xuetiao_count = user2_xuetiao_count;
	}
	public int getGroup_id() {
		return group_id;
	}
	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}
	public Attack_Award_Info getYuanqigu_award() {
		return yuanqigu_award;
	}
	public void setYuanqigu_award(Attack_Award_Info yuanqigu_award) {
		this.yuanqigu_award = yuanqigu_award;
	}
	public String getYuanqiguMsg() {
		return yuanqiguMsg;
	}
	public void setYuanqiguMsg(String yuanqiguMsg) {
		this.yuanqiguMsg = yuanqiguMsg;
	}
	public long getBoss_hp() {
		return boss_hp;
	}
	public void setBoss_hp(long boss_hp) {
		this.boss_hp = boss_hp;
	}
	public int getResurrection() {
		return resurrection;
	}
	public void setResurrection(int resurrection) {
		this.resurrection = resurrection;
	}
	public ArrayList<String> getMonster_list() {
		return monster_list;
	}
	public void setMonster_list(ArrayList<String> monster_list) {
		this.monster_list = monster_list;
	}
	public int getYuanqigu_number() {
		return yuanqigu_number;
	}
	public void setYuanqigu_number(int yuanqigu_number) {
		this.yuanqigu_number = yuanqigu_number;
	}
	public int getYuanqigu_count() {
		return yuanqigu_count;
	}
	public void setYuanqigu_count(int yuanqigu_count) {
		this.yuanqigu_count = yuanqigu_count;
	}
	public int getReturn_type() {
		return return_type;
	}
	public void setReturn_type(int return_type) {
		this.return_type = return_type;
	}
	public String getIsDie() {
		return isDie;
	}
	public void setIsDie(String isDie) {
		this.isDie = isDie;
	}
	public ArrayList<Attack_Troops_Info> getAttack_user1() {
		return attack_user1;
	}
	public void setAttack_user1(ArrayList<Attack_Troops_Info> attack_user1) {
		this.attack_user1 = attack_user1;
	}
	public ArrayList<Attack_Troops_Info> getAttack_user2() {
		return attack_user2;
	}
	public void setAttack_user2(ArrayList<Attack_Troops_Info> attack_user2) {
		this.attack_user2 = attack_user2;
	}
	public int getAttack_group_id_user1() {
		return attack_group_id_user1;
	}
	public void setAttack_group_id_user1(int attack_group_id_user1) {
		this.attack_group_id_user1 = attack_group_id_user1;
	}
	public int getAttack_group_id_user2() {
		return attack_group_id_user2;
	}
	public void setAttack_group_id_user2(int attack_group_id_user2) {
		this.attack_group_id_user2 = attack_group_id_user2;
	}
	public int getType_user1() {
		return type_user1;
	}
	public void setType_user1(int type_user1) {
		this.type_user1 = type_user1;
	}
	public int getType_user2() {
		return type_user2;
	}
	public void setType_user2(int type_user2) {
		this.type_user2 = type_user2;
	}
	public Attack_Award_Info getAward() {
		return award;
	}
	public void setAward(Attack_Award_Info award) {
		this.award = award;
	}
	public ArrayList<Attack_Course_Info> getAttack_courses() {
		return attack_courses;
	}
	public void setAttack_courses(ArrayList<Attack_Course_Info> attack_courses) {
		this.attack_courses = attack_courses;
	}
	public int getBailian_number() {
		return bailian_number;
	}
	public void setBailian_number(int bailian_number) {
		this.bailian_number = bailian_number;
	}
}
