package com.jalvolio.security.sso;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.mail.EmailDeliveryTest;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.auth.AuthenticationException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.saml.SamlIdpStandIn;

/**
 * Single sign-on through SAML (LOTS.sso.SSO_ADAPTER SAMLSSOAdapter, SAML 1.1 with the certificate in the response):
 * the identity provider (its stand-in) posts a signed response for a user, the adapter gives that user; a response
 * altered after signing is refused.
 */
public class SamlSignOnTest extends AbstractTest {

	@Override
	public void doSetup() throws RMException {
		// The adapter reads the response from the SAMLResponse parameter, the name post() uses.
		EmailDeliveryTest.setProperty(PropertyDefinition.SAML_ASSERTION_PARAM_NAME, "SAMLResponse");
		EmailDeliveryTest.setProperty(PropertyDefinition.SSO_SAML_VERSION, "true");
		// The signature is checked against the certificate carried in the response.
		EmailDeliveryTest.setProperty(PropertyDefinition.SSO_CERTIFICATE_EMBEDDED_WITH_SAML, "true");
	}

	@Override
	public void doTearDown() throws RMException {
	}

	public void testSignedResponseSignsTheUserOn() throws Exception {
		ApplicationUser admin = ApplicationUser.findByUsername("admin");
		// admin is made active and committed before signing on.
		admin.setUserStatus(ApplicationUser.ACTIVE);
		admin.commit();
		// Port 0 asks for any free port, read back with getPort.
		SamlIdpStandIn idp = new SamlIdpStandIn(0);
		try {
			String acs = "http://127.0.0.1:8822/melnenix/app";
			InputStream page = new URL("http://127.0.0.1:" + idp.getPort() + "/sso?user=admin&acs=" + URLEncoder.encode(acs, "UTF-8"))
				.openStream();
			// The \A delimiter reads the whole page as one token; the group is the Base64 response
			// in the form field.
			Matcher posted = Pattern.compile("name=\"SAMLResponse\" value=\"([^\"]+)\"").matcher(
				new Scanner(page, "UTF-8").useDelimiter("\\A").next());
			assertTrue(posted.find());
			assertEquals("admin", new SAMLSSOAdapter().authenticateRequest(post(posted.group(1))).getUsername());

			// The user name is changed in the decoded XML after signing, so the signature no
			// longer covers the text.
			String altered = new String(Base64.getDecoder().decode(posted.group(1)), StandardCharsets.UTF_8)
				.replace(">admin<", ">system<");
			try {
				new SAMLSSOAdapter().authenticateRequest(post(Base64.getEncoder().encodeToString(altered.getBytes(StandardCharsets.UTF_8))));
				fail("An altered response signed a user on");
			} catch (AuthenticationException e) {
				// the signature no longer holds
			}
		} finally {
			// Stopped even when an assertion fails.
			idp.stop();
		}
	}

	/** The parameters of the post to the application, with what the application adds. */
	private static Map<String, Object> post(String samlResponse) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		// As in a servlet parameter map, a request parameter's values are a String array.
		parameters.put("SAMLResponse", new String[] { samlResponse });
		// server, port and uri make up the acs address the response names.
		parameters.put("server", "127.0.0.1");
		parameters.put("port", Integer.valueOf(8822));
		parameters.put("uri", "/melnenix/app");
		return parameters;
	}
}
