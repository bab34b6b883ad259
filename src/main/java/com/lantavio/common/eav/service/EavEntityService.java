package com.lantavio.common.eav.service;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dao.IEavEntityDAO;
import com.lantavio.common.eav.dto.EavEntityDTO;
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

/**
 * Service for EAV entities. The DTO field desc maps to the entity's description.
 */
public class EavEntityService implements IEavEntityService {

	@Autowired
    private IEavEntityDAO eavEntityDAO;

	@Transactional
    public PageDTO findPagerEavEntity(final int start, final int limit,
            final String sidx, final String sord) {
		PageDTO pageDTO = eavEntityDAO.findPager(start, limit, sidx, sord);
        List<EavEntity> eavEntitys = pageDTO.getData();
        
        List<EavEntityDTO> dtos = new ArrayList<EavEntityDTO>(eavEntitys.size());
        for (EavEntity entity : eavEntitys) {
            EavEntityDTO dto = new EavEntityDTO();
            dto.setEavNo(entity.getEavNo());
            dto.setEavName(entity.getEavName());
            dto.setEntityType(entity.getEntityType());
            dto.setEavCode(entity.getEavCode());
            dto.setDesc(entity.getDescription());
            // Page rows leave attributes out.
            dto.setAttributes(null);
            dtos.add(dto);
        }
        
        pageDTO.setData(dtos);
        return pageDTO;
    }

	@Transactional
	public boolean saveEavEntity(EavEntityDTO eavEntityDTO) {
		boolean result = false;
		EavEntity eavEntity = new EavEntity();
		EavEntityDTO.dto2entity(eavEntityDTO, eavEntity);
        // desc is copied on its own line in addition to dto2entity.
        eavEntity.setDescription(eavEntityDTO.getDesc());
		try {
			eavEntityDAO.save(eavEntity);
			// On success the generated number is written back to the DTO.
			eavEntityDTO.setEavNo(eavEntity.getEavNo());
			result = true;
		} catch(Exception ex){
			result = false; 
		}
		return result;
	}

	@Transactional
	public boolean deleteEavEntity(Long[] eavNos) {
		eavEntityDAO.deleteByIds(eavNos);
		// Always returns true. Failures show up only as exceptions.
		return true;
	}

	public boolean updateEavEntity(EavEntityDTO eavEntityDTO) {
		boolean result = false;
		EavEntity eavEntity = eavEntityDAO.findById(eavEntityDTO.getEavNo());
		EavEntityDTO.dto2entity(eavEntityDTO, eavEntity);
        eavEntity.setDescription(eavEntityDTO.getDesc());
		try{
			eavEntityDAO.update(eavEntity);
			result = true;
		} catch (Exception ex){
			result = false;
		}
		return result;
	}

	@Transactional
	public EavEntityDTO findByEntityType(Long eavNo) {
		EavEntityDTO eavEntityDTO = new EavEntityDTO();
		if (eavNo != null) {
			EavEntity eavEntity = eavEntityDAO.findById(eavNo);
			if (eavEntity != null) {
				eavEntityDTO.setEavNo(eavEntity.getEavNo());
				eavEntityDTO.setEavName(eavEntity.getEavName());
				eavEntityDTO.setEntityType(eavEntity.getEntityType());
			}
		}
		return eavEntityDTO;
	}

	@Transactional
	public EavEntityDTO findById(Long eavNo) {
		// An unknown number yields an empty DTO, never null.
		EavEntityDTO dto = new EavEntityDTO();
		
		EavEntity entity = eavEntityDAO.findById(eavNo);
		if (entity != null) {
			EavEntityDTO.entity2dto(entity, dto);
			dto.setDesc(entity.getDescription());
		}

		return dto;
	}

	@Transactional
	public String importEavEntity(File importFile) {
		int insert = 0;
		int update = 0;
		int total = 0;
		int failure = 0;
		// Every imported row gets dataFlag 1.
		byte dataFlag = 1;
		Reader rd;
	    try {
	        // Each CSV row needs four columns: name, entity type, eavCode, description.
	        rd = new InputStreamReader(new FileInputStream(importFile), "UTF-8");
	        CSVReader reader = new CSVReader(rd);
	    	String[] line = null;
	        try {
	        	while ((line = reader.readNext()) != null) {
	            	EavEntity eavEntity = new EavEntity();
	        		eavEntity.setEavName(line[0]);
	        		eavEntity.setEntityType(line[1]);
	        		eavEntity.setEavCode(line[2]);
	        		eavEntity.setDataFlag(dataFlag);
	        		eavEntity.setDescription(line[3]);
					eavEntityDAO.save(eavEntity);
					insert++;
					total++;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The exception is caught here, so the transaction is marked rollback-only and
				// earlier rows are not kept.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				return "IOError";
			} finally {
				reader.close();
			}
	    } catch (Exception e1) {
	        e1.printStackTrace();
	        return "FileNotFound";
	    }
		return "Total:" + total + ",Insert:" + insert + ",Update:" + update + ",Failure:" + failure;
	}
}
