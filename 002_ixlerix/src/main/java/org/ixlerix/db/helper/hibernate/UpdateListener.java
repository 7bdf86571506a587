/*
 * Callback that receives an entity's state before and after an update.
 */
package org.ixlerix.db.helper.hibernate;

/**
 *  供更新前的数据与更新时的监听回调
 * @param <T>
 */
public interface UpdateListener<T> {
	public void each(T oldEntity,T newEntity);
}
