/*
 * Runs the two registration activities against a local RegistrationServer. Its endpoint and the
 * Facebook user come from system properties, and the device id comes from the "gcm" preferences.
 * Each test waits until the activity finishes, then checks what the server stored, the saved email
 * and isreg, and whether the game was started again.
 */
package wellelix.elections.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import registrationserver.RegistrationServer;

public class RegistrationTest extends GameTest {

	RegistrationServer server;

	@Before
	public void startServer() throws Exception {
		// Created with port 0; getPort then gives the port actually in use for the URL.
		server = new RegistrationServer(0);
		System.setProperty("registration.url", "http://127.0.0.1:" + server.getPort() + "/storeUsersData.php");
		System.setProperty("facebook.user.id", "1001");
		prefs("gcm").edit().putString("regId", "device-7").commit();
	}

	@After
	public void stopServer() {
		server.stop();
		// Clears all three properties so a value from one test cannot reach the next.
		System.clearProperty("registration.url");
		System.clearProperty("facebook.user.id");
		System.clearProperty("facebook.user.email");
	}

	/** Lets the post run in the background and its answer come back until the activity finishes. */
	static <T extends Activity> T finished(Class<T> type, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
		// Up to 200 rounds of 20 ms real sleep for the background post, plus 20 ms of main-looper
		// time for its answer, so a hang fails after about four seconds.
		for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			run(0.02);
		}
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void facebookRegistrationSavesTheEmailAndReopensTheGame() throws Exception {
		System.setProperty("facebook.user.email", "voter@example.org");
		finished(FbIntegrateNew.class, new Intent().putExtra("Selected", "Kiran Bedi"));
		assertEquals("voter@example.org", prefs("detailsCred").getString("email", null));
		// The server keeps the candidate and device id under the player's email.
		assertArrayEquals(new String[] { "Kiran Bedi", "device-7" }, server.getUser("voter@example.org"));
		assertEquals("yes", prefs("registered").getString("isreg", null));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void theSavedEmailRegistersWithoutFacebook() throws Exception {
		finished(ChoosedAlready.class, new Intent().putExtra("Selected", "Ajay Maken").putExtra("email", "saved@example.org"));
		assertArrayEquals(new String[] { "Ajay Maken", "device-7" }, server.getUser("saved@example.org"));
		assertEquals("yes", prefs("registered").getString("isreg", null));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aRefusalOrNoConnectionLeavesThePlayerUnregistered() throws Exception {
		// The first run has no Facebook user id. The second has an id but no email. Neither
		// registers nor reopens the game.
		System.clearProperty("facebook.user.id");
		finished(FbIntegrateNew.class, new Intent().putExtra("Selected", "Kiran Bedi"));
		System.setProperty("facebook.user.id", "1001");
		finished(FbIntegrateNew.class, new Intent().putExtra("Selected", "Kiran Bedi"));
		assertNull(prefs("detailsCred").getString("email", null));
		assertEquals("no", prefs("registered").getString("isreg", null));
		assertNull(nextStarted());

		prefs("registered").edit().putString("isreg", "yes").commit();
		server.stop();
		// With the server stopped, a stored "yes" turns back to "no" and the game is not reopened.
		finished(ChoosedAlready.class, new Intent().putExtra("Selected", "Ajay Maken").putExtra("email", "saved@example.org"));
		assertEquals("no", prefs("registered").getString("isreg", null));
		assertNull(nextStarted());
	}
}
