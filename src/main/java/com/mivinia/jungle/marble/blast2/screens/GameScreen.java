package com.mivinia.jungle.marble.blast2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.mivinia.common.Game;
import com.mivinia.common.ScreenSize;
import com.mivinia.common.assets.Assets;
import com.mivinia.common.ui.BaseScreen;
import com.mivinia.common.ui.GameStage;
import com.mivinia.jungle.marble.blast2.level.LevelProgress;

/**
 * A level: a chain of marbles rolls along a path to the hole, and shots pop its runs of one colour
 */
public final class GameScreen extends BaseScreen {

	// The path's corners, from its start at the field's edge to the hole
	private static final float[] PATH = {-40, 650, 1200, 650, 1200, 80, 80, 80, 80, 500, 1000, 500};
	// The sum of the path's stretches
	static final float PATH_LENGTH = 4270;
	private static final float SIZE = 40, SHOT_SPEED = 900;
	private static final Color[] COLOURS = {Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN, Color.PURPLE, Color.ORANGE, Color.CYAN};

	/**
	 * A marble of the chain, at its distance along the path
	 */
	static final class Marble {

		final int colour;
		float distance;

		Marble(int colour, float distance) {
			this.colour = colour;
			this.distance = distance;
		}
	}

	final int worldNumber, levelNumber;
	// The chain, from its rear to its front
	final Array<Marble> chain = new Array<Marble>();
	// The colour that the shooter holds
	int next;

	private final float pace;
	private final GameStage stage;
	private final TextureRegion marbleRegion, holeRegion;
	private final BitmapFont font = new BitmapFont();
	private final Vector2 point = new Vector2(), shot = new Vector2(), shotVelocity = new Vector2();
	// The flying shot's colour, or -1 while none flies
	private int shotColour = -1;
	// Said when the level is won or lost, for a moment before the game goes back
	private String message = null;
	private float messageTime = 2;

	public GameScreen(int worldNumber, int levelNumber) {
		this.worldNumber = worldNumber;
		this.levelNumber = levelNumber;

		// The level number sets the chain's length and pace, the world its colours
		pace = 30 + 2 * levelNumber;
		int count = 20 + 2 * levelNumber;
		for (int i = 0; i < count; i++) {
			int colour;
			// No run of three to start with
			do {
				colour = MathUtils.random(2 + worldNumber);
			} while (i > 1 && colour == chain.get(i - 1).colour && colour == chain.get(i - 2).colour);
			chain.add(new Marble(colour, (i + 1 - count) * SIZE));
		}
		next = chain.random().colour;

		Assets assets = Assets.getInstance();
		marbleRegion = assets.getRegion("marble");
		holeRegion = assets.getRegion("hole");
		font.getData().setScale(3);

		stage = new GameStage() {
			@Override
			public void onBackPressed() {
				Game.instance.setScreen(LevelSelectScreen.instance);
			}
		};
		stage.addActor(new Image(assets.getRegion("levelbg")));
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Fires the held marble toward the tap, while no shot flies
				if (shotColour < 0 && message == null) {
					shotColour = next;
					shot.set(ScreenSize.WIDTH / 2, ScreenSize.HEIGHT / 2);
					shotVelocity.set(x, y).sub(shot).nor().scl(SHOT_SPEED);
					next = chain.random().colour;
				}
				return true;
			}
		});
	}

	// The point at a distance along the path; before its start, on the line that leads to it
	private Vector2 pointAt(float distance) {
		for (int i = 2; i < PATH.length; i += 2) {
			float length = Vector2.dst(PATH[i - 2], PATH[i - 1], PATH[i], PATH[i + 1]);
			if (distance <= length || i == PATH.length - 2) {
				return point.set(PATH[i] - PATH[i - 2], PATH[i + 1] - PATH[i - 1]).scl(distance / length).add(PATH[i - 2], PATH[i - 1]);
			}
			distance -= length;
		}
		return point;
	}

	// Whether the marble at index touches the one behind it
	private boolean touching(int index) {
		return chain.get(index).distance - chain.get(index - 1).distance < SIZE + 1;
	}

	// Pushes the marbles from index on forward, as far as they overlap the one behind
	private void push(int index) {
		for (int i = index; i < chain.size && chain.get(i).distance < chain.get(i - 1).distance + SIZE; i++) {
			chain.get(i).distance = chain.get(i - 1).distance + SIZE;
		}
	}

	private void update(float delta) {
		// The rear part of the chain rolls on and pushes what it meets; past a gap, the marbles wait for it
		int end = 1;
		while (end < chain.size && touching(end)) {
			end++;
		}
		for (int i = 0; i < end; i++) {
			chain.get(i).distance += pace * delta;
		}
		push(end);

		if (shotColour >= 0) {
			shot.mulAdd(shotVelocity, delta);
			for (int i = 0; i < chain.size; i++) {
				// The shot joins the chain where it touches it
				if (pointAt(chain.get(i).distance).dst(shot) < SIZE) {
					chain.insert(i, new Marble(shotColour, chain.get(i).distance));
					push(i + 1);
					shotColour = -1;
					break;
				}
			}
			if (shot.x < -SIZE || shot.x > ScreenSize.WIDTH + SIZE || shot.y < -SIZE || shot.y > ScreenSize.HEIGHT + SIZE) {
				shotColour = -1;
			}
		}

		// Each run of three or more touching marbles of one colour pops
		for (int first = 0, last = 0; last < chain.size; last++) {
			if (last + 1 == chain.size || chain.get(last + 1).colour != chain.get(first).colour || !touching(last + 1)) {
				if (last - first >= 2) {
					chain.removeRange(first, last);
					last = first - 1;
				}
				first = last + 1;
			}
		}

		if (chain.isEmpty()) {
			LevelProgress.getInstance().completeLevel(worldNumber, levelNumber);
			message = "Level won!";
		} else if (chain.peek().distance >= PATH_LENGTH) {
			message = "Level lost";
		} else {
			// The shooter holds a colour that is still in the chain
			boolean held = false;
			for (Marble marble : chain) {
				held |= marble.colour == next;
			}
			if (!held) {
				next = chain.random().colour;
			}
		}
	}

	@Override
	public void show() {
		super.show();
		Game.instance.onScreenShow();
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		// Each start builds a new level, so a level left is not shown again
		stage.dispose();
		font.dispose();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		if (message == null) {
			update(Math.min(delta, 1 / 30f));
		} else if ((messageTime -= delta) <= 0) {
			Game.instance.setScreen(LevelSelectScreen.instance);
			return;
		}
		stage.act();
		stage.draw();

		Batch batch = stage.getBatch();
		batch.begin();
		batch.setColor(Color.WHITE);
		batch.draw(holeRegion, PATH[PATH.length - 2] - SIZE, PATH[PATH.length - 1] - SIZE, 2 * SIZE, 2 * SIZE);
		for (Marble marble : chain) {
			draw(batch, marble.colour, pointAt(marble.distance));
		}
		draw(batch, next, point.set(ScreenSize.WIDTH / 2, ScreenSize.HEIGHT / 2));
		if (shotColour >= 0) {
			draw(batch, shotColour, shot);
		}
		if (message != null) {
			font.draw(batch, message, 0, 460, ScreenSize.WIDTH, Align.center, false);
		}
		batch.end();
	}

	private void draw(Batch batch, int colour, Vector2 at) {
		batch.setColor(COLOURS[colour]);
		batch.draw(marbleRegion, at.x - SIZE / 2, at.y - SIZE / 2, SIZE, SIZE);
		batch.setColor(Color.WHITE);
	}
}
