/*
 * AttributeValue subtype whose attrValue holds a nullable Integer, stored in its own joined table.
 */
package com.lantavio.common.eav.entity;

import javax.persistence.Entity;

@Entity
public class AttributeValueInteger extends AttributeValue {
	
	private Integer attrValue;

	public Integer getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(Integer attrValue) {
		this.attrValue = attrValue;
	}
}
