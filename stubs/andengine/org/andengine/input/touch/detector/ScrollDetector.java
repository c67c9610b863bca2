// Stand-in for AndEngine's ScrollDetector: plain, no rendering; written from its callers.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Turns a press that moves farther than the trigger distance into a scroll: started (with the first
 * scroll step), one step per move, finished on up or cancel. Distances are in touch coordinates.
 */
public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private int mPointerID = -1;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		// Uses the event's own coordinates for every detector, including SurfaceScrollDetector.
		// AndEngine's SurfaceScrollDetector instead measures in the MotionEvent's surface
		// coordinates.
		final float x = pTouchEvent.getX();
		final float y = pTouchEvent.getY();
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			this.mPointerID = pointerID;
			this.mTriggering = false;
			this.mLastX = x;
			this.mLastY = y;
			return true;
		}
		if (pointerID != this.mPointerID) {
			return false;
		}
		final float distanceX = x - this.mLastX;
		final float distanceY = y - this.mLastY;
		if (pTouchEvent.isActionMove()) {
			if (!this.mTriggering && (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE)) {
				this.mTriggering = true;
				this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
			}
			if (this.mTriggering) {
				this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
				this.mLastX = x;
				this.mLastY = y;
			}
		} else if (pTouchEvent.isActionUp() || pTouchEvent.isActionCancel()) {
			if (this.mTriggering) {
				this.mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
			}
			this.mTriggering = false;
			this.mPointerID = -1;
		}
		return true;
	}

	public static interface IScrollDetectorListener {
		public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
