/*
 * Serializable message record: content, the msg_from and msg_nickname strings, the uid and sendUid
 * ids, a msg_time, a status and a zhuangbeiID.
 */
package com.wl.game.data;

import java.io.Serializable;

public class MessageBean implements Serializable {
	/**
	 * content is stored as given; this class does no escaping or length check.
	 */
	private String content;
	private int id;
	private String msg_from;
	private String msg_nickname;
	/**
	 * msg_time, uid and sendUid are longs, while id, status and zhuangbeiID are ints.
	 */
	private long msg_time;
	private long sendUid;
	private int status;
	private long uid;
	/**
	 * zhuangbeiID stays 0 unless set, so 0 is what a message carries when no value was given.
	 */
	private int zhuangbeiID;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMsg_from() {
		return msg_from;
	}

	public void setMsg_from(String msg_from) {
		this.msg_from = msg_from;
	}

	public String getMsg_nickname() {
		return msg_nickname;
	}

	public void setMsg_nickname(String msg_nickname) {
		this.msg_nickname = msg_nickname;
	}

	public long getMsg_time() {
		return msg_time;
	}

	public void setMsg_time(long msg_time) {
		this.msg_time = msg_time;
	}

	public long getSendUid() {
		return sendUid;
	}

	public void setSendUid(long sendUid) {
		this.sendUid = sendUid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getZhuangbeiID() {
		return zhuangbeiID;
	}

	public void setZhuangbeiID(int zhuangbeiID) {
		this.zhuangbeiID = zhuangbeiID;
	}
}
