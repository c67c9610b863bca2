/*
 * Serializable holder for an NPC id and a city or map id, both given to the constructor, plus a
 * task id and task state that stay 0 until their setters run.
 */
package com.wl.game.data;

import java.io.Serializable;

public class TaskXunLuInfo implements Serializable{
	/**
	 * Fixed at 1 so that Java serialization treats stored copies as compatible with this class.
	 */
	private static final long serialVersionUID = 1L;
	private String npcID;//寻路时的NPCid
	private String cityID;//寻路时所在城市或者地图id
	private int taskID;
	private int taskState;
	
	public TaskXunLuInfo(String npcID,String cityID) {
		super();
		this.npcID = npcID;
		this.cityID = cityID;
	}
	
	public String getNpcID() {
		return npcID;
	}
	public void setNpcID(String npcID) {
		this.npcID = npcID;
	}
	public String getCityID() {
		return cityID;
	}
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public int getTaskID() {
		return taskID;
	}

	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}

	public int getTaskState() {
		return taskState;
	}

	public void setTaskState(int taskState) {
		this.taskState = taskState;
	}
}
