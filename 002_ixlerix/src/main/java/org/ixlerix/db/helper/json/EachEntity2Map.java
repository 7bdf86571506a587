/*
 * Callback that receives one entity together with a string-keyed map.
 */
package org.ixlerix.db.helper.json;

import java.util.Map;

/**
 *  为相关逻辑提供相应的回调操作
 *
 * @param <T>
 */
public interface EachEntity2Map<T>{
	
	public void each(T entity,Map<String, Object> map);

}
