/*
 * Holds an employee's id, department, name and hire time as plain properties; the boxed id stays
 * null until set.
 */
package org.ixlerix.demo.db.vo;

import java.sql.Timestamp;

/**
 * Employee entity, as the reverse-engineering tool wrote it.
 */
public class Employee implements java.io.Serializable {

	// Fields

	private Long employeeId;
	/**
	 * Owning department; DemoMain reads its id through this reference.
	 */
	private Department department;
	private String employeeName;
	/**
	 * Hire time, kept as a SQL timestamp.
	 */
	private Timestamp hireDate;

	// Constructors

	/** default constructor */
	public Employee() {
	}

	/** minimal constructor */
	public Employee(String employeeName) {
		// Leaves department and hire date null.
		this.employeeName = employeeName;
	}

	/** full constructor */
	public Employee(Department department, String employeeName, Timestamp hireDate) {
		// The id is left null; only these three fields are set.
		this.department = department;
		this.employeeName = employeeName;
		this.hireDate = hireDate;
	}

	// Property accessors

	public Long getEmployeeId() {
		return this.employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Department getDepartment() {
		return this.department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public String getEmployeeName() {
		return this.employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public Timestamp getHireDate() {
		return this.hireDate;
	}

	public void setHireDate(Timestamp hireDate) {
		this.hireDate = hireDate;
	}

}
