/*
 * Builds the character-selection screen: a background, a title, three candidate portraits, a start
 * button and a marker on the chosen portrait. The constructor loads every image from assets and
 * creates sprites whose touch handlers record the choice. It restores the previous choice from the
 * "MyPref" key "politics" (1, 2 or 3) and registers the touch areas last. Tapping a portrait moves
 * the marker, saves its number and stores the candidate's display name in selected. The start
 * button then hands that name to the next activity, which is chosen by whether an email is already
 * saved.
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

public class ChooseCharacter extends Scene {

    /**
     * The owning activity, used for textures, assets, preferences and starting the next activity.
     */
    MainActivity activity;

    /**
     * One texture, region and sprite per image; each triple shares the same prefix.
     */
    ITexture bgTextureAtlas, textITexture, akITexture, kbITexture, rgITexture, htplayITexture, startplayITexture, selectedITexture;
    ITextureRegion bgRegion, textRegion, akRegion, kbRegion, rgRegion, startplayRegion, htplayRegion, selectedRegion;
    Sprite bgSprite, textSprite, akSprite, kbSprite, rgSprite, htplaySprite, startplaySprite, selectedSprite;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Display name sent to the next activity as the "Selected" extra; it starts as the first
     * portrait's name, which matches the default preference value 1.
     */
    String selected = "Arvind Kejriwal";

    public ChooseCharacter(MainActivity bActivity) {

        this.activity = bActivity;

        // Resets global scene state so other code sees this as scene 0 with settings not shown.
        SettingScene.isSetting = false;
        Utility.CURRENT_SCENE = 0;

        pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = pref.edit();

        // Writes "splashornot" as false and commits it synchronously before any texture work
        // begins.
        editor.putBoolean("splashornot", false);
        editor.commit();

        try {

            // Each BitmapTexture gets an opener rather than a stream, so it can open its PNG from
            // assets whenever it needs the image data.
            bgTextureAtlas = new BitmapTexture(activity.getTextureManager(),
                    new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return activity.getAssets().open(
                                    "gfx/background_game_scene.png");
                        }
                    });

            textITexture = new BitmapTexture(activity.getTextureManager(),
                    new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return activity.getAssets().open(
                                    "gfx/choosetext.png");
                        }
                    });

            akITexture = new BitmapTexture(activity.getTextureManager(),
                    new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return activity.getAssets().open(
                                    "gfx/arvind.png");
                        }
                    });

            kbITexture = new BitmapTexture(activity.getTextureManager(),
                    new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return activity.getAssets().open(
                                    "gfx/kiran.png");
                        }
                    });
            rgITexture = new BitmapTexture(activity.getTextureManager(),
                    new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return activity.getAssets().open(
                                    "gfx/rahul.png");
                        }
                    });
            htplayITexture = new BitmapTexture(activity.getTextureManager(),
                    new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return activity.getAssets().open(
                                    "gfx/htplay.png");
                        }
                    });
            startplayITexture = new BitmapTexture(activity.getTextureManager(),
                    new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return activity.getAssets().open(
                                    "gfx/startplaying.png");
                        }
                    });

            selectedITexture = new BitmapTexture(activity.getTextureManager(),
                    new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return activity.getAssets().open(
                                    "gfx/selected.png");
                        }
                    });

            // Each region covers its whole texture, so every sprite takes the size of its image.
            bgRegion = TextureRegionFactory.extractFromTexture(bgTextureAtlas);
            textRegion = TextureRegionFactory.extractFromTexture(textITexture);
            akRegion = TextureRegionFactory.extractFromTexture(akITexture);
            kbRegion = TextureRegionFactory.extractFromTexture(kbITexture);
            rgRegion = TextureRegionFactory.extractFromTexture(rgITexture);
            startplayRegion = TextureRegionFactory.extractFromTexture(startplayITexture);
            htplayRegion = TextureRegionFactory.extractFromTexture(htplayITexture);
            selectedRegion = TextureRegionFactory.extractFromTexture(selectedITexture);

            bgTextureAtlas.load();
            textITexture.load();
            akITexture.load();
            kbITexture.load();
            rgITexture.load();

            startplayITexture.load();
            htplayITexture.load();
            selectedITexture.load();

        } catch (Exception e) {

        }

        // Children draw in attach order, so the background goes first and the marker, attached
        // last, draws over the portraits.
        bgSprite = new Sprite(0, 0, bgRegion, activity.getVertexBufferObjectManager());
        this.attachChild(bgSprite);

        // Layout uses fixed pixel coordinates: title at (25, 10), portraits at y 110 with x 50,
        // 300 and 550, buttons at y 380.
        textSprite = new Sprite(25, 10, textRegion, activity.getVertexBufferObjectManager());
        this.attachChild(textSprite);

        // Pressing enlarges the portrait to 1.1; releasing restores the scale and records the
        // choice, so a selection happens on ACTION_UP, not on the press.
        akSprite = new Sprite(50, 110, akRegion, activity.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    selectedSprite.setPosition(50, 110);
                    // commit() writes synchronously, so the choice is stored before the start
                    // button can open the next screen.
                    editor.putInt("politics", 1);
                    editor.commit();
                    selected = "Arvind Kejriwal";
                    setScale(1.0f);
                }
                return true;
            }

        };

        this.attachChild(akSprite);

        // Same handler as the first portrait, at x 300 with value 2.
        kbSprite = new Sprite(300, 110, kbRegion, activity.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    selectedSprite.setPosition(300, 110);
                    editor.putInt("politics", 2);
                    editor.commit();
                    selected = "Kiran Bedi";
                    setScale(1.0f);
                }
                return true;
            }

        };

        this.attachChild(kbSprite);

        // Same handler again, at x 550 with value 3.
        rgSprite = new Sprite(550, 110, rgRegion, activity.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    selectedSprite.setPosition(550, 110);
                    editor.putInt("politics", 3);
                    editor.commit();
                    selected = "Ajay Maken";
                    setScale(1.0f);
                }
                return true;
            }

        };

        this.attachChild(rgSprite);

        // Touch area is registered but the sprite is never attached to the scene
        htplaySprite = new Sprite(550, 380, htplayRegion, activity.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                // Only enlarges on press; no release action is defined.
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setScale(1.1f);
                }

                return true;
            }

        };

        // Start button: on release it reads the saved email from the separate "detailsCred"
        // preferences, where the empty default means no email has been saved.
        startplaySprite = new Sprite(330, 380, startplayRegion, activity.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setScale(1.1f);
                }

                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    setScale(1.0f);
                    SharedPreferences preferences = activity.getSharedPreferences("detailsCred", Context.MODE_PRIVATE);
                    String savedemail = preferences.getString("email", "");

                    // With a saved email, ChoosedAlready gets both the name and the email; without
                    // one, FbIntegrateNew gets only the name. Either way this activity finishes,
                    // so going back does not return here.
                    if (!savedemail.isEmpty() && !savedemail.equals(null)) {
                        Intent i = new Intent(activity, ChoosedAlready.class);
                        i.putExtra("Selected", selected);
                        i.putExtra("email", savedemail);
                        activity.startActivity(i);
                        activity.finish();
                    } else {
                        Intent i = new Intent(activity, FbIntegrateNew.class);
                        i.putExtra("Selected", selected);
                        activity.startActivity(i);
                        activity.finish();
                    }

                }

                return true;
            }

        };
        this.attachChild(startplaySprite);

        // Created off screen at x = -100 and then moved to the stored choice; a stored value other
        // than 1, 2 or 3 leaves it there and selected keeps its default.
        selectedSprite = new Sprite(-100, 110, selectedRegion, activity.getVertexBufferObjectManager());

        // getInt falls back to 1, so on a first run the first portrait is marked.
        if (pref.getInt("politics", 1) == 1) {
            selectedSprite.setPosition(50, 110);
        } else if (pref.getInt("politics", 1) == 2) {
            selectedSprite.setPosition(300, 110);
            selected = "Kiran Bedi";
        } else if (pref.getInt("politics", 1) == 3) {
            selectedSprite.setPosition(550, 110);
            selected = "Ajay Maken";
        }


        this.attachChild(selectedSprite);

        // Registered only after selectedSprite exists, because the portrait handlers move it on
        // release.
        this.registerTouchArea(akSprite);
        this.registerTouchArea(kbSprite);
        this.registerTouchArea(rgSprite);
        this.registerTouchArea(htplaySprite);
        this.registerTouchArea(startplaySprite);


    }

}
