/*
 * Checks the page-number windows PageList offers around the current page, and how PageScroll
 * derives a page number from a row offset.
 */
package org.ixlerix.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PageTest {

	/**
	 * Builds a PageList at currentPage of totalPage; only the page numbers matter here, so the row
	 * list is empty.
	 */
	private static PageList<Object> page(int currentPage, int totalPage) {
		return new PageList<Object>(totalPage * 10, 10, totalPage, currentPage, Collections.emptyList());
	}

	@Test
	public void pageNumberSequencesAroundTheCurrentPage() {
		PageList<Object> first = page(1, 6);
		assertTrue(first.isFirstPage());
		assertFalse(first.isLastPage());
		assertEquals(Collections.emptyList(), first.getPreviousPageNoSequence());
		// Without setScale the window is three pages on each side, as page 1 of 6 shows.
		assertEquals(Arrays.asList(2, 3, 4), first.getNextPageNoSequence());

		PageList<Object> middle = page(5, 9);
		middle.setScale(2);
		assertEquals(Arrays.asList(3, 4), middle.getPreviousPageNoSequence());
		assertEquals(Arrays.asList(6, 7), middle.getNextPageNoSequence());
		// Windows are cut at page 1 and at the last page, so fewer numbers may come back.
		assertEquals(Arrays.asList(1), page(2, 9).getPreviousPageNoSequence());
		assertEquals(Arrays.asList(6), page(5, 6).getNextPageNoSequence());

		PageList<Object> last = page(6, 6);
		assertTrue(last.isLastPage());
		assertFalse(last.isFirstPage());
		assertEquals(Arrays.asList(3, 4, 5), last.getPreviousPageNoSequence());
		assertEquals(Collections.emptyList(), last.getNextPageNoSequence());
	}

	@Test
	public void scrollPageFromOffset() {
		// The page is the offset divided by the size, plus one: 9 gives 1 and 20 gives 3.
		assertEquals(1, new PageScroll<Object>(0, 10, null).getPage());
		assertEquals(1, new PageScroll<Object>(9, 10, null).getPage());
		assertEquals(3, new PageScroll<Object>(20, 10, null).getPage());
	}
}
