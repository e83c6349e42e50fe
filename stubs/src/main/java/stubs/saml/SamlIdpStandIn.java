/*
 * Stands in for the SAML identity provider of the platform's SAMLSSOAdapter (LOTS.sso.SSO_ADAPTER
 * com.jalvolio.security.sso.SAMLSSOAdapter with LOTS.sso.SAML_VERSION true and
 * LOTS.sso.CERTIFICATE_EMBEDDED_WITH_SAML true): for the user it is given it issues a SAML 1.1
 * response (samlp:Response with its saml:Assertion and saml:NameIdentifier) signed with a key of its
 * own or the one it is given (the adapter takes it only if its key store, LOTS.sso.KEYSTORE_LOCATION,
 * holds a certificate of it), whose public key the signature carries. It listens on 127.0.0.1 only and
 * keeps the users it signed on (getIssued()). GET /sso?user=U&acs=URL&param=NAME answers a page that
 * posts the response, Base64-encoded, as the parameter NAME (LOTS.sso.SAML_ASSERTION_PARAM_NAME) to URL;
 * Recipient is URL without its scheme and query (host:port/path, as the adapter compares it).
 *
 *   java -cp stubs.jar stubs.saml.SamlIdpStandIn PORT [KEYSTORE PASSWORD ALIAS]
 *
 * signs with the key of ALIAS in the PKCS12 key store KEYSTORE (e.g. made by keytool -genkeypair) when given.
 */
package stubs.saml;

import com.sun.net.httpserver.HttpExchange;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubs.http.Exchanges;
import stubs.http.LoopbackHttpStandIn;

public class SamlIdpStandIn extends LoopbackHttpStandIn {

	private static final String SAMLP = "urn:oasis:names:tc:SAML:1.0:protocol";
	private static final String SAML = "urn:oasis:names:tc:SAML:1.0:assertion";

	private final KeyPair _keys;
	private final List<String> _issued = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Listens on 127.0.0.1 at the port (0: any free port).
	 */
	public SamlIdpStandIn(int port) throws Exception {
		this(port, newKeys());
	}

	/**
	 * Listens on 127.0.0.1 at the port (0: any free port) and signs with the private key of keys.
	 */
	public SamlIdpStandIn(int port, KeyPair keys) throws Exception {
		super(port, "/sso");
		_keys = keys;
		start();
	}

	private static KeyPair newKeys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		return generator.generateKeyPair();
	}

	/** The key pair of alias in the PKCS12 key store, whose keys and store take the one password. */
	public static KeyPair keysOf(String keyStore, String password, String alias) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			store.load(in, password.toCharArray());
		}
		return new KeyPair(store.getCertificate(alias).getPublicKey(), (PrivateKey) store.getKey(alias, password.toCharArray()));
	}

	/** The users signed on so far, in order. */
	public List<String> getIssued() {
		return new ArrayList<String>(_issued);
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String user = query.get("user");
		String acs = query.get("acs");
		String param = query.containsKey("param") ? query.get("param") : "SAMLResponse";
		String page;
		int status;
		if (user == null || acs == null) {
			status = 400;
			page = "user and acs are required";
		} else {
			URI target = URI.create(acs);
			String recipient = target.getHost() + ":" + target.getPort() + target.getPath();
			String encoded = Base64.getEncoder().encodeToString(response(user, recipient).getBytes(StandardCharsets.UTF_8));
			status = 200;
			page = "<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + acs
				+ "\"><input type=\"hidden\" name=\"" + param + "\" value=\"" + encoded
				+ "\"/><input type=\"submit\" value=\"Continue\"/></form></body></html>";
		}
		Exchanges.answer(exchange, status, "text/html", page);
	}

	/**
	 * A signed SAML 1.1 response that signs the user on for the recipient (host:port/path).
	 */
	public String response(String user, String recipient) {
		try {
			SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
			time.setTimeZone(TimeZone.getTimeZone("GMT"));
			long now = System.currentTimeMillis();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().newDocument();
			Element response = doc.createElementNS(SAMLP, "samlp:Response");
			// declared as a parser gives them, so that the signed form is the one the receiver reads
			response.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:samlp", SAMLP);
			response.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:saml", SAML);
			String responseId = "_" + UUID.randomUUID().toString().replace("-", "");
			response.setAttribute("ResponseID", responseId);
			response.setIdAttribute("ResponseID", true);
			response.setAttribute("Recipient", recipient);
			response.setAttribute("IssueInstant", time.format(new Date(now)));
			response.setAttribute("MajorVersion", "1");
			response.setAttribute("MinorVersion", "1");
			doc.appendChild(response);
			Element statusCode = (Element) response.appendChild(doc.createElementNS(SAMLP, "samlp:Status"))
				.appendChild(doc.createElementNS(SAMLP, "samlp:StatusCode"));
			statusCode.setAttribute("Value", "samlp:Success");
			Element assertion = (Element) response.appendChild(doc.createElementNS(SAML, "saml:Assertion"));
			assertion.setAttribute("AssertionID", "_" + UUID.randomUUID().toString().replace("-", ""));
			assertion.setAttribute("Issuer", "stubs-saml-idp");
			assertion.setAttribute("IssueInstant", time.format(new Date(now)));
			assertion.setAttribute("MajorVersion", "1");
			assertion.setAttribute("MinorVersion", "1");
			Element conditions = (Element) assertion.appendChild(doc.createElementNS(SAML, "saml:Conditions"));
			conditions.setAttribute("NotBefore", time.format(new Date(now - 60000)));
			conditions.setAttribute("NotOnOrAfter", time.format(new Date(now + 300000)));
			Element statement = (Element) assertion.appendChild(doc.createElementNS(SAML, "saml:AuthenticationStatement"));
			statement.setAttribute("AuthenticationMethod", "urn:oasis:names:tc:SAML:1.0:am:password");
			statement.setAttribute("AuthenticationInstant", time.format(new Date(now)));
			Element nameId = (Element) statement.appendChild(doc.createElementNS(SAML, "saml:Subject"))
				.appendChild(doc.createElementNS(SAML, "saml:NameIdentifier"));
			nameId.setAttribute("Format", "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified");
			nameId.setTextContent(user);

			XMLSignatureFactory signatures = XMLSignatureFactory.getInstance("DOM");
			Reference reference = signatures.newReference("#" + responseId,
				signatures.newDigestMethod(DigestMethod.SHA256, null),
				java.util.Arrays.asList(signatures.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
					signatures.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)),
				null, null);
			SignedInfo signedInfo = signatures.newSignedInfo(
				signatures.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
				signatures.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null),
				Collections.singletonList(reference));
			KeyInfoFactory keyInfos = signatures.getKeyInfoFactory();
			signatures.newXMLSignature(signedInfo, keyInfos.newKeyInfo(Collections.singletonList(keyInfos.newKeyValue(_keys.getPublic()))))
				.sign(new DOMSignContext(_keys.getPrivate(), response));

			StringWriter out = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
			_issued.add(user);
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		SamlIdpStandIn idp = new SamlIdpStandIn(Integer.parseInt(args[0]), args.length < 4 ? newKeys() : keysOf(args[1], args[2], args[3]));
		System.out.println("SAML identity provider stand-in on 127.0.0.1:" + idp.getPort());
	}
}
