/*
 * AttributeValue subtype for long text: @Lob maps attrValue to a large-object column rather than
 * an ordinary string column.
 */
package com.lantavio.common.eav.entity;

import javax.persistence.Entity;
import javax.persistence.Lob;

@Entity
public class AttributeValueLob extends AttributeValue {

	@Lob
	private String attrValue;

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
	
	
}
