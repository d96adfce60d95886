/*
 * Checks the level and world locks of LevelProgress on fresh and on saved preferences, each test
 * starting with them cleared.
 */
package com.mivinia.jungle.marble.blast2.level;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.mivinia.jungle.marble.blast2.HeadlessGameTest;

/**
 * The locks of levels and worlds, and the saved progress
 */
public class LevelProgressTest extends HeadlessGameTest {

	@Test
	public void firstStartOpensOnlyTheFirstLevelOfTheFirstWorld() {
		// The cleared preferences give every world 0 won, so only level 1 of world 1 passes both
		// lock tests.
		LevelProgress.init();
		LevelProgress progress = LevelProgress.getInstance();
		assertFalse(progress.getLevel(1, 1).isLocked());
		assertTrue(progress.getLevel(1, 2).isLocked());
		assertTrue(progress.getLevel(2, 1).isLocked());
		assertTrue(progress.isWorldUnlocked(1));
		assertFalse(progress.isWorldUnlocked(2));
		assertFalse(progress.isWorldUnlocked(3));
	}

	@Test
	public void theThirtiethLevelOpensTheNextWorldAndProgressIsReadBack() {
		LevelProgress.init();
		LevelProgress progress = LevelProgress.getInstance();
		progress.completeLevel(1, 29);
		assertFalse(progress.getLevel(1, 30).isLocked());
		// Winning level 29 opens level 30, but world 2 needs all 30 of world 1 won.
		assertFalse(progress.isWorldUnlocked(2));
		progress.completeLevel(1, 30);
		assertTrue(progress.isWorldUnlocked(2));
		// A level played again lowers nothing
		progress.completeLevel(1, 3);

		// init() rebuilds every lock from the saved counts: world 1's 30 opens world 2, whose 0
		// won leaves level 1 open, as 1 ≤ 0 + 1, and level 2 locked.
		LevelProgress.init();
		assertTrue(progress.isWorldUnlocked(2));
		assertFalse(progress.getLevel(1, 30).isLocked());
		assertFalse(progress.getLevel(2, 1).isLocked());
		assertTrue(progress.getLevel(2, 2).isLocked());
		assertFalse(progress.isWorldUnlocked(3));
	}
}
