/*
 * Declares no members; all behaviour comes from BaseDAO, typed as ICommonDAO.
 */
package org.ixlerix.db.dao;

public class CommonDAO extends BaseDAO implements ICommonDAO {

}
