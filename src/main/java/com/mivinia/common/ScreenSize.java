package com.mivinia.common;

/**
 * The layout's size, in which every coordinate is given
 */
public final class ScreenSize {

	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
}
