/*
 * Shows a horizontally paged carousel of five entries: worlds 1 to 4 and a locked placeholder. It
 * also holds a back button, a sound toggle and a title image that follows the current page.
 * onPageChanged swaps titleRegion and render draws it over the stage each frame. Each show()
 * re-reads LevelProgress to lock or unlock worlds 2 to 4, swapping their images and click
 * handling. Clicking an unlocked world opens a new LevelSelectScreen for it at level 1. The back
 * button and the device back key both return to MainMenuScreen.instance, and the sound toggle
 * flips and persists the shared GameSettings flag.
 */
package com.mivinia.jungle.marble.blast2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mivinia.common.Game;
import com.mivinia.common.assets.Assets;
import com.mivinia.common.input.ClickHandler;
import com.mivinia.common.ui.BaseScreen;
import com.mivinia.common.ui.ClickEvent;
import com.mivinia.common.ui.GameStage;
import com.mivinia.common.ui.NamedButton;
import com.mivinia.common.ui.PagedScrollPane;
import com.mivinia.common.ui.Pageable;
import com.mivinia.jungle.marble.blast2.level.LevelProgress;
import com.mivinia.jungle.marble.blast2.settings.GameSettings;

/**
 * World Selection Screen
 */
public final class WorldSelectScreen extends BaseScreen implements ClickHandler, Pageable {

	/**
	 * Set at the end of the constructor; LevelSelectScreen's back button returns here through it.
	 */
	public static WorldSelectScreen instance = null;

	private Preferences prefs;

	private Assets assets;
	private GameStage stage;
	/**
	 * Starts as the world 1 title and is replaced by onPageChanged; render draws whichever region
	 * it holds.
	 */
	private TextureRegion titleRegion;
	private TextureRegion backgroundRegion;
	private TextureRegion soundOnRegion, soundOffRegion;
	
	private Table rootTable;
	private PagedScrollPane pager;
	/**
	 * World 1 to 4 buttons are wired by id, plus a locked fifth entry that uses the "noworld"
	 * image.
	 */
	private NamedButton world1Button, world2Button, world3Button, world4Button, noWorldButton;
	private NamedButton backButton, soundButton;

	public WorldSelectScreen() {
		
		this.prefs = Game.instance.getPreferences();
		
		assets = Assets.getInstance();
		
		stage = new GameStage() {
			@Override
			public void onBackPressed() {
				Game.instance.setScreen(MainMenuScreen.instance);
			}
		};
		
		titleRegion = assets.getRegion("world1title");
		backgroundRegion = assets.getRegion("levelbg");
		soundOnRegion = assets.getRegion("soundon");
		soundOffRegion = assets.getRegion("soundoff");
		
		rootTable = new Table();
		stage.addActor(rootTable);
		rootTable.setFillParent(true);
		rootTable.setBackground(new TextureRegionDrawable(backgroundRegion));		
		
		pager = new PagedScrollPane(this);
		pager.setFlingTime(0.1f);
		pager.setPageSpacing(50f);
		pager.setScrollbarsOnTop(true);
		
		world1Button = new NamedButton(assets.getRegion("world1"), "world1btn");
		
		world2Button = new NamedButton(assets.getRegion("world2"), "world2btn");
		world3Button = new NamedButton(assets.getRegion("world3"), "world3btn");
		world4Button = new NamedButton(assets.getRegion("world4"), "world4btn");
		noWorldButton = new NamedButton(assets.getRegion("noworld"), "world5btn");
		
		// The first page has 400 units of left padding and the last page 400 units of right
		// padding; every other side gets 50.
		Table firstWorldTable = new Table().pad(0,400,0,50);
		Table secondWorldTable = new Table().pad(0,50,0,50);
		Table thirdWorldTable = new Table().pad(0,50,0,50);
		Table fourthWorldTable = new Table().pad(0,50,0,50);
		Table noWorldTable = new Table().pad(0,50,0,400);
		
		firstWorldTable.add(world1Button);
		secondWorldTable.add(world2Button);
		thirdWorldTable.add(world3Button);
		fourthWorldTable.add(world4Button);
		noWorldTable.add(noWorldButton);
		
		// Add the table to the pager
		pager.addPage(firstWorldTable);
		// The pager holds five pages in this order: worlds 1 to 4, then the "noworld" page.
		pager.addPage(secondWorldTable);
		pager.addPage(thirdWorldTable);
		pager.addPage(fourthWorldTable);
		pager.addPage(noWorldTable);
			
		// Add the pager to the container table
		rootTable.add(pager).expand().fill();
		
		backButton = new NamedButton(assets.getRegion("backbtn"), "backBtn");
		backButton.setPosition(100, 50);
		backButton.setClickHandler(this);
		stage.addActor(backButton);
		
		if (GameSettings.getInstance().isSoundOn()) {
			soundButton = new NamedButton(soundOffRegion, "btnSound");
		} else {
			soundButton = new NamedButton(soundOnRegion, "btnSound");
		}
		soundButton.setClickHandler(this);
		soundButton.setPosition(1180, 640);		
		stage.addActor(soundButton);

		WorldSelectScreen.instance = this;
		
	}

	

