/*
 * Builds the end-of-game scene. The constructor resets some GameScene settings, picks a background
 * from the "politics" preference and loads its textures. It then places the play-again, main-menu,
 * share and leaderboard buttons and writes the round's stats from GameScene's static counters.
 * Play-again and main-menu zero those counters, swap the engine's scene and then call
 * unloadResorce. Share and leaderboard start other activities. Ad banners cycle in a loop:
 * displayAd shows one, its modifier's listener calls randomNumber and displayAd again, and
 * lastSprite carries the current banner between calls.
 */
package wellelix.elections.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.modifier.IModifier;

public class GameOverScreen extends Scene{

	Sprite mainMenuSprite;
	Sprite playaginSprite;
	Sprite leaderboardSprite;
	Sprite gameOverSprite;
	private Font font;
	ITexture playAginTextureAtlas;
	ITexture mainMenuTextureAtlas;
	ITexture gameOverTextureAtlas;
	ITextureRegion gameOverRegion;
	ITextureRegion playaginRegion;
	ITextureRegion mainMenuRegion;
	ITexture leaderboardBitmapTextureAtlas;
	ITextureRegion leaderboardITextureRegion;
	Sprite shareSprite;
	ITexture shareITexture;
	ITextureRegion shareITextureRegion;
    String gameover;
    SharedPreferences pref;
	SharedPreferences.Editor editor;
	MainActivity activity;
	
