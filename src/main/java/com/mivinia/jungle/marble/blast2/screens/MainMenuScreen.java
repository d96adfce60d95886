/*
 * Builds the main menu: background, centered title, play and rate buttons, a sound toggle and an
 * animated mascot; it also sets up level progress, loads the stored sound setting, starts music
 * and loads ads. Play opens a new WorldSelectScreen, rate asks Game to rate the app, and the sound
 * toggle flips the shared GameSettings flag and saves it. The constructor counts its own runs in
 * the "adCount" preference to decide on an interstitial. It stores itself in the static instance
 * that other screens use to return here.
 */
package com.mivinia.jungle.marble.blast2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mivinia.common.Game;
import com.mivinia.common.assets.Assets;
import com.mivinia.common.callback.ActionCallback;
import com.mivinia.common.input.ClickHandler;
import com.mivinia.common.ui.BaseScreen;
import com.mivinia.common.ui.ClickEvent;
import com.mivinia.common.ui.GameStage;
import com.mivinia.common.ui.Mascot;
import com.mivinia.common.ui.NamedButton;
import com.mivinia.jungle.marble.blast2.level.LevelProgress;
import com.mivinia.jungle.marble.blast2.settings.GameSettings;

/**
 * Main menu screen
 */
public final class MainMenuScreen extends BaseScreen implements ClickHandler {

	/**
	 * Other screens navigate back to this object, so returning does not rerun the constructor.
	 */
	public static MainMenuScreen instance = null;

	private Preferences prefs;
	
	private Assets assets;
	private GameStage stage;
	
	private TextureRegion soundOnRegion, soundOffRegion;
	
	private NamedButton playButton, rateButton, helpButton;
	private NamedButton soundButton;
	
	private Mascot mainMascot;

	public MainMenuScreen() {
		
		this.assets = Assets.getInstance();
		this.prefs = Game.instance.getPreferences();
		
		// Init the progress handler
		LevelProgress.getInstance();
		LevelProgress.init();
		
		// Load game settings
		GameSettings.soundOn = this.prefs.getBoolean("SoundOn", true);
		GameSettings.getInstance();
		
		stage = new GameStage();
		stage.loadAd(true, null, new ActionCallback() {
			@Override
			public void onComplete() {
				Game.instance.showBanner();
			}
		});		
		
		// init and start music
		GameSettings.getInstance().playMusic();

		soundOnRegion = assets.getRegion("soundon");
		soundOffRegion = assets.getRegion("soundoff");

		Image bgImage = new Image(assets.getRegion("mainbg"));
		bgImage.setPosition(0, 0);
		stage.addActor(bgImage);

		Image titleImage = new Image(assets.getRegion("maintitle"));
		// Subtracting the width from the stage width and halving centers the image; the same
		// formula centers the play, rate and help buttons.
		titleImage.setPosition((stage.getWidth() - titleImage.getWidth()) / 2, 410);
		stage.addActor(titleImage);
		
		// Create the play marble button
		playButton = new NamedButton(assets.getRegion("playbtn"), "start");
		playButton.setClickHandler(this);
		playButton.setPosition((stage.getWidth() - playButton.getWidth()) / 2, 340);		
		stage.addActor(playButton);		
		
		rateButton = new NamedButton(assets.getRegion("ratebtn"), "rate");
		rateButton.setClickHandler(this);
		rateButton.setPosition((stage.getWidth() - rateButton.getWidth()) / 2, 230);
		stage.addActor(rateButton);

		// The help button is created but not added to the stage
		helpButton = new NamedButton(assets.getRegion("helpbtn"), "help");
		helpButton.setClickHandler(this);
		helpButton.setPosition((stage.getWidth() - helpButton.getWidth()) / 2, 130);
		
		// Same pairing as the other screens: soundOffRegion while sound is on, soundOnRegion while
		// it is off.
		if (GameSettings.getInstance().isSoundOn()) {
			soundButton = new NamedButton(soundOffRegion, "btnSound");
		} else {
			soundButton = new NamedButton(soundOnRegion, "btnSound");
		}
		soundButton.setClickHandler(this);
		soundButton.setPosition(1180, 640);		
		stage.addActor(soundButton);
		
		mainMascot = new Mascot(1, "main", 40);
		mainMascot.setPosition(1140, 100);
		stage.addActor(mainMascot);

		Gdx.app.log("fullAd", "adCount:" + this.prefs.getInteger("adCount", 0));			
		
		// Show an interstitial on every visit after the first
		if (this.prefs.getInteger("adCount", 0) > 0) {
			stage.showInterstitial(new ActionCallback() {
				@Override
				public void onComplete() {
					Game.instance.showBanner();
				}
			}, "Home");	
		}		
		
		// Flushed right away so the count persists for the next construction, such as the one
		// after the next splash screen.
		this.prefs.putInteger("adCount", this.prefs.getInteger("adCount", 0) + 1);
		this.prefs.flush();
		
		MainMenuScreen.instance = this;
	}

	@Override
	public void show() {
		super.show();
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
		
		Game.instance.onScreenShow();
		// The banner is hidden first and shown again only when no interstitial is up; while one
		// shows, the mascot is not started and the interstitial's callback brings the banner back.
		Game.instance.hideBanner();

		Game.instance.onMenuShow();
		
		if (!stage.isInterstitialShowing()) {
			mainMascot.play();		
			Game.instance.showBanner();
		}
		
		// Refreshed on each show since the sound flag may have been toggled on another screen.
		if (GameSettings.getInstance().isSoundOn()) {
			soundButton.setRegion(soundOffRegion);
		} else {
			soundButton.setRegion(soundOnRegion);
		}		
		

	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		stage.act();
		stage.draw();
		
	}

	@Override
	public void onButtonClick(ClickEvent event) {
		// The checks are separate ifs, but the button names differ, so at most one branch runs per
		// click.
		if ("start".equals(event.getName())) {
			Game.instance.setScreen(new WorldSelectScreen());
		}
		if ("rate".equals(event.getName())) {
			Game.instance.rateApp();
		}
		if (event == soundButton) {
			if (GameSettings.getInstance().isSoundOn()) {
				GameSettings.getInstance().setSoundOn(false);
				soundButton.setRegion(soundOnRegion);
			} else {
				GameSettings.getInstance().setSoundOn(true);
				GameSettings.getInstance().playMusic();
				soundButton.setRegion(soundOffRegion);
			}
			// Saved under "SoundOn", the key the constructor reads.
			prefs.putBoolean("SoundOn", GameSettings.soundOn);
			prefs.flush();
			
		}
	}
	
}
