/*
 * Builds the main menu. The constructor loads each image as its own texture, places the
 * background, character, logo and button sprites, and starts an animation chain. That chain drops
 * the logo and then four menu buttons in turn. Each modifier listener starts the next drop, and
 * only the last one registers the buttons as touch areas, so no menu button responds until the
 * drops finish. A button's touch-up either swaps in another scene and then calls unloadResorce, or
 * starts an Android activity. A separate loop rotates ad sprites, picked at random from the
 * activity's lists, near the bottom of the screen.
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
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class MainmenuScene extends Scene{

	MainActivity activity;
    SharedPreferences pref;
	SharedPreferences.Editor editor;
	
    private TiledTextureRegion birdAnimTextureRegion;
    int  SPR_COLUMN=5;
    int SPR_ROWS=2;
    String character;
    /**
     * Index of the ad last picked. randomNumber compares new picks against it, and because it
     * starts at 0, the first pick is never index 0 when more than one ad exists.
     */
    int lastAdIndex;
	/**
	 * The ad sprite currently attached. displayAd replaces it, adListener unregisters its touch
	 * area and unloadResorce detaches it.
	 */
	Sprite lastSprite;

	//textural atlas
	ITexture bgTextureAtlas;
	ITexture characterTextureAtlas;
	ITexture hondaITexture;
	ITexture shareITexture;
	ITexture leaderboardITexture;
	ITexture inviteITexture;
	ITexture playTextureAtlas;
	ITexture settingBitmapTextureAtlas;
	ITexture helpTextureAtlas;
	ITexture aboutBitmapTextureAtlas;
	ITexture logoITexture;
	ITexture bigRatITexture;
	
	//textureregions
	ITextureRegion bgRegion;
	ITextureRegion characterRegion;
	ITextureRegion hondaITextureRegion;
	ITextureRegion shareITextureRegion;
	ITextureRegion inviteITextureRegion;
	ITextureRegion leaderboardITextureRegion;
	ITextureRegion playRegion;
	ITextureRegion aboutTextureRegion;
	ITextureRegion settingRegion;
	ITextureRegion helpRegion;
	ITextureRegion logoITextureRegion;
	ITextureRegion bigRatRegion;
	
	//sprites
	Sprite bgSprite;
	Sprite characterSprite;
	Sprite logoSprite;
	Sprite playSprite;
	Sprite settingSprite;
	Sprite helpSprite;
	Sprite aboutSprite;	
	Sprite leaderboardSprite;
	Sprite shareSprite;
	Sprite inviteSprite;
	Sprite hondaSprite;
	
	public MainmenuScene(MainActivity bActivity) {
		
		activity = bActivity;
		// Resets shared static state on entering the menu: the setting flag is cleared and
		// CURRENT_SCENE is set to 0.
		SettingScene.isSetting = false;
		Utility.CURRENT_SCENE = 0;
		
		//shared preferences
	    pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor = pref.edit();
		// commit writes the flag synchronously, before any texture is built.
		editor.putBoolean("splashornot", false);
		editor.commit();
	
		// Any exception while creating or loading textures is caught and ignored, and construction
		// goes on with whatever regions were assigned so far.
		try 
			{
				//loading the images resources
				
			    bgTextureAtlas = new BitmapTexture(activity.getTextureManager(), new
			    IInputStreamOpener() {
			            @Override
			            public InputStream open() throws IOException{
			                    return activity.getAssets().open("gfx/homepage.png");
			            }
			    });
			  	// Picks the character image from the stored politics value, which defaults to 1:
			  	// values 1, 2 and 3 map to p11, p22 and p33, and any other value leaves character
			  	// unset.
			  	if(pref.getInt("politics", 1)==1)
				 	character = "gfx/p11.png";
				 else if(pref.getInt("politics", 1)==2)
					 character = "gfx/p22.png";
				 else if(pref.getInt("politics", 1)==3)
					 character = "gfx/p33.png";
					characterTextureAtlas = new BitmapTexture(activity.getTextureManager(), new
				    IInputStreamOpener() {
				            @Override
				            public InputStream open() throws IOException{
				                    // The character field is read when load() opens the stream,
				                    // not when the opener is created, so the path chosen above
				                    // must already be set.
				                    return activity.getAssets().open(character);
				            }
				    });
					hondaITexture = new BitmapTexture(activity.getTextureManager(), new
				    IInputStreamOpener() {
				            @Override
				            public InputStream open() throws IOException{
				                    return activity.getAssets().open("gfx/change_cand.png");
				            }
				    });
					shareITexture = new BitmapTexture(activity.getTextureManager(), new
				    IInputStreamOpener() {
				            @Override
				            public InputStream open() throws IOException{
				                    return activity.getAssets().open("gfx/share.png");
				            }
				    });
					leaderboardITexture = new BitmapTexture(activity.getTextureManager(), new
				    IInputStreamOpener() {
				            @Override
				            public InputStream open() throws IOException{
				                    return activity.getAssets().open("gfx/leaderboard.png");
				            }
				    });
					inviteITexture = new BitmapTexture(activity.getTextureManager(), new
				    IInputStreamOpener() {
				            @Override
				            public InputStream open() throws IOException{
				                    return activity.getAssets().open("gfx/invite.png");
				            }
				    });
			    playTextureAtlas = new BitmapTexture(activity.getTextureManager(), new
			    IInputStreamOpener() {
			            @Override
			            public InputStream open() throws IOException{
			                    return activity.getAssets().open("gfx/play_button.png");
			            }
			    });
			    settingBitmapTextureAtlas = new BitmapTexture(activity.getTextureManager(), new
			    IInputStreamOpener() {       
			            @Override
			            public InputStream open() throws IOException{
			                    return activity.getAssets().open("gfx/settings_button.png");
			            }
			    });
			    helpTextureAtlas = new BitmapTexture(activity.getTextureManager(), new
			    IInputStreamOpener() {
			            @Override
			            public InputStream open() throws IOException{
			                    return activity.getAssets().open("gfx/help_button.png");
			            }
			    });
			    aboutBitmapTextureAtlas = new BitmapTexture(activity.getTextureManager(), new
			    IInputStreamOpener() {     
			            @Override
			            public InputStream open() throws IOException{
			                    return activity.getAssets().open("gfx/about_buttons.png");
			            }
			    });  
			    logoITexture = new BitmapTexture(activity.getTextureManager(), new
			    IInputStreamOpener() {     
			            @Override
			            public InputStream open() throws IOException{
			                    return activity.getAssets().open("gfx/underground_logo.png");
			            }
			    }); 
			    bigRatITexture = new BitmapTexture(activity.getTextureManager(), new
			    IInputStreamOpener() {     
			            @Override
			            public InputStream open() throws IOException{
			                    return activity.getAssets().open("gfx/big_rat.png");
			            }
			    }); 
			    // Each region spans its whole texture, so every sprite below is sized exactly as
			    // its image.
			    bgRegion = TextureRegionFactory.extractFromTexture(bgTextureAtlas);
			    characterRegion = TextureRegionFactory.extractFromTexture(characterTextureAtlas);
			    hondaITextureRegion = TextureRegionFactory.extractFromTexture(hondaITexture);
			    shareITextureRegion = TextureRegionFactory.extractFromTexture(shareITexture);
			    inviteITextureRegion = TextureRegionFactory.extractFromTexture(inviteITexture);
			    leaderboardITextureRegion = TextureRegionFactory.extractFromTexture(leaderboardITexture);
				playRegion  = TextureRegionFactory.extractFromTexture(playTextureAtlas);
				aboutTextureRegion = TextureRegionFactory.extractFromTexture(aboutBitmapTextureAtlas);
				settingRegion = TextureRegionFactory.extractFromTexture(settingBitmapTextureAtlas);
				helpRegion = TextureRegionFactory.extractFromTexture(helpTextureAtlas);
				aboutTextureRegion = TextureRegionFactory.extractFromTexture(aboutBitmapTextureAtlas);
				logoITextureRegion = TextureRegionFactory.extractFromTexture(logoITexture);
				bigRatRegion = TextureRegionFactory.extractFromTexture(bigRatITexture);
				
				//loading into memory
				bgTextureAtlas.load();
				characterTextureAtlas.load();
				hondaITexture.load();
				inviteITexture.load();
				shareITexture.load();
				leaderboardITexture.load();
				playTextureAtlas.load();
				settingBitmapTextureAtlas.load();
				helpTextureAtlas.load();
				aboutBitmapTextureAtlas.load();
				logoITexture.load();
				bigRatITexture.load();
				
			} catch (Exception e) 
			{
			}
		//backgound
		bgSprite = new Sprite(0, 0, bgRegion, activity.getVertexBufferObjectManager());
		// Children are drawn in attach order, so the background goes first and every later sprite
		// is drawn over it.
		attachChild(bgSprite);
		
		//big rat
		Sprite bigRatSprite = new Sprite(activity.getEngine().getCamera().getWidth()-bigRatRegion.getWidth(),
				activity.getEngine().getCamera().getHeight()-(bigRatRegion.getHeight()+50), bigRatRegion, activity.getVertexBufferObjectManager());
		// The big rat sits flush with the right edge and 50 pixels above the bottom. For example,
		// an 800 by 480 camera and a 200 by 100 image put it at (600, 330).
		attachChild(bigRatSprite);
		
		//MC Sprite
		characterSprite = new Sprite(575, 150, characterRegion, activity.getVertexBufferObjectManager());
		attachChild(characterSprite);
		
		
		//sprites for buttons
		float xPosition=(activity.getEngine().getCamera().getWidth() - logoITextureRegion.getWidth())/2;
		logoSprite = new Sprite(xPosition , 
				-(logoITextureRegion.getWidth()+40), logoITextureRegion, activity.getVertexBufferObjectManager());
		
		//play
		playSprite = new Sprite(260,-100, playRegion, activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y)
				{
				
				
					// ACTION_DOWN enlarges the button to 110 percent as press feedback, and
					// ACTION_UP performs the action and restores scale 1. Returning true consumes
					// every event. Each button below follows the same pattern.
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
					setScale(1.1f);
					}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						
						// Sets GameScene's static counters before the new GameScene is
						// constructed, so each round starts with isLifeCount 6, lebel 1,
						// timeToNextSpriteCreate 0.7 and every count at 0.
						GameScene.timeToNextSpriteCreate = 0.7f;
						GameScene.isLifeCount = 6;
					    GameScene.lebel = 1;
						GameScene.score = 0;
						GameScene.redRatCount = 0;
						GameScene.whiteMissRatCount = 0;
						GameScene.whiteRatCount =0;
						GameScene.snackCount =0;
						GameScene.missingRat = 0;
					    GameScene.totalTime = 0;
						GameScene scene = new GameScene(activity);
						// The new scene is handed to the engine before this scene unloads its
						// textures and detaches itself.
						activity.getEngine().setScene(scene);
						unloadResorce();
						setScale(1f);
						
					}
					return true;
				}
		};

		
		
		//settings
		settingSprite = new Sprite(1260,-100, settingRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) 
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setScale(1.1f);
					}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							SettingScene scene = new SettingScene(activity);
							activity.getEngine().setScene(scene);
							unloadResorce();
							setScale(1f);
						}
					return true;
				}
			
		};
		
		//help
		helpSprite = new Sprite(260,-100, helpRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) 
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							setScale(1.1f);
						}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
						Help scene = new Help(activity);
						activity.getEngine().setScene(scene);
						unloadResorce();
						setScale(1f);
						}
					return true;
				}
			
		};
		
		//about
		aboutSprite = new Sprite(260,-100, aboutTextureRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) 
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setScale(1.1f);
					}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
						SplashScene scene = new SplashScene(activity,false);
						activity.getEngine().setScene(scene);
						unloadResorce();
						setScale(1f);
						}
					return true;
				}
			
		};
		
		//leaderboard
		leaderboardSprite = new Sprite(500,400, leaderboardITextureRegion, activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) 
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setScale(1.1f);
					}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							// Starts the Leaderboard activity with request code 200 and finishes
							// this activity right away, then commits backornot 0 to the BackPress
							// preferences.
							Intent i = new Intent(activity,Leaderboard.class);
							activity.startActivityForResult(i, 200);
							activity.finish();
							SharedPreferences spf = activity.getSharedPreferences("BackPress", Context.MODE_PRIVATE);
							SharedPreferences.Editor edspf = spf.edit();
							edspf.putInt("backornot", 0);
							Integer ap = spf.getInt("firsttime",0);
							if(ap.toString().isEmpty() || ap.toString().equals(null))
							{
								edspf.putInt("firsttime", 0);
							}
							edspf.commit();
							
							setScale(1f);
						}
					return true;
				}
			
		};
		
		//share
		shareSprite = new Sprite(600,400, shareITextureRegion, activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) 
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setScale(1.1f);
					}
					// Unlike the scene-changing buttons, share keeps the menu and its textures in
					// place.
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
						
						System.out.println("shareeeeeeee");
						// The preference write and the activity start are posted to the Android UI
						// thread rather than run inside the engine's touch callback. commit
						// persists ckeckfb before FbIntegrate starts.
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								editor.putInt("ckeckfb", 1);//1 share
								editor.commit();
								final Intent i = new Intent(activity, FbIntegrate.class);
								activity.startActivity(i);
								
							}
						});
						
						
						setScale(1f);
						}
					return true;
				}
			
		};
		
		//invite
		inviteSprite = new Sprite(700,400, inviteITextureRegion, activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) 
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						setScale(1.1f);
					}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
						
						System.out.println("inviteeeeeee");
						
						// Same flow as share, but stores 2 in ckeckfb.
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								editor.putInt("ckeckfb", 2);//2 invite
								editor.commit();
								final Intent i = new Intent(activity, FbIntegrate.class);
								activity.startActivity(i);
								
							}
						});
						
						
						setScale(1f);
						}
					return true;
				}
			
		};
		
		//registering modifiers
		
		logoSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.05f),
		new MoveModifier(1f, logoSprite.getX()-10, logoSprite.getX()-10, -300,0 ,logoListener, EaseElasticOut.getInstance())));
		
		//attaching sprites
		attachChild(logoSprite);
		// The logo waits 0.05 s, then falls for 1 s from y -300 to 0 at its x minus 10. Its
		// listener then starts 0.8 s drops for about, help, settings and play in turn, so the
		// buttons become touchable about 4.25 s after construction (0.05 + 1 + 4 × 0.8).
		attachChild(aboutSprite);
		attachChild(helpSprite);
		attachChild(settingSprite);
		attachChild(playSprite);
		attachChild(shareSprite);
		attachChild(inviteSprite);
		attachChild(leaderboardSprite);
		
		// Placed 10 pixels in from the right edge, with y equal to half the image's height.
		hondaSprite = new Sprite((activity.getEngine().getCamera().getWidth()) -
				(hondaITextureRegion.getWidth()+10),hondaITextureRegion.getHeight()/2,hondaITextureRegion,activity.getVertexBufferObjectManager()){
					
					@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float X, float Y) {
							if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							{
								setScale(1.1f);
							}
							
							if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
							{
								ChooseCharacter scene = new ChooseCharacter(activity);
								activity.getEngine().setScene(scene);
								// These local pref and editor variables shadow the fields, so
								// isreg is written to the registered file, not to MyPref.
								SharedPreferences pref = activity.getSharedPreferences("registered", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("isreg", "no");
								editor.commit();
								unloadResorce();
								setScale(1f);
							}
							return true;
						}
			
		};
		
		attachChild(hondaSprite);
		// Starts the ad loop, which keeps itself going through adListener.
		displayAd(randomNumber());
	
	}

	//unload
		private void unloadResorce() {
			// Detaches the current ad so its sprite does not stay attached after the scene
			// changes.
			if(lastSprite != null)
				detachChild(lastSprite);
			// Each caller shown sets a new scene on the engine first. dispose() runs before the
			// twelve textures loaded in the constructor are unloaded.
			dispose();
			bgTextureAtlas.unload();
			playTextureAtlas.unload();
			settingBitmapTextureAtlas.unload();
			helpTextureAtlas.unload();
			bigRatITexture.unload();
			characterTextureAtlas.unload();
			hondaITexture.unload();
			inviteITexture.unload();
			shareITexture.unload();
			leaderboardITexture.unload();
			aboutBitmapTextureAtlas.unload();
			logoITexture.unload();
			this.detachSelf();
		}	
	
	IEntityModifier.IEntityModifierListener playXListener = new IEntityModifier.IEntityModifierListener() 
	{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {

		}
		@Override
		public void onModifierFinished(	IModifier<IEntity> pModifier, IEntity pItem) 
		{}
	};
	
	//drop the next button in
	IEntityModifier.IEntityModifierListener settingListener = new IEntityModifier.IEntityModifierListener()
	{

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
			{
			}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			
			// Last drop: play lands at y 200, and its listener, clickListener, registers the touch
			// areas.
			playSprite.registerEntityModifier(new MoveModifier(.8f, 260, 260,-100,200,clickListener,EaseElasticOut.getInstance()));
		}
	
	};
	//drop the next button in
		IEntityModifier.IEntityModifierListener helpListener = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
				{
				}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				// Settings lands at y 250; landing points step by 50: about 350, help 300,
				// settings 250, play 200.
				settingSprite.registerEntityModifier(new MoveModifier(.8f, 260, 260,-100,250,settingListener,EaseElasticOut.getInstance()));
			}
		
		};
	
		//drop the next button in
					IEntityModifier.IEntityModifierListener aboutListener = new IEntityModifier.IEntityModifierListener()
					{

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
							{
							}
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							
							// Help lands at y 300, then helpListener starts the settings drop.
							helpSprite.registerEntityModifier(new MoveModifier(.8f, 260, 260,-100,300,helpListener,EaseElasticOut.getInstance()));
						}
					
					};
		
		//drop the next button in
		IEntityModifier.IEntityModifierListener logoListener = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				// About is the first button to drop, starting once the logo's move finishes.
				aboutSprite.registerEntityModifier(new MoveModifier(.8f, 260, 260,-100,350,aboutListener,EaseElasticOut.getInstance()));
			}
		
		};
	
	//registering new touch aera
	IEntityModifier.IEntityModifierListener clickListener = new IEntityModifier.IEntityModifierListener()
	{

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
			{
			}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{						
					// Registers all eight buttons at once. Share, invite and leaderboard never
					// move, yet they also stay untouchable until the chain ends.
					registerTouchArea(aboutSprite);
					registerTouchArea(helpSprite);
					registerTouchArea(settingSprite);
					registerTouchArea(playSprite);
					registerTouchArea(shareSprite);
					registerTouchArea(inviteSprite);
					registerTouchArea(leaderboardSprite);
					registerTouchArea(hondaSprite);
				
			}
			
		};
		
	//ad listner for ad changes	
		IEntityModifier.IEntityModifierListener adListener = new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// This listener belongs to the final 0.5 s delay, so it fires about 11.2 s after
				// the ad appears (1.2 s scale-in plus 10 s wait). The old ad stops taking touches
				// for its last half second.
				unregisterTouchArea(lastSprite);
			
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Shows the next ad. displayAd detaches the previous sprite, so the loop keeps one
				// ad sprite attached at a time.
				displayAd(randomNumber());
			}
		};
		
		//random ad index, different from the last one shown
		private int randomNumber()
		{
			Random random = new Random();
			// nextInt throws if the list is empty, so adTextureRegionsList must hold at least one
			// region.
			int x = activity.adTextureRegionsList.size();
			int newRandum = random.nextInt(x);
			// A repeat of lastAdIndex is redrawn by recursion only when more than one ad exists;
			// with a single ad, index 0 comes back every time. Example: three ads and a last index
			// of 2: a draw of 2 is retried, and a draw of 0 is stored and returned.
			if(lastAdIndex == newRandum && x > 1)
				newRandum = randomNumber();
			else
				lastAdIndex = newRandum;
			return newRandum;
		}
		
		
		/**
		 * index must be valid in both adTextureRegionsList and adURLList, which are read as
		 * parallel lists.
		 */
		void displayAd(final int index)
		{
			
		    ITextureRegion region = activity.adTextureRegionsList.get(index);
		    if(lastSprite!= null)
		    	detachChild(lastSprite);
			// x is fixed at 200. For example, a camera 480 high and an ad 100 high give y 360.
			float x = 200;
			// Leaves a gap of 0.2 region heights under the ad.
			final float y = activity.getEngine().getCamera().getHeight()-(region.getHeight()*1.2f);
		    Sprite sprite = new Sprite(x, y, region, activity.getVertexBufferObjectManager())
		    {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float px, float py) 
				{
					// Only ACTION_UP opens the URL stored at the same index through an ACTION_VIEW
					// intent; every event is consumed.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adURLList.get(index)));
				        activity.startActivity(browserIntent);
					}
					return true; 
				}
			};

			// The ad grows from scale 0 to full size over 1.2 s and stays for 10 s. A final 0.5 s
			// delay, carrying adListener, then rotates in the next ad, for an 11.7 s cycle.
			sprite.setScale(0);
			sprite.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.2f, 0f, 1f),
			new DelayModifier(10), new DelayModifier(.5f,adListener)));
			
			// Touch is registered at once, before the scale-in completes, and stays until
			// adListener unregisters it.
			registerTouchArea(sprite);
			attachChild(sprite);
			lastSprite = sprite;
		}		
}
