/*
 * Shows the splash picture from the top left corner. When isFirstStart is true, a one-shot timer
 * sets a new ChooseCharacter scene after three seconds; otherwise a touchable back button at the
 * top right sets a new MainmenuScene. Both textures are loaded whichever path is taken, so
 * unloadResorce unloads both on either path.
 */
package wellelix.elections.game;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Full-screen splash. On a first start it goes on to ChooseCharacter, where registration starts,
 * after three seconds; opened from the menu's About button it has a back button to the menu.
 */
public class SplashScene extends Scene {

	MainActivity activity;
	ITexture splashTextureAtlas, backTextureAtlas;
	ITextureRegion splashRegion, backRegion;
	Sprite splashSprite, backSprite;

	public SplashScene(MainActivity bActivity, boolean isFirstStart) {
		activity = bActivity;
		try {
			splashTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/splash.png");
				}
			});
			backTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/back_button.png");
				}
			});
			splashRegion = TextureRegionFactory.extractFromTexture(splashTextureAtlas);
			backRegion = TextureRegionFactory.extractFromTexture(backTextureAtlas);
			// Regions are taken from the textures first and then both textures are loaded, even
			// when the back button will not be shown.
			splashTextureAtlas.load();
			backTextureAtlas.load();
		} catch (Exception e) {
		}

		splashSprite = new Sprite(0, 0, splashRegion, activity.getVertexBufferObjectManager());
		attachChild(splashSprite);

		if (isFirstStart) {
			// With autoReset false, the timer fires only once, three seconds after the scene
			// starts updating.
			registerUpdateHandler(new TimerHandler(3, false, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					activity.getEngine().setScene(new ChooseCharacter(activity));
					// The next scene is set before this one's textures are unloaded.
					unloadResorce();
				}
			}));
		} else {
			// Sits 10 in from the camera's right edge, with y equal to half the button's height; a
			// button 60 high lands at y 30.
			backSprite = new Sprite(activity.getEngine().getCamera().getWidth() - (backRegion.getWidth() + 10),
					backRegion.getHeight() / 2, backRegion, activity.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setScale(1.1f);
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						activity.getEngine().setScene(new MainmenuScene(activity));
						unloadResorce();
					}
					return true;
				}
			};
			registerTouchArea(backSprite);
			attachChild(backSprite);
		}
	}

	private void unloadResorce() {
		dispose();
		splashTextureAtlas.unload();
		backTextureAtlas.unload();
		detachSelf();
	}
}
