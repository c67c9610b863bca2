// Stand-in for AndEngine's FPSLogger: plain, no rendering; written from its callers.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/** Nothing is drawn, so there are no frames to count. */
public class FPSLogger implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
