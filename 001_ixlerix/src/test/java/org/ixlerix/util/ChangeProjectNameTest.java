/*
 * Renames the example's package directory from demo to shop, then runs ChangeProjectName with the
 * old and the new name. It checks that package declarations, mapping class names,
 * project.properties, the Spring context and the model file's name all follow shop, and that no
 * "demo" is left in the context.
 */
package org.ixlerix.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.ixlerix.db.generator.ExampleProject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChangeProjectNameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void renamesTheProjectAfterItsFolder() throws Exception {
		ExampleProject example = new ExampleProject(folder.newFolder("demo"));
		// The folder is renamed by hand first, so the tool runs against a project whose folder
		// already has the new name.
		assertTrue(example.file("src/org/ixlerix/demo").renameTo(example.file("src/org/ixlerix/shop")));

		example.run("src", ChangeProjectName.class.getName(), "demo", "shop");

		assertTrue(example.read("src/org/ixlerix/shop/db/vo/EmployeeDAO.java").contains("package org.ixlerix.shop.db.vo;"));
		assertTrue(example.read("src/org/ixlerix/shop/db/vo/Employee.hbm.xml").contains("<class name=\"org.ixlerix.shop.db.vo.Employee\""));
		assertTrue(example.read("src/project.properties").contains("project.name=shop"));
		String spring = example.read("WebContent/WEB-INF/spring/databaseContext.xml");
		assertTrue(spring.contains("classpath*:org/ixlerix/shop/db/vo/*.hbm.xml") && !spring.contains("demo"));
		assertTrue(example.file("src/shop.pdm").isFile());
		assertFalse(example.file("src/demo.pdm").exists());
	}
}
