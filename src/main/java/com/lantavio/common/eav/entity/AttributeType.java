/*
 * Lists the five kinds of value an attribute can hold.
 */
package com.lantavio.common.eav.entity;

public enum AttributeType {
	INTEGER, DOUBLE, STRING, LOB,DATE
}
