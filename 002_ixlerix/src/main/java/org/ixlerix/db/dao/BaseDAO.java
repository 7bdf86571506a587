/*
 * Serves every entity through the HibernateTemplate inherited from HibernateDaoSupport. Simple
 * calls use the template's own methods. Queries built by hand run inside a HibernateCallback in
 * the template's session and go through prepare, so they follow the same query cache settings as
 * the template. Paged reads come in two shapes: PageList first counts all matching rows, then
 * fetches from (pageNo - 1) * pageSize; PageScroll fetches from a raw offset and does no count.
 * Criteria are built as DetachedCriteria and only made executable inside a session.
 */
package org.ixlerix.db.dao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.transform.ResultTransformer;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Generic DAO over the Spring Hibernate template. PageList pages are numbered from 1, PageScroll
 * methods take a record offset from 0. Values always go to Hibernate as parameters.
 */
public class BaseDAO extends HibernateDaoSupport implements IBaseDAO {

	// the leading select clause and the trailing order by clause of an HQL query
	private static final Pattern SELECT_CLAUSE = Pattern.compile("^\\s*select\\s.*?\\s(from\\s)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	/**
	 * Matches from the first "order by" to the end of the text. For example, "from Employee e
	 * order by e.name" becomes "from Employee e".
	 */
	private static final Pattern ORDER_BY_CLAUSE = Pattern.compile("\\sorder\\s+by\\s.*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/**
	 * Adds each sort key of the chain, in order, to the criteria and returns it. The chain is walked
	 * through a clone, so the caller's cursor is left as it was.
	 */
	public static DetachedCriteria addOrderToDetachedCriteria(OrderBy orderBy, DetachedCriteria detachedCriteria) {
		// With no OrderBy, the criteria is returned unordered.
		if (orderBy == null)
			return detachedCriteria;
		OrderBy cursor = (OrderBy) orderBy.clone();
		while (cursor.next()) {
			detachedCriteria.addOrder(cursor.isAscending() ? Order.asc(cursor.getPropertyName()) : Order.desc(cursor.getPropertyName()));
		}
		return detachedCriteria;
	}

	/**
	 * The cache setters write to the template, which exists only once the session factory is set,
	 * so in bean wiring they depend on that property.
	 */
	public void setQueryCacheRegion(String queryCacheRegion) {
		getHibernateTemplate().setQueryCacheRegion(queryCacheRegion);
	}

	public void setCacheQueries(boolean cacheQueries) {
		getHibernateTemplate().setCacheQueries(cacheQueries);
	}

	/**
	 * Uses save, which always inserts; update needs an entity with an identifier.
	 */
	public void insert(Object entity) {
		getHibernateTemplate().save(entity);
	}

	public void update(Object entity) {
		getHibernateTemplate().update(entity);
	}

	public void saveOrUpdate(Object entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	/**
	 * One saveOrUpdate per element, in iteration order; an empty collection does nothing.
	 */
	public void saveOrUpdateAll(Collection<?> entities) {
		for (Object entity : entities) {
			getHibernateTemplate().saveOrUpdate(entity);
		}
	}

	/**
	 * Loads the entity first and skips a missing id, so deleting the same id twice, or an unknown
	 * id, is a no-op.
	 */
	public void delete(Class<?> clazz, Serializable id) {
		Object entity = getHibernateTemplate().get(clazz, id);
		if (entity != null)
			getHibernateTemplate().delete(entity);
	}

	public void deleteList(List<?> entities) {
		getHibernateTemplate().deleteAll(entities);
	}

	/**
	 * Each id is loaded and deleted on its own, one query per id; unknown ids are skipped by
	 * delete.
	 */
	public void deleteListByPk(Class<?> clazz, List<? extends Serializable> primaryKeys) {
		for (Serializable id : primaryKeys) {
			delete(clazz, id);
		}
	}

	public void deleteListByPk(Class<?> clazz, Serializable[] primaryKeyValues) {
		deleteListByPk(clazz, Arrays.asList(primaryKeyValues));
	}

	/**
	 * Returns null when no row has this id.
	 */
	public Object findByPK(Class<?> clazz, Serializable id) {
		return getHibernateTemplate().get(clazz, id);
	}

	public List<?> findByProperty(Class<?> clazz, String propertyName, Object value) {
		return findByPropertyWithOrderBy(clazz, propertyName, value, null);
	}

	public List<?> findByPropertyWithOrderBy(Class<?> clazz, String propertyName, Object value, OrderBy orderBy) {
		// A class-based criteria is built from the Class, while the string overloads below use
		// forEntityName for entities mapped by name.
		return findWithCriteria(propertyCriteria(DetachedCriteria.forClass(clazz), propertyName, value, orderBy));
	}

	public List<?> findByProperty(String entityName, String propertyName, Object value) {
		return findByPropertyWithOrderBy(entityName, propertyName, value, null);
	}

	public List<?> findByPropertyWithOrderBy(String entityName, String propertyName, Object value, OrderBy orderBy) {
		return findWithCriteria(propertyCriteria(DetachedCriteria.forEntityName(entityName), propertyName, value, orderBy));
	}

	public PageList<?> findByPropertyByPage(Class<?> clazz, String propertyName, Object value, int pageNo, int pageSize) {
		return findByPropertyByPageWithOrderBy(clazz, propertyName, value, pageNo, pageSize, null);
	}

	/**
	 * start is a record offset from 0 and limit is the most rows returned; no total count is run.
	 */
	public PageScroll<?> findByPropertyByPageScroll(Class<?> clazz, String propertyName, Object value, int start, int limit) {
		return findByPropertyByPageScrollWithOrderBy(clazz, propertyName, value, start, limit, null);
	}

	public PageList<?> findByPropertyByPage(String entityName, String propertyName, Object value, int pageNo, int pageSize) {
		return findByPropertyByPageWithOrderBy(entityName, propertyName, value, pageNo, pageSize, null);
	}

	public PageScroll<?> findByPropertyByPageScroll(String entityName, String propertyName, Object value, int start, int limit) {
		return findByPropertyByPageScrollWithOrderBy(entityName, propertyName, value, start, limit, null);
	}

	public PageList<?> findByPropertyByPageWithOrderBy(String entityName, String propertyName, Object value, int pageNo, int pageSize,
			OrderBy orderBy) {
		return findWithCriteriaByPage(propertyCriteria(DetachedCriteria.forEntityName(entityName), propertyName, value, orderBy), pageNo, pageSize);
	}

	public PageScroll<?> findByPropertyByPageScrollWithOrderBy(String entityName, String propertyName, Object value, int start, int limit,
			OrderBy orderBy) {
		return findWithCriteriaByPageScroll(propertyCriteria(DetachedCriteria.forEntityName(entityName), propertyName, value, orderBy), start, limit);
	}

	public PageList<?> findByPropertyByPageWithOrderBy(Class<?> clazz, String propertyName, Object value, int pageNo, int pageSize, OrderBy orderBy) {
		return findWithCriteriaByPage(propertyCriteria(DetachedCriteria.forClass(clazz), propertyName, value, orderBy), pageNo, pageSize);
	}

	public PageScroll<?> findByPropertyByPageScrollWithOrderBy(Class<?> clazz, String propertyName, Object value, int start, int limit, OrderBy orderBy) {
		return findWithCriteriaByPageScroll(propertyCriteria(DetachedCriteria.forClass(clazz), propertyName, value, orderBy), start, limit);
	}

	private DetachedCriteria propertyCriteria(DetachedCriteria detachedCriteria, String propertyName, Object value, OrderBy orderBy) {
		// The equality restriction is added before the orderings, and all overloads share this one
		// builder.
		return addOrderToDetachedCriteria(orderBy, detachedCriteria.add(Restrictions.eq(propertyName, value)));
	}

	/**
	 * The count and the page fetch run in the same session. For example, pageNo 3 with pageSize 10
	 * counts all matching rows, then reads from row 20, at most 10 rows.
	 */
	public PageList<?> findWithCriteriaByPage(final DetachedCriteria detachedCriteria, final int pageNo, final int pageSize) {
		return getHibernateTemplate().execute(new HibernateCallback<PageList<?>>() {
			public PageList<?> doInHibernate(Session session) throws HibernateException, SQLException {
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				int totalRecord = count(criteria);
				// Works because count restored the projection, transformer and orderings that it
				// had removed.
				List<?> list = criteria.setFirstResult((pageNo - 1) * pageSize).setMaxResults(pageSize).list();
				return pageList(totalRecord, pageNo, pageSize, list);
			}
		});
	}

	public PageScroll<?> findWithCriteriaByPageScroll(DetachedCriteria detachedCriteria, final int start, final int limit) {
		// Makes no count query, so a PageScroll carries only start, limit and the fetched rows.
		return pageScroll(start, limit, findWithCriteriaByLimit(detachedCriteria, start, limit));
	}

	public List<?> findWithCriteria(DetachedCriteria detachedCriteria) {
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	public int getRowCountByHQL(final String sql) {
		// A null values array binds no parameters.
		return getRowCountByHQL(sql, null);
	}

	/**
	 * Counts the rows of an ordinary query: its select and order by clauses are dropped and
	 * "select count(*)" is put in front of its from clause.
	 */
	public int getRowCountByHQL(final String sql, final Object[] values) {
		// The order by clause is stripped before the select clause is cut. For example, "select e
		// from Employee e where e.x = ? order by e.name" becomes "select count(*) from Employee e
		// where e.x = ?". A query without a leading select keeps its whole from clause.
		String fromClause = ORDER_BY_CLAUSE.matcher(sql).replaceFirst("");
		Matcher select = SELECT_CLAUSE.matcher(fromClause);
		if (select.find())
			fromClause = fromClause.substring(select.start(1));
		Number count = (Number) findUniqueByHQL("select count(*) " + fromClause.trim(), values);
		// A null count result is reported as 0.
		return count == null ? 0 : count.intValue();
	}

	public List<?> runHQL(String hql) {
		// The cast selects the array overload; without it, a null would be ambiguous.
		return runHQL(hql, (Object[]) null);
	}

	public List<?> runHQL(String hql, Object value) {
		// A single value, even null, becomes a one-element array bound to the first ? parameter.
		return runHQL(hql, new Object[] { value });
	}

	public List<?> runHQL(String hql, final Object[] values) {
		// A null array becomes an empty one, so the template binds nothing.
		return getHibernateTemplate().find(hql, values == null ? new Object[0] : values);
	}

	public int runUpdateHQL(String hql) {
		return runUpdateHQL(hql, (Object[]) null);
	}

	public int runUpdateHQL(String hql, Object value) {
		return runUpdateHQL(hql, new Object[] { value });
	}

	public int runUpdateHQL(String hql, final Object[] values) {
		// Returns the number of rows the bulk statement touched.
		return getHibernateTemplate().bulkUpdate(hql, values == null ? new Object[0] : values);
	}

	public PageList<?> runHQLByPage(final String sql, final int pageNo, final int pageSize) {
		return runHQLByPage(sql, (Object[]) null, pageNo, pageSize);
	}

	public PageScroll<?> runHQLByPageScroll(final String sql, final int index, final int pageSize) {
		return runHQLByPageScroll(sql, (Object[]) null, index, pageSize);
	}

	public PageList<?> runHQLByPage(final String sql, final Object value, final int pageNo, final int pageSize) {
		return runHQLByPage(sql, new Object[] { value }, pageNo, pageSize);
	}

	public PageScroll<?> runHQLByPageScroll(final String sql, final Object value, final int index, final int pageSize) {
		return runHQLByPageScroll(sql, new Object[] { value }, index, pageSize);
	}

	/**
	 * Runs two queries with the same values: the count, then the page read from record (pageNo -
	 * 1) * pageSize.
	 */
	public PageList<?> runHQLByPage(final String sql, final Object[] values, final int pageNo, final int pageSize) {
		int totalRecord = getRowCountByHQL(sql, values);
		return pageList(totalRecord, pageNo, pageSize, findWithHQLByLimit(sql, values, (pageNo - 1) * pageSize, pageSize));
	}

	public PageScroll<?> runHQLByPageScroll(final String sql, final Object[] values, final int index, final int pageSize) {
		// index is passed through unchanged as the first record.
		return pageScroll(index, pageSize, findWithHQLByLimit(sql, values, index, pageSize));
	}

	/**
	 * Positional values are bound in array order. Hibernate's uniqueResult gives null for no row
	 * and throws when more than one row matches.
	 */
	public Object findUniqueByHQL(final String hql, final Object[] values) {
		return getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return createQuery(session, hql, values).uniqueResult();
			}
		});
	}

	public Object findUniqueByProperty(Class<?> clazz, String propertyName, Object value) {
		// Goes through findWithCriteriaInUniqueResult, so the same one-row rule applies.
		return findWithCriteriaInUniqueResult(DetachedCriteria.forClass(clazz).add(Restrictions.eq(propertyName, value)));
	}

	public List<?> findExactLike(Object example) {
		return findExactLikeWithOrderBy(example, null);
	}

	public List<?> findExactLikeWithOrderBy(Object example, OrderBy orderBy) {
		// Hibernate's Example matches the example's simple properties by equality. It leaves out
		// the identifier, associations and null-valued properties.
		return findWithCriteria(exampleCriteria(Example.create(example), example, orderBy));
	}

	public PageList<?> findExactLikeByPage(Object example, int pageNo, int pageSize) {
		return findExactLikeByPageWithOrderBy(example, pageNo, pageSize, null);
	}

	public PageScroll<?> findExactLikeByPageScroll(Object example, int start, int limit) {
		return findExactLikeByPageScrollWithOrderBy(example, start, limit, null);
	}

	public PageList<?> findExactLikeByPageWithOrderBy(Object example, int pageNo, int pageSize, OrderBy orderBy) {
		return findWithCriteriaByPage(exampleCriteria(Example.create(example), example, orderBy), pageNo, pageSize);
	}

	public PageScroll<?> findExactLikeByPageScrollWithOrderBy(Object example, int start, int limit, OrderBy orderBy) {
		return findWithCriteriaByPageScroll(exampleCriteria(Example.create(example), example, orderBy), start, limit);
	}

	public List<?> findFuzzyLike(Object example) {
		return findFuzzyLikeWithOrderBy(example, null);
	}

	public List<?> findFuzzyLikeWithOrderBy(Object example, OrderBy orderBy) {
		return findWithCriteria(exampleCriteria(fuzzy(example), example, orderBy));
	}

	public PageList<?> findFuzzyLikeByPage(Object example, int pageNo, int pageSize) {
		return findFuzzyLikeByPageWithOrderBy(example, pageNo, pageSize, null);
	}

	public PageScroll<?> findFuzzyLikeByPageScroll(Object example, int start, int limit) {
		return findFuzzyLikeByPageScrollWithOrderBy(example, start, limit, null);
	}

	public PageList<?> findFuzzyLikeByPageWithOrderBy(Object example, int pageNo, int pageSize, OrderBy orderBy) {
		return findWithCriteriaByPage(exampleCriteria(fuzzy(example), example, orderBy), pageNo, pageSize);
	}

	public PageScroll<?> findFuzzyLikeByPageScrollWithOrderBy(Object example, int start, int limit, OrderBy orderBy) {
		return findWithCriteriaByPageScroll(exampleCriteria(fuzzy(example), example, orderBy), start, limit);
	}

	private Example fuzzy(Object example) {
		// String properties are matched with like and the value anywhere in the text, as in
		// %value%.
		return Example.create(example).enableLike(MatchMode.ANYWHERE);
	}

	private DetachedCriteria exampleCriteria(Example criterion, Object example, OrderBy orderBy) {
		// The criteria is rooted at the runtime class of the example object.
		return addOrderToDetachedCriteria(orderBy, DetachedCriteria.forClass(example.getClass()).add(criterion));
	}

	public Iterator<?> getIterator(Class<?> clazz) {
		// Loads every row of the entity into a list before returning the iterator.
		return findWithCriteria(DetachedCriteria.forClass(clazz)).iterator();
	}

	public int getTotalRowCount(Class<?> clazz) {
		return getRowCount(DetachedCriteria.forClass(clazz));
	}

	public Object findWithCriteriaInUniqueResult(final DetachedCriteria detachedCriteria) {
		return getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return executable(session, detachedCriteria).uniqueResult();
			}
		});
	}

	/**
	 * Skips startPoint rows and reads at most one, so uniqueResult sees one row or none.
	 */
	public Object findWithCriteriaAndStartPointInUniqueResult(final DetachedCriteria detachedCriteria, final int startPoint) {
		return getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return executable(session, detachedCriteria).setFirstResult(startPoint).setMaxResults(1).uniqueResult();
			}
		});
	}

	public List<?> findWithCriteriaInRawListResult(DetachedCriteria detachedCriteria) {
		// Both raw variants only delegate to their plain counterparts.
		return findWithCriteria(detachedCriteria);
	}

	public List<?> findWithCriteriaInRawListResultByLimit(DetachedCriteria detachedCriteria, int resultStart, int resultLimit) {
		return findWithCriteriaByLimit(detachedCriteria, resultStart, resultLimit);
	}

	public void refreshEntity(Object entity) {
		getHibernateTemplate().refresh(entity);
	}

	public List<?> filterCollection(final Object values, final String queryString) {
		return getHibernateTemplate().execute(new HibernateCallback<List<?>>() {
			public List<?> doInHibernate(Session session) throws HibernateException, SQLException {
				// createFilter needs values to be a persistent collection loaded by a session. The
				// query text is applied to that collection's elements.
				Query filter = session.createFilter(values, queryString);
				return prepare(filter).list();
			}
		});
	}

	public List<?> findWithCriteriaByLimit(DetachedCriteria detachedCriteria, int resultStart, int resultLimit) {
		// resultStart is a record offset from 0 and resultLimit the largest row count.
		return getHibernateTemplate().findByCriteria(detachedCriteria, resultStart, resultLimit);
	}

	public List<?> findWithCriteriaWithInitialized(DetachedCriteria detachedCriteria, String[] initPaths) {
		// Adds the joins to the caller's criteria in place, before it is run.
		setDetachedCriteriaInitPaths(detachedCriteria, initPaths);
		return findWithCriteria(detachedCriteria);
	}

	public PageList<?> findWithCriteriaWithInitializedByPage(DetachedCriteria detachedCriteria, final int pageNo, final int pageSize,
			String[] initPaths) {
		setDetachedCriteriaInitPaths(detachedCriteria, initPaths);
		return findWithCriteriaByPage(detachedCriteria, pageNo, pageSize);
	}

	/**
	 * Each dotted path xxx.yyy.zzz is left-joined and fetched with the root under the aliases xxx,
	 * xxx_yyy and xxx_yyy_zzz; a prefix shared by several paths is joined once.
	 */
	public void setDetachedCriteriaInitPaths(DetachedCriteria detachedCriteria, String[] initPaths) {
		// Null paths add nothing. Worked example with "dept.manager" and "dept.location": the
		// first path joins dept as alias dept, then dept.manager as dept_manager. The second finds
		// dept already in the set, so it only joins dept.location as dept_location. Each
		// association path is written against the previous level's alias, so nested joins hang off
		// the join before them.
		if (initPaths == null)
			return;
		Set<String> aliases = new HashSet<String>();
		for (String initPath : initPaths) {
			String[] properties = initPath.split("\\.");
			String alias = null;
			String path = null;
			for (String property : properties) {
				String associationPath = alias == null ? property : alias + "." + property;
				path = path == null ? property : path + "." + property;
				alias = alias == null ? property : alias + "_" + property;
				if (aliases.add(alias)) {
					detachedCriteria.createAlias(associationPath, alias, CriteriaSpecification.LEFT_JOIN);
					detachedCriteria.setFetchMode(path, FetchMode.JOIN);
				}
			}
		}
	}

	public Object execute(HibernateCallback<?> operations) {
		// Runs the caller's callback in the template's session handling.
		return getHibernateTemplate().execute(operations);
	}

	public int getRowCount(final DetachedCriteria detachedCriteria) {
		return getHibernateTemplate().execute(new HibernateCallback<Integer>() {
			public Integer doInHibernate(Session session) throws HibernateException, SQLException {
				// Shares count with the paged criteria reads, so orderings and projections are
				// removed only for the count.
				return count(detachedCriteria.getExecutableCriteria(session));
			}
		});
	}

	/**
	 * page is used as a record offset, not a page number: runHQLByPage passes (pageNo - 1) *
	 * pageSize.
	 */
	public List<?> findWithHQLByLimit(final String hql, final Object[] values, final int page, final int pageSize) {
		return getHibernateTemplate().execute(new HibernateCallback<List<?>>() {
			public List<?> doInHibernate(Session session) throws HibernateException, SQLException {
				return createQuery(session, hql, values).setFirstResult(page).setMaxResults(pageSize).list();
			}
		});
	}

	public int runUpdateHQLWithNamedParameters(final String hql, final Map<String, Object> namedParams) {
		return getHibernateTemplate().execute(new HibernateCallback<Integer>() {
			public Integer doInHibernate(Session session) throws HibernateException, SQLException {
				// Named parameters go through createNamedQuery, so list values expand into
				// parameter lists.
				return createNamedQuery(session, hql, namedParams).executeUpdate();
			}
		});
	}

	public Object runFindHQLWithNamedParameters(final String hql, final Map<String, Object> namedParams, final boolean findUnique) {
		return getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = createNamedQuery(session, hql, namedParams);
				// With findUnique set, the same one-row rule as findUniqueByHQL applies; otherwise
				// every row is returned as a list.
				return findUnique ? query.uniqueResult() : query.list();
			}
		});
	}

	private Criteria executable(Session session, DetachedCriteria detachedCriteria) {
		// Every hand-built criteria is passed through prepare, so it follows the cache settings.
		return prepare(detachedCriteria.getExecutableCriteria(session));
	}

	// the template's query cache settings, as the template itself applies them
	private Query prepare(Query query) {
		// Only when the template caches queries; with no region set, Hibernate uses its default
		// query cache region.
		if (getHibernateTemplate().isCacheQueries()) {
			query.setCacheable(true);
			if (getHibernateTemplate().getQueryCacheRegion() != null)
				query.setCacheRegion(getHibernateTemplate().getQueryCacheRegion());
		}
		return query;
	}

	private Criteria prepare(Criteria criteria) {
		// Mirrors the Query version for criteria.
		if (getHibernateTemplate().isCacheQueries()) {
			criteria.setCacheable(true);
			if (getHibernateTemplate().getQueryCacheRegion() != null)
				criteria.setCacheRegion(getHibernateTemplate().getQueryCacheRegion());
		}
		return criteria;
	}

	private Query createQuery(Session session, String hql, Object[] values) {
		// Positional parameters are bound from index 0, in the order of the ? marks.
		Query query = prepare(session.createQuery(hql));
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				query.setParameter(i, values[i]);
			}
		}
		return query;
	}

	// collections and arrays go in as parameter lists
	private Query createNamedQuery(Session session, String hql, Map<String, Object> namedParams) {
		Query query = prepare(session.createQuery(hql));
		if (namedParams != null) {
			for (Map.Entry<String, Object> param : namedParams.entrySet()) {
				// A Collection or an Object[] becomes an expanded parameter list, as for in
				// (:names). Any other value, null included, is bound as a single parameter.
				if (param.getValue() instanceof Collection) {
					query.setParameterList(param.getKey(), (Collection<?>) param.getValue());
				} else if (param.getValue() instanceof Object[]) {
					query.setParameterList(param.getKey(), (Object[]) param.getValue());
				} else {
					query.setParameter(param.getKey(), param.getValue());
				}
			}
		}
		return query;
	}

	/**
	 * Counts the rows of the criteria without its orderings, then gives the criteria back its
	 * projection, result transformer and orderings.
	 */
	private int count(Criteria criteria) {
		// The cast works because getExecutableCriteria gives a CriteriaImpl. The projection and
		// transformer are saved first because setting the row-count projection replaces both.
		CriteriaImpl impl = (CriteriaImpl) prepare(criteria);
		Projection projection = impl.getProjection();
		ResultTransformer transformer = impl.getResultTransformer();
		List<CriteriaImpl.OrderEntry> orders = new ArrayList<CriteriaImpl.OrderEntry>();
		// The orderings are removed through the iterator, because an order by on columns outside
		// the count select is rejected by some databases.
		for (Iterator<?> it = impl.iterateOrderings(); it.hasNext();) {
			orders.add((CriteriaImpl.OrderEntry) it.next());
			it.remove();
		}
		// Number covers rowCount coming back as either Integer or Long, depending on the Hibernate
		// release.
		Number count = (Number) criteria.setProjection(Projections.rowCount()).uniqueResult();
		// Restoring the projection resets the transformer as well, so the saved transformer has to
		// be set after it.
		criteria.setProjection(projection);
		criteria.setResultTransformer(transformer);
		for (CriteriaImpl.OrderEntry order : orders) {
			// Each ordering goes back to the criteria or subcriteria that first held it, in its
			// original order.
			order.getCriteria().addOrder(order.getOrder());
		}
		return count == null ? 0 : count.intValue();
	}

	private static <T> PageList<T> pageList(int totalRecord, int pageNo, int pageSize, List<T> list) {
		// Ceiling division: 21 records with pageSize 10 give 30 / 10 = 3 pages, and 0 records give
		// 0 pages. pageSize must be positive, or the division throws.
		int totalPage = (totalRecord + pageSize - 1) / pageSize;
		return new PageList<T>(totalRecord, pageSize, totalPage, pageNo, list);
	}

	private static <T> PageScroll<T> pageScroll(int start, int limit, List<T> list) {
		// Wraps the rows with the start and limit they were read with; no total is known.
		return new PageScroll<T>(start, limit, list);
	}
}
