package org.ixlerix.db.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate3.HibernateCallback;

public interface IBaseDAO {
	/**
	 * insert
	 */
	public void insert(Object entity);

	/**
	 * update
	 */
	public void update(Object entity);

	/**
	 * saveOrUpdate
	 */
	public void saveOrUpdate(Object entity);

	/**
	 * saveOrUpdateAll
	 */
	public void saveOrUpdateAll(Collection<?> entities);

	/**
	 * delete by id
	 * 
	 * @param clazz
	 * @param id
	 */
	public void delete(Class<?> clazz, Serializable id);

	/**
	 * batch delete
	 */
	public void deleteList(List<?> entities);

	/**
	 * batch delete by primary key
	 * 
	 * @param clazz
	 * @param primaryKeys
	 */
	public void deleteListByPk(Class<?> clazz, List<? extends Serializable> primaryKeys);

	/**
	 * batch delete by primary key
	 * 
	 * @param clazz
	 * @param primaryKeyValues
	 */
	public void deleteListByPk(Class<?> clazz, Serializable[] primaryKeyValues);

	/**
	 * findByPK
	 * 
	 * @param clazz
	 * @param id
	 * @return
	 */
	public Object findByPK(Class<?> clazz, Serializable id);

	/**
	 * find by property
	 * 
	 * @param clazz
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public List<?> findByProperty(Class<?> clazz, String propertyName, Object value);

	/**
	 * find by property with orderBy
	 * 
	 * @param clazz
	 * @param propertyName
	 * @param value
	 * @param orderBy
	 * @return
	 */
	public List<?> findByPropertyWithOrderBy(Class<?> clazz, String propertyName, Object value, OrderBy orderBy);

	/**
	 * find by property with specified entity name
	 * 
	 * @param entityName
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public List<?> findByProperty(String entityName, String propertyName, Object value);

	/**
	 * find by property with orderBy
	 * 
	 * @param entityName
	 * @param propertyName
	 * @param value
	 * @param orderBy
	 * @return
	 */
	public List<?> findByPropertyWithOrderBy(String entityName, String propertyName, Object value, OrderBy orderBy);

	/**
	 * find by property on page
	 * 
	 * @param clazz
	 * @param propertyName
	 * @param value
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public PageList<?> findByPropertyByPage(Class<?> clazz, String propertyName, Object value, int pageNo, int pageSize);

	/**
	 * find by property on page
	 * 
	 * @param clazz
	 * @param propertyName
	 * @param value
	 * @param start
	 * @param limit
	 * @return
	 */
	public PageScroll<?> findByPropertyByPageScroll(Class<?> clazz, String propertyName, Object value, int start, int limit);

	/**
	 * find by property on page with specified entity name
	 * 
	 * @param entityName
	 * @param propertyName
	 * @param value
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public PageList<?> findByPropertyByPage(String entityName, String propertyName, Object value, int pageNo, int pageSize);

	/**
	 * find by property on page with specified entity name
	 * 
	 * @param entityName
	 * @param propertyName
	 * @param value
	 * @param start
	 * @param limit
	 * @return
	 */
	public PageScroll<?> findByPropertyByPageScroll(String entityName, String propertyName, Object value, int start, int limit);

	/**
	 * find by property on page with specified entity name
	 * 
	 * @param entityName
	 * @param propertyName
	 * @param value
	 * @param pageNo
	 * @param pageSize
	 * @param orderBy
	 * @return
	 */
	public PageList<?> findByPropertyByPageWithOrderBy(String entityName, String propertyName, Object value, int pageNo, int pageSize,
			OrderBy orderBy);

	/**
	 * find by property on page with specified entity name
	 * 
	 * @param entityName
	 * @param propertyName
	 * @param value
	 * @param start
	 * @param limit
	 * @param orderBy
	 * @return
	 */
	public PageScroll<?> findByPropertyByPageScrollWithOrderBy(String entityName, String propertyName, Object value, int start, int limit,
			OrderBy orderBy);

	/**
	 * find by property on page
	 * 
	 * @param clazz
	 * @param propertyName
	 * @param value
	 * @param pageNo
	 * @param pageSize
	 * @param orderBy
	 * @return
	 */
	public PageList<?> findByPropertyByPageWithOrderBy(Class<?> clazz, String propertyName, Object value, int pageNo, int pageSize, OrderBy orderBy);

	/**
	 * find by property on page
	 * 
	 * @param clazz
	 * @param propertyName
	 * @param value
	 * @param start
	 * @param limit
	 * @param orderBy
	 * @return
	 */
	public PageScroll<?> findByPropertyByPageScrollWithOrderBy(Class<?> clazz, String propertyName, Object value, int start, int limit, OrderBy orderBy);

