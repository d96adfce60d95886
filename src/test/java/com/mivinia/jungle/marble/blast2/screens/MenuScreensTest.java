/*
 * Drives the menu screens headlessly, starting each test at the splash screen. Each test advances
 * time with frames, taps or drags stage coordinates, then checks which screen is current and what
 * the mocked game, music, GL and preferences received. toLevels builds on toMainMenu, so most
 * tests reach a menu by waiting out the splash and tapping. restart checks which state survives
 * into a new run.
 */
package com.mivinia.jungle.marble.blast2.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mivinia.common.assets.Assets;
import com.mivinia.jungle.marble.blast2.HeadlessGameTest;
import com.mivinia.jungle.marble.blast2.level.LevelProgress;
import com.mivinia.jungle.marble.blast2.settings.GameSettings;

/**
 * The menu screens' jobs, from the splash to the loading screen, with taps through the stage
 */
public class MenuScreensTest extends HeadlessGameTest {

	private static void toMainMenu() {
		// 2.1 s is just past the splash's two-second wait: in the first test 1.9 s keeps the
		// splash and 0.2 s more opens the main menu.
		frames(2.1f);
	}

	private static void toLevels() {
		toMainMenu();
		tap(640, 375);
		// The first tap opens world selection; this one taps the centred first world page.
		tap(640, 360);
	}

	private static void back() {
		// Sends the back key straight to the current input processor, without going through stage
		// hit testing.
		Gdx.input.getInputProcessor().keyDown(Keys.BACK);
	}

	private static boolean shows(Actor image, String region) {
		// Compares by reference, so it holds only when the drawable wraps the very region Assets
		// returns; an actor that is not an Image with a TextureRegionDrawable throws
		// ClassCastException.
		return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion() == Assets.getInstance().getRegion(region);
	}

	@Test
	public void splashOpensTheMainMenuAfterTwoSeconds() {
		assertTrue(game.getScreen() instanceof SplashScreen);
		frames(1.9f);
		assertTrue(game.getScreen() instanceof SplashScreen);
		frames(0.2f);
		assertSame(MainMenuScreen.instance, game.getScreen());
	}

	@Test
	public void mainMenuRatesPlaysAndShowsAds() {
		toMainMenu();
		verify(game).loadAd(eq(true), isNull(), any());
		// The first menu visit loads an ad but shows no interstitial.
		verify(game, never()).showInterstitial(any(), any());
		tap(640, 265);
		verify(game).rateApp();
		tap(640, 375);
		assertSame(WorldSelectScreen.instance, game.getScreen());

		restart();
		toMainMenu();
		// After a restart the second visit shows the interstitial at "Home", and the stored ad
		// count has reached 2 across both runs.
		verify(game).showInterstitial(any(), eq("Home"));
		assertEquals(2, game.getPreferences().getInteger("adCount"));
	}

	@Test
	public void soundTapOnEachMenuTogglesTheMusicAndIsKept() {
		toMainMenu();
		verify(music).play();
		tap(1220, 680);
		verify(music).stop();
		assertTrue(shows(stage().getRoot().findActor("btnSound"), "soundon"));
		tap(640, 375);
		tap(1220, 680);
		// The same corner button toggles the sound on world selection and level selection too,
		// ending with it off in preferences.
		assertTrue(GameSettings.getInstance().isSoundOn());
		tap(640, 360);
		tap(1220, 680);
		assertFalse(game.getPreferences().getBoolean("SoundOn"));

		restart();
		toMainMenu();
		assertFalse(GameSettings.getInstance().isSoundOn());
	}

	@Test
	public void worldSelectionPagesOpensUnlockedWorldsAndGoesBack() {
		toMainMenu();
		tap(640, 375);
		// A 600 px drag to the left moves the pager to the second world, which is still locked, so
		// the tap keeps this screen.
		drag(900, 360, -600);
		tap(640, 360);
		assertSame(WorldSelectScreen.instance, game.getScreen());
		back();
		assertSame(MainMenuScreen.instance, game.getScreen());

		LevelProgress.getInstance().completeLevel(1, 30);
		tap(640, 375);
		drag(900, 360, -600);
		tap(640, 360);
		assertSame(LevelSelectScreen.instance, game.getScreen());
		assertFalse(LevelProgress.getInstance().getLevel(2, 1).isLocked());
		tap(160, 90);
		// Two back-button taps go from level selection to world selection, then to the main menu.
		tap(160, 90);
		assertSame(MainMenuScreen.instance, game.getScreen());

		// Worlds 3 and 4 have their pages before the "noworld" one
		LevelProgress.getInstance().completeLevel(2, 30);
		LevelProgress.getInstance().completeLevel(3, 30);
		tap(640, 375);
		for (int i = 0; i < 3; i++) {
			drag(900, 360, -600);
		}
		tap(640, 360);
		tap(185, 435);
		// 0.6 s lets the loading screen hand over to the game screen.
		frames(0.6f);
		assertEquals(4, ((GameScreen) game.getScreen()).worldNumber);
	}

	@Test
	public void levelSelectionPagesOpensOpenLevelsAndGoesBack() {
		toLevels();
		Screen levels = game.getScreen();
		// Level 2 is still locked, so the tap leaves the screen unchanged.
		tap(415, 435);
		assertSame(levels, game.getScreen());
		drag(1000, 360, -800);
		// The page indicators follow the pager on the stage
		assertTrue(shows(stage().getRoot().getChild(2), "pageon") && shows(stage().getRoot().getChild(1), "pageoff"));
		tap(160, 90);
		assertSame(WorldSelectScreen.instance, game.getScreen());
		tap(640, 360);
		back();
		assertSame(MainMenuScreen.instance, game.getScreen());
	}

	@Test
	public void loadingOpensTheTappedLevel() {
		toLevels();
		tap(185, 435);
		assertTrue(game.getScreen() instanceof LoadingScreen);
		// Clears earlier GL calls so the check below counts only calls made while loading
		// finishes.
		clearInvocations(Gdx.gl);
		frames(0.7f);
		GameScreen level = (GameScreen) game.getScreen();
		assertEquals(1, level.worldNumber);
		assertEquals(1, level.levelNumber);
		// The loading screen left releases its stage's shader
		verify(Gdx.gl).glDeleteProgram(anyInt());
	}

	@Test
	public void wonLevelOpensTheNextInTheSameLevelSelectionAndAfterRestart() {
		toLevels();
		LevelProgress.getInstance().completeLevel(1, 1);
		// One frame lets the open level selection pick up the new progress, so level 2 now opens.
		frames(0.1f);
		tap(415, 435);
		assertTrue(game.getScreen() instanceof LoadingScreen);

		restart();
		toMainMenu();
		assertFalse(LevelProgress.getInstance().getLevel(1, 2).isLocked());
	}
}
