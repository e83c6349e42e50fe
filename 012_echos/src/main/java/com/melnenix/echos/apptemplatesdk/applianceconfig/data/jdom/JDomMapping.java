package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import org.jdom.Element;

/**
 * Maps one kind of object to a JDOM element and back.
 */
public interface JDomMapping {

	/**
	 * Returns Object, so callers cast to the mapped type; PropertyScreenJDomMapping returns null
	 * for a null element.
	 */
	Object fromElement(Element e);

	/**
	 * Builds a detached element of the given name.
	 */
	Element toElement(String elementName, Object o);

	/**
	 * Builds an element of the given name and adds it to the parent, unless that is null.
	 */
	Element toElement(Element parent, String elementName, Object o);
}
