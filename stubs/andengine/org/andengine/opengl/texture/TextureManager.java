// Stand-in for AndEngine's TextureManager: plain, no rendering; written from its callers.
package org.andengine.opengl.texture;

/** Textures load nowhere, so there is nothing to manage. */
public class TextureManager {
}
