/*
 * Adapts scene2d clicks to the ClickHandler interface: each completed click passes the stored
 * button, not the event or its position, to the handler.
 */
package com.mivinia.common.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.mivinia.common.ui.ClickEvent;

/**
 * Hands a tap on a button to its click handler
 */
public class ButtonClickListener extends ClickListener {

	private final ClickEvent button;
	private final ClickHandler handler;

	public ButtonClickListener(ClickEvent button, ClickHandler handler) {
		this.button = button;
		this.handler = handler;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		handler.onButtonClick(button);
	}
}
