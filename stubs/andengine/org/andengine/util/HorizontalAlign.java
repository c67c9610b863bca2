// Stand-in for AndEngine's HorizontalAlign: plain, no rendering; written from its callers.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER
}
