// Stand-in for AndEngine's Music: plain, no rendering; written from its callers.
package org.andengine.audio.music;

/** A track on a silent device: it keeps its playing state and plays nothing. */
public class Music {
	private boolean mPlaying;

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void seekTo(final int pMilliseconds) {
	}

	public void setLooping(final boolean pLooping) {
	}

	public void setVolume(final float pVolume) {
	}
}
