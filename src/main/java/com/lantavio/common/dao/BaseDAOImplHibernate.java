/*
 * Generic Hibernate DAO whose lookups all use the entity class read, in the constructor, from the
 * subclass's type argument. Every call goes through the HibernateTemplate of HibernateDaoSupport,
 * so a session factory or template must be set on the bean before any call. findPageByCriteria
 * runs one criteria twice inside one session: first for the rows of the page, then with its
 * orderings stripped as a row count. Subclasses call addOrder on a criteria before handing it to
 * findPageByCriteria.
 */
package com.lantavio.common.dao;

import com.lantavio.common.dto.PageDTO;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Iterator;

import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class BaseDAOImplHibernate<T> extends HibernateDaoSupport implements IEntityDAO<T> {

	// 类型参数所指的实体类
	private final Class<T> entityClass;

	@SuppressWarnings("unchecked")
	public BaseDAOImplHibernate() {
		// The runtime class must directly extend this class with a concrete type argument, as
		// EavEntityDAO does with EavEntity; otherwise the generic superclass is no
		// ParameterizedType and the cast throws ClassCastException.
		entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
	}

	public Serializable save(T entity) {
		return getHibernateTemplate().save(entity);
	}

	public void update(T entity) {
		getHibernateTemplate().update(entity);
	}

	public T merge(T entity) {
		return getHibernateTemplate().merge(entity);
	}

	public T findById(Serializable id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	public T findUniqueBy(String property, Object value) {
		// uniqueResult gives null for no match and throws IncorrectResultSizeDataAccessException
		// when more than one distinct entity matches.
		return entityClass.cast(DataAccessUtils.uniqueResult(getHibernateTemplate().findByCriteria(
				DetachedCriteria.forClass(entityClass).add(Restrictions.eq(property, value)))));
	}

	public void deleteByIds(Long[] ids) {
		// Each id is loaded before it is deleted, and an id with no row is skipped, so a repeated
		// or unknown id is harmless; a null array throws NullPointerException.
		for (Long id : ids) {
			T entity = findById(id);
			if (entity != null) {
				getHibernateTemplate().delete(entity);
			}
		}
	}

	/**
	 * orders by sidx, "desc" or ascending as sord says; newest idProperty first when no sort is given
	 */
	protected void addOrder(DetachedCriteria dc, String sidx, String sord, String idProperty) {
		// Both sord and sidx must be non-empty; any sord other than exactly "desc", such as "asc"
		// or "DESC", sorts ascending.
		if (sord != null && !sord.equals("") && sidx != null && !sidx.equals("")) {
			if (sord.equals("desc")) {
				dc.addOrder(Order.desc(sidx));
			} else {
				dc.addOrder(Order.asc(sidx));
			}
		} else {
			dc.addOrder(Order.desc(idProperty));
		}
	}

	/**
	 * the rows from start to start + limit of the criteria, and the total of all its rows
	 */
	public PageDTO findPageByCriteria(final DetachedCriteria dc, final int start, final int limit) {
		return getHibernateTemplate().execute(new HibernateCallback<PageDTO>() {
			public PageDTO doInHibernate(Session session) {
				// The cast to CriteriaImpl is needed for iterateOrderings, which the Criteria
				// interface does not offer.
				CriteriaImpl criteria = (CriteriaImpl) dc.getExecutableCriteria(session);
				PageDTO pageDTO = new PageDTO();
				// For example, start 10 and limit 5 give rows 11 to 15 of the ordered result.
				pageDTO.setData(criteria.setFirstResult(start).setMaxResults(limit).list());
				// a count has no order
				for (Iterator<?> orders = criteria.iterateOrderings(); orders.hasNext();) {
					orders.next();
					orders.remove();
				}
				// The criteria is reused, so firstResult goes back to 0 to count from the first
				// row; the count query returns one row, so the leftover maxResults limits nothing.
				Number total = (Number) criteria.setProjection(Projections.rowCount())
						.setFirstResult(0).uniqueResult();
				pageDTO.setTotal(total.longValue());
				return pageDTO;
			}
		});
	}
}
