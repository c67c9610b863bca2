// Stand-in for AndEngine's TextOptions: plain, no rendering; written from its callers.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** How a Text wraps; the alignment only changes drawing, so it is not kept. */
public class TextOptions {
	final AutoWrap mAutoWrap;
	final float mAutoWrapWidth;

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		this(AutoWrap.NONE, 0, pHorizontalAlign);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth) {
		this(pAutoWrap, pAutoWrapWidth, HorizontalAlign.LEFT);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign) {
		this.mAutoWrap = pAutoWrap;
		this.mAutoWrapWidth = pAutoWrapWidth;
	}
}
