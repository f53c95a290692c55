package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's MusicManager. No sound is played here, so it holds nothing.
 */
public class MusicManager {
}
