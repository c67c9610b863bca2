/*
 * Provides an invisible rectangle that blocks touches everywhere except over the areas in
 * unCheckList. A touch over a listed area returns false, so the scene can pass it on to that area.
 * Any other touch is consumed and goes first to the primary listener, then to the second one.
 * Edges at 0 are extended by 5 pixels, and the scene gets action-down binding.
 */
package com.wl.layer;

import android.util.Log;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ReverseFilterLayer extends Rectangle {
	// ===========================================================
	// Fields
	// ===========================================================

	private Engine mEngine;
	private Scene mScene;

	/**
	 * Both listeners receive every touch that is not excluded; their boolean results are ignored.
	 */
	private OnLayerTouchListener mOnLayerTouchListener,mOnLayerTouchListener2;
	private ArrayList<ITouchArea> unCheckList=new ArrayList<ITouchArea>();

	// ===========================================================
	// Constructors
	// ===========================================================

	public ReverseFilterLayer(final float pX, final float pY,
			final float pWidth, final float pHeigth,
			final VertexBufferObjectManager pVertexBufferObjectManager,
			Scene mScene, Engine mEngine) {
		super(pX, pY, pWidth, pHeigth, pVertexBufferObjectManager);
		// For example, x 0 and width 800 become x -5 and width 805, so the right edge stays at
		// 800.
		if (0 == pX) {
			this.setX(-5);
			this.setWidth(this.getWidth() + 5);
		}
		if (0 == pY) {
			this.setY(-5);
			this.setHeight(this.getHeight() + 5);
		}
		this.mScene = mScene;
		this.mEngine = mEngine;
		this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
		this.setAlpha(0);
		this.setZIndex(1);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Log.i("test", "ReverseFliplayer................");
		// Excluded touches are not forwarded, so neither listener sees them.
		if(checkObject(pSceneTouchEvent)){
			return false;
		}else{
			if (mOnLayerTouchListener != null) {
				mOnLayerTouchListener.onLayerTouch(pSceneTouchEvent,
						pTouchAreaLocalX, pTouchAreaLocalY);
			}
			if (mOnLayerTouchListener2 != null) {
				mOnLayerTouchListener2.onLayerTouch(pSceneTouchEvent,
						pTouchAreaLocalX, pTouchAreaLocalY);
			}
			return true;
		}
	}

	protected boolean checkObject(TouchEvent pSceneTouchEvent) {
		// Stops at the first listed area that contains the point. Entries are cast to Entity, so
		// each must be one.
		for (ITouchArea touch : unCheckList) {
			if (checkChild(pSceneTouchEvent, (Entity) touch)) {
				Log.i("love", "Tag=" + ((Entity) touch).getTag());
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes scene coordinates from the event and asks the area itself whether it contains them.
	 */
	protected boolean checkChild(TouchEvent pSceneTouchEvent, Entity pEntity) {
		return pEntity instanceof ITouchArea
				&& ((ITouchArea) pEntity).contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY());
	}
	// ===========================================================
	// Methods
	// ===========================================================

	public void deleteSelf() {
		Delect(mEngine, this);
	}

	/**
	 * Locks the engine so the layer is not detached or disposed during a frame. Disposal happens
	 * at most once.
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

	public void setOnLayerTouchListener(
			final OnLayerTouchListener pOnLayerTouchListener) {
		this.mOnLayerTouchListener = pOnLayerTouchListener;
	}
	
	public void setOnLayerTouchListener2(
			final OnLayerTouchListener pOnLayerTouchListener2) {
		this.mOnLayerTouchListener2 = pOnLayerTouchListener2;
	}
	/**
	 * Returns the live list, so entries that callers add apply to the next touch.
	 */
	public ArrayList<ITouchArea> getUnCheckList() {
		return unCheckList;
	}
	/**
	 * Replaces the list outright. A list obtained earlier from getUnCheckList no longer affects
	 * filtering.
	 */
	public void setUnCheckList(ArrayList<ITouchArea> unCheckList) {
		this.unCheckList = unCheckList;
	}
	
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static interface OnLayerTouchListener {
		public boolean onLayerTouch(final TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

}
