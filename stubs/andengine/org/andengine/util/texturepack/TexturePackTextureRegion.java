// Stand-in for AndEngine's TexturePackTextureRegion: plain, no rendering; written from its callers.
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/** A region of a texture pack, with its id. */
public class TexturePackTextureRegion extends TextureRegion {
	private final int mID;

	public TexturePackTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pID) {
		super(pTexture, pX, pY, pWidth, pHeight);
		this.mID = pID;
	}

	public int getID() {
		return this.mID;
	}
}
