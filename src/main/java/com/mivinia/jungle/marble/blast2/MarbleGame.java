package com.mivinia.jungle.marble.blast2;

import com.mivinia.common.Game;
import com.mivinia.jungle.marble.blast2.screens.SplashScreen;

/**
 * The marble shooter, which the phone platform completes with its ad and store calls
 */
public abstract class MarbleGame extends Game {

	@Override
	public void create() {
		setScreen(new SplashScreen());
	}
}
