// Stand-in for AndEngine's IUpdateHandler: plain, no rendering; written from its callers.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
