/*
 * Data access contract for Attribute entities: extends the generic IEntityDAO with a filtered
 * paged query and a lookup by EAV entity number.
 */
package com.lantavio.common.eav.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dto.AttrsQueryDTO;
import com.lantavio.common.eav.entity.Attribute;

import java.util.List;

public interface IAttributesDAO extends IEntityDAO<Attribute> {

	public PageDTO findPager(AttrsQueryDTO attrsQueryDTO, int start, int limit);

	public List<Attribute> findByEavNo(Long eavNo);

}
