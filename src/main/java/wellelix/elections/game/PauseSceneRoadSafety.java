/*
 * Shows a road-safety picture with play and share buttons as a pause screen, and picks the next
 * picture each time one is built. The picture index is read from the "MyPref" preferences,
 * advanced and stored back before the textures are created, because the picture's stream opener
 * reads that index when the texture loads. Play gives the game scene an AddLabel child scene and
 * unloads this scene's textures. Share records a value in preferences and starts the FbIntegrate
 * activity on the UI thread.
 */
package wellelix.elections.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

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

public class PauseSceneRoadSafety extends Scene {

	static PauseSceneRoadSafety pauseSceneRoad;
	MainActivity activity;
	
	
	ITexture safetyTextureAtlas;
	ITexture playTextureAtlas;
	ITexture shareTextureAtlas;
	ITexture boardTextureAtlas;
	ITextureRegion safetyRegion;
	ITextureRegion playRegion;
	ITextureRegion boardRegion;
	ITextureRegion shareRegion;
	Sprite safetySprite,playSprite,shareSprite;
	Sprite boardSprite;
	int safetyPic;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	
	PauseSceneRoadSafety(MainActivity baseGameActivity,final GameScene gameScene) {
		activity=baseGameActivity; 
		setBackgroundEnabled(false);
		 pauseSceneRoad=this;
		 pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		 editor=pref.edit();
		 
		 	final String[] safetypics={"gfx/safety.png","gfx/safety2.png","gfx/safety3.png"};
			
		
			// cycle through the safety pictures on each pause
			safetyPic=pref.getInt("safetypic",0);
			// The stored index advances 0 → 1 → 2 → 0. With nothing stored yet, the first screen
			// shows safety2.png. A stored 2 becomes 3, fails the check, wraps to 0 and shows
			// safety.png.
			safetyPic+=1;
			if(safetyPic<3){
				editor.putInt("safetypic",safetyPic);
				editor.commit();
				safetyPic=pref.getInt("safetypic",0);
			}
			
			else{
				editor.putInt("safetypic",0);
				editor.commit();
				safetyPic=pref.getInt("safetypic",0);
			}
			
		 try{

				this.safetyTextureAtlas= new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						// The index is read when load() opens the stream, which happens after the
						// wrap above, so it lies between 0 and 2.
						return activity.getAssets().open(safetypics[safetyPic]); 
					}
				});
				
				playTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						return activity.getAssets().open("gfx/play_now.png"); 
					}
				});
				shareTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						return activity.getAssets().open("gfx/share_now.png"); 
					}
				});
				boardTextureAtlas = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener(){
					public InputStream open() throws IOException{
						return activity.getAssets().open("gfx/white_pop_panel.png"); 
					}
				});
				
				safetyRegion = TextureRegionFactory.extractFromTexture(safetyTextureAtlas);
				playRegion = TextureRegionFactory.extractFromTexture(playTextureAtlas);
				boardRegion = TextureRegionFactory.extractFromTexture(boardTextureAtlas);
				shareRegion = TextureRegionFactory.extractFromTexture(shareTextureAtlas);
				 
				safetyTextureAtlas.load();
				playTextureAtlas.load();
				boardTextureAtlas.load();
				shareTextureAtlas.load();
			} catch(Exception e){

			} 

			// The picture is placed at the scene origin and is the only content apart from the two
			// buttons. The board panel's position is computed below, but the panel itself is not
			// attached.
			safetySprite=new Sprite(0f, 0f, safetyRegion, activity.getVertexBufferObjectManager());
			 
			float boardXPosition=(activity.getEngine().getCamera().getWidth() - boardRegion.getWidth())/2;
			float boardYPosition=(activity.getEngine().getCamera().getHeight() - boardRegion.getHeight())/2;
			
			 
				
			//playSprite
			playSprite=new Sprite(155f, 375f, playRegion, activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						setScale(1.1f);
					}
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						setScale(1.0f);
						 // The flags make the label scene modal for updates and touches but not
						 // for drawing, so the game stays on screen while it is halted. The
						 // textures are unloaded afterwards, so this instance is not meant to be
						 // shown again.
						 gameScene.setChildScene(new AddLabel(activity, GameScene.lebel, gameScene), false, true, true);
						 pauseSceneRoad=null;
						 safetyTextureAtlas.unload();
						 playTextureAtlas.unload();
						 boardTextureAtlas.unload();
						 shareTextureAtlas.unload();
					}
					return true;
				}
			};
			
			
			
			shareSprite=new Sprite(515f, 375f, shareRegion, activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						setScale(1.1f);
						}
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						setScale(1.0f);
						// Editing the preferences and starting the activity are posted to
						// Android's UI thread rather than run inside the engine's touch callback.
						activity.runOnUiThread(new Runnable() { 
							@Override
							public void run() {
								// commit() writes the value before the activity is started, so it
								// is already stored when FbIntegrate opens.
								editor.putInt("ckeckfb", 3);
								editor.commit();
								Intent i = new Intent(activity, FbIntegrate.class);
								activity.startActivity(i);
								}
					});

						
					
					}
					return true;
				}
			};
			
			
			// Only play and share are registered as touch areas, so touches on the full-screen
			// picture are ignored.
			attachChild(safetySprite);
			attachChild(playSprite);
			registerTouchArea(playSprite);
			attachChild(shareSprite);
			registerTouchArea(shareSprite);
	}

}
