package com.mivinia.jungle.marble.blast2;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.mivinia.common.ScreenSize;

/**
 * Starts the game in a desktop window, with the platform stand-in
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(ScreenSize.WIDTH, ScreenSize.HEIGHT);
		new Lwjgl3Application(new PlatformStandIn(), config);
	}
}
