/*
 * Provides an invisible, full-area rectangle that behaves like a button for a whole layer. It
 * tracks NORMAL, PRESSED and DISABLED across touch events and calls OnLayerTouchListener only when
 * an up follows a down inside it. Touches that land on any area in unCheckList are not passed on,
 * so buttons drawn above the layer keep their own clicks. deleteSelf removes it under the engine
 * lock.
 */
package com.wl.layer;

import android.util.Log;

import com.wl.game.customButtonSprite.XTextButton;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FilterLayer extends Rectangle {
	// ===========================================================
	// Constants
	// ===========================================================
	public enum State {
		/**
		 * Each state carries a fixed index from 0 to 2, returned by getTiledTextureRegionIndex.
		 */
		NORMAL(0), PRESSED(1), DISABLED(2);

		private final int mTiledTextureRegionIndex;

		private State(final int pTiledTextureRegionIndex) {
			this.mTiledTextureRegionIndex = pTiledTextureRegionIndex;
		}

		public int getTiledTextureRegionIndex() {
			return this.mTiledTextureRegionIndex;
		}
	}

	private Engine mEngine;

	// ===========================================================
	// Fields
	// ===========================================================
	private OnLayerTouchListener mOnLayerTouchListener;

	private boolean mEnabled = true;

	/**
	 * Null until the first touch or setEnabled call, so isPressed is false and getState returns
	 * null at first.
	 */
	private State mState;
	/**
	 * Areas whose touches must not trigger the layer listener; callers fill it through
	 * getUnCheckList.
	 */
	private ArrayList<ITouchArea> unCheckList=new ArrayList<ITouchArea>();

	// ===========================================================
	// Constructors
	// ===========================================================

	public FilterLayer(final float pX, final float pY, final float pWidth,
			final float pHeigth,
			final VertexBufferObjectManager pVertexBufferObjectManager,
			Engine mEngine) {
		super(pX, pY, pWidth, pHeigth, pVertexBufferObjectManager);
		// An edge at 0 is pulled 10 pixels outward so touches at the very border still hit. For
		// example, x 0 and width 800 become x -10 and width 810, keeping the right edge at 800.
		if (0 == pX) {
			this.setX(-10);
			this.setWidth(this.getWidth() + 10);
		}
		if (0 == pY) {
			this.setY(-10);
			this.setHeight(this.getHeight() + 10);
		}
		this.mEngine = mEngine;
		this.setAlpha(0);
		this.setZIndex(1);

	}
	// true when the touch falls on one of the excluded touch areas
	protected boolean checkObject(TouchEvent pSceneTouchEvent){
		// Each entry is cast to Entity, so every list member must be an Entity. contains is given
		// scene coordinates.
		for(ITouchArea touch:unCheckList){
			Log.i("test", "filter check......000000000");
			if(checkChild(pSceneTouchEvent,(Entity) touch)){
				Log.i("test", "filter check......111111111");
				return true;
			}
		}
		return false;
	}
	
	protected  boolean checkChild(TouchEvent pSceneTouchEvent,Entity pEntity){
		return pEntity instanceof ITouchArea&&((ITouchArea)pEntity).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
	}
	public void deleteSelf() {
		Delect(mEngine, this);
	}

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

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setOnLayerTouchListener(
			final OnLayerTouchListener pOnLayerTouchListener) {
		this.mOnLayerTouchListener = pOnLayerTouchListener;
	}

	public boolean isEnabled() {
		return this.mEnabled;
	}

	/**
	 * Re-enabling only leaves DISABLED, so a PRESSED state survives setEnabled(true).
	 */
	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;

		if (this.mEnabled && this.mState == State.DISABLED) {
			this.changeState(State.NORMAL);
		} else if (!this.mEnabled) {
			this.changeState(State.DISABLED);
		}
	}

	public boolean isPressed() {
		return this.mState == State.PRESSED;
	}

	public State getState() {
		return this.mState;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A move inside keeps the current state. A cancel or a move outside resets to NORMAL, so
		// dragging out and releasing never fires the listener. Except for the listener's own
		// result, false is returned so the scene can still offer the event to other touch areas.
		if (!this.isEnabled()) {
			this.changeState(State.DISABLED);
		} else if (pSceneTouchEvent.isActionDown()) {
			this.changeState(State.PRESSED);
		} else if (!pSceneTouchEvent.isActionCancel()
				&& this.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
			if (pSceneTouchEvent.isActionUp() && this.mState == State.PRESSED) {
				this.changeState(State.NORMAL);
				if(!checkObject(pSceneTouchEvent)){
					if (this.mOnLayerTouchListener != null) {
						return this.mOnLayerTouchListener.onLayerTouch(
								pSceneTouchEvent, pTouchAreaLocalX,
								pTouchAreaLocalY);
					}
				}
			}
		} else {
			this.changeState(State.NORMAL);
		}
		return false;
	}

	@Override
	public boolean contains(float pX, float pY) {
		// A hidden layer reports no hit, so it neither changes state nor fires while invisible.
		if (!isVisible()) {
			return false;
		} else {
			return super.contains(pX, pY);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void changeState(final State pState) {
		if (pState != this.mState) {
			this.mState = pState;
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static interface OnLayerTouchListener {
		public boolean onLayerTouch(final TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	

	public static interface OnTextClickListener {
		public void onClick(XTextButton pButton, float pTouchAreaLocalX,
				float pTouchAreaLocalY);
	}

	/**
	 * Returns the live list, so additions made by callers take effect on the next touch.
	 */
	public ArrayList<ITouchArea> getUnCheckList() {
		return unCheckList;
	}
}
