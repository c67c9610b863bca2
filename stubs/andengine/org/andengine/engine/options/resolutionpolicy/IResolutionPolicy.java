// Stand-in for AndEngine's IResolutionPolicy: plain, no rendering; written from its callers.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
