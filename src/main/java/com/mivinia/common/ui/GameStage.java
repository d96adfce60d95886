package com.mivinia.common.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.mivinia.common.Game;
import com.mivinia.common.ScreenSize;
import com.mivinia.common.callback.ActionCallback;

/**
 * A stage on the 1280x720 layout that handles the back key and hands its ad calls on to the platform
 */
public class GameStage extends Stage {

	public GameStage() {
		super(new FitViewport(ScreenSize.WIDTH, ScreenSize.HEIGHT));
	}

	/**
	 * Runs on the back key, and on Escape, the desktop's back: leaves the game
	 */
	public void onBackPressed() {
		Gdx.app.exit();
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			onBackPressed();
			return true;
		}
		return super.keyDown(keyCode);
	}

	public void loadAd(boolean banner, Object options, ActionCallback callback) {
		Game.instance.loadAd(banner, options, callback);
	}

	public void showInterstitial(ActionCallback callback, String placement) {
		Game.instance.showInterstitial(callback, placement);
	}

	public boolean isInterstitialShowing() {
		return Game.instance.isInterstitialShowing();
	}
}
