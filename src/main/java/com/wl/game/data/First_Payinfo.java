/*
 * Pairs an int awarded with a list of Wupin entries. The list is kept by reference and stays null
 * until setList is called.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class First_Payinfo implements Serializable{
	private int awarded;

	private ArrayList<Wupin> list ;
	public int getAwarded() {
		return awarded;
	}

	public void setAwarded(int awarded) {
		this.awarded = awarded;
	}

	public ArrayList<Wupin> getList() {
		return list;
	}

	public void setList(ArrayList<Wupin> list) {
		this.list = list;
	}
	
	
}
