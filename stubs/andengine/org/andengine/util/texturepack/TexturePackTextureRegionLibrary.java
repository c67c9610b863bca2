// Stand-in for AndEngine's TexturePackTextureRegionLibrary: plain, no rendering; written from its callers.
package org.andengine.util.texturepack;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackTextureRegion> mTexturePackTextureRegions = new HashMap<Integer, TexturePackTextureRegion>();

	void put(final TexturePackTextureRegion pTexturePackTextureRegion) {
		this.mTexturePackTextureRegions.put(pTexturePackTextureRegion.getID(), pTexturePackTextureRegion);
	}

	/** The region with this id, or null. */
	public TexturePackTextureRegion get(final int pID) {
		return this.mTexturePackTextureRegions.get(pID);
	}
}