	@Override
	public void onPageChanged(int pageIndex) {

		if (pageIndex == 0) {
			titleRegion = assets.getRegion("world1title");
		}
		if (pageIndex == 1) {
			titleRegion = assets.getRegion("world2title");
		}
		if (pageIndex == 2) {
			titleRegion = assets.getRegion("world3title");
		}
		if (pageIndex == 3) {
			titleRegion = assets.getRegion("world4title");
		}
		// This check compares against the world count rather than a fixed index: with a count of 4
		// it matches page 4, the placeholder. An index that matches no branch keeps the previous
		// title.
		if (pageIndex == LevelProgress.getInstance().getWorldCount()) {
			titleRegion = assets.getRegion("noworldtitle");
		}

		
	}



	@Override
	public void show() {
		super.show();
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.input.setCatchBackKey(true);
		
		Game.instance.onScreenShow();
		Game.instance.showBanner();
		
		// World 1 is always clickable; worlds 2 to 4 are rechecked on every show, so a world
		// unlocked since the last visit becomes usable without rebuilding the screen.
		world1Button.setClickHandler(this);
		if (LevelProgress.getInstance().isWorldUnlocked(2)) {
			world2Button.setRegion(assets.getRegion("world2"));
			world2Button.setClickHandler(this);
			world2Button.setTouchable(Touchable.enabled);
			
			// Unlocking a world also unlocks its first level, so level 1 of that world is open
			// once the world is.
			LevelProgress.getInstance().getLevel(2, 1).setLocked(false);
		} else {
			// A locked world gets its "off" image, loses its listeners and is made untouchable, so
			// clicks on it reach no handler; the unlocked branch restores both.
			world2Button.setRegion(assets.getRegion("world2off"));
			world2Button.clearListeners();
			world2Button.setTouchable(Touchable.disabled);
		}
		
		if (LevelProgress.getInstance().isWorldUnlocked(3)) {
			world3Button.setRegion(assets.getRegion("world3"));
			world3Button.setClickHandler(this);
			world3Button.setTouchable(Touchable.enabled);
			
			LevelProgress.getInstance().getLevel(3, 1).setLocked(false);
		} else {
			world3Button.setRegion(assets.getRegion("world3off"));
			world3Button.clearListeners();
			world3Button.setTouchable(Touchable.disabled);
		}
		
		if (LevelProgress.getInstance().isWorldUnlocked(4)) {
			world4Button.setRegion(assets.getRegion("world4"));
			world4Button.setClickHandler(this);
			world4Button.setTouchable(Touchable.enabled);
			
			LevelProgress.getInstance().getLevel(4, 1).setLocked(false);
		} else {
			world4Button.setRegion(assets.getRegion("world4off"));
			world4Button.clearListeners();
			world4Button.setTouchable(Touchable.disabled);
		}
		
		// The placeholder never gets a click handler and is always untouchable.
		noWorldButton.setTouchable(Touchable.disabled);
	
		Game.instance.onMenuShow();
		
		// Refreshed on each show since another screen may have toggled sound.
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
		stage.draw();
		stage.act();
		
		// Render title
		Batch batch = stage.getBatch();
		batch.setColor(Color.WHITE);
		
		batch.begin();
		batch.draw(titleRegion, 390, 560, titleRegion.getRegionWidth(), titleRegion.getRegionHeight());			
		batch.end();

		
	}

	@Override
	public void onButtonClick(ClickEvent event) {
		if ("world1btn".equals(event.getName())) {
			// Every world opens at level 1, which LevelSelectScreen turns into page (1-1)/10 = 0.
			Game.instance.setScreen(new LevelSelectScreen(1, 1));
		}
		if ("world2btn".equals(event.getName())) {
			Game.instance.setScreen(new LevelSelectScreen(2, 1));
		}
		if ("world3btn".equals(event.getName())) {
			Game.instance.setScreen(new LevelSelectScreen(3, 1));
		}
		if ("world4btn".equals(event.getName())) {
			Game.instance.setScreen(new LevelSelectScreen(4, 1));
		}
		if ("backBtn".equals(event.getName())) { 
			// Same destination as the device back key in onBackPressed.
			Game.instance.setScreen(MainMenuScreen.instance);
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
			// Saved under "SoundOn" and flushed; this is the key MainMenuScreen reads when it is
			// built.
			prefs.putBoolean("SoundOn", GameSettings.soundOn);
			prefs.flush();
		}
	}
	
}
