package com.mivinia.jungle.marble.blast2.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * The sound setting, and the looping music that plays while it is on
 */
public final class GameSettings {

	public static boolean soundOn = true;

	private static GameSettings instance = null;

	private Music music = null;

	public static GameSettings getInstance() {
		if (instance == null) {
			instance = new GameSettings();
		}
		return instance;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	/**
	 * Turning sound off stops the music
	 */
	public void setSoundOn(boolean soundOn) {
		GameSettings.soundOn = soundOn;
		if (!soundOn && music != null) {
			music.stop();
		}
	}

	/**
	 * Plays the music, looping, while sound is on
	 */
	public void playMusic() {
		if (!soundOn) {
			return;
		}
		if (music == null) {
			music = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
			music.setLooping(true);
		}
		music.play();
	}
}
