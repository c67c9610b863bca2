// Stand-in for AndEngine's MusicManager: plain, no rendering; written from its callers.
package org.andengine.audio.music;

/** Music plays nowhere, so there is nothing to manage. */
public class MusicManager {
}
