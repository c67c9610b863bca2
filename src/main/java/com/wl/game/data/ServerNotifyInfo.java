/*
 * Pairs an int notify type with a msg string; the type starts at 0 and the message is null until
 * set.
 */
package com.wl.game.data;

public class ServerNotifyInfo {

	private int serviceNotifyType;
	private String msg;

	public int getServiceNotifyType() {
		return serviceNotifyType;
	}

	public void setServiceNotifyType(int serviceNotifyType) {
		this.serviceNotifyType = serviceNotifyType;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
