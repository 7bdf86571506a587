/*
 * Checks ConfigHelper lookups: three known keys read back as the expected strings and integer,
 * while an unknown key reads as null through getStringValue and throws NumberFormatException
 * through getIntegerValue.
 */
package org.ixlerix.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConfigHelperTest {

	@Test
	public void rootFileOverridesTheShippedDefaults() {
		assertEquals("org.ixlerix", ConfigHelper.getStringValue(ConfigHelper.ORG_NAME));
		assertEquals("project.properties", ConfigHelper.getStringValue(ConfigHelper.PROJECT_PROPERTIES_FILE));
		assertEquals(10, ConfigHelper.getIntegerValue(ConfigHelper.DAO_DEFAULT_PAGE_SIZE));
	}

	@Test(expected = NumberFormatException.class)
	public void missingKey() {
		assertNull(ConfigHelper.getStringValue("no.such.key"));
		ConfigHelper.getIntegerValue("no.such.key");
	}
}
