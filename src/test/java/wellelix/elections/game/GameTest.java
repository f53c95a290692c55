package wellelix.elections.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.IntSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.junit.Assert;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as a player does, lets its engine's clock run and taps through its view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	MainActivity activity;

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	MainActivity start(String isreg) {
		if (isreg != null) {
			prefs("registered").edit().putString("isreg", isreg).commit();
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	/** A registered start with the menu's buttons in place. */
	MainmenuScene menu() {
		start("yes");
		run(5);
		return (MainmenuScene) scene();
	}

	/** Play from the menu, up to the moment the characters start to come. */
	GameScene game() {
		tap(menu().playSprite);
		run(3.6);
		return (GameScene) scene();
	}

	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets the banners rotate until the last of the ten shows. */
	static void untilTheLastBanner(IntSupplier lastAdIndex) {
		for (int i = 0; i < 200 && lastAdIndex.getAsInt() != 9; i++) {
			run(11.7);
		}
		Assert.assertEquals(9, lastAdIndex.getAsInt());
	}

	static void assertUnloaded(ITexture... textures) {
		for (ITexture texture : textures) {
			Assert.assertFalse(texture.isLoadedToHardware());
		}
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	void tap(float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		float viewX = x * view.getWidth() / 800;
		float viewY = y * view.getHeight() / 480;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the middle of an entity where it lies on screen. */
	void tap(Entity entity) {
		float x = entity.getX() + entity.getWidth() / 2;
		float y = entity.getY() + entity.getHeight() / 2;
		for (Entity parent = entity.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getX();
			y += parent.getY();
		}
		tap(x, y);
	}

	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
