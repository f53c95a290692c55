/*
 * Runs one round of a tap game with eleven holes. The constructor loads textures and fonts from
 * assets and lays out the background, pause button, life icons, holes and score text, then plays a
 * Ready/Set/Go text animation. When that animation ends, delayListener registers a repeating
 * timer. On each tick the timer pops a CharectorSprite out of a random hole, using the normal,
 * negative (snake) or bonus (white-rat) sheet according to two tick counters. When isLifeCount
 * falls below 1, the timer saves the best score, switches to GameOverScreen and frees this scene's
 * resources. The score, the counters and the timer interval are static, so they outlive any single
 * instance.
 */
package wellelix.elections.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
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
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Implements the GoogleApiClient connection callbacks, but the play logic below does not depend on
 * them.
 */
public class GameScene extends Scene implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener{
	MainActivity activity;
	Entity entity;
	/**
	 * Counts whole seconds through the 1-second TimerHandler registered at the end of the
	 * constructor. It is static and is not reset here.
	 */
	static int totalTime;
	Sprite backgroundSprite;
	ITexture bgImage;
	ITexture shareITexture;
	ITexture grayhart;
	ITexture holeTextur;
	String kalia,chotu,bandar;
	ITexture animRat;
	ITexture animSnack;
	ITexture whiteRat;
	ITexture hart;
	ITexture pause;
	ITexture dizzeness;
	ITexture hartLife;
	ITextureRegion backgroundRegion;
	ITextureRegion shareITextureRegion;
	ITextureRegion grayRegion;
	ITextureRegion holeRegion;
	ITextureRegion hartRegion;
	ITextureRegion pauseRegion;
	ITextureRegion dizzenessRegion;
	ITextureRegion halfLifeRegion;
	private TiledTextureRegion ratRegion;
	private TiledTextureRegion snekRegion;
	private TiledTextureRegion whiteRatRegion;
	Sprite pauseSprite;
	Sprite shareSprite;
	/**
	 * Counts spawn ticks since the last snake. A snake is due when this counter equals
	 * lastSnackTime.
	 */
	int timerToSneck;
	/**
	 * Target value for timerToSneck. It starts at 20 and is later set only from
	 * randomNumberForSneck, which keeps it between 10 and 20.
	 */
	int lastSnackTime =20;
	/**
	 * Counts spawn ticks since the last white rat. It is compared against lastWhiteRatkTime.
	 */
	int toWhiteMouceSneck;
	/**
	 * Target value for toWhiteMouceSneck. It starts at 20 and is later set only from
	 * randumNumberForWhiteRat, which keeps it between 20 and 22.
	 */
	int lastWhiteRatkTime = 20;
	Sprite ratSprite;
	int[] xSpritePosition = new int[]{40,195,360};
	int[] ySpritePosition = new int[]{50,120,190};
	int SPR_COLUMN = 5;
	int SPR_ROWS = 2;
	

	static Text scoreText;
	Text readySetGoFontText;
	private Font scoreFont;
	private Font readySetGoFont;
	Sprite graySprite;
	Sprite halfLifeSprite;
	static int lebel;
	/**
	 * Hole sprites in creation order, so an index from randomNumber maps straight to a hole
	 * position.
	 */
	List<Sprite> holeSpritesList = new ArrayList<Sprite>();
	/**
	 * Full-heart icons used as a stack: index 0 is the rightmost slot, and removeLife always takes
	 * the last element, so lives drain from the left.
	 */
	List<Sprite> lifeList = new ArrayList<Sprite>();
	/**
	 * Three hidden sprites whose positions serve as the slot coordinates (0 rightmost, 2 leftmost)
	 * when addLife places new icons.
	 */
	List<Sprite> grayLifeList = new ArrayList<Sprite>();
	List<Sprite> halfLifeList = new ArrayList<Sprite>();
	/**
	 * Previously chosen hole. randomNumber updates it and also returns it, so the first pick can
	 * never be hole 0.
	 */
	int lastIndex=0;
	/**
	 * Number of holes built by the layout loop, and the exclusive bound for hole indices in
	 * randomNumber.
	 */
	int noOfHole=11;
	int x=0;
	static int score,redRatCount,snackCount,isLifeCount,whiteRatCount,whiteMissRatCount,missingRat,isNotClickRatCount;
	static int time;
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	
	
