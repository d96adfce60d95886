/*
 * Builds a level picker for one world: a horizontally paged scroll pane with three pages of ten
 * level buttons (levels 1 to 30), three page indicators below it, a back button, a sound toggle
 * and the world's title image drawn over the stage each frame. The pager reports page changes
 * through onPageChanged, which lights the matching indicator, and every button routes clicks to
 * onButtonClick. A level click opens a LoadingScreen for that world and level. The back button
 * returns to WorldSelectScreen.instance, while the device back key goes to
 * MainMenuScreen.instance. The sound toggle reads and writes the shared GameSettings flag and
 * persists it in preferences.
 */
package com.mivinia.jungle.marble.blast2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mivinia.common.Game;
import com.mivinia.common.assets.Assets;
import com.mivinia.common.input.ButtonClickListener;
import com.mivinia.common.input.ClickHandler;
import com.mivinia.common.ui.BaseScreen;
import com.mivinia.common.ui.ClickEvent;
import com.mivinia.common.ui.GameStage;
import com.mivinia.common.ui.NamedButton;
import com.mivinia.common.ui.PagedScrollPane;
import com.mivinia.common.ui.Pageable;
import com.mivinia.jungle.marble.blast2.actors.LevelButton;
import com.mivinia.jungle.marble.blast2.actors.PageIndicator;
import com.mivinia.jungle.marble.blast2.settings.GameSettings;

/**
 * Level selection screen
 */
public final class LevelSelectScreen extends BaseScreen implements ClickHandler, Pageable {

	/**
	 * Set to the most recently constructed screen at the end of the constructor.
	 */
	public static LevelSelectScreen instance = null;

	private Preferences prefs;
	
	private PageIndicator[] pageIndicators;
	// the number of the world the user selected from the World Selection screen
	private int worldNumber = 1;
	private Assets assets;
	private GameStage stage;
	private TextureRegion titleRegion;
	private TextureRegion backgroundRegion;
	private TextureRegion soundOnRegion, soundOffRegion;
	
	private Table rootTable;
	private PagedScrollPane pager;
	private NamedButton backButton, soundButton;

