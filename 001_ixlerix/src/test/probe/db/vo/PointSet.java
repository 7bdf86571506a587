package org.ixlerix.demo.db.vo;

/**
 * Test data: an entity whose name holds "int" and ends in "Set", with a titled many-to-one.
 */
public class PointSet implements java.io.Serializable {

	private int pointSetId;
	private Department department;

	public int getPointSetId() {
		return this.pointSetId;
	}

	public void setPointSetId(int pointSetId) {
		this.pointSetId = pointSetId;
	}

	public Department getDepartment() {
		return this.department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}
}
