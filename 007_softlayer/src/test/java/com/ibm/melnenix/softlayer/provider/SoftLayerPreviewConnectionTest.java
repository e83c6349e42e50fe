/*
 * Checks that a preview connection records the method, URL and JSON body of each request without
 * sending it, while the service calls return null.
 */
package com.ibm.melnenix.softlayer.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key;
import com.ibm.melnenix.softlayer.services.SecuritySshKeyService;

import java.util.Collections;

import org.junit.Test;

public class SoftLayerPreviewConnectionTest {

	@Test
	public void recordsTheRequestInsteadOfSendingIt() throws Exception {
		SoftLayerConnectionFactory factory = new SoftLayerConnectionFactory("user", "key");
		factory.setProtocol("http");
		factory.setPrivateBaseHostName("127.0.0.1");
		// Nothing listens on port 1, and none is needed: the port only has to show up in the
		// recorded URL.
		factory.setPort(1);
		SoftLayerPreviewConnection preview = factory.getPreviewConnection();
		SecuritySshKeyService keys = new SecuritySshKeyService(preview, 7, null);

		assertNull(keys.getObject(Collections.singleton("account")));
		assertEquals("GET", preview.getLastMethod());
		assertEquals("http://127.0.0.1:1/rest/v3/SoftLayer_Security_Ssh_Key/7/Object?objectMask=account", preview.getLastURL().toString());

		assertNull(keys.createObject(new SoftLayer_Security_Ssh_Key(null, "AAAA", null)));
		assertEquals("POST", preview.getLastMethod());
		assertEquals("http://127.0.0.1:1/rest/v3/SoftLayer_Security_Ssh_Key", preview.getLastURL().toString());
		// Whitespace is stripped so the check ignores the serializer's formatting. The two null
		// constructor arguments are absent from the body, leaving only complexType and key.
		assertEquals("{\"parameters\":[{\"complexType\":\"SoftLayer_Security_Ssh_Key\",\"key\":\"AAAA\"}]}", preview.getLastData().replaceAll("\\s", ""));
	}
}
