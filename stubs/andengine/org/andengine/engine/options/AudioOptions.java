// Stand-in for AndEngine's AudioOptions: plain, no rendering; written from its callers.
package org.andengine.engine.options;

/** Music and sounds are always available, so the options change nothing. */
public class AudioOptions {
	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}
}
