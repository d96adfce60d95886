/*
 * Shows the logo on a white background, centered horizontally and 30 units above the middle, fades
 * it in over 0.5 seconds and holds it for 1.5 seconds. It then replaces itself with a new
 * MainMenuScreen, about 2 seconds after show().
 */
package com.mivinia.jungle.marble.blast2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.mivinia.common.Game;
import com.mivinia.common.ScreenSize;
import com.mivinia.common.assets.Assets;
import com.mivinia.common.ui.BaseScreen;
import com.mivinia.common.ui.GameStage;

/**
 * Splash screen
 */
public final class SplashScreen extends BaseScreen {

	private Stage stage;
	private Image logoImage;
	
	/**
	 * Constructor
	 */
	public SplashScreen() {
		stage = new GameStage();
		logoImage = new Image(Assets.getInstance().getRegion("marblelablogo.png"));
		logoImage.setPosition(ScreenSize.WIDTH/2, ScreenSize.HEIGHT/2+30, Align.center);
		stage.addActor(logoImage);
	}

	@Override
	public void show() {
		super.show();
		Game.instance.onScreenShow();
		
		// Reset the opacity
		logoImage.getColor().a = 0;
		
		// Fade in the logo, wait, then open the main menu
		logoImage.addAction(Actions.sequence(Actions.fadeIn(0.5f),
											 Actions.delay(1.5f), 
											 new Action() {
												@Override
												public boolean act(float delta) {
													// Returning true ends the action, so the screen
													// switch runs once.
													Game.instance.setScreen(new MainMenuScreen());
													return true;
												}
											}
		));

	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		// Releases the stage created in the constructor.
		stage.dispose();
	}

	@Override
	public void render(float delta) {
		// Clears to opaque white every frame, which is what shows while the logo is still
		// transparent.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		stage.act();
		stage.draw();
	}
	
}
