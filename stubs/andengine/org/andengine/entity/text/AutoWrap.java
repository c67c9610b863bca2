// Stand-in for AndEngine's AutoWrap: plain, no rendering; written from its callers.
package org.andengine.entity.text;

public enum AutoWrap {
	/** No wrapping: only line breaks start new lines. */
	NONE,
	/** Wraps between any two characters, as CJK text does. */
	CJK
}
