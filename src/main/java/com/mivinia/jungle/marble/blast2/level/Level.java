package com.mivinia.jungle.marble.blast2.level;

/**
 * A level of a world, locked until it is opened
 */
public class Level {

	private boolean locked = true;

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
