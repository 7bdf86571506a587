/*
 * Callback that receives an IService and returns whatever result the implementation produces.
 */
package org.ixlerix.db.dao;

import org.ixlerix.service.IService;

public interface TransactionalCallBack {
	public Object execute(IService iService);
}
