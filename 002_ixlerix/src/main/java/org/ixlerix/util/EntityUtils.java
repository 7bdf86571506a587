/*
 * Reflection helpers for entity beans: they flip a name's first-letter case, guess a singular bean
 * name from a plural one-to-many property name, and copy an object's simple getter values into a
 * map. The case helpers and guessBeanNameFromOneToManyProperty all go through swapFirstChar.
 */
package org.ixlerix.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.util.ClassUtils;

public class EntityUtils {
	/**
	 * Null or empty input comes back unchanged; otherwise the first character is flipped only when
	 * it is not upper case, so "name" gives "Name". A leading digit or symbol also passes through
	 * swapFirstChar unchanged.
	 */
	public static String firstCharUpperCase(String propName) {
		if (propName == null || propName.length() == 0)
			return propName;
		else if (!Character.isUpperCase(propName.charAt(0))){
			return swapFirstChar(propName);
		}else
			return propName;
	}
	/**
	 * Mirror of firstCharUpperCase: "Name" gives "name", while "name" is returned as given.
	 */
	public static String firstCharLowerCase(String propName){
		if(propName == null || propName.length() == 0)
			return propName;
		else if(!Character.isLowerCase(propName.charAt(0)))
			return swapFirstChar(propName);
		else
			return propName;
	}
	/**
	 * Lower case becomes upper and anything else goes through toLowerCase, so "abc" gives "Abc"
	 * and "Abc" gives "abc".
	 */
	public static String swapFirstChar(String voName) {
		if (voName == null || voName.length() == 0){
			return voName;
		}else if(voName.length() == 1){
			return String.valueOf(Character.isLowerCase(voName.charAt(0)) ? 
					Character.toUpperCase(voName.charAt(0)) : Character.toLowerCase(voName.charAt(0)) );
		}else{
			return new StringBuilder( String.valueOf(Character.isLowerCase(voName.charAt(0)) ? 
	    			Character.toUpperCase(voName.charAt(0)) : Character.toLowerCase(voName.charAt(0)) ))
			.append( voName.substring(1) ).toString();
		}
	}
	/**
	 * "orders" loses its final s and gives "Order"; "itemsForUser", which does not end in s, is
	 * cut before "sFor" and gives "Item". Any other input loses only its last character. Null
	 * input throws NullPointerException and empty input throws StringIndexOutOfBoundsException
	 * from substring(0, -1).
	 */
	public static String guessBeanNameFromOneToManyProperty(String propertyName){
		if(propertyName.endsWith("s") && propertyName.indexOf("sFor") == -1){
			return swapFirstChar( propertyName.substring(0, propertyName.length()-1));
		}else if( !propertyName.endsWith("s") && propertyName.indexOf("sFor") != -1 ){
			return swapFirstChar( propertyName.substring(0, propertyName.indexOf("sFor")));
		}else{
			return swapFirstChar( propertyName.substring(0, propertyName.length()-1) );
		}
	}
	/**
	 *@param entity
	 *@return Map
	 *@methodName convertEntityToMapWithoutForgeinRelation
	 *@Description 对象导出成Map结构，不包含外键关联对象
	 *@throws IllegalArgumentException
	 *@throws IllegalAccessException
	 *@throws InvocationTargetException
	 */
	public static Map convertEntityToMapWithoutForgeinRelation(Object entity) throws IllegalArgumentException, IllegalAccessException,
	        InvocationTargetException {
	    if (entity == null)
	        return null;
	    Map map = new HashMap();
	    // Only the entity class's own declared methods are scanned, so inherited getters are not
	    // exported.
	    Method[] methods = entity.getClass().getDeclaredMethods();
	    for (int j = 0; j < methods.length; j++) {
	    	String mName = methods[j].getName();
	        boolean startWithIs = mName.startsWith("is");
	        boolean startWithGet = mName.startsWith("get");
	        if (mName.length() > 3 && (startWithIs || startWithGet)
	                && methods[j].getParameterTypes().length == 0) {
	            Class returnType = methods[j].getReturnType();
	            if (returnType.getName().equals("void"))
	                continue;
	            if (methods[j].getParameterTypes().length == 0) {
	                // "getUserName" gives "userName" and "isActive" gives "active".
	                String beanFieldName = startWithGet ? (new StringBuilder(String.valueOf(Character.toLowerCase(mName.charAt(3))))).append(mName.substring(4)).toString()
	                        : (new StringBuilder(String.valueOf(Character.toLowerCase(mName.charAt(2))))).append(mName.substring(3)).toString();
	                // Collections and object arrays hold to-many relations, so they are skipped.
	                if (Collection.class.isAssignableFrom(returnType) ||
	                		returnType.getName().startsWith("[L")){
	                    continue;
	                }
	                // Other entity types are left out, as are primitive arrays such as int[].
	                // Names starting with "java" also match javax types.
	                if (ClassUtils.isPrimitiveOrWrapper(returnType)
	                		|| returnType.getName().startsWith("java")){
	                    Object beanFieldValue = methods[j].invoke(entity, new Object[0]);
	                    map.put(beanFieldName, beanFieldValue);
	                }
	            }
	        }
	    }
	    return map;
	}
}
