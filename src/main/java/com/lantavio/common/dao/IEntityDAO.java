package com.lantavio.common.dao;

import java.io.Serializable;

public interface IEntityDAO<T> {

	public Serializable save(T entity);

	public void update(T entity);

	public T merge(T entity);

	/**
	 * Null when no row has the id.
	 */
	public T findById(Serializable id);

	/**
	 * the entity whose property has the given value, null when none has
	 */
	public T findUniqueBy(String property, Object value);

	/**
	 * Ids without a row are skipped.
	 */
	public void deleteByIds(Long[] ids);
}
