// Stand-in for AndEngine's FileBitmapTextureAtlasSource: plain, no rendering; written from its callers.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.bitmap.BitmapTexture;

/** An image file's size; an unreadable file has size 0 (the failure is logged). */
public class FileBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int[] mSize;

	private FileBitmapTextureAtlasSource(final int[] pSize) {
		this.mSize = pSize;
	}

	public static FileBitmapTextureAtlasSource create(final File pFile) {
		try {
			return new FileBitmapTextureAtlasSource(BitmapTexture.readImageSize(new FileInputStream(pFile)));
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in FileBitmapTextureAtlasSource. File: " + pFile, e);
			return new FileBitmapTextureAtlasSource(new int[2]);
		}
	}

	@Override
	public int getTextureWidth() {
		return this.mSize[0];
	}

	@Override
	public int getTextureHeight() {
		return this.mSize[1];
	}
}
