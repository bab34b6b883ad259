/*
 * Hibernate DAO for Attribute rows. findPager builds a criteria query from the optional filters
 * and sort in an AttrsQueryDTO and hands paging to BaseDAOImplHibernate. findByEavNo lists the
 * attributes of one EAV entity type with an HQL query.
 */
package com.lantavio.common.eav.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dto.AttrsQueryDTO;
import com.lantavio.common.eav.entity.Attribute;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class AttributesDAO extends BaseDAOImplHibernate<Attribute> implements
		IAttributesDAO {
	@Override
	public PageDTO findPager(AttrsQueryDTO attrsQueryDTO, int start, int limit) {
		DetachedCriteria dc = DetachedCriteria.forClass(Attribute.class);
		if (attrsQueryDTO != null) {
			// A null eavNo or attrName leaves that filter off. The alias joins the eavEntity
			// association so its eavNo can be compared, and the name matches anywhere in attrName.
			if (attrsQueryDTO.getEavNo() != null) {
				dc.createAlias("eavEntity", "eav").add(
						Restrictions.eq("eav.eavNo", attrsQueryDTO.getEavNo()));
			}
			if (attrsQueryDTO.getAttrName() != null) {
				dc.add(Restrictions.like("attrName",
						attrsQueryDTO.getAttrName(), MatchMode.ANYWHERE));
			}
		}
		
		addOrder(dc, attrsQueryDTO.getSidx(), attrsQueryDTO.getSord(), "attrNo");
		
		return super.findPageByCriteria(dc, start, limit);
	}

	@Override
	public List<Attribute> findByEavNo(Long eavNo) {
		return (List<Attribute>) super.getHibernateTemplate().find(
				" from Attribute attr where attr.eavEntity.eavNo=" + eavNo);
	}

}
