/*
 * Struts2 action for attribute definitions: request parameters fill its properties, each public
 * method makes one call to the autowired IAttributesService, and the outcome is kept in a field
 * for the result to render. Paging (page, rows) and sorting (sidx, sord) must be set before find
 * runs; find copies the sort into the query DTO and turns the page number into a row offset. The
 * two list lookups fill attributesDTOs and return the result name attributesDTOs, while find,
 * save, update and delete return success.
 */
package com.lantavio.common.eav.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dto.AttributesDTO;
import com.lantavio.common.eav.dto.AttrsQueryDTO;
import com.lantavio.common.eav.service.IAttributesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AttributesAction extends ActionSupport {

	@Autowired
	private IAttributesService attributesService;

	private AttributesDTO attributesDTO;

	/**
	 * Created up front so find and findAttributesByEavNo can set sort fields on it or read its
	 * eavNo even when the request fills none of its fields.
	 */
	private AttrsQueryDTO attrsQueryDTO = new AttrsQueryDTO();

	private PageDTO attrsDto;

	private Long[] attrsIds;

	// 当前页
	private int page = 1;
	// 每页大小
	private int rows = 10;
	private String entityType;

	private List<AttributesDTO> attributesDTOs;
	
	private String sidx;
	private String sord;
	
	
	
	public String getSidx() {
		return sidx;
	}

	public void setSidx(String sidx) {
		this.sidx = sidx;
	}

	public String getSord() {
		return sord;
	}

	public void setSord(String sord) {
		this.sord = sord;
	}

	public AttributesDTO getAttributesDTO() {
		return attributesDTO;
	}

	public void setAttributesDTO(AttributesDTO attributesDTO) {
		this.attributesDTO = attributesDTO;
	}

	public AttrsQueryDTO getAttrsQueryDTO() {
		return attrsQueryDTO;
	}

	public void setAttrsQueryDTO(AttrsQueryDTO attrsQueryDTO) {
		this.attrsQueryDTO = attrsQueryDTO;
	}

	public PageDTO getAttrsDto() {
		return attrsDto;
	}

	public void setAttrsDto(PageDTO attrsDto) {
		this.attrsDto = attrsDto;
	}

	public Long[] getAttrsIds() {
		return attrsIds;
	}

	public void setAttrsIds(Long[] attrsIds) {
		this.attrsIds = attrsIds;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public List<AttributesDTO> getAttributesDTOs() {
		return attributesDTOs;
	}

	public void setAttributesDTOs(List<AttributesDTO> attributesDTOs) {
		this.attributesDTOs = attributesDTOs;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	/**
	 * The offset is zero-based: page 3 with rows 10 gives start (3 - 1) * 10 = 20. After the
	 * service call, the request's page and rows are written onto the returned PageDTO, overwriting
	 * whatever the service put there.
	 */
	public String find() {
		int start = (page - 1) * rows;
		attrsQueryDTO.setSidx(this.sidx);
		attrsQueryDTO.setSord(this.sord);
		attrsDto = attributesService.findPagerAttributes(attrsQueryDTO, start,
				rows);
		attrsDto.setRows(rows);
		attrsDto.setPage(page);
		return "success";
	}

	public String save() {
		attributesService.saveAttributes(attributesDTO);
		return "success";
	}

	public String update() {
		attributesService.updateAttributes(attributesDTO);
		return "success";
	}

	public String delete() {
		attributesService.deleteAttributes(attrsIds);
		return "success";
	}

	public String findAttributesByEavNo() {
		this.attributesDTOs = this.attributesService
				.findAttributesByEavNo(this.attrsQueryDTO.getEavNo());
		return "attributesDTOs";
	}

	public String findAttributesByEntityType() {
		this.attributesDTOs = this.attributesService
				.findAttributesByEntityType(this.entityType);
		return "attributesDTOs";
	}
}
