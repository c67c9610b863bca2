/*
 * Holds a server record with an address String and an int port, alongside id, name, code and
 * status. No field is validated, so a port of 0 or a null addr is stored as given.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ServerInfo implements Serializable {
	private String addr;
	private int code;
	private int id;
	private String name;
	/**
	 * The open and stop times are raw longs. No unit is fixed here, and nothing keeps stopTime
	 * after openTime.
	 */
	private long openTime;
	private int port;
	private int status;
	private long stopTime;

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStopTime(long stopTime) {
		this.stopTime = stopTime;
	}
}
