/*
 * Mapped superclass that gives domain entities an EAV type and their attribute values, keyed by
 * the Attribute each value belongs to.
 */
package com.lantavio.common.eav.entity;

import com.lantavio.common.entity.BaseDomainEntity;

import java.util.Map;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;

@MappedSuperclass
public abstract class EAVDomainEntity extends BaseDomainEntity {


	private EavEntity eavEntityType;
	
	private Map<Attribute,AttributeValue> attrValues;

    @ManyToOne
	@JoinColumn(name = "eavEntityTypeName")
	public EavEntity getEavEntityType() {
		return eavEntityType;
	}

	public void setEavEntityType(EavEntity eavEntityType) {
		this.eavEntityType = eavEntityType;
	}

    @OneToMany
	@JoinColumn(name="attrValueNo")	
	@MapKey(name = "attribute")
	public Map<Attribute, AttributeValue> getAttrValues() {
		return attrValues;
	}

	public void setAttrValues(Map<Attribute, AttributeValue> attrValues) {
		this.attrValues = attrValues;
	}

	
}
