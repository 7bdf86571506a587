/*
 * Holds a department's id, name and employees as plain properties; the id is a primitive long, so
 * it reads 0 until set.
 */
package org.ixlerix.demo.db.vo;

import java.util.HashSet;
import java.util.Set;

/**
 * Department entity, as the reverse-engineering tool wrote it.
 */
public class Department implements java.io.Serializable {

	// Fields

	private long departmentId;
	private String departmentName;
	/**
	 * Starts as an empty set so a new department never returns null from getEmployees, unless null
	 * is passed in later.
	 */
	private Set<Employee> employees = new HashSet<Employee>(0);

	// Constructors

	/** default constructor */
	public Department() {
	}

	/** minimal constructor */
	public Department(String departmentName) {
		this.departmentName = departmentName;
	}

	/** full constructor */
	public Department(String departmentName, Set<Employee> employees) {
		this.departmentName = departmentName;
		// Keeps the caller's set itself, so later changes to that set show here.
		this.employees = employees;
	}

	// Property accessors

	public long getDepartmentId() {
		return this.departmentId;
	}

	public void setDepartmentId(long departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return this.departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public Set<Employee> getEmployees() {
		return this.employees;
	}

	public void setEmployees(Set<Employee> employees) {
		this.employees = employees;
	}

}
