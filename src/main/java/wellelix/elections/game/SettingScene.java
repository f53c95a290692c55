/*
 * Builds a settings board centred on the camera, with music and sound toggles and a back button.
 * Each picture is loaded into its own texture, and loadRegion records every one for unloading
 * later. A toggle tap flips a static flag in MusicSound, writes both flags to MusicSound's
 * preferences and swaps the on and off pictures. Back either clears the pause overlay's child
 * scene or sets a new menu scene, and then disposes this scene and unloads every texture it
 * loaded.
 */
package wellelix.elections.game;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Music and sound on and off, kept through MusicSound. Back returns to the pause overlay when the
 * settings were opened over it, else to the main menu.
 */
public class SettingScene extends Scene {

	/**
	 * True while the settings are open over the pause overlay; the menu, help and choose scenes
	 * clear it.
	 */
	static boolean isSetting;
	MainActivity activity;
	/**
	 * Filled by loadRegion in load order, so unloadResorce can unload every texture this scene
	 * created.
	 */
	List<ITexture> textures = new ArrayList<ITexture>();
	ITextureRegion boardRegion, backRegion, musicOnRegion, musicOffRegion, soundOnRegion, soundOffRegion;
	Sprite musicOnSprite, musicOffSprite, soundOnSprite, soundOffSprite, backSprite;

	public SettingScene(MainActivity bActivity) {
		activity = bActivity;
		try {
			boardRegion = loadRegion("gfx/white_pop_panel.png");
			backRegion = loadRegion("gfx/back_button.png");
			musicOnRegion = loadRegion("gfx/music_on.png");
			musicOffRegion = loadRegion("gfx/music_off.png");
			soundOnRegion = loadRegion("gfx/sound_on.png");
			soundOffRegion = loadRegion("gfx/sound_off.png");
		} catch (Exception e) {
		}

		// The board is centred; the on and off pictures of a control lie on each other, and only
		// the one for its state shows.
		float boardX = (activity.getEngine().getCamera().getWidth() - boardRegion.getWidth()) / 2;
		float boardY = (activity.getEngine().getCamera().getHeight() - boardRegion.getHeight()) / 2;
		attachChild(new Sprite(boardX, boardY, boardRegion, activity.getVertexBufferObjectManager()));

		// Only the "on" sprites and back take touches. Each "off" sprite lies at the same spot, so
		// one handler serves both states.
		musicOnSprite = new Sprite(boardX + 30, boardY + 40, musicOnRegion, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				// Down only enlarges the button as press feedback. The toggle waits for up, so one
				// tap flips the setting exactly once.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setScale(1.0f);
					// The flag is flipped first and then passed on so playback follows it. The
					// sound toggle below has no matching call.
					MusicSound.isMusicPlaying = !MusicSound.isMusicPlaying;
					MusicSound.setMusicPlaying(MusicSound.isMusicPlaying);
					saveAndShow();
				}
				return true;
			}
		};
		musicOffSprite = new Sprite(musicOnSprite.getX(), musicOnSprite.getY(), musicOffRegion, activity.getVertexBufferObjectManager());

		// Right-aligned 30 in from the board's edge. For example, a board 400 wide at x 200 with a
		// 64-wide icon gives x = 200 + 400 - 64 - 30 = 506.
		soundOnSprite = new Sprite(boardX + boardRegion.getWidth() - soundOnRegion.getWidth() - 30, boardY + 40, soundOnRegion,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setScale(1.0f);
					MusicSound.isSoundPlaying = !MusicSound.isSoundPlaying;
					saveAndShow();
				}
				return true;
			}
		};
		soundOffSprite = new Sprite(soundOnSprite.getX(), soundOnSprite.getY(), soundOffRegion, activity.getVertexBufferObjectManager());

		// Centred across the camera, with its bottom 20 above the board's bottom edge.
		backSprite = new Sprite((activity.getEngine().getCamera().getWidth() - backRegion.getWidth()) / 2,
				boardY + boardRegion.getHeight() - backRegion.getHeight() - 20, backRegion, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (isSetting) {
						// Removing this scene from the pause overlay brings the overlay back, so
						// the game stays paused.
						PauseScene.pauseScene.clearChildScene();
					} else {
						activity.getEngine().setScene(new MainmenuScene(activity));
					}
					// Unloading comes after the next scene is chosen, and it runs on either path.
					unloadResorce();
				}
				return true;
			}
		};

		attachChild(musicOnSprite);
		attachChild(musicOffSprite);
		attachChild(soundOnSprite);
		attachChild(soundOffSprite);
		attachChild(backSprite);
		registerTouchArea(musicOnSprite);
		registerTouchArea(soundOnSprite);
		registerTouchArea(backSprite);
		// The first pictures follow whatever flags MusicSound holds when the scene is built.
		showStates();
	}

	private ITextureRegion loadRegion(final String path) throws IOException {
		ITexture texture = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
			@Override
			public InputStream open() throws IOException {
				return activity.getAssets().open(path);
			}
		});
		texture.load();
		textures.add(texture);
		return TextureRegionFactory.extractFromTexture(texture);
	}

	private void saveAndShow() {
		// Both flags are written every time, so the stored pair always matches what the board
		// shows.
		MusicSound.sharedPreferences.edit()
				.putBoolean(MusicSound.PREFERENCE_MUSIC, MusicSound.isMusicPlaying)
				.putBoolean(MusicSound.PREFERENCE_SOUND, MusicSound.isSoundPlaying)
				.commit();
		showStates();
	}

	private void showStates() {
		musicOnSprite.setVisible(MusicSound.isMusicPlaying);
		musicOffSprite.setVisible(!MusicSound.isMusicPlaying);
		soundOnSprite.setVisible(MusicSound.isSoundPlaying);
		soundOffSprite.setVisible(!MusicSound.isSoundPlaying);
	}

	private void unloadResorce() {
		// The scene is disposed, then its textures are unloaded, then it is detached from its
		// parent.
		dispose();
		for (ITexture texture : textures) {
			texture.unload();
		}
		detachSelf();
	}
}
