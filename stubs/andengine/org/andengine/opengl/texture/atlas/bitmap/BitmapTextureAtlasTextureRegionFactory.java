// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: plain, no rendering; written from its callers.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Regions the size of their image, placed in an atlas. An image that cannot be read gives a region
 * of size 0 (the failure is logged), as the real engine does.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	/**
	 * AndEngine also adds the image to the atlas as a source to draw on load; this stub only sizes
	 * a region.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readAssetSize(pContext, pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TextureRegion createFromResource(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final int pDrawableResourceID, final int pTextureX, final int pTextureY) {
		int[] size;
		try {
			size = BitmapTexture.readImageSize(pContext.getResources().openRawResource(pDrawableResourceID));
		} catch (final Exception e) {
			Log.e("AndEngine", "Failed loading Bitmap in BitmapTextureAtlasTextureRegionFactory. ResourceID: " + pDrawableResourceID, e);
			size = new int[2];
		}
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTextureX, final int pTextureY) {
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, pBitmapTextureAtlasSource.getTextureWidth(), pBitmapTextureAtlasSource.getTextureHeight());
	}

	/** The image cut into pTileColumns x pTileRows equal tiles. */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readAssetSize(pContext, pAssetPath);
		return TiledTextureRegion.create(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1], pTileColumns, pTileRows);
	}

	/**
	 * Only PNG and JPEG headers are read, so other formats Android can decode come out as size 0
	 * here.
	 */
	private static int[] readAssetSize(final Context pContext, final String pAssetPath) {
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			return BitmapTexture.readImageSize(in);
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in BitmapTextureAtlasTextureRegionFactory. AssetPath: " + pAssetPath, e);
			return new int[2];
		}
	}
}
