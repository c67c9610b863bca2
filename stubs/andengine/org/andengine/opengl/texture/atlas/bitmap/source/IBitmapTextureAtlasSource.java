// Stand-in for AndEngine's IBitmapTextureAtlasSource: plain, no rendering; written from its callers.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	public int getTextureWidth();

	public int getTextureHeight();
}
