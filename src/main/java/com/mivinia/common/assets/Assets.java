/*
 * Loads one texture atlas on the first getInstance() call, then serves its regions by name from
 * that single shared instance.
 */
package com.mivinia.common.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The game's art, from one texture atlas
 */
public final class Assets {

	private static Assets instance = null;

	/**
	 * Read when the instance is first built, so Gdx.files must already be set up by then.
	 */
	private final TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("game.atlas"));

	public static Assets getInstance() {
		if (instance == null) {
			instance = new Assets();
		}
		return instance;
	}

	public TextureRegion getRegion(String name) {
		return atlas.findRegion(name);
	}
}
