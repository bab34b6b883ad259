/*
 * JPA entity describing one EAV entity type. It has a generated number, a name, an entity type
 * string and a code, plus the Attribute definitions that belong to the type.
 */
package com.lantavio.common.eav.entity;

import com.lantavio.common.entity.BaseDomainEntity;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class EavEntity extends BaseDomainEntity {

	// 编号
	private Long eavNo;
	 

	// EAV实体类型名称
	private String eavName;

	// 对应JAVA的Class
	private String entityType;
	
	//实体对应的编码
	private String eavCode;

	//实体属性
	private List<Attribute> attributes;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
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

    /**
     * Attribute's eavEntity field owns this link. CascadeType.ALL carries persist, merge and
     * remove from a type to its attributes, so removing a type also removes its attribute
     * definitions.
     */
    @OneToMany(mappedBy="eavEntity",cascade=CascadeType.ALL)
	public List<Attribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<Attribute> attributes) {
		this.attributes = attributes;
	}

	public String getEavCode() {
		return eavCode;
	}

	public void setEavCode(String eavCode) {
		this.eavCode = eavCode;
	}
	
	
	
	
}
