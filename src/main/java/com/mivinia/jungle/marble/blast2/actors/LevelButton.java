package com.mivinia.jungle.marble.blast2.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.mivinia.common.assets.Assets;
import com.mivinia.common.ui.NamedButton;
import com.mivinia.jungle.marble.blast2.level.Level;
import com.mivinia.jungle.marble.blast2.level.LevelProgress;

/**
 * A level's button, named after the level's number, which it shows; locked while its level is
 */
public class LevelButton extends NamedButton {

	private static BitmapFont font = null;

	private final Level level;

	public LevelButton(int worldNumber, int levelNumber) {
		super(Assets.getInstance().getRegion("level"), String.valueOf(levelNumber));
		this.level = LevelProgress.getInstance().getLevel(worldNumber, levelNumber);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The lock is read each frame, so a level opened meanwhile shows open
		setRegion(Assets.getInstance().getRegion(level.isLocked() ? "levellocked" : "level"));
		setTouchable(level.isLocked() ? Touchable.disabled : Touchable.enabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (font == null) {
			font = new BitmapFont();
			font.getData().setScale(2);
		}
		font.draw(batch, getName(), getX(), getY() + (getHeight() + font.getCapHeight()) / 2, getWidth(), Align.center, false);
	}
}
