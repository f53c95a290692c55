/*
 * Implements one tappable, animated character that stays in GameScene for a fixed time and reports
 * to GameScene's static counters. The constructor attaches the sprite and its touch area to the
 * scene and starts a timer. A touch before the timer fires scores points or costs lives, and the
 * timer then removes the sprite either way. Score, lives, miss streak and level are static fields
 * of GameScene shared by every live character, so each instance reads and changes the same totals.
 */
package wellelix.elections.game;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CharectorSprite extends AnimatedSprite {
    private GameScene mScene;
    private Sprite dizzenessSprite;
    private boolean isNegative;
    private boolean isClick;
    private ITextureRegion dizzenessITextureRegion;
    private boolean isBonus;

    public CharectorSprite(Boolean bonus, Boolean isNegative, float pX, float pY,
                           TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager, GameScene scene, ITextureRegion dizzenessTextureRegion) {
        super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);
        this.isNegative = isNegative;
        this.mScene = scene;
        this.dizzenessITextureRegion = dizzenessTextureRegion;
        this.isBonus = bonus;

        GameScene.missingRat++;

        // Plays the tiles once at 50 ms per frame without looping.
        this.animate(50, false);

        mScene.registerTouchArea(this);
        mScene.entity.attachChild(this);

        if (isBonus) {
            GameScene.whiteMissRatCount++;
        }
        // The timer is auto-resetting, but its callback unregisters it on the first firing, so it
        // acts as a one-shot lifetime equal to the spawn interval plus 0.15 s.
        mScene.registerUpdateHandler(new TimerHandler(
                GameScene.timeToNextSpriteCreate + 0.15f, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        if (dizzenessSprite != null) {
                            mScene.entity.detachChild(dizzenessSprite);
                        }

                        // A character that a level-up took off the screen counts as no miss.
                        if (!isClick && getParent() != null) {
                            GameScene.isNotClickRatCount++;
                        }

                        // After a touch sets the streak to 1, misses raise it to 2, 3, 4 and 5;
                        // the fourth miss after a touch costs a life, and every fifth miss after
                        // that costs another.
                        if (getParent() != null && GameScene.isNotClickRatCount % 5 == 0) {
                            GameScene.isLifeCount -= 1;
                            mScene.removeLife();
                        }

                        mScene.entity.detachChild(CharectorSprite.this);
                        mScene.unregisterTouchArea(CharectorSprite.this);
                        mScene.unregisterUpdateHandler(pTimerHandler);

                    }
                }));

    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                 final float X, final float Y) {

        // Only the press counts, and the touch area is dropped right after, so one character
        // scores at most once.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

            isClick = true;

            GameScene.isNotClickRatCount = 1;

            // Centers the dizziness image horizontally over the sprite, lifted by half its height
            // so its lower half overlaps the sprite's top edge.
            float xx = getX()
                    + (this.getWidth() / 2 - this.dizzenessITextureRegion.getWidth() / 2);
            float yy = getY() - this.dizzenessITextureRegion.getHeight() / 2;
            dizzenessSprite = new Sprite(xx, yy, dizzenessITextureRegion, mScene.activity
                    .getVertexBufferObjectManager());
            mScene.entity.attachChild(dizzenessSprite);

            mScene.unregisterTouchArea(CharectorSprite.this);

            GameScene.missingRat--;

            if (isNegative) {

                if (MusicSound.isSoundPlaying)
                    MainActivity.sneckSound.play();
                GameScene.isLifeCount -= 2;
                mScene.removeLife();
                GameScene.snackCount++;

            } else {

                if (MusicSound.isSoundPlaying)
                    MainActivity.ratSound.play();

                if (isBonus) {
                    GameScene.score += 50;
                    GameScene.whiteRatCount++;
                    // Undoes the increment the constructor made for bonus characters, so
                    // whiteMissRatCount holds only bonus characters not yet touched.
                    GameScene.whiteMissRatCount--;
                } else {
                    GameScene.score += 10;
                    GameScene.redRatCount++;
                }

                GameScene.scoreText.setText("Score: " + GameScene.score);
                GameScene.scoreText.setPosition(
                        (mScene.activity.getEngine().getCamera().getWidth() - GameScene.scoreText
                                .getWidth()) / 2, GameScene.scoreText.getY());

                // Integer division still catches the crossing when a 50-point bonus jumps past the
                // boundary: with lebel at 1, a score going from 480 to 530 gives 530 / 500 = 1 and
                // levels up, after which lebel 2 waits for 1000.
                if (GameScene.score / 500 == GameScene.lebel) {

                    // Removing every character clears their parents, so their pending timers skip
                    // both miss counting and the life check.
                    mScene.entity.detachChildren();
                    GameScene.lebel++;
                    mScene.setChildScene(new PauseSceneRoadSafety(
                            mScene.activity, mScene), false, true, true);

                    int x = GameScene.score / 500;
                    // Every second threshold grants up to two lives, capped at 6: at score 1000, x
                    // = 2, so 3 lives become 5 and 5 become 6; at 1500 nothing is added.
                    if (x % 2 == 0 && GameScene.isLifeCount < 6) {
                        GameScene.isLifeCount += 2;
                        if (GameScene.isLifeCount > 6) {
                            GameScene.isLifeCount = 6;
                        }
                        if (GameScene.isLifeCount <= 6) {
                            mScene.addLife();
                        }
                    }

                }
            }

        }

        return true;
    }

}
