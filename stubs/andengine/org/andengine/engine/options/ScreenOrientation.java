// Stand-in for AndEngine's ScreenOrientation: plain, no rendering; written from its callers.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