	/**
	 * findWithCriteriaByPage
	 * 
	 * @param detachedCriteria
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public PageList<?> findWithCriteriaByPage(DetachedCriteria detachedCriteria, final int pageNo, final int pageSize);

	/**
	 * findWithCriteriaByPageScroll
	 * 
	 * @param detachedCriteria
	 * @param start
	 * @param limit
	 * @return
	 */
	public PageScroll<?> findWithCriteriaByPageScroll(DetachedCriteria detachedCriteria, final int start, final int limit);

	/**
	 * findWithCriteria
	 * 
	 * @param detachedCriteria
	 * @return
	 */
	public List<?> findWithCriteria(DetachedCriteria detachedCriteria);

	/**
	 * get rows count with the sql
	 * 
	 * @param sql
	 * @return
	 */
	public int getRowCountByHQL(final String sql);

	/**
	 * get rows count with the sql and values
	 * 
	 * @param sql
	 * @param values
	 * @return
	 */
	public int getRowCountByHQL(final String sql, final Object[] values);

	/**
	 * run hql
	 * 
	 * @param hql
	 * @return
	 */
	public List<?> runHQL(String hql);

	/**
	 * run hql
	 * 
	 * @param hql
	 * @return
	 */
	public List<?> runHQL(String hql, Object value);

	/**
	 * run hql
	 * 
	 * @param hql
	 * @return
	 */
	public List<?> runHQL(String hql, final Object[] values);

	/**
	 * run hql update
	 * 
	 * @param hql
	 * @return
	 */
	public int runUpdateHQL(String hql);

	/**
	 * run hql update
	 * 
	 * @param hql
	 * @return
	 */
	public int runUpdateHQL(String hql, Object value);

	/**
	 * run hql update
	 * 
	 * @param hql
	 * @return
	 */
	public int runUpdateHQL(String hql, final Object[] values);

	/**
	 * run hql criteria on page
	 * 
	 * @param sql
	 * @return
	 */
	public PageList<?> runHQLByPage(final String sql, final int pageNo, final int pageSize);

	/**
	 * run hql criteria on page
	 * 
	 * @param sql
	 * @return
	 */
	public PageScroll<?> runHQLByPageScroll(final String sql, final int index, final int pageSize);

	/**
	 * run hql criteria on page
	 * 
	 * @param sql
	 * @return
	 */
	public PageList<?> runHQLByPage(final String sql, final Object value, final int pageNo, final int pageSize);

	/**
	 * run hql criteria on page
	 * 
	 * @param sql
	 * @return
	 */
	public PageScroll<?> runHQLByPageScroll(final String sql, final Object value, final int index, final int pageSize);

	/**
	 * run hql criteria on page
	 * 
	 * @param sql
	 * @return
	 */
	public PageList<?> runHQLByPage(final String sql, final Object[] values, final int pageNo, final int pageSize);

	/**
	 * run hql criteria on page
	 * 
	 * @param sql
	 * @return
	 */
	public PageScroll<?> runHQLByPageScroll(final String sql, final Object[] values, final int index, final int pageSize);

	/**
	 * find unique result by hql
	 * 
	 * @param hql
	 * @return
	 */
	public Object findUniqueByHQL(String hql, Object[] values);

	/**
	 * find unique by property
	 * 
	 * @param clazz
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public Object findUniqueByProperty(Class<?> clazz, String propertyName, Object value);

	/**
	 * find by example data
	 * 
	 * @param example
	 * @return
	 */
	public List<?> findExactLike(Object example);

	/**
	 * find by example data
	 * 
	 * @param example
	 * @return
	 */
	public List<?> findExactLikeWithOrderBy(Object example, OrderBy orderBy);

	/**
	 * find like on page
	 * 
	 * @param example
	 * @return
	 */

	public PageList<?> findExactLikeByPage(Object example, int pageNo, int pageSize);

	/**
	 * find like on page
	 * 
	 * @param example
	 * @return
	 */

	public PageScroll<?> findExactLikeByPageScroll(Object example, int start, int limit);

	/**
	 * find like on page
	 * 
	 * @param example
	 * @return
	 */
	public PageList<?> findExactLikeByPageWithOrderBy(Object example, int pageNo, int pageSize, OrderBy orderBy);

	/**
	 * find like on page
	 * 
	 * @param example
	 * @return
	 */
	public PageScroll<?> findExactLikeByPageScrollWithOrderBy(Object example, int start, int limit, OrderBy orderBy);

	/**
	 * find by example data
	 * 
	 * @param example
	 * @return
	 */
	public List<?> findFuzzyLike(Object example);

