// Stand-in for AndEngine's TextureOptions: plain, no rendering; written from its callers.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
