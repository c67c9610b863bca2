/*
 * Provides an invisible rectangle that swallows every touch inside its bounds and hands it to a
 * single listener while visible. The constructor turns on action-down binding for the scene, so
 * move and up events stay with the area that got the down. It also re-sorts the scene so the
 * z-index of 1 is applied. deleteSelf detaches and disposes it under the engine lock.
 */
package com.wl.layer;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Layer extends Rectangle {
	// ===========================================================
	// Fields
	// ===========================================================

	private Engine mEngine;
	private Scene mScene;

	private OnLayerTouchListener mOnLayerTouchListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Layer(final float pX, final float pY, final float pWidth, final float pHeigth,
			final VertexBufferObjectManager pVertexBufferObjectManager, Scene mScene, Engine mEngine) {
		super(pX, pY, pWidth, pHeigth, pVertexBufferObjectManager);
		// An edge at 0 is pushed 10 pixels outward. For example, y 0 and height 480 become y -10
		// and height 490, so the bottom edge is unchanged.
		if (0 == pX) {
			this.setX(-10);
			this.setWidth(this.getWidth() + 10);
		}
		if (0 == pY) {
			this.setY(-10);
			this.setHeight(this.getHeight() + 10);
		}
		this.mScene = mScene;
		this.mEngine = mEngine;
		this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
		this.setAlpha(0);
		this.setZIndex(1);
		this.mScene.sortChildren();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returns true even with no listener or while hidden, so any touch the scene delivers here
		// is consumed.
		if (mOnLayerTouchListener != null&&this.isVisible()) {
			this.mOnLayerTouchListener.onLayerTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}

	/**
	 * Hidden layers report no hit, so the scene does not deliver touches to them at all.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		if (!this.isVisible()) {
			return false;
		} else {
			return super.contains(pX, pY);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void deleteSelf() {
		Delect(mEngine, this);
	}

	/**
	 * The lock keeps detach and dispose out of a running update or draw. dispose is skipped if the
	 * entity is already disposed.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}

	public void setOnLayerTouchListener(final OnLayerTouchListener pOnLayerTouchListener) {
		this.mOnLayerTouchListener = pOnLayerTouchListener;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static interface OnLayerTouchListener {
		public void onLayerTouch(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
