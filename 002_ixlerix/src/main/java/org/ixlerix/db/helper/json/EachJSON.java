/*
 * Callback that receives one entity together with a JSONObject.
 */
package org.ixlerix.db.helper.json;

import net.sf.json.JSONObject;

/**
 *  为相关逻辑提供相应的回调操作
 *
 * @param <T>
 */
public interface EachJSON<T>{
	
	public void each(T entity,JSONObject jo);

}
