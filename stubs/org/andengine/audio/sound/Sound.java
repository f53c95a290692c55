package org.andengine.audio.sound;

import android.util.Log;

/**
 * Stand-in for AndEngine's Sound: no sound is played here; each play is written to the log with
 * the asset and its volume.
 */
public class Sound {

	private final String mAssetPath;
	private float mVolume = 1;

	Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Sound", "play " + mAssetPath + " at volume " + mVolume);
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
