/*
 * Struts2 action for EAV entity types: request parameters fill its properties, each public method
 * calls the autowired IEavEntityService once and keeps the outcome in a field, and the returned
 * string picks the result. findEavEntity pages through entity types, storing a PageDTO in eavAttrs
 * under the result eavAttrs. Save, update and delete store the service's boolean in result and
 * return result. Sort field and direction go to the service as separate arguments rather than
 * inside a query DTO.
 */
package com.lantavio.common.eav.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dto.AttributesDTO;
import com.lantavio.common.eav.dto.EavEntityDTO;
import com.lantavio.common.eav.service.IEavEntityService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class EavEntityAction extends ActionSupport {

	@Autowired
	private IEavEntityService eavEntityService;

	private PageDTO eavAttrs;

	private EavEntityDTO eavEntityDTO;

	// 保存,更新,删除状态结果
	private boolean result;

	private Long[] eavNos;

	// 当前页
	private int page = 1;
	// 每页大小
	private int rows = 10;
	
	
	private String eavName;
	private String fiedName;
	private List<AttributesDTO> attributes;
	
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

	public List<AttributesDTO> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<AttributesDTO> attributes) {
		this.attributes = attributes;
	}

	public String getEavName() {
		return eavName;
	}

	public void setEavName(String eavName) {
		this.eavName = eavName;
	}

	public String getFiedName() {
		return fiedName;
	}

	public void setFiedName(String fiedName) {
		this.fiedName = fiedName;
	}

	public IEavEntityService getEavEntityService() {
		return eavEntityService;
	}

	public void setEavEntityService(IEavEntityService eavEntityService) {
		this.eavEntityService = eavEntityService;
	}

	public PageDTO getEavAttrs() {
		return eavAttrs;
	}

	public void setEavAttrs(PageDTO eavAttrs) {
		this.eavAttrs = eavAttrs;
	}

	public EavEntityDTO getEavEntityDTO() {
		return eavEntityDTO;
	}

	public void setEavEntityDTO(EavEntityDTO eavEntityDTO) {
		this.eavEntityDTO = eavEntityDTO;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public Long[] getEavNos() {
		return eavNos;
	}

	public void setEavNos(Long[] eavNos) {
		this.eavNos = eavNos;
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

	public String findEavEntity() {
		// Zero-based offset: page 2 with rows 10 gives start 10. The request's page and rows are
		// then set on the returned PageDTO so the caller gets back the values it asked for.
		int start = (page - 1) * rows;
		eavAttrs = eavEntityService.findPagerEavEntity(start, rows,this.sidx,this.sord);
		eavAttrs.setRows(rows);
		eavAttrs.setPage(page);
		return "eavAttrs";
	}

	public String saveEavEntity() {
		result = eavEntityService.saveEavEntity(eavEntityDTO);
		return "result";
	}

	public String updateEavEntity() {
		result = eavEntityService.updateEavEntity(eavEntityDTO);
		return "result";
	}

	public String deleteEavEntity() {
		result = eavEntityService.deleteEavEntity(eavNos);
		return "result";
	}

}
