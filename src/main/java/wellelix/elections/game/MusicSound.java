/*
 * Keeps music settings in static fields loaded from the preferences file named music, so
 * setMusicPlaying can toggle the one shared Music track once the constructor has stored it.
 */
package wellelix.elections.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.audio.music.Music;

public class MusicSound {

	public static SharedPreferences sharedPreferences;
	public static String PREFERENCE_MUSIC = "music";
	public static String PREFERENCE_SOUND = "sound";
	public static boolean isMusicPlaying;
	public static boolean isSoundPlaying;
	/**
	 * Static, so constructing MusicSound again replaces the track that setMusicPlaying controls.
	 */
	public static Music mMusic;
	
	
	/**
	 * Reads both flags, each defaulting to true, then applies the music flag immediately.
	 */
	MusicSound(Activity activity, Music music)
	{
		mMusic  = music;
		sharedPreferences = activity.getSharedPreferences(PREFERENCE_MUSIC, Context.MODE_PRIVATE);
		isMusicPlaying = sharedPreferences.getBoolean(PREFERENCE_MUSIC, true);
		isSoundPlaying = sharedPreferences.getBoolean(PREFERENCE_SOUND, true);
		
		//starting the preferences state initially
		
		setMusicPlaying(isMusicPlaying);
	}

	
	
	public static void setMusicPlaying(boolean bIsPlaying)
	{
		// Any exception, including one raised before mMusic is set, is caught and ignored. false
		// pauses the track only while it is playing.
		try {
				if (bIsPlaying)
					mMusic.play();
					else if(mMusic.isPlaying())
						mMusic.pause();
			} 
		catch (Exception e) 
			{
			}
	}
	
	
	
}
