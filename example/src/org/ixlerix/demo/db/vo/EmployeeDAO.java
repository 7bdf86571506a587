/*
 * Stores and queries Employee objects through the Hibernate template that Spring's
 * HibernateDaoSupport supplies once a session factory is set. Each method logs at debug level and
 * makes one template call. On a runtime exception it logs the error and rethrows it unchanged, so
 * callers still see the original failure.
 */
package org.ixlerix.demo.db.vo;

import java.util.List;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence and search support for
 * Employee entities, as the reverse-engineering tool wrote it.
 * 
 * @see org.ixlerix.demo.db.vo.Employee
 */

public class EmployeeDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(EmployeeDAO.class);
	// property constants
	public static final String EMPLOYEE_NAME = "employeeName";

	/**
	 * Spring's DaoSupport calls this hook after the bean's properties are set; here there is
	 * nothing to prepare.
	 */
	protected void initDao() {
		// do nothing
	}

	public void save(Employee transientInstance) {
		log.debug("saving Employee instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(Employee persistentInstance) {
		log.debug("deleting Employee instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public Employee findById(java.lang.Long id) {
		log.debug("getting Employee instance with id: " + id);
		try {
			// Looks up by the entity's full name rather than its class; returns null when no row
			// has that id.
			Employee instance = (Employee) getHibernateTemplate().get(
					"org.ixlerix.demo.db.vo.Employee", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByExample(Employee instance) {
		log.debug("finding Employee instance by example");
		try {
			// Hibernate's example matching skips null properties and the id, so only the fields
			// set on the argument filter the results.
			List results = getHibernateTemplate().findByExample(instance);
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding Employee instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// The property name is written into the query text, so it must be a mapped Employee
			// property; the value is bound to the ? parameter.
			String queryString = "from Employee as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findByEmployeeName(Object employeeName) {
		return findByProperty(EMPLOYEE_NAME, employeeName);
	}

	public List findAll() {
		log.debug("finding all Employee instances");
		try {
			String queryString = "from Employee";
			return getHibernateTemplate().find(queryString);
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	public Employee merge(Employee detachedInstance) {
		log.debug("merging Employee instance");
		try {
			// Copies the argument's state onto a persistent instance and returns that one; the
			// argument itself stays detached.
			Employee result = (Employee) getHibernateTemplate().merge(
					detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void attachDirty(Employee instance) {
		log.debug("attaching dirty Employee instance");
		try {
			// Inserts the instance if it is new, or reattaches it for update.
			getHibernateTemplate().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(Employee instance) {
		log.debug("attaching clean Employee instance");
		try {
			// Reattaches without a database lock or version check, for an instance known to be
			// unchanged.
			getHibernateTemplate().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public static EmployeeDAO getFromApplicationContext(ApplicationContext ctx) {
		// Expects the DAO under the bean name EmployeeDAO in the given context.
		return (EmployeeDAO) ctx.getBean("EmployeeDAO");
	}
}
