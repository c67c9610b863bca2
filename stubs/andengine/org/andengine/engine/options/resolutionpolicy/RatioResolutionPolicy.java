// Stand-in for AndEngine's RatioResolutionPolicy: plain, no rendering; written from its callers.
package org.andengine.engine.options.resolutionpolicy;

/** Treated like FillResolutionPolicy: the view fills the window. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
