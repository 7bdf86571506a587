/*
 * Checks DAOBuilder end to end on a throwaway copy of the example project. The test adds the probe
 * entities and their tables to the copy's model file and runs DAOBuilder in a child JVM from the
 * project root. It then checks text fragments in each kind of generated output: DAO interfaces and
 * implementations, handler, services, Spring contexts, mappings, value objects and helpers. Next
 * it compiles every Java file under src with the system compiler and runs DemoMain and
 * ExampleProbe over the result. Finally it runs DAOBuilder a second time over its own output and
 * checks that the project still compiles and boots.
 */
package org.ixlerix.db.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DAOBuilder over a fresh copy of the README's example: one fact of each kind of output, then the
 * generated project compiled and run over H2.
 */
public class DAOBuilderExampleTest {

	/**
	 * Example package directory, relative to the project root that every file(), read() and run()
	 * call resolves against.
	 */
	private static final String PACKAGE = "src/org/ixlerix/demo/";

	/**
	 * JUnit creates a new directory for each test and deletes it afterwards, so generated files
	 * never carry over from one run to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Matches plain substrings, not whole lines. On failure the message prints the whole text, so
	 * the maintainer can see what the generator wrote instead.
	 */
	private static void contains(String text, String... parts) {
		for (String part : parts) {
			assertTrue("missing " + part + " in:\n" + text, text.contains(part));
		}
	}

