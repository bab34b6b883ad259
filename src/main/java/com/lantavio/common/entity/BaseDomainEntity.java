/*
 * Gives mapped entity subclasses a description and a one-byte data flag, both stored as columns in
 * the table of each subclass; this class has no table of its own.
 */
package com.lantavio.common.entity;

import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class BaseDomainEntity {

	// 描述
	private String description;

	// 数据标志
	private byte dataFlag;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public byte getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(byte dataFlag) {
		this.dataFlag = dataFlag;
	}
}
