package com.mivinia.common.ui;

/**
 * Told when a paged scroll pane changes page
 */
public interface Pageable {

	void onPageChanged(int index);
}
