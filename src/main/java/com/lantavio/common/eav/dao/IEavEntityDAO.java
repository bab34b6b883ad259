/*
 * Adds to the generic EavEntity DAO a paged query taking row offset, limit, sort field and
 * direction.
 */
package com.lantavio.common.eav.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.entity.EavEntity;

public interface IEavEntityDAO extends IEntityDAO<EavEntity> {

	public PageDTO findPager(int start, int limit, String sidx,String sord);
}
