package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A custom attribute of a business object: its name and value. A value received as XML is
 * converted by ServiceUtility.convertFromXml.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomAttribute")
@XmlRootElement(name = "customAttribute")
public class CustomAttribute {

	protected String name;
	/**
	 * Declared as Object, so the schema type is open. The Java class of the value depends on the
	 * XML that was received.
	 */
	protected Object value;

	public CustomAttribute() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
