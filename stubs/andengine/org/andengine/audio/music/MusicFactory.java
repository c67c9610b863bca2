// Stand-in for AndEngine's MusicFactory: plain, no rendering; written from its callers.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Makes silent tracks; the asset is not opened, so its base path is not kept. */
public class MusicFactory {
	public static void setAssetBasePath(final String pAssetBasePath) {
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Music();
	}
}
