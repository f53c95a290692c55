package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's AudioOptions: whether the game asks for music and sound.
 */
public class AudioOptions {

	private boolean mNeedsMusic;
	private boolean mNeedsSound;

	public void setNeedsMusic(boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
	}

	public void setNeedsSound(boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
	}
}
