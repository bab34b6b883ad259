/*
 * Manages EAV attribute definitions: it maps Attribute entities to AttributesDTO objects and back,
 * using IAttributesDAO for attribute rows and IEavEntityDAO to find the owning EAV entity. Save
 * and import persist an attribute first, then name it from the number the save generated. No
 * further DAO call follows that naming. Delete only unlinks attributes from their entity, and the
 * finders mark "nothing found" in different ways.
 */
package com.lantavio.common.eav.service;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dao.IAttributesDAO;
import com.lantavio.common.eav.dao.IEavEntityDAO;
import com.lantavio.common.eav.dto.AttributesDTO;
import com.lantavio.common.eav.dto.AttrsQueryDTO;
import com.lantavio.common.eav.entity.Attribute;
import com.lantavio.common.eav.entity.EavEntity;
import com.lantavio.common.file.csv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

public class AttributesService implements IAttributesService {

	@Autowired
	private IAttributesDAO attributesDAO;
	@Autowired
	private IEavEntityDAO eavEntityDAO;

	@Transactional
	public PageDTO findPagerAttributes(final AttrsQueryDTO attrsQueryDTO,
			final int start, final int limit) {
		// The DAO page holds entities in its data list. That list is swapped for DTOs, and the
		// same PageDTO is returned, so paging totals stay as the DAO set them.
		PageDTO p = attributesDAO.findPager(attrsQueryDTO, start, limit);
		List<Attribute> attributes = p.getData();

		List<AttributesDTO> dtos = new ArrayList<AttributesDTO>(
				attributes.size());
		for (Attribute attr : attributes) {
			AttributesDTO attributesDTO = new AttributesDTO();
			attributesDTO.setAttrAsName(attr.getAttrAsName());
			attributesDTO.setAttrName(attr.getAttrName());
			attributesDTO.setAttrNo(attr.getAttrNo());
			attributesDTO.setAttrType(attr.getAttrType());
			attributesDTO.setLength(attr.getLength());
			attributesDTO.setAttrCode(attr.getAttrCode());
			// Attributes unlinked by deleteAttributes have no entity, so their DTO keeps an unset
			// eavNo.
			if (attr.getEavEntity() != null) {
				attributesDTO.setEavNo(attr.getEavEntity().getEavNo());
			}
			dtos.add(attributesDTO);
		}
		p.setData(dtos);
		return p;
	}

	@Transactional
	public void saveAttributes(AttributesDTO attributesDTO) {
		Attribute attribute = new Attribute();
		AttributesDTO.dto2entity(attributesDTO, attribute);
		// This EavEntity is not loaded from the DAO. It carries only the number, and serves as a
		// reference for the link.
		EavEntity eavEntity = new EavEntity();
		eavEntity.setEavNo(attributesDTO.getEavNo());
		attribute.setEavEntity(eavEntity);
		attributesDAO.save(attribute);
		// The name comes from the generated number, so attrNo 42 gives "eav_42". Both values are
		// copied back so the caller's DTO shows them.
		attribute.setAttrName("eav_" + attribute.getAttrNo());
		attributesDTO.setAttrNo(attribute.getAttrNo());
		attributesDTO.setAttrName(attribute.getAttrName());
	}

	@Transactional
	public void updateAttributes(AttributesDTO attributesDTO) {
		// A DTO without attrNo is ignored without any error.
		if (attributesDTO.getAttrNo() != null) {
			Attribute attribute = attributesDAO
					.findById(attributesDTO.getAttrNo());
			AttributesDTO.dto2entity(attributesDTO, attribute);
			EavEntity eavEntity = new EavEntity();
			eavEntity.setEavNo(attributesDTO.getEavNo());
			attribute.setEavEntity(eavEntity);
			attributesDAO.update(attribute);
		}
	}

