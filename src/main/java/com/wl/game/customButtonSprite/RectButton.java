package com.wl.game.customButtonSprite;

import com.wl.scrollEntity.XRectangle;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Invisible (alpha 0) rectangular button over its children: a down inside presses it, and an up
 * inside while pressed clicks it. Being an XRectangle, it also clicks as a row of a ScrollEntity.
 */
public class RectButton extends XRectangle {
	private boolean mPressed;
	private OnRectClickListener mOnRectClickListener;

	public RectButton(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		setAlpha(0);
	}

	public void setOnRectClickListener(OnRectClickListener pOnRectClickListener) {
		this.mOnRectClickListener = pOnRectClickListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A cancel or a touch that leaves the button releases it without a click.
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = true;
		} else if (pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mPressed = false;
		} else if (pSceneTouchEvent.isActionUp() && mPressed) {
			mPressed = false;
			if (mOnRectClickListener != null) {
				mOnRectClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	@Override
	public boolean contains(float pX, float pY) {
		return isVisible() && super.contains(pX, pY);
	}

	public static interface OnRectClickListener {
		public void onClick(RectButton pRectButton, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
