// Stand-in for AndEngine's Sound: plain, no rendering; written from its callers.
package org.andengine.audio.sound;

/** A sound on a silent device: it plays nothing and needs no file. */
public class Sound {
	public void play() {
	}

	public void stop() {
	}

	public void release() {
	}

	public void setLooping(final boolean pLooping) {
	}

	public void setLoaded(final boolean pLoaded) {
	}
}