	@Transactional
	public void deleteAttributes(Long[] attrIds) {

		// Rows are kept. Each found attribute has only its entity link cleared and merged, and
		// unknown ids are skipped.
		for (Long id : attrIds) {
			Attribute at = attributesDAO.findById(id);
			if (at != null) {
				at.setEavEntity(null);
				attributesDAO.merge(at);
			}

		}

	}

	@Transactional
	public List<AttributesDTO> findAttributesByEavNo(Long eavNo) {
		List<Attribute> list = attributesDAO.findByEavNo(eavNo);
		List<AttributesDTO> attributesDTOs = new ArrayList<AttributesDTO>();
		// A null or empty result becomes null, never an empty list.
		if (list != null && list.size() > 0) {
			for (Attribute attr : list) {
				AttributesDTO attributesDTO = new AttributesDTO();
				AttributesDTO.entity2dto(attr, attributesDTO);
				attributesDTOs.add(attributesDTO);
			}
		} else {
			attributesDTOs = null;
		}
		return attributesDTOs;
	}

	@Transactional
	public List<AttributesDTO> findAttributesByEntityType(String entityType) {
		List<AttributesDTO> attributesDTOs = new ArrayList<AttributesDTO>();
		// A null or empty type gives null. An unknown entity type gives an empty list.
		if (entityType == null || entityType.equals("")) {
			attributesDTOs = null;
		} else {
			EavEntity eavEntity = eavEntityDAO.findUniqueBy(
					"entityType", entityType);
			if (eavEntity != null) {
				List<Attribute> list = attributesDAO.findByEavNo(eavEntity
						.getEavNo());
				for (Attribute attr : list) {
					AttributesDTO attributesDTO = new AttributesDTO();
					AttributesDTO.entity2dto(attr, attributesDTO);
					attributesDTOs.add(attributesDTO);
				}
			}
		}
		return attributesDTOs;
	}

	@Transactional
	public AttributesDTO findById(Long attrNo) {
		// A missing id yields an empty DTO rather than null.
		AttributesDTO dto = new AttributesDTO();

		Attribute entity = attributesDAO.findById(attrNo);
		if (entity != null) {
			AttributesDTO.entity2dto(entity, dto);

			if (entity.getEavEntity() != null) {
				dto.setEavNo(entity.getEavEntity().getEavNo());
			}
		}
		return dto;
	}

	@Transactional
	public String importAttribute(File importFile) {		
		int insert = 0;
		int update = 0;
		int total = 0;
		int failure = 0;
		Reader rd;
        try {
            // Any failure while opening the file or building the reader lands in the outer catch
            // and returns "FileNotFound".
            rd = new InputStreamReader(new FileInputStream(importFile), "UTF-8");
            CSVReader reader = new CSVReader(rd);
        	String[] line = null;
            try {
            	// Each row is read as display name, type, code and EAV entity code. If no entity
            	// has that code, the attribute is saved unlinked. A row shorter than four columns
            	// throws, which rolls back the whole import.
            	while ((line = reader.readNext()) != null) {
	            	Attribute attr = new Attribute();
					attr.setAttrAsName(line[0]);
					attr.setAttrType(line[1]);
					attr.setAttrCode(line[2]);
					EavEntity eavEntity = eavEntityDAO.findUniqueBy("eavCode", line[3]);
					attr.setEavEntity(eavEntity);
					attributesDAO.save(attr);
					attr.setAttrName("eav_" + attr.getAttrNo());
					insert++;
					total++;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The exception is caught here and never propagates, so the transaction is marked
				// for rollback explicitly. This undoes the rows inserted before the failing one.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				return "IOError";
			} finally {
				reader.close();
			}
        } catch (Exception e1) {
            e1.printStackTrace();
            return "FileNotFound";
        }
		// For three rows the result is "Total:3,Insert:3,Update:0,Failure:0".
		return "Total:" + total + ",Insert:" + insert + ",Update:" + update + ",Failure:" + failure;
	}
}
