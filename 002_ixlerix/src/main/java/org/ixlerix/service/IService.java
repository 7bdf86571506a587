package org.ixlerix.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.ixlerix.db.dao.OrderBy;
import org.ixlerix.db.dao.PageList;
import org.ixlerix.db.dao.PageScroll;
import org.ixlerix.db.dao.TransactionalCallBack;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.context.ApplicationContextAware;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Generic service for entity T with primary key type PK. Because it is ApplicationContextAware,
 * Spring passes each implementing bean its application context.
 */
public interface IService<T, PK extends Serializable> extends
		ApplicationContextAware {

	/**
	 * 
	 * 从数据库查询table的所有记录
	 * 
	 * @return List of 模型类(PO)
	 */
	public List<T> getAll();

	/**
	 * 
	 * 从数据库查询table的所有记录
	 * 
	 * @return List of 模型类(PO)
	 */
	public List<T> getAllWithOrderBy(OrderBy orderBy);

	/**
	 * No page size is passed, so the implementation decides it.
	 */
	public PageList<T> getByDefaultPageSize(int pageNo);
	
	

	/**
	 * Same arguments as getByDefaultPageSize, but the result is a PageScroll instead of a
	 * PageList.
	 */
	public PageScroll<T> getPageScrollByDefaultPageSize(int pageNo);

	/**
	 * 
	 * 获取一个分页的数据
	 * 
	 * 
	 * @param pageNo
	 *            页号
	 * @return Page of 模型类(PO)
	 */
	public PageList<T> getByDefaultPageSizeWithOrderBy(int pageNo, OrderBy orderBy);

	/**
	 * Same arguments as getByDefaultPageSizeWithOrderBy, returning a PageScroll rather than a
	 * PageList.
	 */
	public PageScroll<T> getPageScrollByDefaultPageSizeWithOrderBy(int pageNo, OrderBy orderBy);

	/**
	 * get a page of entities
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public PageList<T> getByPage(int pageNo, int pageSize);

	/**
	 * Same arguments as getByPage, returning a PageScroll rather than a PageList.
	 */
	public PageScroll<T> getPageScroll(int pageNo, int pageSize);

	/**
	 * get a page of entities order by spicified column(s)
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @param orderBy
	 * @return
	 */
	public PageList<T> getByPageWithOrderBy(int pageNo, int pageSize, OrderBy orderBy);

	/**
	 * Same arguments as getByPageWithOrderBy, returning a PageScroll rather than a PageList.
	 */
	public PageScroll<T> getPageScrollWithOrderBy(int pageNo, int pageSize, OrderBy orderBy);

	/**
	 * 通过一个样本例子进行匹配查询
	 * 
	 * @param example
	 * @return Page of 模型类(PO)
	 */

	public PageList<T> findByExampleByPage(T example, int pageNo, int pageSize);

	/**
	 * Same arguments as findByExampleByPage, returning a PageScroll rather than a PageList.
	 */
	public PageScroll<T> findByExampleByPageScroll(T example, int pageNo, int pageSize);

	/**
	 * 通过一个样本例子进行匹配查询
	 * 
	 * @param example
	 * @return Page of 模型类(PO)
	 */

	public PageList<T> findByExampleByPageWithOrderBy(T example, int pageNo, int pageSize,
			OrderBy orderBy);

	/**
	 * Same arguments as findByExampleByPageWithOrderBy, returning a PageScroll rather than a
	 * PageList.
	 */
	public PageScroll<T> findByExampleByPageScrollWithOrderBy(T example, int pageNo, int pageSize,
			OrderBy orderBy);

	/**
	 * 通过一个样本例子进行匹配查询
	 * 
	 * @param example
	 * @return Page of 模型类(PO)
	 */

	public PageList<T> findByExampleByDefaultPage(T example, int pageNo);

	/**
	 * Same arguments as findByExampleByDefaultPage, returning a PageScroll rather than a PageList.
	 */
	public PageScroll<T> findByExampleByDefaultPageScroll(T example, int pageNo);

	/**
	 * 通过一个样本例子进行匹配查询
	 * 
	 * @param example
	 * @return Page of 模型类(PO)
	 */

	public PageList<T> findByExampleByDefaultPageWithOrderBy(T example, int pageNo,
			OrderBy orderBy);

	/**
	 * Same arguments as findByExampleByDefaultPageWithOrderBy, returning a PageScroll rather than
	 * a PageList.
	 */
	public PageScroll<T> findByExampleByDefaultPageScrollWithOrderBy(T example, int pageNo,
			OrderBy orderBy);

	/**
	 * 通过一个样本例子进行匹配查询
	 * 
	 * @param example
	 * @return List of 模型类(PO)
	 */
	public List<T> findByExample(T example);

	/**
	 * 通过一个样本例子进行匹配查询
	 * 
	 * @param example
	 * @return List of 模型类(PO)
	 */
	public List<T> findByExampleWithOrderBy(T example, OrderBy orderBy);

	/**
	 * Finds a 模型类(PO) by its primary key
	 * 
	 * @param id
	 *            the primary key sets of 模型类
	 * @return 模型类(PO)
	 */
	public T findById(PK id);

	/**
	 * 根据多主健返回一个匹配的List
	 * 
	 * @param ids
	 * @return
	 */
	public List<T> findByIds(PK[] ids);

	/**
	 * 根据多主健返回一个匹配的List
	 * 
	 * @param ids
	 * @return
	 */
	public List<T> findByIdsIncludeNull(PK[] ids);

	/**
	 * 根据任意属性返回一个匹配的List
	 * 
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public List<T> findByProperty(String propertyName, Object value);

	/**
	 * 根据任意属性返回一个匹配的List order by spicified column(s)
	 * 
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public List<T> findByPropertyWithOrderBy(String propertyName, Object value, OrderBy orderBy);

	/**
	 * 根据任意属性返回分页后的匹配的List
	 * 
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public PageList<T> findByPropertyByPage(String propertyName, Object value, int pageNo,
			int pageSize);

	/**
	 * Same arguments as findByPropertyByPage, returning a PageScroll rather than a PageList.
	 */
	public PageScroll<T> findByPropertyByPageScroll(String propertyName, Object value, int pageNo,
			int pageSize);

	/**
	 * 根据任意属性返回分页后的匹配的List order by spicified column(s)
	 * 
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public PageList<T> findByPropertyByPageWithOrderBy(String propertyName, Object value,
			int pageNo, int pageSize, OrderBy orderBy);

	/**
	 * Same arguments as findByPropertyByPageWithOrderBy, returning a PageScroll rather than a
	 * PageList.
	 */
	public PageScroll<T> findByPropertyByPageScrollWithOrderBy(String propertyName, Object value,
			int pageNo, int pageSize, OrderBy orderBy);

	/**
	 * 根据任意属性返回分页后的匹配的List
	 * 
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public PageList<T> findByPropertyByDefaultPage(String propertyName, Object value, int pageNo);

	/**
	 * Same arguments as findByPropertyByDefaultPage, returning a PageScroll rather than a
	 * PageList.
	 */
	public PageScroll<T> findByPropertyByDefaultPageScroll(String propertyName, Object value,
			int pageNo);

	/**
	 * 根据任意属性返回分页后的匹配的List order by spicified column(s)
	 * 
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public PageList<T> findByPropertyByDefaultPageWithOrderBy(String propertyName, Object value,
			int pageNo, OrderBy orderBy);

	/**
	 * Same arguments as findByPropertyByDefaultPageWithOrderBy, returning a PageScroll rather than
	 * a PageList.
	 */
	public PageScroll<T> findByPropertyByDefaultPageScrollWithOrderBy(String propertyName,
			Object value, int pageNo, OrderBy orderBy);

	/**
	 * 根据查询条件返回
	 * 
	 * @param criteria
	 * @return
	 */
	public List<T> findByDetachedCriteria(DetachedCriteria criteria);

	/**
	 * 根据查询条件分页查询
	 * 
	 * @param criteria
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public PageList<T> findByDetachedCriteriaByPage(DetachedCriteria criteria, int pageNo,
			int pageSize);

	/**
	 * Same arguments as findByDetachedCriteriaByPage, returning a PageScroll rather than a
	 * PageList.
	 */
	public PageScroll<T> findByDetachedCriteriaByPageScroll(DetachedCriteria criteria, int pageNo,
			int pageSize);

	/**
	 * 根据查询条件分页查询
	 * 
	 * @param criteria
	 * @param pageNo
	 * @return
	 */
	public PageList<T> findByDetachedCriteriaByDefaultPage(DetachedCriteria criteria, int pageNo);

	/**
	 * Same arguments as findByDetachedCriteriaByDefaultPage, returning a PageScroll rather than a
	 * PageList.
	 */
	public PageScroll<T> findByDetachedCriteriaByDefaultPageScroll(DetachedCriteria criteria,
			int pageNo);

	/**
	 * update entities in persist
	 * 
	 * @param entity
	 */
	public void update(T entity);

	/**
	 * insert or update an entity
	 * 
	 * @param entity
	 */
	public void saveOrUpdate(T entity);

	/**
	 * 添加任何一个Persistent 对象
	 * 
	 * @param entity
	 */
	public void add(T entity);

	/**
	 * delete persistent object by its primary key
	 * 
	 * @param key
	 */
	public void deleteById(PK key);

	/**
	 * 多选删除
	 * 
	 * @param ids
	 */
	public void deleteByIdList(List<PK> ids);

	/**
	 * 多选删除行数据
	 * 
	 * @param ids
	 */
	public void deleteByIdArray(PK[] ids);

	/**
	 * 删除指定的一个对象
	 * 
	 * @param entity
	 */
	public void delete(final T entity);

	/**
	 * 多删除方法
	 * 
	 * @param entityList
	 */
	public void deleteList(List<T> entityList);

	/**
	 * 数据校验
	 * 
	 * @param entity
	 */
	public boolean validate(T entity);

	/**
	 * 功能描述：获取一个与对象无关的查询对象
	 * 
	 * @return DetachedCriteria
	 */
	public DetachedCriteria createCriteria();

	/**
	 * 根据关联的路径生成相应的查询条件
	 * 
	 * @param paths
	 *            关联的路径
	 * @return DetachedCriteria
	 */
	public DetachedCriteria createCriteriaWithAssociatePaths(String[] paths);

	/**
	 * execute callBack
	 * 
	 * @param callBackAction
	 * @return
	 */
	public Object execute(HibernateCallback<?> callBackAction);

	/**
	 * 非事务方式执行回调
	 * 
	 * @param callBackAction
	 * @return
	 */
	public Object nonTransactionalExecute(HibernateCallback<?> callBackAction);

	/**
	 * 
	 * 功能描述：事务处理方法
	 * 
	 * @param callBackAction
	 * @return Object
	 */
	public Object executeTransactional(TransactionalCallBack callBackAction);

	/**
	 * 根据查询函数与参数列表返回记录总数
	 * 
	 * @param detachedCriteria
	 */
	public int getRowCountByDc(DetachedCriteria detachedCriteria);

	/**
	 * 查询模型类记录总数
	 */
	public int getRowCount();

	/**
	 * @param hql
	 * @return
	 */
	public int getRowCountByHQL(String hql);

	/**
	 * HQL统计记录行数
	 * 
	 * @param hql
	 * @param params
	 * @return
	 */
	public int getRowCountByHQL(String hql, Object[] params);

	/**
	 * run a query hql where paramters are not in use
	 * @param hql
	 * @return
	 */
	public List<?> runHQL(String hql);

	/**
	 * run a query hql with parameters
	 * @param hql the sql string with ? as placeholder to accecpt parameter(s)
	 * @param param
	 * @return
	 */
	public List<?> runHQL(String hql, Object param);

	/**
	 * run a query hql with parameters
	 * @param hql the sql string with ? as placeholder to accecpt parameter(s)
	 * @param params
	 * @return
	 */
	public List<?> runHQL(String hql, Object[] params);

	/**
	 * run an update sql where paramters are not in use
	 * @param hql
	 * @return
	 */
	public int runUpdateHQL(String hql);

	/**
	 * update records by a hql.
	 * @param hql the sql string with ? as placeholder to accecpt parameter(s)
	 * @param param
	 * @return
	 */
	public int runUpdateHQL(String hql, Object param);

	/**
	 * update records by a hql.
	 * @param hql the sql string with ? as placeholder to accecpt parameter(s)
	 * @param param
	 * @return
	 */
	public int runUpdateHQL(String hql, Object[] param);

	/**
	 * @param hql
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public PageList<?> runHQLByPage(String hql, int pageNo, int pageSize);

	/**
	 * Same arguments as runHQLByPage without parameters; the elements are untyped, so callers must
	 * cast them.
	 */
	public PageScroll<?> runHQLByPageScroll(String hql, int pageNo, int pageSize);

	/**
	 * @param hql
	 *            the sql string with ? as placeholder to accecpt parameter(s)
	 * @param param
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public PageList<?> runHQLByPage(final String hql, final Object param, final int pageNo,
			final int pageSize);

	/**
	 * Same arguments as runHQLByPage with a single parameter, returning a PageScroll of untyped
	 * elements.
	 */
	public PageScroll<?> runHQLByPageScroll(final String hql, final Object param, final int pageNo,
			final int pageSize);

	/**
	 * @param hql
	 * @param params
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public PageList<?> runHQLByPage(final String hql, final Object[] params, final int pageNo,
			final int pageSize);

	/**
	 * Same arguments as runHQLByPage with a parameter array, returning a PageScroll of untyped
	 * elements.
	 */
	public PageScroll<?> runHQLByPageScroll(final String hql, final Object[] params,
			final int pageNo, final int pageSize);

	/**
	 * 通过 namedParameters更新
	 * 
	 * @param hql
	 * @param namedParameters
	 */
	public int runUpdateHQLWithNamedParameters(final String hql,
			final Map<String, Object> namedParameters);

	/**
	 * where named paramter(s) is(are) in the search sql.
	 * 
	 * @param hql
	 * @param namedParameters
	 * @param isLike			whether the parameters are used with "LIKE" clause in sql
	 * @return
	 */
	public Object runFindHQLWithNamedParameters(String hql,
			Map<String, Object> namedParameters,boolean isLike);
	
	
	/**
	 * find a unique object by a hql with parameters.
	 * @param hql
	 * @param params
	 * @return
	 */
	public T findUniqueByHQL(String hql, Object[] params);

	/**
	 * 根据任意属性返回唯一匹配的对象
	 * 
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public T findUniqueByProperty(String propertyName, Object value);

	/**
	 * @param criteria
	 * @return
	 */
	public T findUniqueByDc(DetachedCriteria criteria);

	/**
	 * where positional paramter(s) is(are) in the search sql.
	 * 
	 * @param hql
	 * @param params
	 * @param offset
	 * @param pageSize
	 * @return
	 */
	public List<?> findWithHQLByLimit(final String hql,final Object[] params,final int offset,final int pageSize);
	
	/**
	 * @param dc
	 * @param offset
	 * @param pageSize
	 * @return
	 */
	public List<T> findWithCriteriaByLimit(final DetachedCriteria dc,final int offset,final int pageSize);
	
	
	/**
	 * Returns one T from an HQL string with positional parameters; it takes no paging arguments.
	 */
	public T getFirstByHQL(String hql, Object[] params);

	/**
	 * 根据查询条件获取第一个对象
	 * 
	 * @param detachedCriteria
	 * @return T
	 */
	public T getFirstByDetachedCriteria(DetachedCriteria detachedCriteria);

	/**
	 * @param entity
	 */
	public void refresh(T entity);


	/**
	 * The result is a plain Object rather than T, so callers must cast it to whatever the criteria
	 * selects.
	 */
	public Object findRawUniqueResultByDetachedCriteria(DetachedCriteria detachedCriteria);

	/**
	 * @param criteria
	 * @param firstResult
	 * @return
	 */
	public Object findRawUniqueResultByDetachedCriteria(DetachedCriteria criteria, int firstResult);
	
	/**
	 * 
	 * 功能描述：获得一个原始数据List<br>
	 * 
	 * @param detachedCriteria
	 * @return List<?>
	 */
	public List<?> findRawListResultByDetachedCriteria(DetachedCriteria detachedCriteria);

	/**
	 * 获得一个分页的原始数据List<br>
	 * 
	 * @param detachedCriteria
	 * @param pageNo
	 * @param pageSize
	 * @return List<?>
	 */
	public List<?> findRawListResultByDetachedCriteria(DetachedCriteria detachedCriteria,
			int pageNo, int pageSize);

	
	
}
