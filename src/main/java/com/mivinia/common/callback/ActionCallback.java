package com.mivinia.common.callback;

/**
 * Called when an action, such as an ad, completes
 */
public interface ActionCallback {

	void onComplete();
}
