// Stand-in for AndEngine's Texture: plain, no rendering; written from its callers.
package org.andengine.opengl.texture;

/** A texture of a known size; load and unload upload nothing and can be repeated. */
public class Texture implements ITexture {
	private final int mWidth;
	private final int mHeight;

	public Texture(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
}
