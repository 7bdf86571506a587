/*
 * Starts Spring from two XML files on the file system, then uses the department and employee
 * services from it to store two departments and two employees, read one department back and print
 * one page of employees sorted by name. It ends by counting employees whose name starts with A
 * through a criteria helper, and closes the context.
 */
package org.ixlerix.demo;

import java.sql.Timestamp;

import org.ixlerix.db.dao.OrderBy;
import org.ixlerix.db.dao.PageList;
import org.ixlerix.demo.db.handler.Services;
import org.ixlerix.demo.db.vo.Department;
import org.ixlerix.demo.db.vo.Employee;
import org.ixlerix.demo.helper.EmployeeHelper;
import org.ixlerix.demo.helper.EmployeeStringProperty;
import org.ixlerix.demo.service.DepartmentService;
import org.ixlerix.demo.service.EmployeeService;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Does the host's part, where a web application would start the context: loads the generated Spring
 * files and calls the generated services.
 */
public class DemoMain {

	public static void main(String[] args) {
		// Paths are relative to the working directory, so the demo must run where the WebContent
		// folder can be reached.
		FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext(
				"WebContent/WEB-INF/spring/databaseContext.xml", "WebContent/WEB-INF/spring/serviceContext.xml");
		DepartmentService departments = (DepartmentService) context.getBean("departmentService");
		EmployeeService employees = (EmployeeService) context.getBean("employeeService");

		Department sales = new Department("Sales");
		Department research = new Department("Research");
		// Departments are stored before the employees that refer to them.
		departments.add(sales);
		departments.add(research);
		Timestamp now = new Timestamp(System.currentTimeMillis());
		employees.add(new Employee(sales, "Alice", now));
		employees.add(new Employee(research, "Bob", now));

		Department found = departments.findById(sales.getDepartmentId());
		System.out.println("found department " + found.getDepartmentId() + ": " + found.getDepartmentName());
		PageList<Employee> page = employees.getByPageWithOrderBy(10, 1, OrderBy.asc("employeeName"));
		System.out.println("page " + page.getCurrentPage() + " of " + page.getTotalPage() + ", " + page.getTotalRecord() + " employees");
		for (Employee employee : page.getList()) {
			System.out.println("  " + employee.getEmployeeId() + " " + employee.getEmployeeName() + " in department " + employee.getDepartment().getDepartmentId());
		}

		// This service comes from the static Services accessor rather than the context; its
		// helper's getDc gives the criteria that restrictions are added to.
		EmployeeHelper helper = Services.getEmployeeService().createHelper();
		helper.getDc().add(EmployeeStringProperty.employeeName.like("A%"));
		System.out.println("helper: " + helper.rowCount() + " employee(s) named A*");
		context.close();
	}
}
