/*
 * One pair of dialogue lines shown before a task is accepted, an NPC line and the player's reply,
 * held in TaskInfo's accept_txt list. This type has the same shape as the other two dialogue types
 * but is a distinct type, so those lists cannot take it.
 */
package com.wl.game.data.task;

import java.io.Serializable;

/**
 * 接受任务前的对话
 * 
 * 
 */
public class Task_Accept_txt implements Serializable {
	private String npc_talk;// npc的对话
	private String my_talk;// 自己的对话

	public String getNpc_talk() {
		return npc_talk;
	}

	public void setNpc_talk(String npc_talk) {
		this.npc_talk = npc_talk;
	}

	public String getMy_talk() {
		return my_talk;
	}

	public void setMy_talk(String my_talk) {
		this.my_talk = my_talk;
	}

}
