/*
 * Builds a help screen showing one of three help images, a back button and a banner that keeps
 * replacing itself. The constructor picks the image from the "politics" preference, loads it and
 * the back button as textures, attaches both sprites and shows the first banner. Each banner runs
 * a grow, hold and short-delay sequence. Its listener removes the banner's touch area and calls
 * displayAd with a fresh index from randomNumber, so banners cycle until the scene is left.
 * Releasing the back button switches the engine to a new MainmenuScene, and unloadResorce then
 * frees this scene's textures and detaches it.
 */
package wellelix.elections.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.modifier.IModifier;

public class Help extends Scene {

	Sprite helpScreenSprite, backSprite;
	ITexture helpScreenTextureAtlas, backTextureAtlas;
	ITextureRegion helpScreenRegion, backRegion;
	MainActivity activity;

	SharedPreferences pref;
	SharedPreferences.Editor editor;
	String helpScreen;

	/**
	 * Attached only to the final 0.5 s delay of each banner's sequence, so it starts 11.2 s after
	 * the banner appears (1.2 s grow plus 10 s hold). At that point the banner stops taking taps,
	 * and half a second later the next banner replaces it.
	 */
	IEntityModifier.IEntityModifierListener adListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(
				IModifier<IEntity> pEntityModifier, IEntity pEntity) {
			unregisterTouchArea(lastSprite);		
		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier, IEntity pItem) {
			displayAd(randomNumber());
		}
	};
	/**
	 * Banner currently on screen; displayAd detaches it before adding the next one, and the
	 * listener unregisters its touch area.
	 */
	Sprite lastSprite;
	public Help(MainActivity bActivity) {
		activity = bActivity;
		SettingScene.isSetting=false;
		Utility.CURRENT_SCENE = 0;	
		pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor = pref.edit();
		try {

			// Values 1, 2 and 3 select help1, help2 or help3; a missing key reads as 1.
			if (pref.getInt("politics", 1) == 1) {
				helpScreen = "gfx/help1.png";
			} else if (pref.getInt("politics", 1) == 2) {
				helpScreen = "gfx/help2.png";
			}	else if (pref.getInt("politics", 1) == 3) {
				helpScreen = "gfx/help3.png";
			} 


			helpScreenTextureAtlas = new BitmapTexture(activity.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {

							return activity.getAssets().open(helpScreen);

						}
					});

			backTextureAtlas = new BitmapTexture(activity.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {

							return activity.getAssets().open(
									"gfx/back_button.png");

						}
					});

			helpScreenRegion =  TextureRegionFactory.extractFromTexture(helpScreenTextureAtlas);
			backRegion = TextureRegionFactory.extractFromTexture(backTextureAtlas);
			helpScreenTextureAtlas.load();
			backTextureAtlas.load();

		} catch (Exception e) {

		}

		helpScreenSprite = new Sprite(0, 0, helpScreenRegion, activity.getVertexBufferObjectManager());

		// Placed 10 px from the right edge and half its own height from the top; for example, an
		// 80-px-wide region on the 800-px camera gives x = 800 - 90 = 710.
		backSprite = new Sprite(activity.getEngine().getCamera().getWidth()-(backRegion.getWidth()+10), backRegion.getHeight()/2, backRegion, activity.getVertexBufferObjectManager())
		{		
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setScale(1.1f);

				}
				// The main menu is made current first, and only then does unloadResorce unload
				// this scene's textures and detach it.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					MainmenuScene scene = new MainmenuScene(activity);
					activity.getEngine().setScene(scene);
					unloadResorce();
				}
				return true;
			}
		};

		registerTouchArea(backSprite);		
		attachChild(helpScreenSprite);	    
		attachChild(backSprite);

		displayAd(randomNumber());

	}

	private void unloadResorce() {
		if (lastSprite != null) {
			detachChild(lastSprite);
		}
		dispose();
	
		helpScreenTextureAtlas.unload();
		backTextureAtlas.unload();
		detachSelf();
	}
	/**
	 * nextInt(size) may choose any banner. With two or more banners it rerolls until the result
	 * differs from the previous pick.
	 */
	private int randomNumber(){
		Random random = new Random();
		int newRandum = random.nextInt(activity.adTextureRegionsList.size());
		// lastAdIndex starts at 0, so with more than one banner the very first pick also skips
		// index 0. An empty list makes nextInt throw.
		if(lastAdIndex==newRandum && activity.adTextureRegionsList.size()>1){
			return randomNumber();		
		} else{
			lastAdIndex = newRandum;
		}
		return newRandum;
	}
	int lastAdIndex;

	void displayAd(int index) {
		final ITextureRegion adTextureRegion = activity.adTextureRegionsList.get(index);

		if (lastSprite != null) {
			detachChild(lastSprite);
		}
		// Centres the banner horizontally and puts its top 1.2 heights above the bottom edge; for
		// example, a 400x60 region on the 800x480 camera gives x = 200, y = 480 - 72 = 408.
		float x = (activity.getEngine().getCamera().getWidth() - adTextureRegion.getWidth()) / 2;
		float y = activity.getEngine().getCamera().getHeight() - adTextureRegion.getHeight() * 1.2f;

		Sprite sprite = new Sprite(x, y, adTextureRegion, activity.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// index is also the position in adURLList, so a tap opens that banner's paired
					// address in a browser.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(activity.adURLList.get(index)));
					activity.startActivity(browserIntent);
				}
				return true;
			}
		};
		// Starts at zero size so the ScaleModifier grows it to full size over 1.2 s.
		sprite.setScale(0.0f);
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(1.2f,0.0f, 1.0f), new DelayModifier(10), new DelayModifier(0.5f, adListener)));
		registerTouchArea(sprite);
		attachChild(sprite);
		lastSprite = sprite;
	}
}
