/*
 * A ButtonSprite for one formation slot that carries its number, queue number and the ID of the
 * person placed on it. Lock state is not stored separately: it is the button's enabled flag, which
 * isUnlock and setUnlock read and write.
 */
package com.wl.game.formation;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FormationGezi extends ButtonSprite {

	private int number;
	private int queueNum;
	private long peopleID;
	public FormationGezi(float pX, float pY, ITextureRegion pNormalTextureRegion, ITextureRegion pPressedTextureRegion, ITextureRegion pDisabledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,int number,int queueNum, boolean isUnlock) {
		super(pX, pY, pNormalTextureRegion, pPressedTextureRegion, pDisabledTextureRegion, pVertexBufferObjectManager);
		this.number = number;
		this.queueNum = queueNum;
		// A locked slot starts disabled, so the disabled region is drawn.
		setEnabled(isUnlock);
	}
	
	public int getNumber() {
		return number;
	}


	public int getQueueNum() {
		return queueNum;
	}


	/**
	 * 解锁
	 */
	public boolean isUnlock() {
		return isEnabled();
	}
	public long getPeopleID() {
		return peopleID;
	}
	/**
	 * Until this is called the ID stays at the long default of 0.
	 */
	public void setPeopleID(long peopleID) {
		this.peopleID = peopleID;
	}
	public void setUnlock(boolean isUnlock){
		setEnabled(isUnlock);
	}
}
