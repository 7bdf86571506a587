/*
 * Describes one parsed entity property for the code templates. It holds a type code, a
 * relationship code, the name and type in several letter cases, a comment, and a column title. For
 * many-to-one properties it also holds the target entity's id class, id property name, and id
 * setter name. HelperBuilder.build creates each instance through the constructor and, for
 * many-to-one only, fills the three id fields through their setters. The is...Property methods
 * turn the relation code into booleans.
 */
package org.ixlerix.db.generator;

public class PropertyInfo {
	/**
	 * Type codes. HelperBuilder.build picks one per field from the field's declared type.
	 */
	public final static int TYPE_NORMAL = 0;
	public final static int TYPE_PRIMITIVE = 1;
	public final static int TYPE_STRING = 2;
	public final static int TYPE_ENTITY = 3;
	public final static int TYPE_LIST = 4;
	public final static int TYPE_DATE = 5;
	public final static int TYPE_MAP = 6;
	
	
	/**
	 * Relationship codes stored in relation and tested by the is...Property methods.
	 */
	public static final int NORMAL_RELATIONSHIP = 0;
	public static final int ONE_TO_ONE_RELATIONSHIP = 1;
	public static final int ONE_TO_MANY_RELATIONSHIP = 2;
	public static final int MANY_TO_ONE_RELATIONSHIP = 3;
	public static final int MANY_TO_MANY_RELATIONSHIP = 4;
	//属性的类型
	private int type;
	//属性的名字
	private String propertyName;
	//属性的类型
	private String propertyType;
	//如果属性为基本类型(primitive type)，该变量给出其基本类型(primitive type)的名字,其它情况下，该变量为空
	private String primitiveType;
	//属性名字的大写
	private String propertyNameUpperCase;
	
	//注释
	private String comments;
	//标题,实体的属性在表格中列的标题
	private String title;
	//属性类型的小写
	private String propertyTypeLowerCase;
	
	//如果不instance reverse的时候,设置成true
	private boolean oneToOneInverseTrue = false;
	
	
	
	//属性类型的id的class
	private String propertyTypeIdClass;
	
	/**
	 * Holds a method name such as "set" plus the target's id property name. It stays null unless
	 * it is set after construction.
	 */
	private String propertyTypeIdSetMethod;
	
	/**
	 * Holds the target entity's id property name. It is null for properties that are not
	 * many-to-one as built by HelperBuilder.
	 */
	private String propertyTypeIdPropertyName;
	
	
	
	
	/**
	 * Defaults to false. The constructor leaves it unchanged.
	 */
	public boolean isOneToOneInverseTrue() {
		return oneToOneInverseTrue;
	}
	public void setOneToOneInverseTrue(boolean oneToOneInverseTrue) {
		this.oneToOneInverseTrue = oneToOneInverseTrue;
	}
	public int getRelation() {
		return relation;
	}
	public void setRelation(int relation) {
		this.relation = relation;
	}
	private int relation;
	public String getPropertyTypeLowerCase() {
		return propertyTypeLowerCase;
	}
	public void setPropertyTypeLowerCase(String propertyTypeLowerCase) {
		this.propertyTypeLowerCase = propertyTypeLowerCase;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPropertyNameUpperCase() {
		return propertyNameUpperCase;
	}
	public void setPropertyNameUpperCase(String propertyNameUpperCase) {
		this.propertyNameUpperCase = propertyNameUpperCase;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public String getPropertyType() {
		return propertyType;
	}
	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}
	
	
	
	
	
	
	
	public String getPrimitiveType() {
		return primitiveType;
	}
	public void setPrimitiveType(String primitiveType) {
		this.primitiveType = primitiveType;
	}
	
	
	//is oneToOne property
	public boolean isOneToOneProperty() {
		if(relation==PropertyInfo.ONE_TO_ONE_RELATIONSHIP){
			return true;
		}
		return false;
	}
	public boolean isOneToManyProperty() {
		if(relation==PropertyInfo.ONE_TO_MANY_RELATIONSHIP){
			return true;
		}
		return false;
	}
	public boolean isManyToOneProperty() {
		if(relation==PropertyInfo.MANY_TO_ONE_RELATIONSHIP){
			return true;
		}
		return false;
	}
	public boolean isManyToManyProperty() {
		if(relation==PropertyInfo.MANY_TO_MANY_RELATIONSHIP){
			return true;
		}
		return false;
	}
	public boolean isNormalRelationProperty() {
		if(relation==PropertyInfo.NORMAL_RELATIONSHIP){
			return true;
		}
		return false;
	}

	//id的class
	public String getPropertyTypeIdClass() {
		return propertyTypeIdClass;
	}
	public void setPropertyTypeIdClass(String propertyTypeIdClass) {
		this.propertyTypeIdClass = propertyTypeIdClass;
	}
	public String getPropertyTypeIdSetMethod() {
		return propertyTypeIdSetMethod;
	}
	public void setPropertyTypeIdSetMethod(String propertyTypeIdSetMethod) {
		this.propertyTypeIdSetMethod = propertyTypeIdSetMethod;
	}
	public String getPropertyTypeIdPropertyName() {
		return propertyTypeIdPropertyName;
	}
	public void setPropertyTypeIdPropertyName(String propertyTypeIdPropertyName) {
		this.propertyTypeIdPropertyName = propertyTypeIdPropertyName;
	}
	/**
	 * Stores every argument as given, with no checks. The three target-id fields stay null until
	 * their setters are called.
	 */
	public PropertyInfo(int type, String propertyName, String propertyType,String propertyNameUpperCase,String comments,String title,String propertyTypeLowerCase,String primitiveType,int relation) {
		this.type = type;
		this.propertyName = propertyName;
		this.propertyType = propertyType;
		this.propertyNameUpperCase = propertyNameUpperCase;
		this.comments = comments;
		this.title = title;
		this.propertyTypeLowerCase = propertyTypeLowerCase;
		this.primitiveType = primitiveType;
		this.relation = relation;
	}
	/**
	 * Returns false for every instance, whatever its fields hold.
	 */
	public boolean validate() {
		return false;
	}
}
