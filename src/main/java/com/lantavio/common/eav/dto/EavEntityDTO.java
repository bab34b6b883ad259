/*
 * Carries one EavEntity as its scalar fields and, optionally, its attributes as AttributesDTO.
 * Both copy methods name attributes as ignored, so converting an entity never sets the DTO's list
 * and converting a DTO never replaces the entity's attributes; callers map or fill them apart. All
 * other properties are copied where the entity has a property of the same name.
 */
package com.lantavio.common.eav.dto;

import com.lantavio.common.eav.entity.EavEntity;

import java.util.List;

import org.springframework.beans.BeanUtils;

public class EavEntityDTO {

	private Long eavNo;

	private String eavName;

	private String entityType;

	private String eavCode;

	private String desc;

	private List<AttributesDTO> attributes;

	/**
	 * copies the properties of the same name and type; the attributes are of other types
	 */
	public static void dto2entity(EavEntityDTO dto, EavEntity entity) {
		BeanUtils.copyProperties(dto, entity, "attributes");
	}

	public static void entity2dto(EavEntity entity, EavEntityDTO dto) {
		// After this call attributes is still whatever dto held before, null for a new DTO.
		BeanUtils.copyProperties(entity, dto, "attributes");
	}

	public Long getEavNo() {
		return eavNo;
	}

	public void setEavNo(Long eavNo) {
		this.eavNo = eavNo;
	}

	public String getEavName() {
		return eavName;
	}

	public void setEavName(String eavName) {
		this.eavName = eavName;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getEavCode() {
		return eavCode;
	}

	public void setEavCode(String eavCode) {
		this.eavCode = eavCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<AttributesDTO> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<AttributesDTO> attributes) {
		this.attributes = attributes;
	}
}
