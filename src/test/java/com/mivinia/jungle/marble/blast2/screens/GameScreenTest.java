/*
 * Tests the chain's rules on a real level 1 screen: each test taps through to it, empties its
 * random chain and lays marbles on the path's first stretch by hand before shooting or waiting.
 */
package com.mivinia.jungle.marble.blast2.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.mivinia.jungle.marble.blast2.HeadlessGameTest;
import com.mivinia.jungle.marble.blast2.level.LevelProgress;

/**
 * A level's play, opened from the level selection through the loading screen
 */
public class GameScreenTest extends HeadlessGameTest {

	private static final int RED = 0, YELLOW = 1, BLUE = 2;

	private GameScreen level;

	@Before
	public void openLevelOne() {
		frames(2.1f);
		tap(640, 375);
		tap(640, 360);
		tap(185, 435);
		frames(0.6f);
		level = (GameScreen) game.getScreen();
		// The generated chain is random, so it is emptied for tests to place exact marbles.
		level.chain.clear();
	}

	// Puts marbles of these colours on the chain, from its rear, 40 apart on the path's first stretch
	private void chain(float rearDistance, int... colours) {
		for (int colour : colours) {
			level.chain.add(new GameScreen.Marble(colour, rearDistance));
			rearDistance += 40;
		}
	}

	// Shoots at the marble at index, where it will be when the shot arrives
	private void shootAt(int index) {
		// On the first stretch a marble at distance d sits at x = d - 40, y 650; aiming 10 further
		// on leads it as it rolls.
		tap((int) level.chain.get(index).distance - 30, 650);
	}

	@Test
	public void clearingTheChainWinsAndOpensTheNextLevel() {
		// Two reds and the red shot make a run of three, so all pop and the empty chain wins.
		chain(560, RED, RED);
		level.next = RED;
		shootAt(0);
		assertTrue(level.chain.isEmpty());
		// Two seconds let the message time run out and return to level selection.
		frames(2);
		assertSame(LevelSelectScreen.instance, game.getScreen());
		assertFalse(LevelProgress.getInstance().getLevel(1, 2).isLocked());

		// The restarted game reads world 1's saved won count back, so level 2 stays open.
		restart();
		frames(2.1f);
		assertFalse(LevelProgress.getInstance().getLevel(1, 2).isLocked());
	}

	@Test
	public void aRunOfThreePopsAndARunOfTwoDoesNot() {
		chain(600, BLUE, RED, YELLOW);
		level.next = RED;
		// A red beside the red makes only two in a row, so four stay; a second red makes three,
		// which pop, leaving blue and yellow.
		shootAt(1);
		assertEquals(4, level.chain.size);
		level.next = RED;
		shootAt(1);
		assertEquals(2, level.chain.size);
	}

	@Test
	public void runsThatMeetAcrossAClosedGapPop() {
		chain(400, BLUE, RED);
		chain(540, RED, RED, YELLOW);
		// Level 1 rolls at 30 + 2 = 32 per second and only the rear pair moves, so the 100 gap
		// after 440 drops under 41 only after about 1.84 s.
		frames(1);
		assertEquals(5, level.chain.size);
		frames(1.5f);
		assertEquals(2, level.chain.size);
		assertEquals(BLUE, level.chain.first().colour);
		assertEquals(YELLOW, level.chain.peek().colour);
	}

	@Test
	public void theChainAtTheHoleLosesAndRecordsNothing() {
		// At 32 per second the red covers the last 5 in about 0.16 s, and the level is lost.
		chain(GameScreen.PATH_LENGTH - 5, RED);
		frames(2.5f);
		assertSame(LevelSelectScreen.instance, game.getScreen());
		assertTrue(LevelProgress.getInstance().getLevel(1, 2).isLocked());
		// A loss never calls completeLevel, so no won count is saved.
		assertFalse(game.getPreferences().contains("world1won"));
	}

	@Test
	public void theBackKeyLeavesTheLevelAndReleasesItsStage() {
		// Earlier GL calls are cleared, so the verified delete comes from hide() disposing the
		// stage and its batch's shader.
		clearInvocations(Gdx.gl);
		// GameScreen's stage overrides onBackPressed to show level selection, and setScreen then
		// hides this level.
		Gdx.input.getInputProcessor().keyDown(Keys.BACK);
		assertSame(LevelSelectScreen.instance, game.getScreen());
		verify(Gdx.gl).glDeleteProgram(anyInt());
	}
}
