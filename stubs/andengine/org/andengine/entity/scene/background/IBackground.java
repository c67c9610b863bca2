// Stand-in for AndEngine's IBackground: plain, no rendering; written from its callers.
package org.andengine.entity.scene.background;

public interface IBackground {
}
