/*
 * One NPC line and player reply shown after a task is accepted, held in TaskInfo's accepted_txt
 * list. This type has the same fields as the other two dialogue types but cannot be placed in
 * their lists.
 */
package com.wl.game.data.task;

import java.io.Serializable;

/**
 * 任务接受的对话
 * 
 * 
 */
public class Task_Accepted_txt implements Serializable {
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
