/*
 * Drives the start-up splash, the candidate choice, the main menu's buttons, banners, settings,
 * help and candidate change through real taps and clock runs. It checks which scene is current,
 * what lands in preferences, and which intents leave the game for registration, Facebook or a
 * banner's page.
 */
package wellelix.elections.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MenuTest extends GameTest {

	@Test
	public void splashGoesOnToTheCandidatesAndAboutGoesBackToTheMenu() {
		// With no stored isreg, start-up shows the timed splash: it is still up at 2.5 s and gives
		// way to ChooseCharacter by 3.5 s.
		start(null);
		run(2.5);
		assertTrue(scene() instanceof SplashScene);
		run(1);
		assertTrue(scene() instanceof ChooseCharacter);

		tap(menu().aboutSprite);
		SplashScene about = (SplashScene) scene();
		run(5);
		// Opened through About, the splash has no timer, so it stays up after 5 s.
		assertSame(about, scene());
		tap(about.backSprite);
		assertTrue(scene() instanceof MainmenuScene);
	}

	@Test
	public void aChosenCandidateIsStoredAndStartPlayingRegisters() {
		start(null);
		run(3.5);
		ChooseCharacter choose = (ChooseCharacter) scene();
		tap(choose.kbSprite);
		// Choosing this candidate stores 2 and moves the highlight to x 300.
		assertEquals(2, prefs("MyPref").getInt("politics", 0));
		assertEquals(300, choose.selectedSprite.getX(), 0);
		tap(choose.startplaySprite);
		Intent intent = nextStarted();
		// Without a saved email, starting play opens FbIntegrateNew with the candidate's name.
		assertEquals(FbIntegrateNew.class.getName(), intent.getComponent().getClassName());
		assertEquals("Kiran Bedi", intent.getStringExtra("Selected"));

		prefs("detailsCred").edit().putString("email", "player@example.org").commit();
		start(null);
		run(3.5);
		choose = (ChooseCharacter) scene();
		// A second launch shows the stored choice highlighted again.
		assertEquals(300, choose.selectedSprite.getX(), 0);
		tap(choose.startplaySprite);
		assertEquals("Kiran Bedi", nextStarted().getStringExtra("Selected"));
		tap(choose.rgSprite);
		tap(choose.startplaySprite);
		intent = nextStarted();
		// With a saved email, the start goes to ChoosedAlready and passes the email along.
		// Switching candidates stores 3.
		assertEquals(ChoosedAlready.class.getName(), intent.getComponent().getClassName());
		assertEquals("Ajay Maken", intent.getStringExtra("Selected"));
		assertEquals("player@example.org", intent.getStringExtra("email"));
		assertEquals(3, prefs("MyPref").getInt("politics", 0));
	}

	@Test
	public void menuButtonsDropInAndAnswerOnlyAfterwards() {
		prefs("MyPref").edit().putInt("politics", 3).commit();
		start("yes");
		MainmenuScene menu = (MainmenuScene) scene();
		// Politics 3 selects the p33 character picture.
		assertEquals("gfx/p33.png", menu.character);
		run(2);
		// Taps where the play button will end up (260 + 140, 200 + 20) while it is still dropping
		// in, and the menu stays.
		tap(260 + 140, 200 + 20);
		assertSame(menu, scene());
		run(3);
		// After 5 s the buttons rest at their final places.
		assertEquals(0, menu.logoSprite.getY(), 0.01);
		assertEquals(350, menu.aboutSprite.getY(), 0.01);
		assertEquals(200, menu.playSprite.getY(), 0.01);
		tap(menu.settingSprite);
		assertTrue(scene() instanceof SettingScene);
		// Leaving the menu for settings unloads all twelve of its textures.
		assertUnloaded(menu.bgTextureAtlas, menu.characterTextureAtlas, menu.hondaITexture, menu.shareITexture,
				menu.leaderboardITexture, menu.inviteITexture, menu.playTextureAtlas, menu.settingBitmapTextureAtlas,
				menu.helpTextureAtlas, menu.aboutBitmapTextureAtlas, menu.logoITexture, menu.bigRatITexture);
	}

	@Test
	public void bannersRotateAndOpenTheirPage() {
		MainmenuScene menu = menu();
		Sprite banner = menu.lastSprite;
		tap(banner);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// A banner opens ACTION_VIEW on the URL at the current banner index.
		assertEquals(activity.adURLList.get(menu.lastAdIndex), intent.getDataString());
		int lastIndex = menu.lastAdIndex;
		// Every 11.7 s a new banner sprite shows with a different index.
		for (int i = 0; i < 10; i++) {
			run(11.7);
			assertNotSame(banner, menu.lastSprite);
			assertNotEquals(lastIndex, menu.lastAdIndex);
			banner = menu.lastSprite;
			lastIndex = menu.lastAdIndex;
		}
		untilTheLastBanner(() -> menu.lastAdIndex);
	}

	@Test
	public void settingsSwitchMusicAndSoundAndKeepThem() {
		tap(menu().settingSprite);
		SettingScene settings = (SettingScene) scene();
		assertTrue(settings.musicOnSprite.isVisible());
		tap(settings.musicOnSprite);
		assertFalse(MusicSound.mMusic.isPlaying());
		assertTrue(settings.musicOffSprite.isVisible());
		assertFalse(settings.musicOnSprite.isVisible());
		tap(settings.soundOnSprite);
		assertTrue(settings.soundOffSprite.isVisible());
		// A new MusicSound reads both flags back from preferences, and both are false.
		new MusicSound(activity, MusicSound.mMusic);
		assertFalse(MusicSound.isMusicPlaying);
		assertFalse(MusicSound.isSoundPlaying);
		// Tapping the hidden "on" sprite again turns music back on and stores true.
		tap(settings.musicOnSprite);
		assertTrue(MusicSound.mMusic.isPlaying());
		assertTrue(prefs(MusicSound.PREFERENCE_MUSIC).getBoolean(MusicSound.PREFERENCE_MUSIC, false));
		tap(settings.backSprite);
		assertTrue(scene() instanceof MainmenuScene);
	}

	@Test
	public void helpShowsTheCandidatesPictureAndGoesBack() {
		prefs("MyPref").edit().putInt("politics", 2).commit();
		tap(menu().helpSprite);
		Help help = (Help) scene();
		// Politics 2 selects help picture 2.
		assertEquals("gfx/help2.png", help.helpScreen);
		assertTrue(help.lastSprite.getParent() == help);
		untilTheLastBanner(() -> help.lastAdIndex);
		tap(help.backSprite);
		assertTrue(scene() instanceof MainmenuScene);
	}

	@Test
	public void changeCandidateReopensTheChoice() {
		tap(menu().hondaSprite);
		assertTrue(scene() instanceof ChooseCharacter);
		// Changing the candidate stores isreg as "no", which reopens the choice.
		assertEquals("no", prefs("registered").getString("isreg", null));
	}
}
