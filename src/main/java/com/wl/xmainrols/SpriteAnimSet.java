/*
 * Holds the settings of one sprite animation: per-frame times, a frame range, either a looping
 * flag or a loop count, and three frame markers. The markers are plain values that stay 0 until
 * their setters are called.
 */
package com.wl.xmainrols;

public class SpriteAnimSet {

	private long[] animTime; // 动画时间设定
	private int startIndex; // 起始帧
	private int stopIndex; // 结束帧

	private boolean isLooping; // 是否循环

	private int loopCount; // 循环次数
	
	private int startTeXiao;	//播放特效的起点
	
	private int startByGongJi;	//被打的起点
	
	private int startJueJiTime;	//绝技的时间点
	
	/**
	 * Sets only the looping flag and leaves loopCount at 0.
	 */
	public SpriteAnimSet(long[] animTime, int startIndex, int stopIndex,
			boolean isLooping) {
		super();
		// The array is stored by reference, so later changes the caller makes to it show through
		// getAnimTime.
		this.animTime = animTime;
		this.startIndex = startIndex;
		this.stopIndex = stopIndex;
		this.isLooping = isLooping;
	}

	/**
	 * Sets only the loop count and leaves isLooping false.
	 */
	public SpriteAnimSet(long[] animTime, int startIndex, int stopIndex,
			int loopCount) {
		super();
		this.animTime = animTime;
		this.startIndex = startIndex;
		this.stopIndex = stopIndex;
		this.loopCount = loopCount;
	}

	public long[] getAnimTime() {
		return animTime;
	}

	public void setAnimTime(long[] animTime) {
		this.animTime = animTime;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getStopIndex() {
		return stopIndex;
	}

	public void setStopIndex(int stopIndex) {
		this.stopIndex = stopIndex;
	}

	public boolean isLooping() {
		return isLooping;
	}

	public void setLooping(boolean isLooping) {
		this.isLooping = isLooping;
	}

	public int getLoopCount() {
		return loopCount;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public int getStartByGongJi() {
		return startByGongJi;
	}

	public void setStartByGongJi(int startByGongJi) {
		this.startByGongJi = startByGongJi;
	}

	public int getStartTeXiao() {
		return startTeXiao;
	}

	public void setStartTeXiao(int startTeXiao) {
		this.startTeXiao = startTeXiao;
	}

	public int getStartJueJiTime() {
		return startJueJiTime;
	}

	public void setStartJueJiTime(int startJueJiTime) {
		this.startJueJiTime = startJueJiTime;
	}
	

}
