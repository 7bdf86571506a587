/*
 * Holds DAO methods over Spring's HibernateTemplate for PointSet. findById takes a primitive int,
 * which is boxed to Integer before the lookup by entity name. findByProperty binds the value as
 * the query's one positional parameter.
 */
package org.ixlerix.demo.db.vo;

import java.util.List;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Test data: a reverse-engineered DAO whose findById takes a primitive id.
 */
public class PointSetDAO extends HibernateDaoSupport {

	public void save(PointSet transientInstance) {
		getHibernateTemplate().save(transientInstance);
	}

	public void delete(PointSet persistentInstance) {
		getHibernateTemplate().delete(persistentInstance);
	}

	public PointSet findById(int id) {
		return (PointSet) getHibernateTemplate().get("org.ixlerix.demo.db.vo.PointSet", id);
	}

	public List findByProperty(String propertyName, Object value) {
		return getHibernateTemplate().find("from PointSet as model where model." + propertyName + "= ?", value);
	}
}
