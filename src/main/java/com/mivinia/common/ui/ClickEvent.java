package com.mivinia.common.ui;

/**
 * What a click handler is told of a tap: the named button
 */
public interface ClickEvent {

	String getName();
}
