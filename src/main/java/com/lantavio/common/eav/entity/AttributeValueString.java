/*
 * AttributeValue subtype with attrValue as a plain string column, unlike the @Lob mapping in
 * AttributeValueLob.
 */
package com.lantavio.common.eav.entity;

import javax.persistence.Entity;

@Entity
public class AttributeValueString extends AttributeValue {
	
	
	private String attrValue;

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}

}
