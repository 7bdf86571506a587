/*
 * Holds generator metadata for one entity: the class name in short, package and qualified forms,
 * its id property, one flag for each kind of property type or relation it contains, and its
 * PropertyInfo entries keyed by property name.
 */
package org.ixlerix.db.generator;

import java.util.LinkedHashMap;

/**
 * The properties map is a LinkedHashMap, so iterating it gives entries in the order they were put
 * in.
 */
public class EntityInfo {
	//类的简名
	private String classShortName;
	//类的包名
	private String packageName;
	//类的全限定名
	private String qualifiedName;

	//id属性
	private PropertyInfo idProperty;

	//boolean型变量,标记该entity中是否有BigDecimal类型的属性
	private boolean hasBigDecimalProperty;

	//boolean型变量,标记该entity中是否有BigInteger类型的属性
	private boolean hasBigIntegerProperty;

	//boolean型变量,标记该entity中是否有Date类型的属性
	private boolean hasDateProperty;

	//boolean型变量,标记该entity中是否有Map类型的属性
	private boolean hasMapTypeProperty;

	//boolean型变量,标记该entity中是否有List类型的属性
	private boolean hasListTypeProperty;	

	//boolean型变量,标记该entity中是否有OneToMany类型的属性
	private boolean hasOneToManyProperty;	

	//boolean型变量,标记该entity中是否有ManyToMany类型的属性
	private boolean hasManyToManyProperty;

	//boolean型变量,标记该entity中是否有OneToOne类型的属性
	private boolean hasOneToOneProperty;

	//该类的属性
	private LinkedHashMap<String,PropertyInfo> properties = new LinkedHashMap<String,PropertyInfo>();

}
