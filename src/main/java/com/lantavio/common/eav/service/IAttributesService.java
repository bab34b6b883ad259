/*
 * Contract for attribute definition management: paging, save, update, unlink, lookups by entity
 * number, entity type or id, and CSV import.
 */
package com.lantavio.common.eav.service;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dto.AttributesDTO;
import com.lantavio.common.eav.dto.AttrsQueryDTO;

import java.io.File;
import java.util.List;

public interface IAttributesService {
	
	/**
	 * start and limit are handed unchanged to the DAO's paging.
	 */
	PageDTO findPagerAttributes(final AttrsQueryDTO attrsQueryDTO, final int start, final int limit);
	
	void saveAttributes(AttributesDTO attributesDTO);
	
	void updateAttributes(AttributesDTO attributesDTO);
	
	void deleteAttributes(Long[] attrIds);
	
	/**
	 * 根据eavNo查找属性列表
	 * @param eavNo
	 */
	List<AttributesDTO> findAttributesByEavNo(Long eavNo);
	
	/**
	 * Returns null for a blank type and an empty list for an unknown one.
	 */
	List<AttributesDTO> findAttributesByEntityType(final String entityType);
	
	/**
	 * 根据id查询属性
	 * @param attrNo
	 */
	AttributesDTO findById(Long attrNo);
	
	/**
	 * 导入属性 
	 * @param importFile
	 */
	String importAttribute(File importFile);
	
}
