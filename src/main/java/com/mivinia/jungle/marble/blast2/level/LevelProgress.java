package com.mivinia.jungle.marble.blast2.level;

import com.badlogic.gdx.Preferences;
import com.mivinia.common.Game;

/**
 * The worlds' levels and which of them are open, saved in the game's preferences
 */
public final class LevelProgress {

	private static final int WORLD_COUNT = 4, LEVEL_COUNT = 30;

	private static LevelProgress instance = null;

	private final Level[][] levels = new Level[WORLD_COUNT][LEVEL_COUNT];
	// The number of levels won in each world
	private final int[] won = new int[WORLD_COUNT];

	private LevelProgress() {
		for (Level[] world : levels) {
			for (int i = 0; i < LEVEL_COUNT; i++) {
				world[i] = new Level();
			}
		}
	}

	public static LevelProgress getInstance() {
		if (instance == null) {
			instance = new LevelProgress();
		}
		return instance;
	}

	/**
	 * Reads the saved progress: in an open world, the won levels and the next one are open
	 */
	public static void init() {
		LevelProgress progress = getInstance();
		Preferences prefs = Game.instance.getPreferences();
		for (int w = 1; w <= WORLD_COUNT; w++) {
			progress.won[w - 1] = prefs.getInteger("world" + w + "won", 0);
		}
		for (int w = 1; w <= WORLD_COUNT; w++) {
			for (int l = 1; l <= LEVEL_COUNT; l++) {
				progress.getLevel(w, l).setLocked(!progress.isWorldUnlocked(w) || l > progress.won[w - 1] + 1);
			}
		}
	}

	public int getWorldCount() {
		return WORLD_COUNT;
	}

	/**
	 * World 1 is open, and each other world of the game once the last level before it is won
	 */
	public boolean isWorldUnlocked(int world) {
		return world == 1 || world > 1 && world <= WORLD_COUNT && won[world - 2] == LEVEL_COUNT;
	}

	public Level getLevel(int world, int level) {
		return levels[world - 1][level - 1];
	}

	/**
	 * Records a won level and saves it: the next level opens, and after the last one the next world
	 */
	public void completeLevel(int world, int level) {
		if (level < LEVEL_COUNT) {
			getLevel(world, level + 1).setLocked(false);
		}
		if (level > won[world - 1]) {
			won[world - 1] = level;
			Preferences prefs = Game.instance.getPreferences();
			prefs.putInteger("world" + world + "won", level);
			prefs.flush();
		}
	}
}
