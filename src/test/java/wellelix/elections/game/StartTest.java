/*
 * Checks MainActivity's start under Robolectric: the 800 x 480 landscape camera, the music and
 * sounds, the ad lists, the first scene chosen by the isreg value, the quit dialog on back, and
 * music that follows the activity's lifecycle and the saved setting. Sound only logs each play, so
 * the Sound log tag shows which asset each sound loaded and at what volume. start and run come
 * from GameTest; run advances the main looper that the engine updates on.
 */
package wellelix.elections.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTest {

	@Test
	public void firstStartLoadsTheGameAndShowsTheSplash() {
		start(null);
		assertEquals(800, activity.getEngine().getCamera().getWidth(), 0);
		assertEquals(480, activity.getEngine().getCamera().getHeight(), 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(MusicSound.mMusic.isPlaying());
		// Each play writes one line to the Sound log, in order, so the two plays give the two
		// entries checked below.
		MainActivity.ratSound.play();
		MainActivity.sneckSound.play();
		assertEquals("play mfx/Birdhit.mp3 at volume 0.6", ShadowLog.getLogsForTag("Sound").get(0).msg);
		assertEquals("play mfx/Ohh.mp3 at volume 0.6", ShadowLog.getLogsForTag("Sound").get(1).msg);
		assertEquals(10, activity.adTextureRegionsList.size());
		assertEquals(10, activity.adURLList.size());
		assertTrue(scene() instanceof SplashScene);
	}

	@Test
	public void onlyAMissingEmptyOrNoRegistrationLeadsToTheSplash() {
		// "no", "NO" and the empty value all lead to the splash, so the match ignores case, while
		// "yes" and even "maybe" open the main menu.
		for (String isreg : new String[] { "no", "NO", "" }) {
			assertTrue(isreg, start(isreg).getEngine().getScene() instanceof SplashScene);
		}
		assertTrue(start("yes").getEngine().getScene() instanceof MainmenuScene);
		assertTrue(start("maybe").getEngine().getScene() instanceof MainmenuScene);
	}

	@Test
	public void backAsksBeforeQuitting() {
		start("yes");
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want quit?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the looper briefly so that anything the click posted has run before the checks.
		run(0.1);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicFollowsTheActivityAndTheSetting() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(MusicSound.mMusic.isPlaying());
		List<String> calls = new ArrayList<String>();
		// A dynamic proxy records the name of every lifecycle callback the activity reports, so
		// the test can tell which ones ran during pause and stop.
		controller.get().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { Application.ActivityLifecycleCallbacks.class },
				(proxy, method, args) -> calls.add(method.getName())));
		controller.pause().stop();
		assertTrue(calls.contains("onActivityStopped"));
		// The music must be off after the stop, with no resume reported on the way there.
		assertFalse("no resume while stopping", calls.contains("onActivityResumed"));
		assertFalse(MusicSound.mMusic.isPlaying());
		controller.restart().start().resume();
		assertTrue(MusicSound.mMusic.isPlaying());
		// Turning the setting off makes the next resume leave the music paused.
		MusicSound.isMusicPlaying = false;
		controller.pause().stop().restart().start().resume();
		assertFalse(MusicSound.mMusic.isPlaying());
	}

	@Test
	public void musicSoundDefaultsToOnAndRereadsTheSavedFlags() {
		start("yes");
		assertTrue(MusicSound.isMusicPlaying);
		assertTrue(MusicSound.isSoundPlaying);
		// Both flags are saved as off in the preferences file named PREFERENCE_MUSIC, and the
		// music is paused by hand. A new MusicSound must then read the flags again, set both
		// statics to false and leave the music paused.
		prefs(MusicSound.PREFERENCE_MUSIC).edit().putBoolean(MusicSound.PREFERENCE_MUSIC, false)
				.putBoolean(MusicSound.PREFERENCE_SOUND, false).commit();
		MusicSound.mMusic.pause();
		new MusicSound(activity, MusicSound.mMusic);
		assertFalse(MusicSound.isMusicPlaying);
		assertFalse(MusicSound.isSoundPlaying);
		assertFalse(MusicSound.mMusic.isPlaying());
	}
}
