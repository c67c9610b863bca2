// Stand-in for AndEngine's ITouchArea: plain, no rendering; written from its callers.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the scene point (pX, pY) hits this area. */
	public boolean contains(float pX, float pY);

	/** Returns true when the touch was handled, which stops its dispatch. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	public interface ITouchAreaMatcher {
		public boolean matches(ITouchArea pTouchArea);
	}
}
