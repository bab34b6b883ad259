/*
 * Converts between raw strings and typed AttributeValue subclasses, choosing the subclass by one
 * of the type names "String", "Date", "Double", "Integer" or "Lob". getObjectByType builds a value
 * object from input text. attributeValue2String turns a map of values back into strings keyed by
 * attribute name. Apart from the logger, the class holds no state.
 */
package com.lantavio.common.eav.service;

import com.lantavio.common.eav.entity.Attribute;
import com.lantavio.common.eav.entity.AttributeValue;
import com.lantavio.common.eav.entity.AttributeValueDate;
import com.lantavio.common.eav.entity.AttributeValueDouble;
import com.lantavio.common.eav.entity.AttributeValueInteger;
import com.lantavio.common.eav.entity.AttributeValueLob;
import com.lantavio.common.eav.entity.AttributeValueString;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class EavCommService {
	private static final Logger LOGGER = Logger.getLogger(EavCommService.class);
	
	/**
	 * A type outside the five names returns null, and a null type throws NullPointerException.
	 */
	public AttributeValue getObjectByType(String type, Attribute attr, String attrRawVal, Long attrValsNo) {
		AttributeValue attrValue = null;
		if (type.equals("String")) {
			AttributeValueString attrValueString = new AttributeValueString();
			attrValueString.setAttrValsNo(attrValsNo);
			attrValueString.setAttribute(attr);
			attrValueString.setAttrValue(attrRawVal);
			attrValue = attrValueString;
		} else if (type.equals("Date")) {
			AttributeValueDate attrValueDate = new AttributeValueDate();
			attrValueDate.setAttrValsNo(attrValsNo);
			attrValueDate.setAttribute(attr);
			// A new formatter is built on every call, because SimpleDateFormat is not thread-safe.
			// The pattern is year-month-day followed by 24-hour time with seconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// When parsing fails, the error is only logged. The value object is still returned,
			// with its value unset.
			try {
				Date cDate = sdf.parse(attrRawVal);
				attrValueDate.setAttrValue(cDate);
			} catch (ParseException e) {
				LOGGER.error(e);
			}
			attrValue = attrValueDate;
		} else if (type.equals("Double")) {
			AttributeValueDouble attrValueDouble = new AttributeValueDouble();
			attrValueDouble.setAttrValsNo(attrValsNo);
			attrValueDouble.setAttribute(attr);
			// A null raw value makes parseDouble throw NullPointerException, which this catch also
			// absorbs.
			try {
				attrValueDouble.setAttrValue(Double.parseDouble(attrRawVal));
			} catch (Exception e) {
				LOGGER.error(e);
			}
			attrValue = attrValueDouble;
		} else if (type.equals("Integer")) {
			AttributeValueInteger attrValueInteger = new AttributeValueInteger();
			attrValueInteger.setAttrValsNo(attrValsNo);
			attrValueInteger.setAttribute(attr);
			try {
				// Text such as "12.5" fails parseInt and is logged, and the Integer value stays
				// unset.
				attrValueInteger.setAttrValue(Integer.parseInt(attrRawVal));
			} catch (Exception e) {
				LOGGER.error(e);
			}
			attrValue = attrValueInteger;
		} else if (type.equals("Lob")) {
			AttributeValueLob attrValueLob = new AttributeValueLob();
			attrValueLob.setAttrValsNo(attrValsNo);
			attrValueLob.setAttribute(attr);
			attrValueLob.setAttrValue(attrRawVal);
			attrValue = attrValueLob;
		}
		return attrValue;
	}
	
	/**
	 * 将属性值转换成字符串
	 */
	public Map<String, String> attributeValue2String(Map<Attribute, AttributeValue> attrVals) {

		Map<String, String> attributeVals = new HashMap<String, String>();
		if (attrVals != null) {
			// Each value must be the subclass that matches its attribute's type, or the cast
			// fails.
			for (Attribute attr : attrVals.keySet()) {
				String attrVal = null;

				if (attr.getAttrType().equals("String")) {
					AttributeValueString attrValue = (AttributeValueString) attrVals
							.get(attr);
					if (attrValue.getAttrValue() != null) {
						attrVal = attrValue.getAttrValue();
					}
				} else if (attr.getAttrType().equals("Date")) {
					AttributeValueDate attrValueDate = (AttributeValueDate) attrVals
							.get(attr);
					if (attrValueDate.getAttrValue() != null) {
						// Date.toString uses its own fixed format, not the pattern getObjectByType
						// parses, so this text cannot be passed straight back into it.
						attrVal = attrValueDate.getAttrValue().toString();
					}
				} else if (attr.getAttrType().equals("Double")) {
					AttributeValueDouble attrValueDouble = (AttributeValueDouble) attrVals
							.get(attr);
					if (attrValueDouble.getAttrValue() != null) {
						attrVal = attrValueDouble.getAttrValue().toString();
					}
				} else if (attr.getAttrType().equals("Integer")) {
					AttributeValueInteger attrValueInteger = (AttributeValueInteger) attrVals
							.get(attr);
					if (attrValueInteger.getAttrValue() != null) {
						attrVal = attrValueInteger.getAttrValue().toString();
					}
				} else if (attr.getAttrType().equals("Lob")) {
					AttributeValueLob attrValueLob = (AttributeValueLob) attrVals
							.get(attr);
					if (attrValueLob.getAttrValue() != null) {
						attrVal = attrValueLob.getAttrValue();
					}
				}
				// Unknown types and null values are stored as null. Attributes that share a name
				// overwrite each other.
				attributeVals.put(attr.getAttrName(), attrVal);
			}
		}
		
		return attributeVals;
	}
}
