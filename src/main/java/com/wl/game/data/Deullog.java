/*
 * Records one duel's result as paired winner and loser fields for name, gold and shengwang, plus
 * win_success, all set and read through plain accessors.
 */
package com.wl.game.data;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class shape. Adding
 * or removing a field changes that value, and instances serialized before the change then fail to
 * load.
 */
public class Deullog implements Serializable{
	private int win_success;//胜利与否
	private int winner_gold;//胜利方银币
	private int winner_shengwang;//胜利方声望+
	private int loser_gold;//失败方银币
	private int loser_shengwang;//失败方声望
	private String winner_name;//胜利方名字
	private String loser_name;//失败方名字
	public int getWinner_gold() {
		return winner_gold;
	}
	public void setWinner_gold(int winner_gold) {
		this.winner_gold = winner_gold;
	}
	public int getWinner_shengwang() {
		return winner_shengwang;
	}
	public void setWinner_shengwang(int winner_shengwang) {
		this.winner_shengwang = winner_shengwang;
	}
	public int getLoser_gold() {
		return loser_gold;
	}
	public void setLoser_gold(int loser_gold) {
		this.loser_gold = loser_gold;
	}
	public int getLoser_shengwang() {
		return loser_shengwang;
	}
	public void setLoser_shengwang(int loser_shengwang) {
		this.loser_shengwang = loser_shengwang;
	}
	public int getWin_success() {
		return win_success;
	}
	public void setWin_success(int win_success) {
		this.win_success = win_success;
	}
	public String getWinner_name() {
		return winner_name;
	}
	public void setWinner_name(String winner_name) {
		this.winner_name = winner_name;
	}
	public String getLoser_name() {
		return loser_name;
	}
	public void setLoser_name(String loser_name) {
		this.loser_name = loser_name;
	}
}
