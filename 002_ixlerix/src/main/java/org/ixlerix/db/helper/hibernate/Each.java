package org.ixlerix.db.helper.hibernate;

import java.util.List;

/**
 *  对查询结果逐条处理的回调，结果放置在传入的List中
 */
public interface Each<T> {
	/**
	 * 处理单条记录
	 * @param entity
	 * @param OneToManyList
	 */
	public void each(T entity, List<T> OneToManyList);
}
