/*
 * Checks that an OrderBy reads back through its cursor in the order the keys were added, and that
 * a clone's cursor starts again at the first key.
 */
package org.ixlerix.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OrderByTest {

	/**
	 * Drains the cursor, writing each key as its name followed by + for ascending or - for
	 * descending.
	 */
	private static String read(OrderBy orderBy) {
		StringBuilder keys = new StringBuilder();
		while (orderBy.next()) {
			keys.append(orderBy.getPropertyName()).append(orderBy.isAscending() ? "+" : "-").append(' ');
		}
		return keys.toString().trim();
	}

	@Test
	public void chainReadsBackInOrderAndACloneFromTheStart() {
		OrderBy orderBy = OrderBy.asc("name");
		orderBy.addDesc("age").addAsc("id");
		assertEquals("name+ age- id+", read(orderBy));
		assertFalse(orderBy.next());
		assertEquals("id", orderBy.getPropertyName());

		OrderBy copy = (OrderBy) orderBy.clone();
		assertTrue(copy.next());
		assertEquals("name", copy.getPropertyName());
		assertEquals("age- id+", read(copy));
		assertEquals("age-", read(OrderBy.desc("age")));
	}
}
