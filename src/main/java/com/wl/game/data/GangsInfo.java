/*
 * Holds one gang record's values and a list of Gangteam entries through plain getters and setters
 * with no checks.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class GangsInfo implements Serializable {
	/**
	 * The fields have no access modifier. Other classes in com.wl.game.data can therefore read and
	 * write them directly, and such direct writes bypass the setters entirely.
	 */
	int id;
	String gang_name;
	String founder;
	int level;
	/**
	 * people and max_people are independent ints. Nothing stops people from exceeding max_people,
	 * so any such limit has to be enforced by the caller.
	 */
	int people;
	int rank;
	int opened;
	/**
	 * creat_time is a float, which keeps 24 bits of precision. Whole numbers above 16,777,216 are
	 * not all representable, so for example 16,777,217 is stored and read back as 16,777,216.
	 */
	float creat_time;
	long founder_id;
	String icon;
	int max_people;
	/**
	 * The Gangteam list is kept by reference and is null until setGa is called.
	 */
	ArrayList<Gangteam> ga;

	public ArrayList<Gangteam> getGa() {
		return ga;
	}

	public void setGa(ArrayList<Gangteam> ga) {
		this.ga = ga;
	}

	public int getMax_people() {
		return max_people;
	}

	public void setMax_people(int max_people) {
		this.max_people = max_people;
	}

	public String getGang_name() {
		return gang_name;
	}

	public void setGang_name(String gang_name) {
		this.gang_name = gang_name;
	}

	public String getFounder() {
		return founder;
	}

	public void setFounder(String founder) {
		this.founder = founder;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getPeople() {
		return people;
	}

	public void setPeople(int people) {
		this.people = people;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getOpened() {
		return opened;
	}

	public void setOpened(int opened) {
		this.opened = opened;
	}

	public float getCreat_time() {
		return creat_time;
	}

	public void setCreat_time(float creat_time) {
		this.creat_time = creat_time;
	}

	public long getFounder_id() {
		return founder_id;
	}

	public void setFounder_id(long founder_id) {
		this.founder_id = founder_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