	public LevelSelectScreen(final int worldNumber, final int levelNumber) {
		
		this.prefs = Game.instance.getPreferences();
		this.pageIndicators = new PageIndicator[4];
		this.worldNumber = worldNumber;

		assets = Assets.getInstance();
		
		stage = new GameStage() {
			@Override
			public void onBackPressed() {
				Game.instance.setScreen(MainMenuScreen.instance);
			}
		};
		
		// The title key is built from the world number, so world 3 reads "world3title".
		titleRegion = assets.getRegion("world" + worldNumber + "title");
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
		
		// Running level number across all pages: page i, row b, column j gets i*10 + b*5 + j + 1,
		// so page 1's second row starts at level 16.
		int levelCount = 0;
		
		// Create 3 pages for the pager
		for( int i=0; i<3; i++) {
			// Create the table to hold 10 level buttons
			Table levelTable = new Table().pad(0,70,130,60).bottom();
			levelTable.defaults().pad(0,40,40,40);
			for(int b=0; b<2; b++) {
				levelTable.row();
				for(int j=0; j<5; j++) {
					
					levelCount++;
			
					// Create a level button with the level number
					LevelButton levelButton = new LevelButton(worldNumber, levelCount);
			
					// Add the click handler to the level button
					levelButton.clearListeners();
					// The button's existing listeners are cleared first, so clicks reach
					// onButtonClick only through this listener.
					levelButton.addListener(new ButtonClickListener(levelButton, this));
			
					// Add the level button to the table
					levelTable.add(levelButton);
					
				}
			}
			
			// Add the table to the pager
			pager.addPage(levelTable);
			// One indicator per page, 80 units apart from x=540 (540, 620, 700) at y=110.
			pageIndicators[i] = new PageIndicator();
			pageIndicators[i].setPosition(540+(i*80),110);
			stage.addActor(pageIndicators[i]);
		}
		
		// Add the pager to the container table
		rootTable.add(pager).expand().fill();
		
		// Highlight the first page indicator
		pageIndicators[0].setActive(true);
		
		backButton = new NamedButton(assets.getRegion("backbtn"), "backBtn");
		backButton.setPosition(100, 50);
		backButton.setClickHandler(this);
		stage.addActor(backButton);
		
		// While sound is on the button shows soundOffRegion, and soundOnRegion while it is off;
		// show() and onButtonClick keep the same pairing.
		if (GameSettings.getInstance().isSoundOn()) {
			soundButton = new NamedButton(soundOffRegion, "btnSound");
		} else {
			soundButton = new NamedButton(soundOnRegion, "btnSound");
		}
		soundButton.setClickHandler(this);
		soundButton.setPosition(1180, 640);		
		stage.addActor(soundButton);

		LevelSelectScreen.instance = this;
		
		// Scroll the pager to the page that has level number
		// We have to do this with a slight delay for them
		// to appear in the correct location.
		stage.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
			@Override
			public void run () {
				// Integer division maps a level to its page of ten: level 1 or 10 gives page 0,
				// level 11 gives page 1, level 25 gives page 2.
				pager.scrollToPage((levelNumber-1)/10, false);
			}
		})));
		
	}

	@Override
	public void onPageChanged(int pageIndex) {
		// Each index from 0 to 2 activates its own indicator and clears the other two; any other
		// index leaves the indicators unchanged.
		if(pageIndex == 0) {
			pageIndicators[0].setActive(true);
			pageIndicators[1].setActive(false);
			pageIndicators[2].setActive(false);
		}
		if (pageIndex == 1) {
			pageIndicators[0].setActive(false);
			pageIndicators[1].setActive(true);
			pageIndicators[2].setActive(false);
		}
		if (pageIndex == 2) {
			pageIndicators[0].setActive(false);
			pageIndicators[1].setActive(false);
			pageIndicators[2].setActive(true);
		}		
	}

	@Override
	public void show() {
		super.show();
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		// Catching the back key lets the stage's onBackPressed handle it.
		Gdx.input.setCatchBackKey(true);
		
		Game.instance.onScreenShow();
		Game.instance.showBanner();

		Game.instance.onMenuShow();
		
		// Refreshed on each show because the sound flag is shared with the other screens and may
		// have changed while this one was hidden.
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
		
		// Render title
		Batch batch = stage.getBatch();
		// The title is drawn after stage.draw(), in a separate begin/end pair on the stage's
		// batch, so it lies on top of every actor at its native region size.
		batch.setColor(Color.WHITE);
		batch.begin();
		batch.draw(titleRegion, 390, 560, titleRegion.getRegionWidth(), titleRegion.getRegionHeight());			
		batch.end();
		
	}

	@Override
	public void onButtonClick(ClickEvent event) {
		if (event == soundButton) {
			if (GameSettings.getInstance().isSoundOn()) {
				GameSettings.getInstance().setSoundOn(false);
				soundButton.setRegion(soundOnRegion);
			} else {
				GameSettings.getInstance().setSoundOn(true);
				GameSettings.getInstance().playMusic();
				soundButton.setRegion(soundOffRegion);
			}
			// The new flag is stored under "SoundOn", the key MainMenuScreen reads when it is
			// built, and flushed so it is written to storage.
			prefs.putBoolean("SoundOn", GameSettings.soundOn);
			prefs.flush();
		} else if ("backBtn".equals(event.getName())) {
			Game.instance.setScreen(WorldSelectScreen.instance);
		} else {
			// Any other event is taken to be a level button whose name is its level number; a name
			// that is not an integer makes parseInt throw NumberFormatException.
			int levelNum = Integer.parseInt(event.getName());
			Game.instance.setScreen(new LoadingScreen(worldNumber, levelNum));
		}
	}
}