	/**
	 * Everything below runs in order: textures and fonts load first because the sprite, text and
	 * layout sizes read them.
	 */
	GameScene(MainActivity baseGameActivity) {
		
		// Marks this scene as the current one in the shared Utility state. The value 3 is defined
		// by whatever reads it.
		Utility.CURRENT_SCENE = 3;
		// isNotClickRatCount is reset here, but score and the other static counters are not, so
		// they keep whatever value they already hold.
		isNotClickRatCount = 1;
		activity = baseGameActivity;
		entity = new Entity();

		pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor = pref.edit();
		// Any exception while creating or loading the textures is only logged, and construction
		// carries on with whatever regions were set before the failure.
		try {
			bgImage = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/background_game_scene.png");
				}
			});
			
			shareITexture = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/share.png");
				}
			});

			grayhart = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/grey_heart.png");
				}
			});
				
			holeTextur = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/hole_images.png");
				}
			});
			
			// the chosen side decides which sprite sheet plays which character
			if (pref.getInt("politics",1)==1) {
				kalia = "gfx/ak.png";
				chotu = "gfx/kb.png";
				bandar = "gfx/rg.png";
			}else if (pref.getInt("politics",1)==2) {
				kalia = "gfx/kb.png";
				chotu = "gfx/ak.png";
				bandar = "gfx/rg.png";
			}else if (pref.getInt("politics",1)==3) {
				kalia = "gfx/rg.png";
				chotu = "gfx/ak.png";
				bandar = "gfx/kb.png";
				
			}
			// open() reads the chotu field only when load() runs below, so the selection above
			// must be in place before that call.
			animRat = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open(chotu);
				}
			});
			
			animSnack = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open(kalia);
				}
			});
			
			whiteRat = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open(bandar);
				}
			});
			
			hart = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/cheese.png");
				}
			});
			
			pause = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/stop_button.png");
				}
			});
			
			dizzeness = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/dizzeness_icon_small.png");
				}
			});
			hartLife = new BitmapTexture(baseGameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/bite_cheese.png");
				}
			});

			// Loads every texture created above. Each texture's opener is called at this point, so
			// a missing asset fails here.
			grayhart.load();
			holeTextur.load();
			bgImage.load();
			animRat.load();
			animSnack.load();
			whiteRat.load();
			hart.load();
			pause.load();
			dizzeness.load();
			hartLife.load();
			shareITexture.load();
			
			backgroundRegion = TextureRegionFactory.extractFromTexture(bgImage);
			shareITextureRegion = TextureRegionFactory.extractFromTexture(shareITexture);
			grayRegion = TextureRegionFactory.extractFromTexture(grayhart);
			holeRegion = TextureRegionFactory.extractFromTexture(holeTextur);
			hartRegion = TextureRegionFactory.extractFromTexture(hart);
			pauseRegion = TextureRegionFactory.extractFromTexture(pause);
			dizzenessRegion = TextureRegionFactory.extractFromTexture(dizzeness);
			halfLifeRegion = TextureRegionFactory.extractFromTexture(hartLife);
			// Splits each character sheet into 1 column by 7 rows, so the frames are stacked
			// vertically and getWidth/getHeight later report the size of one frame.
			ratRegion = TextureRegionFactory.extractTiledFromTexture(animRat, 1,7);
			snekRegion = TextureRegionFactory.extractTiledFromTexture(animSnack, 1,7);
			whiteRatRegion = TextureRegionFactory.extractTiledFromTexture(whiteRat, 1,7);


		} catch (Exception e) {
			Log.v("GameSceneLog",e.toString());
		}

		// Both fonts use a 256x256 atlas with antialiasing and a white base colour; the score font
		// is size 30 and the Ready/Set/Go font is size 40.
		scoreFont = FontFactory.createFromAsset(activity.getFontManager(),activity.getTextureManager(),256, 256, activity.getAssets(),"fnt/Aller_Bd.ttf", 30, true,Color.WHITE_ARGB_PACKED_INT);
		
		readySetGoFont = FontFactory.createFromAsset(activity.getFontManager(),activity.getTextureManager(),256,256,activity.getAssets(),"fnt/Aller_Bd.ttf",40,true,Color.WHITE_ARGB_PACKED_INT);

		scoreFont.load();
		readySetGoFont.load();
		

		backgroundSprite = new Sprite(0, 0, backgroundRegion,activity.getVertexBufferObjectManager());
		attachChild(backgroundSprite);
		
		// Inset by the button's own size plus 10 from the camera width and height, placing it in
		// the far corner whatever the screen size.
		float xPausePosition = activity.getEngine().getCamera().getWidth() - pauseRegion.getWidth() - 10.0f;
		float yPausePosition = activity.getEngine().getCamera().getHeight() - pauseRegion.getHeight() - 10.0f;
		
		pauseSprite = new Sprite(xPausePosition, yPausePosition, pauseRegion,activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					// In setChildScene, the flags (false, true, true) stop this scene from
					// updating or taking touches while still drawing it underneath. The spawn
					// timer and totalTime therefore stop during the pause.
					setChildScene(new PauseScene(activity,GameScene.this),false,true,true);
					this.setScale(1.0f);

				}
				// Returning true consumes both down and up events, so nothing under the button
				// also reacts.
				return true;
			}
		};
		
		// Without this registration, onAreaTouched on the pause sprite would never be called.
		this.registerTouchArea(pauseSprite);
		this.attachChild(pauseSprite);
		
		
		shareSprite = new Sprite(600, 400, shareITextureRegion,activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					System.out.println("shareeeeeeee");
					// Starting an Activity and finishing this one are done on the Android UI
					// thread, because touch callbacks arrive on the engine's update thread.
					activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                       
                        	// The flag is committed before the new Activity starts, so the next
                        	// screen can already read ckeckfb as 1.
                        	editor.putInt("ckeckfb", 1);
							editor.commit();
							Intent i = new Intent(activity, FbIntegrate.class);
                        	activity.startActivity(i);
                            activity.finish();
								
							
                        }//run end

                });
					
					this.setScale(1.0f);

				}
				return true;
			}
		};
		int i;
		// Each slot i sits at cameraWidth minus one icon width minus i icon widths. With an
		// 800-wide camera and 40-wide icons, slots land at x 760, 720 and 680.
		for (i = 0; i<3; i++) {
			Sprite hSprite = new Sprite(activity.getEngine().getCamera().getWidth()-grayRegion.getWidth()-(hartRegion.getWidth()*i),10,grayRegion, activity.getVertexBufferObjectManager());
			attachChild(hSprite);
			hSprite.setVisible(false);
			grayLifeList.add(hSprite);
		}
		
		// The half icons are attached before the full hearts, so at the start each full heart is
		// drawn over the half icon in the same slot.
		for (i = 0; i<3; i++) {
			Sprite hSprite = new Sprite(activity.getEngine().getCamera().getWidth()-halfLifeRegion.getWidth()-(halfLifeRegion.getWidth()*i),10,halfLifeRegion, activity.getVertexBufferObjectManager());
			attachChild(hSprite);			
			halfLifeList.add(hSprite);
		}
		for (i = 0; i<3; i++) {
			Sprite hSprite = new Sprite(activity.getEngine().getCamera().getWidth()-hartRegion.getWidth()-(hartRegion.getWidth()*i),10,hartRegion, activity.getVertexBufferObjectManager());
			attachChild(hSprite);
			lifeList.add(hSprite);
		}
		// Base layout is 4 columns at x 60, 230, 400, 570 and rows spaced hole height plus 30,
		// starting at y 250. The adjustments below give 4 holes in the top row, 3 shifted holes in
		// the middle row (x 120, 305, 475) and 4 in the bottom row.
		for (i = 0; i<noOfHole; i++) {
			
			int x=i%4;
	        x=x*170+60;
			int y=(i/4)*(((int)holeRegion.getHeight()+30))+250;
			
			if (i==4) {
				x=x+60;
			}
         
			if (i==5) {
				x = x+75;
			}
			if (i==6) {
				x = x+75;
			}
			// Index 7 would be the fourth hole of the middle row; it moves down to the bottom row
			// at x 570. The last row then holds indices 7 to 10.
			if (i==7) {
				y = (((int)holeRegion.getHeight()+30))*2+250;
			}
			
			Sprite spriteHole = new Sprite(x, y, holeRegion, activity.getVertexBufferObjectManager());
			holeSpritesList.add(spriteHole);
			attachChild(spriteHole);
		}
		
		
		
		
		// The 16-space placeholder sets the text's character capacity, so any later score string
		// must fit in 16 characters.
		scoreText = new Text(-100, 30, scoreFont, "                ",activity.getVertexBufferObjectManager());
		scoreText.setText("Score: "+score);
		// Centred once from the width of the current text. The position is not recomputed here
		// when the text changes.
		float scoreCenterX = (activity.getEngine().getCamera().getWidth() - scoreText.getWidth()) / 2;
		scoreText.setPosition(scoreCenterX,  10);
		attachChild(scoreText);

		
		readySetGoFontText = new Text( 50,50, readySetGoFont, "                ",
				activity.getVertexBufferObjectManager());
		readySetGoFontText.setText("Ready");
		readySetGoFontText.setColor(Color.RED);
		readySetGoFontText.setScale(2.0f);
		float xPos = (activity.getEngine().getCamera().getWidth() - readySetGoFontText.getWidth()) / 2;
		float yPos = (activity.getEngine().getCamera().getHeight() - readySetGoFontText.getHeight()) / 2;
		
		readySetGoFontText.setPosition(xPos, yPos);
		// The timing chain runs as follows. "Ready" shrinks from scale 2 to 0 over 1 s. Then the
		// DelayModifier starts, which shows "Set" and shrinks it over 1 s. When the delay ends,
		// "Go" shrinks over 1 s, followed by a 0.5 s delay whose end fires delayListener. Spawning
		// therefore begins about 3.5 s after construction.
		readySetGoFontText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 2, 0),
				new DelayModifier(1, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						readySetGoFontText.setScale(2);
						readySetGoFontText.setColor(Color.PINK);
						readySetGoFontText.setText("Set");
						readySetGoFontText.registerEntityModifier(new ScaleModifier(1, 2,0));

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						readySetGoFontText.setScale(2);
						readySetGoFontText.setColor(Color.GREEN);
						readySetGoFontText.setText("Go");
						readySetGoFontText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 2,0),
										new DelayModifier(0.5f,delayListener)));
						
						
					}
				})));
		
		attachChild(readySetGoFontText);
		
		
		// entity is attached after the holes and the texts, so anything added to it is drawn above
		// them.
		attachChild(entity);
		registerUpdateHandler(new TimerHandler(1,true,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				totalTime++;
				
			}
		}));
		
	}

	// picks a hole index that differs from the previous one
	private int randomNumber() {
		// Draws 0 to 10. On a repeat of lastIndex the recursive call draws again and stores its
		// pick in lastIndex, which the outer call then returns. For example, with lastIndex 4, a
		// draw of 4 retries, the retry draws 7, and 7 is returned.
		int newRandum = new Random().nextInt(noOfHole);
		if (lastIndex==newRandum) {
			randomNumber();
		}else {
			lastIndex=newRandum;
		}
		return lastIndex;
		
	}
	
	
	void unloadResorce(){
		// Disposes and detaches the scene and unloads every texture and both fonts. It is called
		// only after the engine has switched to GameOverScreen, so this scene is no longer drawn.
		this.dispose();
		bgImage.unload();
		grayhart.unload();
		holeTextur.unload();
		animRat.unload();
		animSnack.unload();
		whiteRat.unload();
		hart.unload();		
		pause.unload();
		dizzeness.unload();
		hartLife.unload();
		shareITexture.unload();
		scoreFont.unload();
		readySetGoFont.unload();
		this.detachSelf();
	
	}
	

	// starts spawning characters once the "Go" animation has finished
	IEntityModifier.IEntityModifierListener delayListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {

				// The interval is read once, when the handler is built. Changing
				// timeToNextSpriteCreate afterwards does not alter this running timer.
				registerUpdateHandler(new TimerHandler(timeToNextSpriteCreate, true, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						boolean isBonus = false;
						boolean isNegative = false;
										// Game over is checked before spawning, so no character
										// appears on the tick that ends the round.
										if (isLifeCount < 1) {
											// Stores the larger of the current score and the saved
											// best, so a lower score never overwrites the record.
											editor.putInt( "scorehighh", Math.max(GameScene.score, pref.getInt("scorehighh", 0)));
											editor.commit();
											activity.getEngine().setScene(
													new GameOverScreen(activity,false));
											// The timer unregisters itself before resources are
											// unloaded, so no later tick touches the unloaded
											// textures.
											unregisterUpdateHandler(pTimerHandler);
											unloadResorce();
										} else {
											// This hole always differs from the previous tick's
											// hole.
											int randumNumber = randomNumber();	
											TiledTextureRegion pTiledTextureRegion=ratRegion;				
											// timerToSneck grows only on non-snake ticks, so a
											// snake appears every lastSnackTime + 1 ticks. With
											// the initial value of 20, the first snake is due on
											// the 21st tick.
											if (timerToSneck==lastSnackTime) {
												 lastSnackTime = randomNumberForSneck(lastSnackTime);
												 pTiledTextureRegion = snekRegion;
												 isNegative = true;
												 timerToSneck =0;
											}else {
												isNegative = false;
												timerToSneck++;
												
											}
											// This check runs after the snake check. When both are
											// due on the same tick, the white rat wins and
											// isNegative is cleared.
											if (toWhiteMouceSneck==lastWhiteRatkTime) {
												// toWhiteMouceSneck is reset to 0 here and then
												// incremented just below, so after a white rat the
												// next one comes exactly lastWhiteRatkTime ticks
												// later. With both targets starting at 20, the 21st
												// tick triggers both checks and the white rat is
												// chosen.
												lastWhiteRatkTime = randumNumberForWhiteRat(lastWhiteRatkTime);
												pTiledTextureRegion = whiteRatRegion;
												isBonus = true;
												toWhiteMouceSneck =0;
												isNegative = false;
											}
											
											// Incremented on every tick, including the tick that
											// just reset it.
											toWhiteMouceSneck++;
											
											// Centres the frame horizontally over the hole and
											// lines up its bottom with the hole's bottom. For
											// example, a hole at x 230 that is 120 wide with an
											// 80-wide frame gives x 250.
											float xPosition=holeSpritesList.get(randumNumber).getX()+(holeSpritesList.get(randumNumber).getWidth()-pTiledTextureRegion.getWidth())/2;
											float y=holeSpritesList.get(randumNumber).getY();
											float yPosition=(y+holeSpritesList.get(randumNumber).getHeight())-pTiledTextureRegion.getHeight();
											// The new sprite is not stored here; it is handed this
											// scene and the dizziness region.
											new CharectorSprite(isBonus,isNegative,xPosition,yPosition,pTiledTextureRegion,activity.getVertexBufferObjectManager(),GameScene.this,dizzenessRegion);
										}

					}

				}));			
		}
	};
	
	
	/**
	 * Spawn interval in seconds. It is static and is not assigned anywhere in this class.
	 */
	static float timeToNextSpriteCreate;
	
	
	
	/**
	 * Redraws the icons for the value isLifeCount already holds, taken as half-heart units: 6
	 * means three full hearts, and 5 means two full hearts plus a half icon in slot 2. New icons
	 * go at the slot coordinates from grayLifeList. Any exception, such as an index out of range,
	 * is swallowed, and the icons stay as they were at that point.
	 */
	void addLife(){
		try {
			int lifeCount = isLifeCount;
			if (lifeCount == 3) {
				float xPos=grayLifeList.get(0).getX();
				float yPos=grayLifeList.get(0).getY();
				
				Sprite hSprite;
			
				hSprite = new Sprite(xPos,yPos,hartRegion, activity.getVertexBufferObjectManager());
				
				attachChild(hSprite);
				lifeList.add(hSprite);
				float xPosition=grayLifeList.get(1).getX();
				float yPosition=grayLifeList.get(1).getY();
				hSprite = new Sprite(xPosition,yPosition,halfLifeRegion, activity.getVertexBufferObjectManager());
				attachChild(hSprite);
				halfLifeList.add(hSprite);
			}
			if (lifeCount == 4) {
				// Adds a half icon under slot 1 only when halfLifeList holds exactly one entry, so
				// that slot has a half icon beneath the full heart added next.
				if (halfLifeList.size()-1 == 0) {
					
				
				float xPosition=grayLifeList.get(1).getX();
				float yPosition=grayLifeList.get(1).getY();
				Sprite hSprite1 = new Sprite(xPosition,yPosition,halfLifeRegion, activity.getVertexBufferObjectManager());
				attachChild(hSprite1);
				halfLifeList.add(hSprite1);
			}
				float xPos=grayLifeList.get(1).getX();
				float yPos=grayLifeList.get(1).getY();
				
				Sprite hSprite;
			
				hSprite = new Sprite(xPos,yPos,hartRegion, activity.getVertexBufferObjectManager());
				
				attachChild(hSprite);
				lifeList.add(hSprite);
			}
			if (lifeCount == 5) {
				
				float xPos=grayLifeList.get(1).getX();
				float yPos=grayLifeList.get(1).getY();
				
				Sprite hSprite;
			
				hSprite = new Sprite(xPos,yPos,hartRegion, activity.getVertexBufferObjectManager());
				
				attachChild(hSprite);
				lifeList.add(hSprite);
				float xPosition=grayLifeList.get(2).getX();
				float yPosition=grayLifeList.get(2).getY();
				Sprite hSprite1 = new Sprite(xPosition,yPosition,halfLifeRegion, activity.getVertexBufferObjectManager());
				attachChild(hSprite1);
				halfLifeList.add(hSprite1);
				
			}
			if (lifeCount == 6) {
				// As in the count 4 case: a half icon goes in slot 2 only if halfLifeList holds
				// exactly two entries.
				if (halfLifeList.size()-1 == 1) {
					float xPosition=grayLifeList.get(2).getX();
					float yPosition=grayLifeList.get(2).getY();
					Sprite hSprite1 = new Sprite(xPosition,yPosition,halfLifeRegion, activity.getVertexBufferObjectManager());
					attachChild(hSprite1);
					halfLifeList.add(hSprite1);
					
				}
				float xPos=grayLifeList.get(2).getX();
				float yPos=grayLifeList.get(2).getY();
				
				Sprite hSprite;
			
				hSprite = new Sprite(xPos,yPos,hartRegion, activity.getVertexBufferObjectManager());
				
				attachChild(hSprite);
				lifeList.add(hSprite);
			}
		} catch (Exception e) {
		}
		
	}
	/**
	 * Matches the icons to isLifeCount after it has dropped, by popping from the ends of the
	 * lists. Odd counts remove a full heart and reveal the half icon beneath it, and even counts
	 * remove a half icon. For example, going from 6 to 5 removes the leftmost full heart. Going to
	 * 4, lifeList then holds 2 entries, so only the last half icon is removed. Exceptions are
	 * swallowed as in addLife.
	 */
	public void removeLife(){
		try {
			int lifeCount = isLifeCount;
			if (lifeCount == 5) {
				detachChild(lifeList.get(lifeList.size()-1));
				lifeList.remove(lifeList.size()-1);
			}
			if (lifeCount == 4) {
				// Handles a drop of two at once: if the full heart above this slot is still
				// present, it is removed before the half icon.
				if (lifeList.size()-1 == 2) {
					detachChild(lifeList.get(lifeList.size()-1));
					lifeList.remove(lifeList.size()-1);
				}
				detachChild(halfLifeList.get(halfLifeList.size()-1));
				halfLifeList.remove(halfLifeList.size()-1);
			}
			if (lifeCount == 3) {
				if (halfLifeList.size()-1 == 2) {
					detachChild(halfLifeList.get(halfLifeList.size()-1));
					halfLifeList.remove(halfLifeList.size()-1);
				}
				detachChild(lifeList.get(lifeList.size()-1));
				lifeList.remove(lifeList.size()-1);
			}
			if (lifeCount == 2) {
				if (lifeList.size()-1 == 1) {
					detachChild(lifeList.get(lifeList.size()-1));
					lifeList.remove(lifeList.size()-1);
				}
				detachChild(halfLifeList.get(halfLifeList.size()-1));
				halfLifeList.remove(halfLifeList.size()-1);
			}
			if (lifeCount == 1) {
				if (halfLifeList.size()-1 == 1) {
					detachChild(halfLifeList.get(halfLifeList.size()-1));
					halfLifeList.remove(halfLifeList.size()-1);
				}
				detachChild(lifeList.get(lifeList.size()-1));
				lifeList.remove(lifeList.size()-1);
			}
			if (lifeCount == 0) {
				if (lifeList.size()-1 == 0) {
					detachChild(lifeList.get(lifeList.size()-1));
					lifeList.remove(lifeList.size()-1);
				}
				detachChild(halfLifeList.get(halfLifeList.size()-1));
				halfLifeList.remove(halfLifeList.size()-1);
			}
		} catch (Exception e) {
			
		}
	}
	
	private int randomNumberForSneck(int num) {

		// Callers pass lastSnackTime, which stays between 10 and 20, so the 0 to 5 draw never
		// matches it. The result is always 2 × draw + 10, which gives 10, 12, up to 20. For
		// example, a draw of 3 returns 16.
		int newRandum = new Random().nextInt(6);
		if (num==newRandum) {
			randomNumberForSneck(num);		
		}else {
			newRandum =  (newRandum*2)+10;
		}
		return newRandum;
	}
	private int randumNumberForWhiteRat(int num) {		
		
		// Callers pass lastWhiteRatkTime, which stays between 20 and 22, so the 0 to 2 draw never
		// matches it. The result is 20 + draw, which gives 20, 21 or 22.
		int newRandum = new Random().nextInt(3);
		if (num==newRandum) {
			randomNumberForSneck(num);		
		}else {
			newRandum = 20+newRandum;
		}
		return newRandum;
	}


	/**
	 * Required by GoogleApiClient.OnConnectionFailedListener; this scene takes no action on the
	 * event.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	/**
	 * The two ConnectionCallbacks methods are also required by the interface and take no action.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {

	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	
}