	GameOverScreen(MainActivity baseGameActivity,boolean isEdit){
		GameScene.lebel=0;
		activity=baseGameActivity;
		Utility.CURRENT_SCENE=4;
		// Puts the pacing values back for the next round: spawn delay 0.7, life count 6, and lebel
		// ending at 1.
		GameScene.timeToNextSpriteCreate=.7f;
		GameScene.isLifeCount=6;
		GameScene.lebel=1;
		pref=activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor=pref.edit();

		try {
			
			// Values 1 to 3 pick the matching background file; any other value leaves gameover
			// null.
			if(pref.getInt("politics", 1)==1){
				gameover="gfx/game_over_screen1.png";
			}else if(pref.getInt("politics", 1)==2){
				gameover="gfx/game_over_screen2.png";
			}else if(pref.getInt("politics", 1)==3){
				gameover="gfx/game_over_screen3.png";
			}
			
			gameOverTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open(gameover);
				}
			});
			
			shareITexture = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/share.png");
				}
			});
			playAginTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/play_again_button.png");
				}
			});
			mainMenuTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/main_menu.png");
				}
			});

			leaderboardBitmapTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/leaderboard_button.png");
				}
			});
			
			// Regions are cut from the whole of each texture, and load() then sends the texture to
			// the texture manager.
			gameOverRegion = TextureRegionFactory.extractFromTexture(gameOverTextureAtlas);
			shareITextureRegion = TextureRegionFactory.extractFromTexture(shareITexture);
			playaginRegion = TextureRegionFactory.extractFromTexture(playAginTextureAtlas);
			mainMenuRegion= TextureRegionFactory.extractFromTexture(mainMenuTextureAtlas);
			leaderboardITextureRegion = TextureRegionFactory.extractFromTexture(leaderboardBitmapTextureAtlas);
			gameOverTextureAtlas.load();
			shareITexture.load();
			playAginTextureAtlas.load();
			mainMenuTextureAtlas.load();
			leaderboardBitmapTextureAtlas.load();
		} catch (Exception e) {}

		// The 256×256 atlas holds glyphs of the bundled font at size 20, antialiased and black,
		// used by every stats text.
		font = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 256, 256, activity.getAssets(), "fnt/Aller_Bd.ttf", 20f, true, Color.BLACK);
		font.load();
		gameOverSprite=new Sprite(0,0,gameOverRegion,activity.getVertexBufferObjectManager());
		// Bottom-aligned with a margin of 0.2 button heights: with a camera 480 high and a button
		// 100 high, y = 480 − 120 = 360, leaving 20 below.
		playaginSprite=new Sprite(activity.getEngine().getCamera().getWidth()/5,activity.getEngine().getCamera().getHeight()-playaginRegion.getHeight()*1.2f,playaginRegion,
				activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					setScale(1.1f);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					// The counters shown on this screen are zeroed before the new round begins.
					GameScene.score=0;
					GameScene.redRatCount=0;
					GameScene.whiteRatCount=0;
					GameScene.snackCount=0;
					GameScene.missingRat=0;
					GameScene.totalTime=0;
					GameScene.whiteMissRatCount=0;
					GameScene scene=new GameScene(activity);
	            	activity.getEngine().setScene(scene);
	            	
	            	// Resources are released only after the engine has been switched to the new
	            	// scene.
	            	unloadResorce();
				}
				
				return true;
			}
		};
		// Centred using the leaderboard texture's width rather than its own, then shifted 15 px
		// right.
		mainMenuSprite=new Sprite((activity.getEngine().getCamera().getWidth()-leaderboardITextureRegion.getWidth())/2+15,activity.getEngine().getCamera().getHeight()-mainMenuRegion.getHeight()*1.2f,mainMenuRegion,
				activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					setScale(1.1f);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					MainmenuScene scene=new MainmenuScene(activity);
					GameScene.score=0;
					GameScene.redRatCount=0;
					GameScene.whiteRatCount=0;
					GameScene.whiteMissRatCount=0;
					GameScene.snackCount=0;
					GameScene.missingRat=0;
					GameScene.totalTime=0;
	    
	            	activity.getEngine().setScene(scene);
	            	unloadResorce();
				}
				
				return true;
			}
		};
		// Fixed position, unlike the other buttons, which are placed relative to the camera size.
		shareSprite=new Sprite(700,400,shareITextureRegion,activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					setScale(1.1f);
					
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){

					
					System.out.println("shareeeeeeee");
					
					// The activity is started via runOnUiThread because this touch handler runs on
					// the engine's thread, not the UI thread.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							//Logic of Facebook Integration
							editor.putInt("ckeckfb", 1);
							editor.commit();
							// Opened after a ckeckfb value of 1 has been committed to MyPref.
							Intent i = new Intent(activity, FbIntegrate.class);
							activity.startActivity(i);

						}
					});
					// Only this button scales back on release, because the scene stays up; the
					// other buttons leave the scene on release.
					setScale(1f);
				}
				
				return true;
			}
		};
		// With an 800-wide camera, x = 800 / 1.6 = 500.
		leaderboardSprite=new Sprite(activity.getEngine().getCamera().getWidth()/1.6f,activity.getEngine().getCamera().getHeight()-leaderboardITextureRegion.getHeight()*1.2f,leaderboardITextureRegion,
				activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					setScale(1.1f);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					Intent i = new Intent(activity, Leaderboard.class);
					// Starts the leaderboard with request code 200, finishes the hosting activity,
					// then records backornot 0 in the BackPress preferences.
					activity.startActivityForResult(i,200);
					activity.finish();
					SharedPreferences pref=activity.getSharedPreferences("BackPress", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=pref.edit();
					editor.putInt("backornot", 0);
					Integer ap=pref.getInt("firsttime", 0);
					if(ap.toString().isEmpty() || ap.toString().equals(null)){
						editor.putInt("firsttime", 0);
					}
					editor.commit();
				}
				return true;
			}
		};
		
		// A sprite reacts to touches only if it is registered as a touch area; attaching it only
		// makes it drawn.
		registerTouchArea(playaginSprite);
		registerTouchArea(mainMenuSprite);
		registerTouchArea(leaderboardSprite);
		attachChild(gameOverSprite);
		attachChild(mainMenuSprite);
		attachChild(playaginSprite);
		attachChild(leaderboardSprite);
		attachChild(shareSprite);
		registerTouchArea(shareSprite);
		
		// Stats texts sit in one column at x 490, with rows from y 150 to 360; each text is fixed
		// at the values present when the scene is built.
		final Text totalTimeText=new Text(490, 150, font, displayTime(), activity.getVertexBufferObjectManager());
		attachChild(totalTimeText);
		final Text totalScoreText=new Text(490, 190, font, GameScene.score+"", activity.getVertexBufferObjectManager());
		attachChild(totalScoreText);
		final Text totalRedText=new Text(490, 230, font, GameScene.redRatCount+" Hits", activity.getVertexBufferObjectManager());
		attachChild(totalRedText);
		final Text totalWhiteText=new Text(490, 270, font,GameScene.whiteRatCount+" Hits", activity.getVertexBufferObjectManager());
		attachChild(totalWhiteText);
		final Text totalMissingText=new Text(490, 315, font, GameScene.missingRat+" Missed", activity.getVertexBufferObjectManager());
		attachChild(totalMissingText);
		final Text totalMissText=new Text(490, 360, font, GameScene.whiteMissRatCount+" Missed", activity.getVertexBufferObjectManager());
		attachChild(totalMissText);

		// Starts the ad cycle, which then keeps itself going through adListener.
		displayAd(randomNumber());
		
		
		

	}
	/**
	 * Detaches the current ad, disposes the scene, unloads the font and the five textures loaded
	 * in the constructor, then detaches the scene.
	 */
	void unloadResorce(){
		if(lastSprite!=null){
			detachChild(lastSprite);
		}
		dispose();
		font.unload();
		gameOverTextureAtlas.unload();
		playAginTextureAtlas.unload();
		mainMenuTextureAtlas.unload();
		shareITexture.unload();
		leaderboardBitmapTextureAtlas.unload();
		detachSelf();
	}
	/**
	 * Treats totalTime as a count of seconds: 3725 gives 1 h, 2 min and 5 s, shown as "01:02:05";
	 * a value of 100 hours or more shows three hour digits.
	 */
	private String displayTime(){
		int hours = GameScene.totalTime / 3600;
		int minutes = (GameScene.totalTime % 3600) / 60;
		int seconds = GameScene.totalTime % 60;
		String hh;
		String mm;
		String ss;

		if (hours < 10) {
		    hh = "0" + hours;
		} else {
		    hh = "" + hours;
		}

		if (minutes < 10) {
		    mm = "0" + minutes;
		} else {
		    mm = "" + minutes;
		}

		if (seconds < 10) {
		    ss = "0" + seconds;
		} else {
		    ss = "" + seconds;
		}

		return hh + ":" + mm + ":" + ss;
	}
	/**
	 * The ad now on screen; displayAd replaces it and unloadResorce detaches it.
	 */
	Sprite lastSprite;
	int lastAdIndex;
	// picks an ad index different from the one shown last
	private int randomNumber(){
		int newRandum;
		Random random =new Random();
		// nextInt(size) may pick any ad. lastAdIndex starts at 0, so with two or more ads the first
		// pick is never index 0.
		newRandum=random.nextInt(activity.adTextureRegionsList.size());
		// With a single ad the repeat check is skipped, so index 0 is returned every time;
		// otherwise it recurses until an index other than the last comes up. An empty list makes
		// nextInt throw IllegalArgumentException.
		if(lastAdIndex==newRandum && activity.adTextureRegionsList.size()>1){
			newRandum=randomNumber();
		}else{
			lastAdIndex=newRandum;
		}
		return newRandum;
	}
	/**
	 * Attached only to the last 0.5 s delay: its start makes the current ad untouchable, and its
	 * end shows the next one.
	 */
	IEntityModifier.IEntityModifierListener adListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			unregisterTouchArea(lastSprite);
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			displayAd(randomNumber());
		}
	};
	/**
	 * Each ad grows from 0 to full size over 1.2 s, holds for 10 s and then waits 0.5 s
	 * untouchable before it is replaced, so each ad is up for 11.7 s.
	 */
	void displayAd(final int index){
		ITextureRegion region=activity.adTextureRegionsList.get(index);

		if(lastSprite!=null){
			detachChild(lastSprite);
		}
		float x=5;
		float y=5;
		Sprite sprite;
		
		sprite=new Sprite(x, y, region, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					// The URL list is read at the same index as the region list, so the two lists
					// must line up entry for entry.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adURLList.get(index)));
					activity.startActivity(browserIntent);
				}
				return true;
			}
		};
		sprite.setScale(0);
		sprite.registerEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(1.2f, 0, 1),
						new DelayModifier(10),
						new DelayModifier(.5f,adListener)
						));
		registerTouchArea(sprite);
		attachChild(sprite);
		// Kept so the next displayAd call, adListener and unloadResorce all act on this sprite.
		lastSprite=sprite;
	}
}
