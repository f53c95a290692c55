/*
 * Runs the game on AndEngine: it sets up an 800x480 landscape camera, loads the theme music, two
 * sound effects and ten banner textures, then opens a splash or main menu scene depending on a
 * stored registration value. The engine calls onCreateEngineOptions, onCreateResources,
 * onCreateScene and onPopulateScene in that order, and the last three each finish by invoking
 * their callback. Scenes reach shared state through this activity, such as the static sounds and
 * the banner and URL lists that Help reads by matching index. Lifecycle overrides start and stop
 * the engine, pause or resume the music, and ask for confirmation before quitting on the back key.
 */
package wellelix.elections.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class MainActivity extends BaseGameActivity {

	public SharedPreferences scoreSharedPreferences;

	public String PREFERENCE_ISADD = "isFalse";

	public String PREFERENCE_NAME = "name";

	SharedPreferences pref;

	SharedPreferences.Editor editor;

	/**
	 * Static so scenes can play them without holding the activity; both are assigned in
	 * onCreateResources at volume 0.6.
	 */
	public static Sound ratSound, sneckSound;

	/**
	 * Five names paired by position with the five score strings below, listed from highest score
	 * to lowest.
	 */
	static String name[] = { "Devic", "Raj", "Mac", "Warn", "Stiv" };

	static String score[] = { "40", "30", "20", "10", "00" };

	/**
	 * Camera size in world units; FillResolutionPolicy stretches it to fill the screen, and Help
	 * positions its sprites against it.
	 */
	int CAMERA_WIDTH = 800;
	int CAMERA_HIGHT = 480;

	private Music mMusic;

	/**
	 * Filled in onCreateResources in lockstep with adURLList, so index i of both lists belongs to
	 * the same banner; Help reads both lists directly.
	 */
	List<ITextureRegion> adTextureRegionsList;

	List<String> adURLList;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// pref and editor are set up in the earliest engine callback, before any resources or
		// scenes exist.
		pref = getApplicationContext().getSharedPreferences("MyPref",	Context.MODE_PRIVATE);
		editor = pref.edit();
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HIGHT);
		// true requests full screen, and LANDSCAPE_FIXED keeps the 800x480 layout from rotating.
		EngineOptions engineOptions = new EngineOptions(true,ScreenOrientation.LANDSCAPE_FIXED, new  FillResolutionPolicy(),	camera);
		// SCREEN_DIM keeps the device awake with a dimmed screen while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_DIM);
		/* Sound. */
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);	
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
					throws Exception {
		// Both factories resolve the file names below relative to the mfx folder in assets.
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		try {
			mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "ThemeMusic.mp3");

			ratSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Birdhit.mp3");

			sneckSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Ohh.mp3");

			// Music plays quietly at 0.1 and loops under the 0.6 effects; the configured track is
			// then handed to a new MusicSound.
			mMusic.setVolume(0.1f);
			sneckSound.setVolume(0.6f);
			ratSound.setVolume(0.6f);
			mMusic.setLooping(true);
			new MusicSound(this, mMusic);

		} catch (IOException e) {

		}
		// Each block wraps the same banner image in its own BitmapTexture, loads it, and adds its
		// region together with the matching URL. If any block throws, the remaining banners are
		// skipped and the lists hold only those added so far.
		try {
			adTextureRegionsList = new ArrayList<ITextureRegion>();
			adURLList = new ArrayList<String>();
			ITexture textureAtlas1 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp1 = TextureRegionFactory
					.extractFromTexture(textureAtlas1);
			textureAtlas1.load();
			adTextureRegionsList.add(temp1);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas2 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp2 = TextureRegionFactory
					.extractFromTexture(textureAtlas2);
			textureAtlas2.load();
			adTextureRegionsList.add(temp2);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas3 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp3 = TextureRegionFactory
					.extractFromTexture(textureAtlas3);
			textureAtlas3.load();
			adTextureRegionsList.add(temp3);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas4 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp4 = TextureRegionFactory
					.extractFromTexture(textureAtlas4);
			textureAtlas4.load();
			adTextureRegionsList.add(temp4);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas5 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp5 = TextureRegionFactory
					.extractFromTexture(textureAtlas5);
			textureAtlas5.load();
			adTextureRegionsList.add(temp5);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas6 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp6 = TextureRegionFactory
					.extractFromTexture(textureAtlas6);
			textureAtlas6.load();
			adTextureRegionsList.add(temp6);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas7 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp7 = TextureRegionFactory
					.extractFromTexture(textureAtlas7);
			textureAtlas7.load();
			adTextureRegionsList.add(temp7);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas8 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp8 = TextureRegionFactory
					.extractFromTexture(textureAtlas8);
			textureAtlas8.load();
			adTextureRegionsList.add(temp8);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas9 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp9 = TextureRegionFactory
					.extractFromTexture(textureAtlas9);
			textureAtlas9.load();
			adTextureRegionsList.add(temp9);
			adURLList.add("http://www.banner-sponsor.example/");

			ITexture textureAtlas10 = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/banner_1.png");
				}
			});
			TextureRegion temp10 = TextureRegionFactory
					.extractFromTexture(textureAtlas10);
			textureAtlas10.load();
			adTextureRegionsList.add(temp10);
			adURLList.add("http://www.banner-sponsor.example/");

		} catch (Exception e) {

		}
		// Called after both try blocks regardless of their outcome, because the engine waits for
		// it before calling onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// A missing "isreg" reads as the empty string, so on first launch, or when it is "no" in
		// any letter case, SplashScene is shown. Any other value goes straight to MainmenuScene.
		SharedPreferences settings = getSharedPreferences("registered", Context.MODE_PRIVATE);
		String isreg = settings.getString("isreg", "");

		if (isreg.equalsIgnoreCase("no") || isreg.equals(null)
				|| isreg.isEmpty()) {
			Scene scene = new SplashScene(this, true);
			pOnCreateSceneCallback.onCreateSceneFinished(scene);
		}

		else {

			Scene scene1 = new MainmenuScene(this);
			pOnCreateSceneCallback.onCreateSceneFinished(scene1);	
		}

	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// Adds nothing and only signals completion so the engine can go on.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back opens a dialog that cannot be dismissed by touching outside it or pressing back
		// again; Yes finishes the activity and No only closes the dialog. Returning true consumes
		// the key, so the system does not also close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			alertDialogBuilder.setTitle("Are you sure you want quit?");

			alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton(
					"Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							MainActivity.this.finish();
						}
					})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();

		// Starts the engine each time the activity comes back to the foreground, undoing the stop
		// in onStop.
		mEngine.start();

	}

	@Override
	protected void onStop() {
		super.onStop();

		mEngine.stop();

	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Pauses only a track that is currently playing; any exception here is swallowed.
			if (mMusic.isPlaying()) {
				mMusic.pause();
			}
		} catch (Exception e) {

		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();

		try {
			// Resumes the theme only when the static MusicSound.isMusicPlaying flag is set;
			// otherwise the music stays paused.
			if (MusicSound.isMusicPlaying) {
				mMusic.resume();
			}
		} catch (Exception e) {

		}

	}
}
