/*
 * Shows a see-through overlay scene that announces the level number and then counts down before
 * play resumes in the given GameScene. The constructor builds one centered Text and chains scale
 * and delay modifiers on it. Each stage's listener rewrites that same Text and registers the next
 * stage, ending in goGameSceneListener, which shortens the shared spawn time and drops the game's
 * child scene. Every modifier lasts one second except the last half-second delay. So the level
 * title grows and shrinks over two seconds, each countdown word takes one more second, and play
 * resumes about 5.5 seconds after construction.
 */
package wellelix.elections.game;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class AddLabel extends Scene {

    private Text levelText;
    int count = 3;
    private Font font;
    BaseGameActivity activity;
    private GameScene mGameScene;

    AddLabel(BaseGameActivity baseGameActivity, int level, GameScene gameScene) {

        activity = baseGameActivity;
        mGameScene = gameScene;
        // Disabled so the GameScene underneath stays visible behind the label.
        this.setBackgroundEnabled(false);
        // A new 256 by 256 font texture at size 30 is created and loaded on every construction, so
        // each level announcement loads its own copy; the white font colour is overridden per
        // stage by setColor.
        font = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 256, 256, activity.getAssets(), "fnt/Aller_Bd.ttf", 30, true, android.graphics.Color.WHITE);
        font.load();

        this.levelText = new Text(0, 0, font, " Level: " + level,
                activity.getVertexBufferObjectManager());
        this.levelText.setScale(2.0f);
        this.levelText.setColor(Color.BLACK);

        // Centers the text on the camera using its unscaled width and height; for example, an
        // 800-wide camera and a 200-wide text give x = 300.
        int xx = (int) (activity.getEngine().getCamera().getWidth() - levelText.getWidth()) / 2;
        int yy = (int) (activity.getEngine().getCamera().getHeight() - levelText.getHeight()) / 2;
        levelText.setPosition(xx, yy);
        // Level title, then the "Ready" / "Set" / "Go" countdown before the game resumes
        this.levelText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.0f, 0.0f, 2.0f),
                new ScaleModifier(1.0f, 2.0f, 0.0f),
                new DelayModifier(1.0f, new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(
                            IModifier<IEntity> pModifier, IEntity pItem) {
                        levelText.setScale(2.0f);
                        levelText.setColor(Color.RED);
                        levelText.setText("Ready");
                        // This shrink is registered on its own rather than in a sequence, so it
                        // runs during the enclosing one-second delay and "Ready" disappears just
                        // as "Set" is shown.
                        levelText
                                .registerEntityModifier(new ScaleModifier(
                                        1.0f, 2.0f, 0.0f));
                    }

                    @Override
                    public void onModifierFinished(
                            IModifier<IEntity> pModifier, IEntity pItem) {
                        levelText.setScale(2.0f);
                        levelText.setColor(Color.PINK);
                        levelText.setText("Set");
                        levelText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.0f, 2.0f, 0.0f),
                                new DelayModifier(1.0f, delayListener)
                        ));
                    }
                }))
        );


        attachChild(levelText);
    }

    /**
     * Field initializers run before the constructor body, so this listener and goGameSceneListener
     * are already set when the chained listeners reach them.
     */
    IEntityModifier.IEntityModifierListener delayListener = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            levelText.setScale(2.0f);
            levelText.setColor(Color.GREEN);
            levelText.setText("Go");
            levelText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.0f, 2.0f, 0.0f),
                    new DelayModifier(0.5f, goGameSceneListener)
            ));
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        }
    };

    IEntityModifier.IEntityModifierListener goGameSceneListener = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            // Static and shared with CharectorSprite, whose lifetime timer adds 0.15 s to it, so
            // each new level leaves later characters on screen 0.1 s less.
            GameScene.timeToNextSpriteCreate -= 0.1f;
            mGameScene.clearChildScene();
            mGameScene.pauseSprite.setVisible(true);
        }
    };
}
