/*
 * Checks EntityUtils' string helpers for first-letter case and bean names, and its conversion of
 * an entity to a map of plain properties.
 */
package org.ixlerix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.ixlerix.db.dao.Member;
import org.ixlerix.db.dao.Team;
import org.junit.Test;

public class EntityUtilsTest {

	@Test
	public void caseSwaps() {
		assertEquals("Name", EntityUtils.firstCharUpperCase("name"));
		assertEquals("Name", EntityUtils.firstCharUpperCase("Name"));
		assertEquals("name", EntityUtils.firstCharLowerCase("Name"));
		// swapFirstChar turns the first character's case around in either direction, leaves a
		// leading digit as it is and returns null for null.
		assertEquals("order", EntityUtils.swapFirstChar("Order"));
		assertEquals("X", EntityUtils.swapFirstChar("x"));
		assertEquals("1a", EntityUtils.swapFirstChar("1a"));
		assertEquals("", EntityUtils.firstCharUpperCase(""));
		assertNull(EntityUtils.swapFirstChar(null));
	}

	@Test
	public void beanNameFromOneToManyProperty() {
		assertEquals("Order", EntityUtils.guessBeanNameFromOneToManyProperty("orders"));
		// Only the leading plural word counts: the s is dropped and the first letter raised.
		assertEquals("Item", EntityUtils.guessBeanNameFromOneToManyProperty("itemsForUser"));
	}

	@Test
	public void entityToMapWithoutRelations() throws Exception {
		Member member = new Member("ann", 30, new Team("red"));
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("id", null);
		expected.put("name", "ann");
		expected.put("age", 30);
		// team is left out; the unsaved id stays in with a null value.
		assertEquals(expected, EntityUtils.convertEntityToMapWithoutForgeinRelation(member));
		assertNull(EntityUtils.convertEntityToMapWithoutForgeinRelation(null));
	}
}
