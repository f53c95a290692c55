package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's SoundManager. No sound is played here, so it holds nothing.
 */
public class SoundManager {
}
