package com.mivinia.common.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mivinia.common.input.ButtonClickListener;
import com.mivinia.common.input.ClickHandler;

/**
 * An image button known by its name
 */
public class NamedButton extends Image implements ClickEvent {

	public NamedButton(TextureRegion region, String name) {
		super(region);
		setName(name);
	}

	/**
	 * Taps go to this handler alone, however often it is set
	 */
	public void setClickHandler(ClickHandler handler) {
		clearListeners();
		addListener(new ButtonClickListener(this, handler));
	}

	public void setRegion(TextureRegion region) {
		((TextureRegionDrawable) getDrawable()).setRegion(region);
	}
}
