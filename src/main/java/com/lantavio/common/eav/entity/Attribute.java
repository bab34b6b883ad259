/*
 * Maps one attribute definition of an EavEntity to a table row. The mapping annotations sit on the
 * getters, so the persistence provider uses property access, reading and writing through each
 * getter and setter pair rather than the fields. attrNo is generated on the first save; eavEntity
 * is a many-to-one link kept in the eavNo column, so many attributes may share one EavEntity and a
 * null link leaves the column empty. No equals or hashCode is defined, so as a map key each
 * instance counts as its own key.
 */
package com.lantavio.common.eav.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Attribute {

	// 编号
	private Long attrNo;

	// 属性名称
	private String attrName;

	// 属性别名
	private String attrAsName;

	// 属性类型: String, Date, Double, Integer, Lob
	private String attrType;

	// 长度
	private Integer length;

	// 属性编码
	private String attrCode;

	// 所属EAV实体
	private EavEntity eavEntity;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getAttrNo() {
		return attrNo;
	}

	public void setAttrNo(Long attrNo) {
		this.attrNo = attrNo;
	}

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrAsName() {
		return attrAsName;
	}

	public void setAttrAsName(String attrAsName) {
		this.attrAsName = attrAsName;
	}

	public String getAttrType() {
		return attrType;
	}

	public void setAttrType(String attrType) {
		this.attrType = attrType;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public String getAttrCode() {
		return attrCode;
	}

	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}

	@ManyToOne
	@JoinColumn(name = "eavNo")
	public EavEntity getEavEntity() {
		return eavEntity;
	}

	public void setEavEntity(EavEntity eavEntity) {
		this.eavEntity = eavEntity;
	}
}
