package com.jalvolio.security.sso;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.mail.EmailDeliveryTest;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.util.TEA;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.saml.SamlIdpStandIn;

/**
 * Single sign-on through SAML (LOTS.sso.SSO_ADAPTER SAMLSSOAdapter, SAML 1.1 with the certificate in the response):
 * the identity provider (its stand-in, whose certificate the key store holds) posts a signed response for a user, the
 * adapter gives that user; a response altered after signing, or signed with a key the key store has no certificate
 * of, is refused.
 */
public class SamlSignOnTest extends AbstractTest {

	@Override
	public void doSetup() throws RMException {
		EmailDeliveryTest.setProperty(PropertyDefinition.SAML_ASSERTION_PARAM_NAME, "SAMLResponse");
		EmailDeliveryTest.setProperty(PropertyDefinition.SSO_SAML_VERSION, "true");
		EmailDeliveryTest.setProperty(PropertyDefinition.SSO_CERTIFICATE_EMBEDDED_WITH_SAML, "true");
		ApplicationUser admin = ApplicationUser.findByUsername("admin");
		admin.setUserStatus(ApplicationUser.ACTIVE);
		admin.commit();
	}

	@Override
	public void doTearDown() throws RMException {
	}

	public void testSignedResponseSignsTheUserOn() throws Exception {
		SamlIdpStandIn idp = new SamlIdpStandIn(0, trustedKeys());
		try {
			String posted = signOnPage(idp, "admin");
			assertEquals("admin", new SAMLSSOAdapter().authenticateRequest(post(posted)).getUsername());

			String altered = new String(Base64.getDecoder().decode(posted), StandardCharsets.UTF_8)
				.replace(">admin<", ">system<");
			try {
				new SAMLSSOAdapter().authenticateRequest(post(Base64.getEncoder().encodeToString(altered.getBytes(StandardCharsets.UTF_8))));
				fail("An altered response signed a user on");
			} catch (AuthenticationException e) {
				// the signature no longer holds
			}
		} finally {
			idp.stop();
		}
	}

	/** With the assertion id check on, a response is taken once: posted again (to another adapter, as each request has its own), it is refused. */
	public void testResponsePostedAgainIsRefused() throws Exception {
		SamlIdpStandIn idp = new SamlIdpStandIn(0, trustedKeys());
		EmailDeliveryTest.setProperty(PropertyDefinition.VALIDATE_FOR_ASSERTION_ID, "true");
		try {
			String posted = signOnPage(idp, "admin");
			assertEquals("admin", new SAMLSSOAdapter().authenticateRequest(post(posted)).getUsername());
			try {
				new SAMLSSOAdapter().authenticateRequest(post(posted));
				fail("A response posted again signed a user on");
			} catch (AuthenticationException e) {
				// its assertion was consumed
			}
		} finally {
			EmailDeliveryTest.setProperty(PropertyDefinition.VALIDATE_FOR_ASSERTION_ID, "false");
			idp.stop();
		}
	}

	/** A response signed with another key, which it carries, is refused: the key store has no certificate of it. */
	public void testResponseSignedWithAnotherKeyIsRefused() throws Exception {
		trustedKeys();
		SamlIdpStandIn other = new SamlIdpStandIn(0);
		try {
			String posted = signOnPage(other, "admin");
			try {
				new SAMLSSOAdapter().authenticateRequest(post(posted));
				fail("A response signed with a key the key store does not hold signed a user on");
			} catch (AuthenticationException e) {
				// no certificate of its key in the key store
			}
		} finally {
			other.stop();
		}
	}

	/**
	 * The identity provider's keys, whose certificate the key store (made by keytool, as for an identity provider)
	 * holds; the adapter's key store settings name it.
	 */
	private static KeyPair trustedKeys() throws Exception {
		File keyStore = new File(System.getProperty("jalvolio.home"), "saml-idp-" + System.nanoTime() + ".p12");
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
			"-alias", "stubs-saml-idp", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=stubs-saml-idp", "-validity", "2",
			"-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", "changeit", "-keypass", "changeit")
			.inheritIO().start();
		assertEquals(0, keytool.waitFor());
		EmailDeliveryTest.setProperty(PropertyDefinition.SSO_KEYSTORE_LOCATION, keyStore.getPath());
		EmailDeliveryTest.setProperty(PropertyDefinition.SSO_KEYSTORE_PASSWORD, TEA.getInstance().encrypt("changeit"));
		return SamlIdpStandIn.keysOf(keyStore.getPath(), "changeit", "stubs-saml-idp");
	}

	/** The response (Base64) the identity provider's sign-on page posts for the user. */
	private static String signOnPage(SamlIdpStandIn idp, String user) throws Exception {
		String acs = "http://127.0.0.1:8822/melnenix/app";
		InputStream page = new URL("http://127.0.0.1:" + idp.getPort() + "/sso?user=" + user + "&acs=" + URLEncoder.encode(acs, "UTF-8"))
			.openStream();
		Matcher posted = Pattern.compile("name=\"SAMLResponse\" value=\"([^\"]+)\"").matcher(
			new Scanner(page, "UTF-8").useDelimiter("\\A").next());
		assertTrue(posted.find());
		return posted.group(1);
	}

	/** The parameters of the post to the application, with what the application adds. */
	private static Map<String, Object> post(String samlResponse) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("SAMLResponse", new String[] { samlResponse });
		parameters.put("server", "127.0.0.1");
		parameters.put("port", Integer.valueOf(8822));
		parameters.put("uri", "/melnenix/app");
		return parameters;
	}
}
