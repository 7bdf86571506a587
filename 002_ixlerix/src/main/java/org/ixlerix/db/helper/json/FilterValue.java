package org.ixlerix.db.helper.json;

import java.util.Map;

/**
 * 1,去除不需要属性的提供 2，增加属性或修改属性名的提供
 * 
 * 
 * @param <T>
 */
public abstract  class FilterValue<T> {
	
	private Map<String,String> fieldReplaceMap;

	public void setFieldReplaceMap(Map<String, String> fieldReplaceMap) {
		this.fieldReplaceMap = fieldReplaceMap;
	}

	/**
	 * 是否替换
	 * @param replaceKeyName
	 * @param originalKeyName
	 * @return
	 */
	public boolean hasReplace(String replaceKeyName,String originalKeyName){
		// With no replace map set, no key counts as replaced.
		if(fieldReplaceMap==null)
			return false;
		else{
			// True only if originalKeyName maps exactly to replaceKeyName; a null replaceKeyName
			// throws NullPointerException once a map is set.
			if(replaceKeyName.equals(fieldReplaceMap.get(originalKeyName)))
				return true;
		}
		return false;
	}

	/**
	 * 返回T所关联的对象，或根据对象的值返回相应的转换值
	 * @param t 主对象
	 * @return
	 */
	public abstract Object process(T t);
}
