// Stand-in for AndEngine's FillResolutionPolicy: plain, no rendering; written from its callers.
package org.andengine.engine.options.resolutionpolicy;

/** The view fills the window; touches are scaled from the view's size to the camera's. */
public class FillResolutionPolicy implements IResolutionPolicy {
}
