/*
 * Tests the leaderboard screen and the Facebook share and invite under Robolectric. The
 * leaderboard test stores a best score in the preferences and reads it back from the intent the
 * screen starts. The Facebook tests log in by setting the facebook.user.id system property, which
 * SimpleFacebook reads at each login, and find what was posted in the SimpleFacebook log tag.
 * Started intents are taken in order with nextStarted, which gives null when none is left.
 */
package wellelix.elections.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class ServicesTest extends GameTest {

	@After
	public void signOut() {
		// The property is process-wide and read at every login, so it is cleared here to keep the
		// next test signed out.
		System.clearProperty("facebook.user.id");
	}

	@Test
	public void theLeaderboardGetsTheStoredScoreAndBackReturnsToTheGame() {
		// Games keeps each leaderboard's best submitted score and puts it in the intent's score
		// extra, so the 120 checked below can only come from this stored value.
		prefs("MyPref").edit().putInt("scorehighh", 120).commit();
		Leaderboard leaderboard = Robolectric.buildActivity(Leaderboard.class).setup().get();
		Intent shown = nextStarted();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", shown.getAction());
		assertEquals(leaderboard.getString(R.string.number_guesses_leaderboard), shown.getStringExtra("leaderboard_id"));
		assertEquals(120, shown.getLongExtra("score", 0));
		leaderboard.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(prefs("MyPref").getBoolean("splashornot", false));
		assertTrue(leaderboard.isFinishing());
	}

	@Test
	public void comingBackToTheLeaderboardReturnsToTheGameOnTheSecondTime() {
		ActivityController<Leaderboard> controller = Robolectric.buildActivity(Leaderboard.class).setup();
		// Takes the leaderboard intent started on setup, so the checks after it see only later
		// starts.
		nextStarted();
		assertEquals(1, prefs("BackPress").getInt("backornot", 0));
		assertNull(nextStarted());
		// A pause and resume stands for coming back from the leaderboard: the first return starts
		// MainActivity and keeps the screen, and the second also finishes it.
		controller.pause().resume();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(1, prefs("BackPress").getInt("firsttime", 0));
		assertFalse(controller.get().isFinishing());
		controller.pause().resume();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
	}

	/** Runs the FbIntegrate that a tap started, through its login. */
	static void facebook(Intent started) {
		assertEquals(FbIntegrate.class.getName(), started.getComponent().getClassName());
		FbIntegrate facebook = Robolectric.buildActivity(FbIntegrate.class, started).setup().get();
		// Login is posted to the main looper, so the looper runs 0.1 s to let the login and the
		// share or invite after it finish.
		run(0.1);
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void shareAndInviteFromTheMenuPostAndInviteOnceLoggedIn() {
		prefs("MyPref").edit().putInt("scorehighh", 340).commit();
		MainmenuScene menu = menu();
		tap(menu.shareSprite);
		Intent share = nextStarted();
		assertEquals(1, prefs("MyPref").getInt("ckeckfb", 0));
		facebook(share);
		// No facebook.user.id is set yet, so login fails and nothing is posted.
		assertTrue(ShadowLog.getLogsForTag("SimpleFacebook").isEmpty());
		System.setProperty("facebook.user.id", "1001");
		// The same share intent is replayed with a user; login now succeeds and the post carries
		// the stored 340.
		facebook(share);
		assertTrue(ShadowLog.getLogsForTag("SimpleFacebook").get(0).msg.endsWith(": My best score in the elections game is 340!"));
		tap(menu.inviteSprite);
		assertEquals(2, prefs("MyPref").getInt("ckeckfb", 0));
		facebook(nextStarted());
		assertTrue(ShadowLog.getLogsForTag("SimpleFacebook").get(1).msg.startsWith("Invite: "));
		// With the static level at 3 and ckeckfb set to 3, the share posts the level instead of
		// the score.
		GameScene.lebel = 3;
		prefs("MyPref").edit().putInt("ckeckfb", 3).commit();
		facebook(share);
		assertTrue(ShadowLog.getLogsForTag("SimpleFacebook").get(2).msg.contains("I reached level 3"));
	}
}
