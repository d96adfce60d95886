package com.mivinia.common.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A horizontal scroll pane of pages that settles on the page nearest its centre
 */
public class PagedScrollPane extends ScrollPane {

	private final Pageable pageable;
	private final Table content;
	private boolean moving = false;
	private int page = 0;

	public PagedScrollPane(Pageable pageable) {
		super(new Table());
		this.pageable = pageable;
		this.content = (Table) getActor();
		setScrollingDisabled(false, true);
	}

	public void setPageSpacing(float spacing) {
		content.defaults().space(spacing);
	}

	public void addPage(Actor page) {
		content.add(page).expandY().fillY();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Once a drag or a fling ends, settle on the page nearest the centre
		if (isPanning() || isFlinging()) {
			moving = true;
		} else if (moving) {
			moving = false;
			int nearest = 0;
			for (int i = 1; i < content.getChildren().size; i++) {
				if (Math.abs(scrollFor(i) - getScrollX()) < Math.abs(scrollFor(nearest) - getScrollX())) {
					nearest = i;
				}
			}
			scrollToPage(nearest, true);
		}
	}

	/**
	 * Centres the page at index, smoothly or at once, and tells the pageable if the page changed
	 */
	public void scrollToPage(int index, boolean smooth) {
		setScrollX(scrollFor(index));
		if (!smooth) {
			updateVisualScroll();
		}
		if (index != page) {
			page = index;
			pageable.onPageChanged(index);
		}
	}

	// The scroll that centres the page at index, as near as the ends allow
	private float scrollFor(int index) {
		Actor actor = content.getChildren().get(index);
		return MathUtils.clamp(actor.getX() + (actor.getWidth() - getWidth()) / 2, 0, getMaxX());
	}
}
