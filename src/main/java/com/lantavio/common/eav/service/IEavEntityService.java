package com.lantavio.common.eav.service;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dto.EavEntityDTO;

import java.io.File;

import org.springframework.transaction.annotation.Transactional;

/**
 * Service for EAV entities used by the EAV attribute code.
 */
public interface IEavEntityService {
	
	PageDTO findPagerEavEntity(final int start, final int limit, final String sidx, final String sord);
	
	/**
	 * Returns false if saving fails. On success eavNo is set on the DTO.
	 */
	boolean saveEavEntity(EavEntityDTO eavEntityDTO);
	
	boolean deleteEavEntity(Long[] eavNos);
	
	boolean updateEavEntity(EavEntityDTO eavEntityDTO);
	
	/**
	 * get number, name and entity type of the EAV entity with the given number
	 * @param eavNo
	 */
	EavEntityDTO findByEntityType(Long eavNo);
	
	EavEntityDTO findById(Long eavNo);
	
	@Transactional
	String importEavEntity(File importFile);
	
}
