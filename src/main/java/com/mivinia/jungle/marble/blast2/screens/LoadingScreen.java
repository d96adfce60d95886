package com.mivinia.jungle.marble.blast2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mivinia.common.Game;
import com.mivinia.common.ScreenSize;
import com.mivinia.common.assets.Assets;
import com.mivinia.common.ui.BaseScreen;
import com.mivinia.common.ui.GameStage;

/**
 * Loading screen
 */
public final class LoadingScreen extends BaseScreen {

	int worldNumber = 1, levelNumber = 1;

	private Stage stage = new GameStage();
	private Image loadingImage;
	
	/**
	 * Constructor
	 */
	public LoadingScreen(int worldNumber, int levelNumber) {
		
		this.worldNumber = worldNumber;
		this.levelNumber = levelNumber;
		
		// Get reference to assets
		Assets assets = Assets.getInstance();

		// Create loading image and position it in the center of the screen
		loadingImage = new Image(assets.getRegion("loading"));		
		// Centres the image in the 1280x720 layout. For example, a 400-wide image gets x = (1280 -
		// 400) / 2 = 440.
		loadingImage.setPosition((ScreenSize.WIDTH-loadingImage.getWidth())/2, (ScreenSize.HEIGHT-loadingImage.getHeight())/2);
		stage.addActor(loadingImage);
		
	}

	@Override
	public void show() {
		super.show();
		Game.instance.onScreenShow();
		
		// Reset the opacity
		loadingImage.getColor().a = 0f;
		
		// Fade the loading image in and out, then open the game screen
		// The first custom action completes at once, so the fade-out follows the fade-in directly.
		// The screen switch fires about 1.5 seconds after show().
		loadingImage.addAction(Actions.sequence(
			Actions.fadeIn(0.75f),
			new Action() {
				@Override
				public boolean act(float delta) {
					return true;
				}
			},
			Actions.fadeOut(0.75f),
			new Action() {
				@Override
				public boolean act(float delta) {
					// A new GameScreen is built on every pass through this screen.
					Game.instance.setScreen(new GameScreen(worldNumber, levelNumber));
					return true;
				}
			}
		));
		
	}

	@Override
	public void hide() {
		// Each start builds a new loading screen, so its stage is released once left, after the
		// frame that left it has drawn.
		Gdx.app.postRunnable(stage::dispose);
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void render(float delta) {
		stage.act();
		super.render(delta);
		stage.draw();	
	}
	
}