	@Test
	public void generatesTheDataLayerThatCompilesAndRuns() throws Exception {
		// ExampleProject copies ../example, and the probe files below are read from
		// src/test/probe, both relative to the working directory, so the test must run from the
		// module root.
		ExampleProject example = new ExampleProject(folder.newFolder("demo"));
		// the test's own entities beside the example's: PointSet with a primitive findById and a titled
		// many-to-one, Tag with no DAO and a Hibernate type name for its id
		FileUtils.copyDirectory(new File("src/test/probe/db"), example.file(PACKAGE + "db"));
		// The probe's table definitions are spliced in before the closing tag of the tables
		// element, so the builder sees PointSet and Tag alongside the example's own tables.
		String tables = FileUtils.readFileToString(new File("src/test/probe/tables.xml"), "UTF-8");
		FileUtils.writeStringToFile(example.file("src/demo.pdm"), example.read("src/demo.pdm").replace("</c:Tables>", tables + "</c:Tables>"), "UTF-8");
		// Runs with only src on the class path, plus this JVM's, and fails unless DAOBuilder exits
		// with 0.
		example.run("src", DAOBuilder.class.getName());

		// The expected strings are matched verbatim, including the double space after "abstract",
		// so any whitespace change in the generator's templates breaks these checks.
		contains(example.read(PACKAGE + "db/dao/EmployeeDAO.java"), "public interface EmployeeDAO extends IBaseDAO {",
				"public abstract  Employee findById(java.lang.Long id) ;");
		contains(example.read(PACKAGE + "db/dao/EmployeeDAOImpl.java"), "public class EmployeeDAOImpl extends BaseDAO implements EmployeeDAO {",
				"LogFactory.getLog(EmployeeDAOImpl.class);");
		// Department had no reverse-engineered DAO: its skeleton gives the methods the service calls
		contains(example.read(PACKAGE + "db/dao/DepartmentDAO.java"), "public abstract  void save(Department transientInstance) ;",
				"public abstract  Department findById(java.lang.Long id) ;", "findByProperty(String propertyName, Object value)");
		contains(example.read(PACKAGE + "db/dao/DepartmentDAOImpl.java"), "public class DepartmentDAOImpl extends BaseDAO implements DepartmentDAO {");
		// The EmployeeDAO that the example ships in db/vo must no longer be there after the build.
		assertFalse(example.file(PACKAGE + "db/vo/EmployeeDAO.java").exists());
		contains(example.read(PACKAGE + "db/handler/DaoHandler.java"), "public EmployeeDAO getEmployeeDAO(){", "private ICommonDAO commonDAO;");
		contains(example.read(PACKAGE + "service/DepartmentService.java"), "public interface DepartmentService extends IService<Department,java.lang.Long>");
		contains(example.read(PACKAGE + "service/DepartmentServiceImpl.java"), "public class DepartmentServiceImpl implements DepartmentService");

		// Both the DAO bean and the query cache region named after the entity class must be
		// present in the database context.
		String database = example.read("WebContent/WEB-INF/spring/databaseContext.xml");
		contains(database, "<bean id=\"employeeDAO\" class=\"org.ixlerix.demo.db.dao.EmployeeDAOImpl\">",
				"<value>QueryCache.org.ixlerix.demo.db.vo.Employee</value>", "<bean id=\"commonDAO\"", "<bean id=\"daoHandler\"");
		contains(example.read("WebContent/WEB-INF/spring/serviceContext.xml"), "<bean id=\"departmentService\" parent=\"baseTransactionProxy\">",
				"<bean class=\"org.ixlerix.demo.service.DepartmentServiceImpl\">");

		String department = example.read(PACKAGE + "db/vo/Department.hbm.xml");
		contains(department, "<generator class=\"identity\"/>", "<id name=\"departmentId\" type=\"java.lang.Long\">", "<bag name=\"employees\"",
				"cascade=\"delete-orphan\" order-by=\"EMPLOYEE_NAME asc\" batch-size=\"20\"", "<cache usage=\"read-write\"/>", "dynamic-update=\"true\"");
		// Fails if the Department mapping contains any of these three fragments.
		assertFalse(department.contains("mutable=\"true\" optimistic-lock") || department.contains("on-delete") || department.contains("schema="));
		contains(example.read(PACKAGE + "db/vo/Employee.hbm.xml"), "<param name=\"sequence\">SEQ_EMPLOYEE</param>", "<column name=\"EMPLOYEE_NAME\"",
				"type=\"java.util.Date\"", "lazy=\"proxy\"");
		// The db/changed copies must carry the column renamed to STAFF_NAME, in both the mapping
		// and the model.
		contains(example.read(PACKAGE + "db/changed/Employee.hbm.xml"), "<column name=\"STAFF_NAME\"");
		contains(example.read(PACKAGE + "db/changed/demo.pdm"), "<a:Code>STAFF_NAME</a:Code>");

		contains(example.read(PACKAGE + "db/vo/Department.java"), "private Long departmentId;", "public Long getDepartmentId() {",
				"private List<Employee> employees = new ArrayList<Employee>(0);", "*Name:Department name");
		contains(example.read(PACKAGE + "db/vo/Employee.java"), "import java.util.Date;", "private Date hireDate;");

		// Nine helper kinds for each of two entities: 18 files, each required to be a regular
		// file.
		for (String entity : new String[] { "Department", "Employee" }) {
			for (String kind : new String[] { "Helper", "EntityProperty", "ListProperty", "StringProperty", "DateProperty", "Property", "Xls",
					"JSONHelper", "Bean" }) {
				assertTrue(entity + kind, example.file(PACKAGE + "helper/" + entity + kind + ".java").isFile());
			}
		}
		contains(example.read(PACKAGE + "db/handler/Services.java"), "public static EmployeeService getEmployeeService() {");

		// The probe is placed in the demo package so that it compiles in the same javac run as the
		// generated sources.
		FileUtils.copyFile(new File("src/test/probe/ExampleProbe.java"), example.file(PACKAGE + "ExampleProbe.java"));
		compile(example);
		// classes comes first and src second; javac does not copy resources, so src supplies the
		// mappings and other non-Java files at run time.
		String classPath = "classes" + File.pathSeparator + "src";
		String demo = example.run(classPath, "org.ixlerix.demo.DemoMain");
		// These lines come from DemoMain, which stores Alice and Bob; ExampleProbe relies on those
		// two rows.
		contains(demo, "found department 1: Sales", "page 1 of 1, 2 employees", "  1 Alice in department 1", "helper: 1 employee(s) named A*");
		contains(example.run(classPath, "org.ixlerix.demo.ExampleProbe"), "probe passed");

		// a second run in the same copy starts from what the first wrote, and the project boots again
		example.run("src", DAOBuilder.class.getName());
		compile(example);
		// The department id is 3, not 1, so this check depends on the data left by the first boot
		// still being in place.
		contains(example.run(classPath, "org.ixlerix.demo.DemoMain"), "found department 3: Sales");
	}

	/**
	 * Needs a JDK: getSystemJavaCompiler returns null on a runtime that has no compiler. The
	 * compile uses the test JVM's own class path.
	 */
	private static void compile(ExampleProject example) {
		File classes = example.file("classes");
		// On the second compile the directory already exists; mkdir then returns false, and the
		// old class files are overwritten.
		classes.mkdir();
		List<String> arguments = new ArrayList<String>(Arrays.asList("-nowarn", "-encoding", "UTF-8", "-cp", System.getProperty("java.class.path"),
				"-d", classes.getPath()));
		// Recursive listing of every .java file under src, including the probe and the generated
		// sources.
		Collection<File> sources = FileUtils.listFiles(example.file("src"), new String[] { "java" }, true);
		for (File source : sources) {
			arguments.add(source.getPath());
		}
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// javac prints its errors to the test's output
		assertEquals("generated sources compile", 0, javac.run(null, null, null, arguments.toArray(new String[0])));
	}
}
