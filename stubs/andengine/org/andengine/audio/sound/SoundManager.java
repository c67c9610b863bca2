// Stand-in for AndEngine's SoundManager: plain, no rendering; written from its callers.
package org.andengine.audio.sound;

/** Sounds play nowhere, so there is nothing to manage. */
public class SoundManager {
}
