/*
 * Plays GameScene through the engine's clock and real screen taps. The tests check scoring, lives
 * and hearts, levels, the order of character kinds, hole coverage, pause, level-up and game over.
 * Helpers build characters straight into a running game, find the newest character under
 * game.entity, and read a scene's texts in child order. Much of the state lives in static
 * GameScene fields, which the tests set directly to jump to a state such as a score just below a
 * level or a given life count.
 */
package wellelix.elections.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameSceneTest extends GameTest {

	/**
	 * Builds a character at x and y 100 with a seven-tile region; the bonus and snake flags pick
	 * its kind. Tests tap it at once, as if the game had spawned it there.
	 */
	CharectorSprite character(GameScene game, boolean bonus, boolean snake, float x) {
		return new CharectorSprite(bonus, snake, x, 100, new TiledTextureRegion(100, 100, 7),
				activity.getVertexBufferObjectManager(), game, game.dizzenessRegion);
	}

	/**
	 * Scans children from the last one back, so the most recently attached character wins. Returns
	 * null when none is present.
	 */
	static CharectorSprite newest(GameScene game) {
		for (int i = game.entity.getChildCount() - 1; i >= 0; i--) {
			if (game.entity.getChildByIndex(i) instanceof CharectorSprite) {
				return (CharectorSprite) game.entity.getChildByIndex(i);
			}
		}
		return null;
	}

	/**
	 * Collects only Text children directly under the scene, in child order, so the indexes used in
	 * the tests follow attach order.
	 */
	static List<String> texts(Entity scene) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i) instanceof Text) {
				texts.add(((Text) scene.getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void playCountsDownThenCharactersComeAndAHitScores() {
		tap(menu().playSprite);
		GameScene game = (GameScene) scene();
		assertEquals("Ready", game.readySetGoFontText.getText());
		// Ready lasts 1.5 s, Set 1 s and Go 1.1 s, which adds up to the 3.6 s that game() runs
		// before characters start to come.
		run(1.5);
		assertEquals("Set", game.readySetGoFontText.getText());
		run(1);
		assertEquals("Go", game.readySetGoFontText.getText());
		run(1.1);
		assertEquals(0, game.entity.getChildCount());
		run(0.7);
		CharectorSprite character = newest(game);
		tap(character);
		assertEquals(10, GameScene.score);
		assertEquals("Score: 10", GameScene.scoreText.getText());
		assertEquals(1, GameScene.redRatCount);
		// The hit sound is the first Sound log entry, played at volume 0.6.
		assertEquals("play mfx/Birdhit.mp3 at volume 0.6", ShadowLog.getLogsForTag("Sound").get(0).msg);
		run(1);
		// A tapped character is gone from the game within a second.
		assertTrue(character.getParent() == null);
	}

	@Test
	public void hitsScoreByKindAndEveryFifthMissInARowCostsALife() {
		GameScene game = game();
		tap(character(game, false, false, 100));
		tap(character(game, true, false, 300));
		tap(character(game, false, true, 500));
		// The three kinds together make 60 points, and the three hits leave 4 of the 6 starting
		// lives.
		assertEquals(60, GameScene.score);
		assertEquals(1, GameScene.redRatCount);
		assertEquals(1, GameScene.whiteRatCount);
		assertEquals(1, GameScene.snackCount);
		assertEquals(4, GameScene.isLifeCount);
		assertEquals("play mfx/Ohh.mp3 at volume 0.6", ShadowLog.getLogsForTag("Sound").get(2).msg);
		// With sound off, a hit adds no Sound log, so the count stays at 3.
		MusicSound.isSoundPlaying = false;
		tap(character(game, false, false, 100));
		assertEquals(3, ShadowLog.getLogsForTag("Sound").size());
		// Characters come from 4.2 s every 0.7 s and leave 0.85 s later: the fourth miss is at 7.2 s.
		run(3.3);
		assertEquals(4, GameScene.isLifeCount);
		run(0.6);
		// The life goes between 6.9 s and 7.5 s of play.
		assertEquals(3, GameScene.isLifeCount);
		tap(newest(game));
		assertEquals(1, GameScene.isNotClickRatCount);
	}

	/**
	 * Packs the two list sizes into one number; 23, for example, means two full and three half
	 * heart sprites.
	 */
	static int hearts(GameScene game) {
		return game.lifeList.size() * 10 + game.halfLifeList.size();
	}

	@Test
	public void heartsFollowTheLivesInTwoPointSteps() {
		// Indexed by life count: full[5] is 23 and full[0] is 0.
		int[] full = { 0, 1, 11, 12, 22, 23, 33 };
		GameScene game = game();
		assertEquals(full[6], hearts(game));
		for (int lives = 5; lives >= 0; lives--) {
			GameScene.isLifeCount = lives;
			game.removeLife();
			assertEquals(full[lives], hearts(game));
		}
		// A fresh game drops two lives at a time from 4, checking 4, 2 and 0.
		game = new GameScene(activity);
		for (int lives = 4; lives >= 0; lives -= 2) {
			GameScene.isLifeCount = lives;
			game.removeLife();
			assertEquals(full[lives], hearts(game));
		}
		// Drains to 1 or to 2 lives and then gains back, so both odd and even starting points are
		// covered.
		for (int start = 1; start <= 2; start++) {
			game = new GameScene(activity);
			for (int lives = 5; lives >= start; lives--) {
				GameScene.isLifeCount = lives;
				game.removeLife();
			}
			// Gains come two at a time, capped at six.
			for (int lives = start + 2; lives <= 7; lives += 2) {
				// From 1 life the gains give 3, 5 and then 7 capped to 6, expecting 12, 23 and 33.
				GameScene.isLifeCount = Math.min(lives, 6);
				game.addLife();
				assertEquals(full[GameScene.isLifeCount], hearts(game));
			}
		}
	}

	@Test
	public void everyFiveHundredPointsIsALevelAndEvenLevelsGiveTwoLivesUpToSix() {
		GameScene game = game();
		GameScene.isLifeCount = 3;
		// 480 plus one normal hit gives 490, which is still below the first level.
		GameScene.score = 480;
		tap(character(game, false, false, 100));
		assertNull(game.getChildScene());
		// Left untapped on purpose, so the first level-up has a character to take away.
		character(game, false, false, 300);
		// Lives after reaching lebel 2, 3, 4 and 5 from 3: unchanged, +2 to 5, unchanged, then +2
		// capped at 6.
		int[] livesAfter = { 3, 5, 5, 6 };
		for (int level = 1; level <= 4; level++) {
			// Each pass sets the score 10 below the next multiple of 500, so one hit reaches it
			// exactly.
			GameScene.score = level * 500 - 10;
			tap(character(game, false, false, 100));
			assertTrue(game.getChildScene() instanceof PauseSceneRoadSafety);
			assertEquals(level + 1, GameScene.lebel);
			assertEquals(livesAfter[level - 1], GameScene.isLifeCount);
			// A level-up removes every character from the field.
			assertEquals(0, game.entity.getChildCount());
			game.clearChildScene();
		}
		// The character that the first level-up took away counts as no miss.
		run(0.9);
		assertEquals(1, GameScene.isNotClickRatCount);
	}

	@Test
	public void theTwentyFirstIsABonusAndSnakesFollowTheirDrawnGaps() {
		GameScene game = game();
		Set<CharectorSprite> seen = new HashSet<CharectorSprite>();
		int snakeGap = -1, bonusGap = -100;
		// n counts distinct characters. The loop runs in steps of 0.1 s until the snake gap is
		// known and n has passed 22 plus that gap.
		for (int n = 1; snakeGap < 0 || n <= 22 + snakeGap; run(0.1)) {
			CharectorSprite character = newest(game);
			// Skips steps where the newest character was already seen, so each character is tapped
			// once.
			if (character == null || !seen.add(character)) {
				continue;
			}
			int bonuses = GameScene.whiteRatCount, snakes = GameScene.snackCount;
			tap(character);
			// A bonus is due at the 21st character and again bonusGap characters later.
			boolean bonusDue = n == 21 || n == 21 + bonusGap;
			assertEquals("bonus at " + n, bonusDue ? 1 : 0, GameScene.whiteRatCount - bonuses);
			// The snake is due at 22 plus snakeGap unless that slot is a bonus, in which case no
			// snake is counted.
			assertEquals("snake at " + n, n == 22 + snakeGap && !bonusDue ? 1 : 0, GameScene.snackCount - snakes);
			if (n == 21) {
				// Both gaps are read right after the 21st tap, once the game has drawn them.
				snakeGap = game.lastSnackTime;
				bonusGap = game.lastWhiteRatkTime;
				assertTrue(snakeGap >= 10 && snakeGap <= 20 && snakeGap % 2 == 0);
				assertTrue(bonusGap >= 20 && bonusGap <= 22);
			}
			n++;
		}
	}

	@Test
	public void everyHoleGetsCharactersOverALongGame() {
		GameScene game = game();
		Set<Integer> holes = new HashSet<Integer>();
		// Up to 1000 steps of 0.1 s, stopping as soon as all 11 holes have been seen.
		for (int i = 0; i < 1000 && holes.size() < 11; i++) {
			// Lives are refilled on every step so that misses never end the game.
			GameScene.isLifeCount = 6;
			run(0.1);
			CharectorSprite character = newest(game);
			for (int hole = 0; character != null && hole < game.noOfHole; hole++) {
				// A character sits 25 to the right of its hole and 50 above it.
				if (game.holeSpritesList.get(hole).getX() + 25 == character.getX()
						&& game.holeSpritesList.get(hole).getY() - 50 == character.getY()) {
					holes.add(hole);
				}
			}
		}
		assertEquals(11, holes.size());
	}

	@Test
	public void pauseStopsPlayAndLeadsBackOrToSettings() {
		GameScene game = game();
		tap(game.pauseSprite);
		PauseScene pause = (PauseScene) game.getChildScene();
		// While paused, no character is missed even over three seconds.
		run(3);
		assertEquals(0, GameScene.missingRat);
		tap(pause.playSprite);
		assertNull(game.getChildScene());
		// After resuming, one second lets a character come and go without a hit.
		run(1);
		assertEquals(1, GameScene.missingRat);
		tap(game.pauseSprite);
		pause = (PauseScene) game.getChildScene();
		tap(pause.settingSprite);
		assertTrue(SettingScene.isSetting);
		// Back from settings clears only the pause overlay's child, so the pause overlay stays on
		// the game.
		tap(((SettingScene) pause.getChildScene()).backSprite);
		assertNull(pause.getChildScene());
		assertSame(pause, game.getChildScene());
		GameScene.score = 70;
		// Back from pause returns to the menu and resets the static score to 0.
		tap(pause.backSprite);
		assertTrue(scene() instanceof MainmenuScene);
		assertEquals(0, GameScene.score);
	}

	@Test
	public void levelUpShowsSafetyThenTheLevelAndPlaysFaster() {
		GameScene game = game();
		GameScene.score = 490;
		tap(character(game, false, false, 100));
		PauseSceneRoadSafety safety = (PauseSceneRoadSafety) game.getChildScene();
		// The first level-up shows safety picture 1 and stores that number.
		assertEquals(1, prefs("MyPref").getInt("safetypic", 0));
		tap(safety.shareSprite);
		assertEquals(FbIntegrate.class.getName(), nextStarted().getComponent().getClassName());
		// Sharing from the safety screen stores 3, which FbIntegrate reads to post the level
		// message.
		assertEquals(3, prefs("MyPref").getInt("ckeckfb", 0));
		tap(safety.playSprite);
		// Play unloads all four textures of the safety screen.
		assertUnloaded(safety.safetyTextureAtlas, safety.playTextureAtlas, safety.boardTextureAtlas,
				safety.shareTextureAtlas);
		AddLabel label = (AddLabel) game.getChildScene();
		// The label shows the new level, with its leading space, for 2.5 s, then Ready, Set and Go
		// for 1, 1 and 1.1 s.
		assertEquals(" Level: 2", texts(label).get(0));
		run(2.5);
		assertEquals("Ready", texts(label).get(0));
		run(1);
		assertEquals("Set", texts(label).get(0));
		run(1);
		assertEquals("Go", texts(label).get(0));
		run(1.1);
		assertNull(game.getChildScene());
		// At level 2, characters come every 0.6 s.
		assertEquals(0.6f, GameScene.timeToNextSpriteCreate, 1e-5);
	}

	@Test
	public void safetyPicturesCycleThroughAllThree() {
		GameScene game = game();
		// Each new safety screen moves to the next of the three pictures, wrapping from 2 back to
		// 0, and stores the number.
		for (int expected : new int[] { 1, 2, 0, 1 }) {
			assertEquals(expected, new PauseSceneRoadSafety(activity, game).safetyPic);
			assertEquals(expected, prefs("MyPref").getInt("safetypic", -1));
		}
	}

	@Test
	public void playEndsBelowOneLifeAndStoresTheScore() {
		GameScene game = game();
		GameScene.isLifeCount = 1;
		GameScene.score = 40;
		run(0.8);
		// With one life left, play goes on.
		assertSame(game, scene());
		GameScene.isLifeCount = 0;
		run(0.7);
		// Zero lives ends the round within 0.7 s, and the score of 40 is stored as the best score.
		assertTrue(scene() instanceof GameOverScreen);
		assertEquals(40, prefs("MyPref").getInt("scorehighh", 0));
	}

	@Test
	public void gameOverShowsTheRoundAndLeadsOn() {
		GameScene game = game();
		run(0.7);
		tap(newest(game));
		run(0.7);
		GameScene.isLifeCount = 0;
		run(0.7);
		GameOverScreen over = (GameOverScreen) scene();
		List<String> texts = texts(over);
		// The first text is the play time as HH:MM:SS, here four or five seconds. The next are the
		// score of 10 from one normal hit, then hit and miss counts.
		assertTrue(texts.get(0).matches("\\d\\d:\\d\\d:0[45]"));
		assertEquals("10", texts.get(1));
		assertEquals("1 Hits", texts.get(2));
		assertEquals("0 Hits", texts.get(3));
		assertEquals("1 Missed", texts.get(4));
		assertEquals("0 Missed", texts.get(5));
		assertTrue(over.lastSprite.getParent() == over);
		untilTheLastBanner(() -> over.lastAdIndex);

		tap(over.shareSprite);
		assertEquals(FbIntegrate.class.getName(), nextStarted().getComponent().getClassName());
		// Sharing from game over stores 1, which makes FbIntegrate post the score.
		assertEquals(1, prefs("MyPref").getInt("ckeckfb", 0));
		tap(over.leaderboardSprite);
		Intent leaderboard = nextStarted();
		assertEquals(Leaderboard.class.getName(), leaderboard.getComponent().getClassName());
		// backornot is stored as 0 before the leaderboard opens.
		assertEquals(0, prefs("BackPress").getInt("backornot", -1));
		tap(over.playaginSprite);
		assertTrue(scene() instanceof GameScene);
		assertEquals(0, GameScene.score);
		GameScene.isLifeCount = 0;
		run(4.3);
		// A second round that ends at 0 points leaves the earlier best score of 10 in place.
		assertEquals("the best score stays", 10, prefs("MyPref").getInt("scorehighh", 0));
		tap(((GameOverScreen) scene()).mainMenuSprite);
		assertTrue(scene() instanceof MainmenuScene);
	}

	@Test
	public void theTimeReadsAsHoursMinutesAndSeconds() {
		start("yes");
		// 3725 s is 3600 + 120 + 5, which reads as 01:02:05.
		GameScene.totalTime = 3725;
		assertEquals("01:02:05", texts(new GameOverScreen(activity, false)).get(0));
		// 36671 s is 36000 + 660 + 11, which reads as 10:11:11.
		GameScene.totalTime = 36671;
		assertEquals("10:11:11", texts(new GameOverScreen(activity, false)).get(0));
	}
}
