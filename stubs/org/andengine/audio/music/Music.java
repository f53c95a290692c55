package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's Music: no sound is played here; playing, volume and looping are kept
 * as state.
 */
public class Music {

	private boolean mPlaying;
	private float mVolume = 1;
	private boolean mLooping;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}
