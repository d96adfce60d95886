/*
 * Drives a PagedScrollPane with simulated drags on the headless game and checks where it settles
 * and which page changes it reports.
 */
package com.mivinia.common.ui;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.mivinia.jungle.marble.blast2.HeadlessGameTest;

/**
 * The pager settles on the nearest page and tells each page change
 */
public class PagedScrollPaneTest extends HeadlessGameTest {

	@Test
	public void settlesOnTheNearestPageAndTellsItsIndex() {
		final GameStage stage = new GameStage();
		Pageable pageable = mock(Pageable.class);
		PagedScrollPane pager = new PagedScrollPane(pageable);
		pager.setPageSpacing(50);
		// The world selection's pages: the end pages padded by 400 so that they can be centred
		pager.addPage(new Table().padLeft(930));
		pager.addPage(new Table().padLeft(580));
		pager.addPage(new Table().padLeft(930));
		// With the spacing, the content is 930+50+580+50+930 = 2540 wide, so scroll runs 0 to
		// 1260; page 1 centres at 980+(580-1280)/2 = 630, and page 2's 1435 clamps to 1260.
		pager.setSize(1280, 720);
		stage.addActor(pager);
		game.setScreen(new ScreenAdapter() {
			@Override
			public void render(float delta) {
				stage.act();
				stage.draw();
			}
		});
		Gdx.input.setInputProcessor(stage);
		// A few frames lay the pane out, so page positions are known before the first drag.
		frames(0.1f);

		drag(900, 360, -250);
		assertEquals(0, pager.getVisualScrollX(), 0);
		// Settling back on page 0 reports nothing, because scrollToPage calls the pageable only
		// when the index differs.
		verify(pageable, never()).onPageChanged(anyInt());

		drag(900, 360, -400);
		assertEquals(630, pager.getVisualScrollX(), 0);
		verify(pageable).onPageChanged(1);

		// Without smoothing the visual scroll jumps at once, so it can be asserted without
		// rendering frames.
		pager.scrollToPage(2, false);
		assertEquals(1260, pager.getVisualScrollX(), 0);
		verify(pageable).onPageChanged(2);
	}
}
