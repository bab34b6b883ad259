/*
 * AttributeValue subtype whose attrValue holds a nullable floating-point number, kept in its own
 * joined table.
 */
package com.lantavio.common.eav.entity;

import javax.persistence.Entity;

@Entity
public class AttributeValueDouble extends AttributeValue {

	private Double attrValue;

	public Double getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(Double attrValue) {
		this.attrValue = attrValue;
	}

}
