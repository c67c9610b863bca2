/*
 * A partner sprite that follows touch drags and hands its slot ID to an OnPartnerMoveListener when
 * the finger lifts. MoveToTarget snaps it onto a slot and records that slot and its coordinates as
 * home. MoveToLocal animates it back to that recorded home.
 */
package com.wl.game.formation;

import com.wl.game.data.FormationInfo;
import com.wl.util.XPoint;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FormationPartner extends Sprite {
	public interface OnPartnerMoveListener {
		void onMove(FormationPartner fartner, int geziID);
	}

	private OnPartnerMoveListener mOnPartnerMoveListener;
	private FormationInfo.HuoBanInfo huobanInfo;
	private int geziID;
	private float localX, localY;
	/**
	 * -1 in both means no previous touch point is recorded, so the next event does not move the
	 * sprite.
	 */
	private float beforX = -1, beforY = -1;

	public FormationPartner(float pX, float pY, ITextureRegion pTextureRegion, FormationInfo.HuoBanInfo huobanInfo, int geziID, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.huobanInfo = huobanInfo;
		this.geziID = geziID;
	}

	public void setOnPartnerMoveListener(OnPartnerMoveListener pOnPartnerMoveListener) {
		this.mOnPartnerMoveListener = pOnPartnerMoveListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Each non-down event shifts the sprite by how far the finger moved since the last event:
		// going from (100, 200) to (110, 195) moves it by (+10, -5).
		if (!pSceneTouchEvent.isActionDown() && (beforX != -1 || beforY != -1)) {
			setPosition(getX() + (pSceneTouchEvent.getX() - beforX), getY() + (pSceneTouchEvent.getY() - beforY));
		}
		beforX = pSceneTouchEvent.getX();
		beforY = pSceneTouchEvent.getY();

		// 按下状态
		if (pSceneTouchEvent.isActionDown()) {
			// Enlarges the sprite to 1.3 about its centre over 0.1 seconds while it is held.
			registerEntityModifier(new ScaleAtModifier(0.1f, getScaleX(), 1.3f, getWidth() / 2, getHeight() / 2));
		} else if (pSceneTouchEvent.isActionUp()) {
			if (mOnPartnerMoveListener != null) {
				// The listener gets the slot ID the partner had before this drag, not the place
				// where it was dropped.
				mOnPartnerMoveListener.onMove(this, geziID);
			}
			beforX = -1;
			beforY = -1;
		}
		return true;
	}

	/**
	 * 恢复到原有位置
	 */
	public void MoveToLocal() {
		float toScale = .7f;
		// Slots numbered above 9 use a smaller resting scale: slot 10 gets 0.61, slot 9 gets 0.7.
		if (geziID > 9) {
			toScale = .61f;
		}
		// Starts the shrink from 1.3, the size set on touch down, then moves back over 0.2
		// seconds.
		registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.3f, toScale, getWidth() / 2, getHeight() / 2), new MoveModifier(0.2f, this.getX(), localX, this
				.getY(), localY)));
	}

	public void MoveToTarget(float toX, float toY, int geziID) {
		float toScale = .7f;
		if (geziID > 9) {
			toScale = .61f;
		}
		// If the partner is already on the target only the scale animates, but the slot and home
		// are still updated below.
		if (getX() == toX && getY() == toY) {
			registerEntityModifier(new ScaleAtModifier(0.1f, getScaleX(), toScale, getWidth() / 2, getHeight() / 2));
		} else {
			registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, getScaleX(), toScale, getWidth() / 2, getHeight() / 2), new MoveModifier(0.2f, this.getX(), toX, this.getY(), toY)));
		}
		this.geziID = geziID;
		localX = toX;
		localY = toY;
	}

	public XPoint getCenterPoint() {
		XPoint xp = new XPoint(this.getX() + this.getWidth() / 2, this.getY() + this.getHeight() / 2);
		return xp;
	}

	public FormationInfo.HuoBanInfo getHuobanInfo() {
		return huobanInfo;
	}

	public int getGeziID() {
		return geziID;
	}

	public void setGeziID(int geziID) {
		this.geziID = geziID;
	}

	public float getLocalX() {
		return localX;
	}

	public void setLocalX(float localX) {
		this.localX = localX;
	}

	public float getLocalY() {
		return localY;
	}

	public void setLocalY(float localY) {
		this.localY = localY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		// A zero coordinate counts as unset, so the first position given becomes home; once it is
		// nonzero, drags through setPosition leave it alone.
		if (0 == localX) {
			localX = pX;
		}
		if (0 == localY) {
			localY = pY;
		}
	}

}
