/*
 * Boots the generated Spring contexts and exercises the generated helpers against the two
 * employees that DemoMain stored: a restricted list, reuse of one helper, paging, each, scrolling,
 * spreadsheet write and read-back, JSON and the bean copy. Any failed check throws, which ends the
 * JVM with a non-zero code and fails the caller.
 */
package org.ixlerix.demo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.ixlerix.db.dao.PageList;
import org.ixlerix.db.helper.hibernate.Each;
import org.ixlerix.db.helper.hibernate.ScrollEach;
import org.ixlerix.db.helper.xls.Import;
import org.ixlerix.demo.db.handler.Services;
import org.ixlerix.demo.db.vo.Employee;
import org.ixlerix.demo.db.vo.PointSet;
import org.ixlerix.demo.helper.EmployeeBean;
import org.ixlerix.demo.helper.EmployeeHelper;
import org.ixlerix.demo.helper.EmployeeJSONHelper;
import org.ixlerix.demo.helper.EmployeeStringProperty;
import org.ixlerix.demo.helper.EmployeeXls;
import org.ixlerix.demo.helper.PointSetXls;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Test probe, compiled with the generated example after DemoMain stored Alice (Sales) and Bob
 * (Research): checks the generated helpers in the booted context, and fails by throwing.
 */
public class ExampleProbe {

	/**
	 * Throws directly rather than using assert, which would only act when the JVM runs with -ea.
	 */
	static void check(boolean condition, String what) {
		if (!condition)
			throw new AssertionError(what);
	}

	/**
	 * Reads the written workbook back through Import. It takes cell 1 of the header row first,
	 * then cell 1 of each data row, so the list starts with the column title.
	 */
	static List<String> secondColumn(ByteArrayOutputStream xls) throws Exception {
		final List<String> cells = new ArrayList<String>();
		new Import() {
			public void metaRow(Row meta) {
				cells.add(getCellValue(meta.getCell(1)));
			}

			public boolean eachRow(Row row, int rowIndex) {
				cells.add(getCellValue(row.getCell(1)));
				return true;
			}
		}.read(new ByteArrayInputStream(xls.toByteArray()));
		return cells;
	}

	public static void main(String[] args) throws Exception {
		// Relative paths resolve against the working directory, which ExampleProject.run sets to
		// the project root.
		FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext(
				"WebContent/WEB-INF/spring/databaseContext.xml", "WebContent/WEB-INF/spring/serviceContext.xml");
		// The static accessor must hand out the same instance as the context, so Services is
		// filled when the context boots.
		check(Services.getEmployeeService() == context.getBean("employeeService"), "ServicesInitializer fills Services");

		EmployeeHelper named = Services.getEmployeeService().createHelper();
		// Of the two stored names, only Alice matches the pattern A%.
		named.getDc().add(EmployeeStringProperty.employeeName.like("A%"));
		List<Employee> alice = named.list();
		check(alice.size() == 1 && "Alice".equals(alice.get(0).getEmployeeName()), "restricted list");
		// A second rowCount and list on the same helper must still give one row, so the helper's
		// restriction survives being run once.
		check(named.rowCount() == 1 && named.list().size() == 1, "the helper can be asked again");

		EmployeeHelper all = Services.getEmployeeService().createHelper();
		// Two employees at one per page give two pages, with one row on the requested page.
		PageList<Employee> page = all.listPage(2, 1);
		check(page.getTotalPage() == 2 && page.getList().size() == 1, "listPage");
		List<Employee> collected = all.each(new Each<Employee>() {
			public void each(Employee entity, List<Employee> result) {
				if (entity.getEmployeeName().startsWith("B"))
					result.add(entity);
			}
		});
		check(collected.size() == 1 && "Bob".equals(collected.get(0).getEmployeeName()), "each");
		final List<Long> offsets = new ArrayList<Long>();
		// With two rows, each is visited once, at offsets 0 and 1, and the returned count is 2.
		long count = all.scrollResult(new ScrollEach<Employee>() {
			public void each(Employee oneByOne, long offset) {
				offsets.add(offset);
			}

			public int flushValve() {
				return 1;
			}
		});
		check(count == 2 && offsets.toString().equals("[0, 1]"), "scrollResult counts the rows");

		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		new EmployeeXls().write(alice, xls);
		List<String> cells = secondColumn(xls);
		check(cells.toString().equals("[Employee name, Alice]"), "Xls write then Import read: " + cells);
		PointSet points = new PointSet();
		// The id is set by hand before add.
		points.setPointSetId(7);
		points.setDepartment(alice.get(0).getDepartment());
		Services.getPointSetService().add(points);
		xls = new ByteArrayOutputStream();
		new PointSetXls().write(Arrays.asList(Services.getPointSetService().findById(7)), xls);
		cells = secondColumn(xls);
		// The header holds the relation's title and the cell holds the department's id, 1, not the
		// department object.
		check(cells.toString().equals("[Department, 1]"), "a titled many-to-one is written as its id: " + cells);

		String json = EmployeeJSONHelper.toJSONString(alice.get(0));
		// The serialized employee must contain the name but no field mentioning the department.
		check(json.contains("\"employeeName\":\"Alice\"") && !json.contains("department"), "JSON leaves the relation out: " + json);

		Employee copy = new EmployeeBean(alice.get(0)).toEntity();
		check(copy.getDepartment().getDepartmentId().equals(alice.get(0).getDepartment().getDepartmentId())
				&& "Alice".equals(copy.getEmployeeName()), "the bean round-trips the many-to-one id");
		context.close();
		System.out.println("probe passed");
	}
}
