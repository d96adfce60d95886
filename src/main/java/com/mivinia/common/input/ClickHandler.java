package com.mivinia.common.input;

import com.mivinia.common.ui.ClickEvent;

/**
 * Handles the taps on buttons
 */
public interface ClickHandler {

	void onButtonClick(ClickEvent event);
}
