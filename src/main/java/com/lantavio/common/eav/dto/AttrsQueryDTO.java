/*
 * Carries the filter of an attribute search, the number of the owning EavEntity and a piece of the
 * attribute name, plus a sort property and direction. Every property is a plain field with no
 * checks, so any of them may be null.
 */
package com.lantavio.common.eav.dto;

public class AttrsQueryDTO {

	// 所属EAV实体的编号
	private Long eavNo;

	// 属性名称中的一段
	private String attrName;

	// 排序的属性
	private String sidx;

	// 排序方向: desc 或 asc
	private String sord;

	public Long getEavNo() {
		return eavNo;
	}

	public void setEavNo(Long eavNo) {
		this.eavNo = eavNo;
	}

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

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
}
