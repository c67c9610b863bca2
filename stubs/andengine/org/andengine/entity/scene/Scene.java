// Stand-in for AndEngine's Scene: plain, no rendering; written from its callers.
package org.andengine.entity.scene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree. A touch goes first to an area bound by an earlier down or move, then
 * to the registered areas that contain it (in registration order, or the reverse once
 * setOnAreaTouchTraversalFrontToBack is called), then to the scene touch listener.
 */
public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private final Map<Integer, ITouchArea> mTouchAreaBindingOnActionDown = new HashMap<Integer, ITouchArea>();
	private final Map<Integer, ITouchArea> mTouchAreaBindingOnActionMove = new HashMap<Integer, ITouchArea>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
		super(0, 0);
	}

	/** Nothing is drawn, so the background is not kept. */
	public void setBackground(final IBackground pBackground) {
	}

	/** No child scene is ever set, so there is none to clear. */
	public void clearChildScene() {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void unregisterTouchAreas(final ITouchArea.ITouchAreaMatcher pTouchAreaMatcher) {
		for (final ITouchArea touchArea : this.mTouchAreas) {
			if (pTouchAreaMatcher.matches(touchArea)) {
				this.mTouchAreas.remove(touchArea);
			}
		}
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			this.mTouchAreaBindingOnActionDown.clear();
		}
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
		if (!pEnabled) {
			this.mTouchAreaBindingOnActionMove.clear();
		}
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** Dispatches a touch given in this scene's coordinates; true when something handled it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// A touch is never passed to a child scene first here, unlike AndEngine's Scene, which
		// offers each touch to a set child scene before anything else.
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		if (!pSceneTouchEvent.isActionDown()) {
			final boolean ending = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
			if (this.mTouchAreaBindingOnActionDownEnabled && this.onBoundTouchEvent(this.mTouchAreaBindingOnActionDown, pointerID, ending, pSceneTouchEvent)) {
				return true;
			}
			if (this.mTouchAreaBindingOnActionMoveEnabled && this.onBoundTouchEvent(this.mTouchAreaBindingOnActionMove, pointerID, ending, pSceneTouchEvent)) {
				return true;
			}
		}

		final Object[] touchAreas = this.mTouchAreas.toArray();
		final int count = touchAreas.length;
		for (int i = 0; i < count; i++) {
			final ITouchArea touchArea = (ITouchArea) touchAreas[this.mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i];
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && Scene.onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if (this.mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					this.mTouchAreaBindingOnActionDown.put(pointerID, touchArea);
				}
				if (this.mTouchAreaBindingOnActionMoveEnabled && pSceneTouchEvent.isActionMove()) {
					this.mTouchAreaBindingOnActionMove.put(pointerID, touchArea);
				}
				return true;
			}
		}

		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onBoundTouchEvent(final Map<Integer, ITouchArea> pBindings, final Integer pPointerID, final boolean pEnding, final TouchEvent pSceneTouchEvent) {
		final ITouchArea boundTouchArea = pEnding ? pBindings.remove(pPointerID) : pBindings.get(pPointerID);
		return boundTouchArea != null && Scene.onAreaTouchEvent(pSceneTouchEvent, boundTouchArea);
	}

	private static boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		float localX = pSceneTouchEvent.getX();
		float localY = pSceneTouchEvent.getY();
		// An area that is not an entity gets the scene point unchanged here, whereas AndEngine
		// converts the point through convertSceneToLocalCoordinates for every ITouchArea.
		if (pTouchArea instanceof IEntity) {
			final float[] local = ((IEntity) pTouchArea).convertSceneToLocalCoordinates(localX, localY);
			localX = local[0];
			localY = local[1];
		}
		return pTouchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}
}
