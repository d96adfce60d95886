package com.mivinia.jungle.marble.blast2.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mivinia.common.assets.Assets;

/**
 * A dot of the level pages' indicator, drawn as active or not
 */
public class PageIndicator extends Image {

	public PageIndicator() {
		super(Assets.getInstance().getRegion("pageoff"));
	}

	public void setActive(boolean active) {
		setDrawable(new TextureRegionDrawable(Assets.getInstance().getRegion(active ? "pageon" : "pageoff")));
	}
}
