/*
 * Describes one task: its ids, the NPC that gives it, the NPC it is handed in to, and its status,
 * map, kind and text. It also holds three dialogue lists, one each for before acceptance, after
 * acceptance and completion. These lists are separate ArrayLists of Task_Accept_txt,
 * Task_Accepted_txt and Task_Finish_txt. Their getters return those same lists, and each list
 * stays null until set.
 */
package com.wl.game.data.task;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 任务信息
 * 
 * 
 */
public class TaskInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The ids are Strings while mapID is an int, so a caller comparing them with numeric ids must
	 * convert first.
	 */
	private String id;// 此任务ID
	private String npc_id;// NPCID
	private String to_npc_id;// 交任务的NPCID
	/**
	 * Stored as given: no setter enforces the 1 to 4 range or the order in which these states
	 * follow each other.
	 */
	private int status;// 1-可接受，2-执行中，3-可交付，4-已完成
	private int mapID;
	private int kind;
	private String content;// 任务内容

	private String name;// 任务名字
	
	private ArrayList<Task_Accept_txt> accept_txt;// 接受任务前双方一个对话内容
	private ArrayList<Task_Accepted_txt> accepted_txt;// 接受任务后的内容
	private ArrayList<Task_Finish_txt> finish_txt;// 完成任务后的内容
	private String cate;// 任务组

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public ArrayList<Task_Accepted_txt> getAccepted_txt() {
		return accepted_txt;
	}

	public void setAccepted_txt(ArrayList<Task_Accepted_txt> accepted_txt) {
		this.accepted_txt = accepted_txt;
	}

	public ArrayList<Task_Finish_txt> getFinish_txt() {
		return finish_txt;
	}

	public void setFinish_txt(ArrayList<Task_Finish_txt> finish_txt) {
		this.finish_txt = finish_txt;
	}

	public ArrayList<Task_Accept_txt> getAccept_txt() {
		return accept_txt;
	}

	public void setAccept_txt(ArrayList<Task_Accept_txt> accept_txt) {
		this.accept_txt = accept_txt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNpc_id() {
		return npc_id;
	}

	public void setNpc_id(String npc_id) {
		this.npc_id = npc_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTo_npc_id() {
		return to_npc_id;
	}

	public void setTo_npc_id(String to_npc_id) {
		this.to_npc_id = to_npc_id;
	}

	public int getMapID() {
		return mapID;
	}

	public void setMapID(int mapID) {
		this.mapID = mapID;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
