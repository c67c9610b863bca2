/*
 * Carries the result of accepting a task: the task and NPC ids with their statuses, the level
 * check result, rewards, location ids and a list of equipment items. Every value is stored and
 * returned unchanged, and nothing here derives one field from another. According to the field
 * notes, levelUnenoughNpcID and lessLevel describe a failed level check, but no code here links
 * them to levelCheckStatus.
 */
package com.wl.game.data.task;

import com.wl.game.data.ZhuangbeiInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 任务接受结果
 * 
 * 
 */
public class Task_AcceptResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String task_id;
	private String npc_id;
	private String to_npc_id;
	/**
	 * NPC status codes are held as Strings, so a caller must compare against "0" to "4" or parse
	 * first. An unset value is null, not "0".
	 */
	private String to_npc_status;// NPC状态 0：看不到npc；1：未接可接；2：执行中；3：可交；4：未执行可执行
	private String npc_status;// NPCID下面解释 0：看不到npc；1：未接可接；2：执行中；3：可交；4：未执行可执行
	private String status;
	/**
	 * An unset field holds the int default 0, which reads as not successful, since only 1 marks
	 * success.
	 */
	private int levelCheckStatus;// 等级验证结果 1为成功
	private int levelUnenoughNpcID;// 等级不足而不能接取此任务时需要现实的npcID 
	
	private int lessLevel;// 和需求等级相差多少级
	private int gold;
	private int experience;
	
	private String cate;//任务组
	/**
	 * mapID and cityID are Strings here while TaskInfo stores mapID as an int, so moving a value
	 * between the two types needs a conversion.
	 */
	private String mapID;// 关卡ID
	private String cityID;//城市ID
	
	/**
	 * The getter returns the stored list itself, which stays null until setZbInfoList runs.
	 */
	private ArrayList<ZhuangbeiInfo> zbInfoList;
	
	public int getLevelUnenoughNpcID() {
		return levelUnenoughNpcID;
	}

	public void setLevelUnenoughNpcID(int levelUnenoughNpcID) {
		this.levelUnenoughNpcID = levelUnenoughNpcID;
	}

	public int getLessLevel() {
		return lessLevel;
	}

	public void setLessLevel(int lessLevel) {
		this.lessLevel = lessLevel;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNpc_id() {
		return npc_id;
	}

	public void setNpc_id(String npc_id) {
		this.npc_id = npc_id;
	}

	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public String getTo_npc_id() {
		return to_npc_id;
	}

	public void setTo_npc_id(String to_npc_id) {
		this.to_npc_id = to_npc_id;
	}

	public String getNpc_status() {
		return npc_status;
	}

	public void setNpc_status(String npc_status) {
		this.npc_status = npc_status;
	}

	public String getTo_npc_status() {
		return to_npc_status;
	}

	public void setTo_npc_status(String to_npc_status) {
		this.to_npc_status = to_npc_status;
	}

	public int getLevelCheckStatus() {
		return levelCheckStatus;
	}

	public void setLevelCheckStatus(int levelCheckStatus) {
		this.levelCheckStatus = levelCheckStatus;
	}

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public String getMapID() {
		return mapID;
	}

	public void setMapID(String mapID) {
		this.mapID = mapID;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public ArrayList<ZhuangbeiInfo> getZbInfoList() {
		return zbInfoList;
	}

	public void setZbInfoList(ArrayList<ZhuangbeiInfo> zbInfoList) {
		this.zbInfoList = zbInfoList;
	}
	
}
