package com.melnenix.echos.server.client.messages;

import java.util.Map;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

/**
 * Maps the gateway messages to and from their XML documents. The documents are XStream's
 * default form: the root element is the message's class name and each field is a child element.
 */
public class MessageMapping {
	private final XStream xstream;

	public MessageMapping() {
		xstream = new XStream();
		// only the gateway messages and the values they hold may be read
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		// Lets messages carry fields of any Map type.
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypes(new Class[] { String.class });
		// A single * matches this package's classes but not subpackages, so a message class moved
		// deeper is refused.
		xstream.allowTypesByWildcard(new String[] { MessageMapping.class.getPackage().getName() + ".*" });
	}

	public String toXML(EchosServerGatewayRequest request) {
		return xstream.toXML(request);
	}

	/**
	 * Returns the message the document holds, or null for XStream's null document.
	 */
	public Object fromXML(String xml) {
		// A document naming a type outside the permissions raises XStream's
		// ForbiddenClassException.
		return xstream.fromXML(xml);
	}
}
