// Stand-in for AndEngine's BitmapTextureFormat: plain, no rendering; written from its callers.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888, RGB_565, RGBA_4444
}
