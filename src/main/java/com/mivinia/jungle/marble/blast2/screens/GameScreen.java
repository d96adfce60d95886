package com.mivinia.jungle.marble.blast2.screens;

import com.mivinia.common.ui.BaseScreen;

/**
 * A level of the game; its play is yet to come
 */
public final class GameScreen extends BaseScreen {

	final int worldNumber, levelNumber;

	public GameScreen(int worldNumber, int levelNumber) {
		this.worldNumber = worldNumber;
		this.levelNumber = levelNumber;
	}
}
