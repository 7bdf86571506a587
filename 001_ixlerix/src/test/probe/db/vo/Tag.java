package org.ixlerix.demo.db.vo;

/**
 * Test data: an entity with no DAO, whose mapping names its id type in Hibernate's words.
 */
public class Tag implements java.io.Serializable {

	private String tagCode;

	public String getTagCode() {
		return this.tagCode;
	}

	public void setTagCode(String tagCode) {
		this.tagCode = tagCode;
	}
}
