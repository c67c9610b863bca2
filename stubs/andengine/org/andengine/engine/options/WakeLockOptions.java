// Stand-in for AndEngine's WakeLockOptions: plain, no rendering; written from its callers.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
