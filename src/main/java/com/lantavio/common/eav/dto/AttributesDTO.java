/*
 * Carries one Attribute between callers and the entity as its scalar fields plus the number of the
 * owning EavEntity. The copy methods use BeanUtils.copyProperties, which pairs properties by name,
 * and Attribute has no eavNo property, so eavNo is neither written to the entity nor filled from
 * it; callers set the eavEntity link and the eavNo field themselves.
 */
package com.lantavio.common.eav.dto;

import com.lantavio.common.eav.entity.Attribute;

import org.springframework.beans.BeanUtils;

public class AttributesDTO {

	private Long attrNo;

	private String attrName;

	private String attrAsName;

	private String attrType;

	private Integer length;

	private String attrCode;

	// 所属EAV实体的编号
	private Long eavNo;

	/**
	 * copies the properties of the same name and type
	 */
	public static void dto2entity(AttributesDTO dto, Attribute entity) {
		BeanUtils.copyProperties(dto, entity);
	}

	public static void entity2dto(Attribute entity, AttributesDTO dto) {
		// Leaves eavNo as it was in dto, null for a new DTO, because Attribute only has eavEntity.
		BeanUtils.copyProperties(entity, dto);
	}

	public Long getAttrNo() {
		return attrNo;
	}

	public void setAttrNo(Long attrNo) {
		this.attrNo = attrNo;
	}

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrAsName() {
		return attrAsName;
	}

	public void setAttrAsName(String attrAsName) {
		this.attrAsName = attrAsName;
	}

	public String getAttrType() {
		return attrType;
	}

	public void setAttrType(String attrType) {
		this.attrType = attrType;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public String getAttrCode() {
		return attrCode;
	}

	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}

	public Long getEavNo() {
		return eavNo;
	}

	public void setEavNo(Long eavNo) {
		this.eavNo = eavNo;
	}
}
