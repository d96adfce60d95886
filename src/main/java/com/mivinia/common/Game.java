package com.mivinia.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.mivinia.common.callback.ActionCallback;

/**
 * A libGDX game whose ad and store calls are left to the phone platform
 */
public abstract class Game extends com.badlogic.gdx.Game {

	public static Game instance = null;

	public Game() {
		Game.instance = this;
	}

	/**
	 * The game's saved settings and progress
	 */
	public Preferences getPreferences() {
		return Gdx.app.getPreferences(getClass().getPackage().getName());
	}

	public abstract void onScreenShow();

	public abstract void onMenuShow();

	public abstract void showBanner();

	public abstract void hideBanner();

	public abstract void rateApp();

	public abstract void loadAd(boolean banner, Object options, ActionCallback callback);

	public abstract void showInterstitial(ActionCallback callback, String placement);

	public abstract boolean isInterstitialShowing();
}
