/*
 * Pages through all EavEntity rows through findPageByCriteria, ordered by the caller's sidx and
 * sord or, when either is empty, by eavNo descending so the highest number comes first.
 */
package com.lantavio.common.eav.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.entity.EavEntity;

import org.hibernate.criterion.DetachedCriteria;

public class EavEntityDAO extends BaseDAOImplHibernate<EavEntity> implements
		IEavEntityDAO {
	@Override
	public PageDTO findPager(int start, int limit, String sidx, String sord) {
		DetachedCriteria dc = DetachedCriteria.forClass(EavEntity.class);
		addOrder(dc, sidx, sord, "eavNo");
		return super.findPageByCriteria(dc, start, limit);
	}
}