	/**
	 * find by example data
	 * 
	 * @param example
	 * @return
	 */
	public List<?> findFuzzyLikeWithOrderBy(Object example, OrderBy orderBy);

	/**
	 * find like on page
	 * 
	 * @param example
	 * @return
	 */

	public PageList<?> findFuzzyLikeByPage(Object example, int pageNo, int pageSize);

	/**
	 * find like on page
	 * 
	 * @param example
	 * @return
	 */

	public PageScroll<?> findFuzzyLikeByPageScroll(Object example, int start, int limit);

	/**
	 * find like on page
	 * 
	 * @param example
	 * @return
	 */
	public PageList<?> findFuzzyLikeByPageWithOrderBy(Object example, int pageNo, int pageSize, OrderBy orderBy);

	/**
	 * find like on page
	 * 
	 * @param example
	 * @return
	 */
	public PageScroll<?> findFuzzyLikeByPageScrollWithOrderBy(Object example, int start, int limit, OrderBy orderBy);

	/**
	 * get rows iterator
	 * 
	 * @param clazz
	 * @return
	 */
	public Iterator<?> getIterator(Class<?> clazz);

	/**
	 * get rows count
	 * 
	 * @param clazz
	 * @return
	 */
	public int getTotalRowCount(Class<?> clazz);

	/**
	 * find with detached criteria with unique result
	 * 
	 * @param detachedCriteria
	 * @return
	 */
	public Object findWithCriteriaInUniqueResult(DetachedCriteria detachedCriteria);

	/**
	 * find with detached criteria with unique result
	 * 
	 * @param detachedCriteria
	 * @return
	 */
	public Object findWithCriteriaAndStartPointInUniqueResult(DetachedCriteria detachedCriteria, int startPoint);

	/**
	 * find with detached criteria with raw result list
	 * 
	 * @param detachedCriteria
	 * @return
	 */
	public List<?> findWithCriteriaInRawListResult(DetachedCriteria detachedCriteria);

	/**
	 * find with detached criteria with raw result list
	 * 
	 * @param detachedCriteria
	 * @return
	 */
	public List<?> findWithCriteriaInRawListResultByLimit(DetachedCriteria detachedCriteria, int resultStart, int resultLimit);

	/**
	 * refresh entity
	 * 
	 * @param entity
	 */
	public void refreshEntity(Object entity);

	/**
	 * filter collection data
	 * 
	 * @param values
	 * @param queryString
	 * @return
	 */
	public List<?> filterCollection(Object values, String queryString);

	/**
	 * find with detached criteria with limit start point
	 * 
	 * @param detachedCriteria
	 * @return
	 */
	public List<?> findWithCriteriaByLimit(DetachedCriteria detachedCriteria, int resultStart, int resultLimit);

	/**
	 * find with detached criteria and init the paths
	 * 
	 * @param detachedCriteria
	 * @return
	 */
	public List<?> findWithCriteriaWithInitialized(DetachedCriteria detachedCriteria, String[] initPaths);

	/**
	 * find by detachedCriteria on page with force init field
	 * 
	 * @param detachedCriteria
	 * @param pageNo
	 * @param pageSize
	 * @param initPaths
	 * @return
	 */
	public PageList<?> findWithCriteriaWithInitializedByPage(DetachedCriteria detachedCriteria, final int pageNo, final int pageSize,
			String[] initPaths);

	/**
	 * set init paths
	 * 
	 * @param detachedCriteria
	 * @param initPaths
	 */
	public void setDetachedCriteriaInitPaths(DetachedCriteria detachedCriteria, String[] initPaths);

	/**
	 * execute
	 * 
	 * @param operations
	 * @return
	 */
	public Object execute(HibernateCallback<?> operations);

	/**
	 * get row counts by detached criteria
	 * 
	 * @param detachedCriteria
	 * @return
	 */
	public int getRowCount(DetachedCriteria detachedCriteria);

	/**
	 * 获取分页HQL
	 * 
	 * @param hql
	 * @param values
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public List<?> findWithHQLByLimit(String hql, final Object[] values, int page, int pageSize);

	/**
	 * 更新HQL atr.color=:color where atr.id > :id;
	 * 
	 * @param hql
	 * @param namedParams
	 *            :color
	 * @return
	 */
	public int runUpdateHQLWithNamedParameters(String hql, Map<String, Object> namedParams);

	/**
	 * 查询HQL where atr.color=:color and atr.id > :id;
	 * 
	 * @param hql
	 * @param namedParams
	 *            :color
	 * @param findUnique
	 *            find one or find all
	 * @return
	 */
	public Object runFindHQLWithNamedParameters(String hql, Map<String, Object> namedParams, boolean findUnique);

}
