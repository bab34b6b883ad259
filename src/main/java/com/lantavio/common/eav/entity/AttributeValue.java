/*
 * JPA root entity for one stored attribute value: it holds only a generated key and a many-to-one
 * link, through column attrNo, to the Attribute it belongs to. Each subclass adds a typed
 * attrValue, and JOINED inheritance keeps those columns in per-subclass tables joined to this one
 * by key.
 */
package com.lantavio.common.eav.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
public class AttributeValue {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long attrValsNo;
	
	@ManyToOne
	@JoinColumn(name="attrNo")
	private Attribute attribute;
	
	

	public Long getAttrValsNo() {
		return attrValsNo;
	}

	public void setAttrValsNo(Long attrValsNo) {
		this.attrValsNo = attrValsNo;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public void setAttribute(Attribute attribute) {
		this.attribute = attribute;
	}

	
	
}
