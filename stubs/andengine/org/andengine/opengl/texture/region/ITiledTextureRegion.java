// Stand-in for AndEngine's ITiledTextureRegion: plain, no rendering; written from its callers.
package org.andengine.opengl.texture.region;

/** Tiles of one size; its own width and height are those of a tile. */
public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();

	public ITextureRegion getTextureRegion(int pTileIndex);
}
