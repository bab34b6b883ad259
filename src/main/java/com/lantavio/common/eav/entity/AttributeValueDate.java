/*
 * AttributeValue subtype holding a Date; under JOINED inheritance its attrValue lives in its own
 * table.
 */
package com.lantavio.common.eav.entity;

import java.util.Date;

import javax.persistence.Entity;

@Entity
public class AttributeValueDate extends AttributeValue{

	private Date attrValue;

	public Date getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(Date attrValue) {
		this.attrValue = attrValue;
	}
	
	
}
