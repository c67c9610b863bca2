// Stand-in for AndEngine's SoundFactory: plain, no rendering; written from its callers.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Makes silent sounds; the asset is not opened, so its base path is not kept. */
public class SoundFactory {
	public static void setAssetBasePath(final String pAssetBasePath) {
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Sound();
	}
}
