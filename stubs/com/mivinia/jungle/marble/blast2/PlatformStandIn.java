package com.mivinia.jungle.marble.blast2;

import com.badlogic.gdx.Gdx;
import com.mivinia.common.callback.ActionCallback;

/**
 * A plain stand-in for the phone platform's ad network and app store, which it does not rebuild:
 * each call logs what it would do, and an ad loads and closes at once.
 */
public class PlatformStandIn extends MarbleGame {

	private void log(String what) {
		Gdx.app.log("PlatformStandIn", what);
	}

	@Override
	public void onScreenShow() {
		log("a screen shows");
	}

	@Override
	public void onMenuShow() {
		log("a menu shows");
	}

	@Override
	public void showBanner() {
		log("would show the banner ad");
	}

	@Override
	public void hideBanner() {
		log("would hide the banner ad");
	}

	@Override
	public void rateApp() {
		log("would open the game's page in the app store");
	}

	@Override
	public void loadAd(boolean banner, Object options, ActionCallback callback) {
		log("would load an ad; loaded");
		callback.onComplete();
	}

	@Override
	public void showInterstitial(ActionCallback callback, String placement) {
		log("would show an interstitial ad at " + placement + "; closed");
		callback.onComplete();
	}

	@Override
	public boolean isInterstitialShowing() {
		return false;
	}
}
