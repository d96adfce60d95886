package com.mivinia.common.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mivinia.common.assets.Assets;

/**
 * An actor animated from the atlas frames name1 to nameN
 */
public class Mascot extends Image {

	private final Animation<TextureRegion> animation;
	// Seconds since play(), or -1 before it
	private float time = -1;

	public Mascot(int frameCount, String name, int framesPerSecond) {
		super(Assets.getInstance().getRegion(name + 1));
		TextureRegion[] frames = new TextureRegion[frameCount];
		for (int i = 0; i < frameCount; i++) {
			frames[i] = Assets.getInstance().getRegion(name + (i + 1));
		}
		animation = new Animation<TextureRegion>(1f / framesPerSecond, frames);
	}

	/**
	 * Starts the looping animation from its first frame
	 */
	public void play() {
		time = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (time >= 0) {
			time += delta;
			((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(time, true));
		}
	}
}
