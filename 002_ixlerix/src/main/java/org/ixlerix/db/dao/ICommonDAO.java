/*
 * Adds no methods; it gives the IBaseDAO operations a second type name.
 */
package org.ixlerix.db.dao;

public interface ICommonDAO extends IBaseDAO {

}
