/*
 * Builds the pause overlay for a running game. It loads five asset bitmaps into textures, centres
 * a panel sprite on the camera and places back, play and settings buttons inside that panel. The
 * constructor creates the textures, extracts their regions and loads them before making any
 * sprite, because the layout reads region sizes. Back resets the score and switches to a new main
 * menu. Play removes this scene from the game scene, and settings opens a SettingScene as this
 * scene's child.
 */
package wellelix.elections.game;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class PauseScene extends Scene {

	/**
	 * Set to the new instance in the constructor; only the play button's release sets it back to
	 * null.
	 */
	static PauseScene pauseScene;
	MainActivity activity;
	
	ITexture transparentTextureAtlas;
	ITexture backTextureAtlas;
	ITexture playTextureAtlas;
	ITexture settingBitmapTextureAtlas;
	ITexture boardTextureAtlas;
	ITextureRegion transparentRegion;
	ITextureRegion backRegion;
	ITextureRegion playRegion;
	ITextureRegion settingRegion;
	ITextureRegion boardRegion;
	Sprite transparentSprite,backSprite,playSprite,settingSprite;
	Sprite boardSprite;
	
	PauseScene(MainActivity baseGameActivity,final GameScene gameScene) {
		activity=baseGameActivity; 
		// With no background drawn, the game scene underneath stays visible around the panel.
		setBackgroundEnabled(false);
		 pauseScene=this;
		 try{

				this.transparentTextureAtlas= new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						return activity.getAssets().open("gfx/transparent_image.png"); 
					}
				});
				
				backTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						return activity.getAssets().open("gfx/back_button.png"); 
					}
				});
				playTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						return activity.getAssets().open("gfx/play_icon.png"); 
					}
				});
				settingBitmapTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						return activity.getAssets().open("gfx/setting_icon.png"); 
					}
				});
				boardTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						return activity.getAssets().open("gfx/white_pop_panel.png"); 
					}
				});
				
				// Each region spans its whole texture, so its width and height are the image size
				// that the layout below uses.
				transparentRegion = TextureRegionFactory.extractFromTexture(transparentTextureAtlas);
				backRegion = TextureRegionFactory.extractFromTexture(backTextureAtlas);
				playRegion = TextureRegionFactory.extractFromTexture(playTextureAtlas);
				settingRegion = TextureRegionFactory.extractFromTexture(settingBitmapTextureAtlas);
				boardRegion = TextureRegionFactory.extractFromTexture(boardTextureAtlas);
				 

				transparentTextureAtlas.load();
				backTextureAtlas.load();
				playTextureAtlas.load();
				boardTextureAtlas.load();
				settingBitmapTextureAtlas.load();
			} catch(Exception e){

			} 

			transparentSprite=new Sprite(0f, 0f, transparentRegion, activity.getVertexBufferObjectManager());
			 
			// Centres the panel. For example, a camera 800 wide and a panel 600 wide give x = (800
			// − 600) / 2 = 100, and y is worked out the same way.
			float boardXPosition=(activity.getEngine().getCamera().getWidth() - boardRegion.getWidth())/2;
			float boardYPosition=(activity.getEngine().getCamera().getHeight() - boardRegion.getHeight())/2;
			
			final Sprite sprite=new Sprite(boardXPosition, boardYPosition, boardRegion, activity.getVertexBufferObjectManager());
			attachChild(sprite);	
			
				
			//backSprite
			
			float backSpriteX=10;
			// Button coordinates are relative to the panel because the buttons are attached to it.
			// Back sits 10 in from the panel's left edge and is centred vertically.
			float backSpriteY=(sprite.getHeight() - backRegion.getHeight())/2;
			
			backSprite=new Sprite(backSpriteX, backSpriteY, backRegion, activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						setScale(1.1f);
					}
					// Releasing back discards the game's score and replaces the whole engine
					// scene, so this overlay and the game go away together.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						GameScene.score=0;
						MainmenuScene scene=new MainmenuScene(activity);
						activity.getEngine().setScene(scene);
					}
					return true;
				}
			};
			
			
			float playSpriteX=((sprite.getWidth() - playRegion.getWidth())/2);
			float playSpriteY=(sprite.getHeight() - playRegion.getHeight())/2;
			
			playSprite=new Sprite(playSpriteX, playSpriteY, playRegion, activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						setScale(1.1f);
					}
					// Clearing the game scene's child scene removes this overlay from view.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){ 
							gameScene.clearChildScene();
							pauseScene=null;
					}
					return true;
				}
			};
			
			
			// Mirrors the back button's margin on the right edge. For example, a panel 600 wide
			// and an icon 80 wide give x = 600 − 80 − 10 = 510.
			float settingSpriteX=sprite.getWidth() -settingRegion.getWidth()-10;
			float settingSpriteY=(sprite.getHeight() - settingRegion.getHeight())/2;
			
			settingSprite=new Sprite(settingSpriteX, settingSpriteY, settingRegion, activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						setScale(1.1f);
					}
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						// Scale is reset here because this scene stays up underneath the settings
						// child.
						setScale(1.0f);
						SettingScene.isSetting=true;
						SettingScene scene=new SettingScene(activity);
						setChildScene(scene);
					}
					return true;
				}
			};
			
			
			// Only these three buttons receive touches, so the panel and the full-screen
			// transparent sprite are drawn but ignore input.
			registerTouchArea(backSprite);
			registerTouchArea(playSprite);
			registerTouchArea(settingSprite);
			attachChild(transparentSprite);
			sprite.attachChild(playSprite);
			sprite.attachChild(backSprite);
			sprite.attachChild(settingSprite);
			
	}

}
