// Stand-in for AndEngine's FontManager: plain, no rendering; written from its callers.
package org.andengine.opengl.font;

/** Fonts load nowhere, so there is nothing to manage. */
public class FontManager {
}
