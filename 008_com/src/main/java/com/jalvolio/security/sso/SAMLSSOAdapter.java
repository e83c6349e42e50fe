/*
 * Authenticates a single sign-on request by checking the SAML response carried in its parameters
 * and returning the matching active ApplicationUser. authenticateRequest builds the expected
 * recipient and hands the response to processSAMLResponse, which decodes and parses it and runs
 * the replay, time and recipient checks that configuration switches on. It then calls the getUser
 * dispatcher, which verifies the signature either through IDMSamlResponseParser and
 * SAMLSignatureVerifier or through OpenSAML unmarshalling and SignatureValidator. Both routes take
 * the verifying key from the configured key store or, when configured, from the response itself
 * after checking it against that store. The static list of consumed assertion IDs is shared by
 * every instance, so replay detection spans requests.
 */
package com.jalvolio.security.sso;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.IDMException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.security.sso.utils.IDMKeyStoreMgr;
import com.jalvolio.security.sso.utils.IDMParserFactory;
import com.jalvolio.security.sso.utils.IDMSamlResponseParser;
import com.jalvolio.security.sso.utils.SAMLSignatureVerifier;

import java.io.StringReader;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.exceptions.Base64DecodingException;
import org.apache.xml.security.utils.Base64;
import org.opensaml.DefaultBootstrap;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Response;
import org.opensaml.security.SAMLSignatureProfileValidator;
import org.opensaml.xml.Configuration;
import org.opensaml.xml.io.Unmarshaller;
import org.opensaml.xml.io.UnmarshallerFactory;
import org.opensaml.xml.security.credential.BasicCredential;
import org.opensaml.xml.security.keyinfo.KeyInfoHelper;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.SignatureValidator;
import org.opensaml.xml.validation.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * This is the adapter that provides the logic for authenticating the SAML Response
 * with Single Sign-On.
 *
 */
public class SAMLSSOAdapter implements SSOAdapter {

    /**
     * A logger for this class
     */
    private static final Logger s_log =
            Logger.getLogger(SAMLSSOAdapter.class.getName());

    /**
     * List of Assertion IDs consumed so far, by all the adapters (the program makes one per request).
     */
    private static List<String> s_assertionIds = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Authentication and authorization logic for SAML Response.
     *
     * @param parameterMap request parameters
     * @return ApplicationUser object
     * @throws AuthenticationException thrown for the errors in the SSO logic
     */
    @Override
    public ApplicationUser authenticateRequest(Map parameterMap) throws AuthenticationException {
        if (s_log.isDebugEnabled()) {
            s_log.debug("ApplicationProperties.SSO_SAML_ASSERTION_PARAM_NAME: "
                            + ApplicationProperties.getSAMLAssertionParamName());
        }
        // The parameter map holds String arrays, as servlet parameter maps do; only the first
        // value of the configured parameter is used and any further values are ignored.
        String[] samlResponseValue =  (String[])parameterMap.get(ApplicationProperties.getSAMLAssertionParamName());

        // A missing or empty parameter yields null rather than an exception, so the caller must
        // treat null as "not authenticated".
        if (samlResponseValue == null || samlResponseValue.length == 0) {
            s_log.error("samlResponseValue is null or length is 0...");
            return null;
        }
        
        //Server name with port and URI is the actual recipient value
        String recipient = 
            new StringBuilder(parameterMap.get("server").toString())
            .append(":").append(parameterMap.get("port"))
            .append(parameterMap.get("uri").toString()).toString();
        
        // The recipient is server, a colon, port and URI concatenated with no scheme, e.g. server
        // "host", port 8443, uri "/sso" gives "host:8443/sso"; this exact string is what
        // validateRecipientMatch compares against.
        if (s_log.isDebugEnabled()) {
            s_log.debug("recipient : " + recipient);
        }
        if (s_log.isDebugEnabled()) {
            s_log.debug("samlResponseValue[0]: " + samlResponseValue[0]);
        }
    
        // Throws AuthenticationException on any failed check, so the account lookup below only
        // runs for a response that passed validation.
        String username = processSAMLResponse(samlResponseValue[0], recipient);

        // Concatenating with an empty string turns a null server entry into the text "null"
        // instead of throwing.
        String aaId = ApplicationAccount.getApplicationAccountId(parameterMap.get("server")+"");
        try {
			ApplicationUser appUser = ApplicationUser.findByCustomer(aaId, username);
			// A user that exists but is not active is rejected with the suspended-account message
			// rather than returned.
			if ( !appUser.isActive()){
				throw new AuthenticationException(Message.YOUR_ACCOUNT_IS_SUSPENDED.args());
			}
			return appUser;
		} catch (RMException e) {
			throw new AuthenticationException(e);
		}
    }

    /**
     * Processes samlResponse and returns the username.
     *
     * @param samlResponse SAML Response from the HTTPRequest
     * @param recipient <b>server name + port + uri</b> to be matched with 'Recipient' element in SAML Response
     * @return username user name
     * @throws AuthenticationException thrown for the errors in the authentication
     * and authorization logic
     */
    protected String processSAMLResponse(String samlResponse,
                    String recipient) throws AuthenticationException {
        if (s_log.isDebugEnabled()) {
            s_log.debug("Original samlResponse: " + samlResponse);
        }
        // Not read again; the result comes from getUser below.
        String user = "";

        String samlResponseValue = samlResponse;
        // decodeSAMLResponse returns true in this class, so the value is always Base64-decoded
        // here unless a subclass overrides the hook; the bytes are turned into text with the
        // platform default charset.
        if (decodeSAMLResponse()) {
            try {
				samlResponseValue = new String(Base64.decode(samlResponse));
			} catch (Base64DecodingException e) {
				throw new AuthenticationException(e);
			}
        }
        if (s_log.isDebugEnabled()) {
            s_log.debug("Decoded samlResponse: " + samlResponseValue);
        }

        Document samlResponsedoc = null;
        try {
            // A parse failure is logged and rethrown as AuthenticationException, so no check below
            // ever sees an unparsed response.
            samlResponsedoc = IDMParserFactory.parse(samlResponseValue,
                            true);
        } catch (IDMException idme) {
            s_log.error("Unable to service request, error while parsing saml response message.", idme);
            throw new AuthenticationException(idme);
        }
        IDMSamlResponseParser responseParser = new IDMSamlResponseParser(
                        samlResponsedoc);

        // All four switches are read from ApplicationProperties on every call, so a configuration
        // change takes effect on the next request.
        boolean isCertificateWithSaml = ApplicationProperties.isCertificateEmbeddedWithSAML();
        boolean validateForAssertion = ApplicationProperties.shouldValidateForAssertionId();
        boolean validateForTime = ApplicationProperties.shouldValidateAgainstSystemTime();
        boolean validateForAttributeMatch = ApplicationProperties.shouldValidateForRecipientAttributeMatch();

        // The ID is recorded as soon as it is first seen, before the time, recipient and signature
        // checks run, so a response rejected later still consumes its assertion ID and cannot be
        // resubmitted.
        if (validateForAssertion) {
            // validate assertion ID.
            String currentAssertion = responseParser.getAssertionId();
            // Because the list is static and synchronized, a second request carrying the same
            // assertion ID, even to another adapter instance, fails here.
            if (s_assertionIds.contains(currentAssertion)) {
                s_log.error("Invalid user credentials. Reason being: "
                                + "Assertion with ID '" + currentAssertion
                                + "' already consumed.");
                throw new AuthenticationException(MessageAdministration.UNABLE_TO_AUTHENTICATE_INVALID_SIGNATURE_OR_ALTERED_CONTENTS);
            } else {
                s_assertionIds.add(currentAssertion);
            }
        }

        if (validateForTime) {
            // Rejects the response when validateTime reports that the current system time is
            // outside the window the response gives.
            if (!responseParser.validateTime()) {
                s_log
                                .error("Invalid user credentials. "
                                                + "Reason being: "
                                                + "Current System time falls outside the time "
                                                + "range provided in the SAML Response.");
                throw new AuthenticationException(MessageAdministration.UNABLE_TO_AUTHENTICATE_INVALID_SIGNATURE_OR_ALTERED_CONTENTS);
            }
        }

        if (validateForAttributeMatch) {
        	// Compares the Recipient attribute with the string built in authenticateRequest; any
        	// difference in host, port or path fails.
        	if (!responseParser.validateRecipientMatch(recipient)) {
        		StringBuffer message = new StringBuffer();
            
            	message.append("Invalid user credentials. Reason being: ");
            	message.append("The Recipient attribute found in the SAML Response does not match with the ");
            	message.append("<assertion consumer host name path> available through the HTTP request object.");
            	s_log.error(message.toString());

            throw new AuthenticationException(MessageAdministration.UNABLE_TO_AUTHENTICATE_INVALID_SIGNATURE_OR_ALTERED_CONTENTS);
            	}
        }

		// The version flag from configuration picks the verification route; the decoded text is
		// passed along for the OpenSAML route and the parsed document for the parser route.
		return getUser(samlResponseValue, responseParser, isCertificateWithSaml,
                        ApplicationProperties.isSSOSAMLVersion(), samlResponsedoc);
    }

    /**
     * Reads the key store location and password from configuration on every call and fails with an
     * initialization message if either is null or empty.
     */
    private KeyStore getKeyStore() throws AuthenticationException {
        KeyStore keyStore = null;
        String keyStoreLocation = ApplicationProperties
                        .getSSOKeystoreLocation();
        String keyStorePassword = ApplicationProperties
                        .getSSOKeystorePassword();
        if ( keyStoreLocation == null || keyStoreLocation.length() == 0
                        || keyStorePassword == null || keyStorePassword.length() == 0){
            throw new AuthenticationException(Message.INITIALIZATION_FAILURE_YOU_MUST_PROVIDE_A_KEYSTORE_LOCATION_AND_A_PASSWORD);
        }else {
            try {
                // The store is registered with the manager and then looked up by its location, so
                // the location string is the key shared by both calls.
                IDMKeyStoreMgr.getInstance().addKeyStore(keyStoreLocation,
                                keyStorePassword);
                keyStore = IDMKeyStoreMgr.getInstance().findKeyStore(
                                keyStoreLocation);
            } catch (IDMException e) {
                // Manager failures are logged and surfaced as a generic initialization failure,
                // hiding the underlying cause from the caller.
                s_log.error("Initialization failure, could not configure keystore", e);
                throw new AuthenticationException(MessageAdministration.INITIALIZATION_FAILURE);
            }
        }

        return keyStore;
    }

    private String getUser(String samlResponseValue,
                    IDMSamlResponseParser responseParser,
                    boolean isCertificateWithSaml, boolean samlVersion,
                    Document samlResponsedoc) throws AuthenticationException {
        String user = null;
        if (s_log.isDebugEnabled()) {
            s_log.debug("samlVersion: " + samlVersion);
        }

        // True routes to the parser-based verifier with the parsed document; false routes to
        // OpenSAML unmarshalling of the decoded text.
        if (samlVersion) {
            user = getUser(responseParser, isCertificateWithSaml,
                            samlResponsedoc);
        } else if (samlVersion == false) {
            user = getUser(samlResponseValue, isCertificateWithSaml);
        }
        return user;
    }

    private String getUser(String samlResponseValue,
                    boolean isCertificateWithSaml)
                    throws AuthenticationException {
        String user = null;
        // Parsing or unmarshalling errors surface as RMRuntimeException, an unchecked exception,
        // not as AuthenticationException.
        Response response = getSaml2Response(samlResponseValue);

        org.opensaml.xml.signature.Signature signature = response
                        .getSignature();

        if (s_log.isDebugEnabled()) {
            s_log.debug("Signature from response is null");
        }
        // When the response itself is unsigned, the signature of the first assertion is used, so a
        // response signed only at assertion level is still accepted.
        if (signature == null) {
            signature = response.getAssertions().get(0).getSignature();
        }

        if (s_log.isDebugEnabled()) {
            s_log
                            .debug("Got signature from Assertion: "
                                            + signature.toString());
        }

        // The profile check confirms that the signature has the structure the SAML signature
        // profile requires before any cryptographic check is attempted.
        SAMLSignatureProfileValidator profileValidator = new SAMLSignatureProfileValidator();

        try {
            profileValidator.validate(signature);
        } catch (ValidationException e) {
            s_log.error(e.toString());
            throw new AuthenticationException(e);
        }

        if (isCertificateWithSaml) {
            SignatureValidator signValidator;
            BasicCredential signingCredential = new BasicCredential();

            try {
                if (signature.getKeyInfo() == null) {
                    throw new AuthenticationException(MessageAdministration.UNABLE_TO_AUTHENTICATE_INVALID_SIGNATURE_OR_ALTERED_CONTENTS);
                }

                // Only the first public key in the KeyInfo is taken, and it is used only after
                // isTrusted confirms it against the configured key store.
                PublicKey key = KeyInfoHelper.getPublicKeys(signature.getKeyInfo()).get(0);
                // the key the response carries must be one the key store has a certificate of
                if (!SAMLSignatureVerifier.isTrusted(key, getKeyStore())) {
                    throw new AuthenticationException(MessageAdministration.UNABLE_TO_AUTHENTICATE_INVALID_SIGNATURE_OR_ALTERED_CONTENTS);
                }
                signingCredential.setPublicKey(key);
                signValidator = new SignatureValidator(signingCredential);
                signValidator.validate(signature);
            } catch (Exception e) {
                throw new AuthenticationException(e);
            }
            user = getSAML20Username(response);
        } else {
            // Without an embedded certificate, the key store must hold a certificate stored under
            // the alias equal to the response's Issuer value.
            KeyStore ks = getKeyStore();

            if (s_log.isDebugEnabled()) {
                s_log.debug("Got keystore: " + ks);
            }

            X509Certificate cert;

			try {
				cert = (X509Certificate) ks.getCertificate(response.getIssuer()
				                .getValue());
			} catch (KeyStoreException e) {
				// Key store errors escape as an unchecked RMRuntimeException, unlike signature
				// failures, which become AuthenticationException.
				throw new RMRuntimeException(e);
			}

            BasicCredential signingCredential = new BasicCredential();
            signingCredential.setPublicKey(cert.getPublicKey());

            SignatureValidator signValidator = new SignatureValidator(
                            signingCredential);
            try {
            // Only after the cryptographic check passes is the username read from the response.
            signValidator.validate(signature);
            } catch (ValidationException e) {
            	throw new AuthenticationException(e);
            }
            user = getSAML20Username(response);
        }
        return user;
    }

    /**
     * The username is the NameID value of the subject of the first assertion; any further
     * assertions are ignored.
     */
    protected String getSAML20Username(Response response) {
        return response.getAssertions().get(0).getSubject().getNameID()
                        .getValue();
    }

    protected String getUser(IDMSamlResponseParser responseParser, boolean isCertificateWithSaml, Document samlResponsedoc) throws AuthenticationException {
        String user = null;
        boolean verifies = false;
        SAMLSignatureVerifier signVerifier = SAMLSignatureVerifier
                        .getInstance();

        if (s_log.isDebugEnabled()) {
            s_log.debug("Got sign verifier: " + signVerifier);
        }
        if (s_log.isDebugEnabled()) {
            s_log.debug("isCertificateWithSaml: " + isCertificateWithSaml);
        }

        // Runs before signature verification on both branches below, so it happens even for a
        // response whose signature later fails.
        responseParser.registerAssertionAndResponeId();

        if (isCertificateWithSaml) {
            // With the certificate embedded no issuer is passed, and the verifier receives the key
            // store alone.
            verifies = signVerifier.verify(samlResponsedoc, null, getKeyStore());
        } else {
            KeyStore keyStore = getKeyStore();
            if (s_log.isDebugEnabled()) {
                s_log.debug("Got keystore: " + keyStore);
            }

            // A null store from the manager is reported as a missing key store configuration
            // rather than left to fail inside the verifier.
            if (keyStore == null) {
                throw new AuthenticationException(MessageAdministration.UNABLE_TO_AUTHENTICATE_KEYSTORE_NOT_CONFIGURED);
            }
            String issuer = responseParser.getIssuer();
            if (s_log.isDebugEnabled()) {
                s_log.debug("Got issuer: " + issuer);
            }

            // The issuer is needed on this branch to pick the verifying certificate, so its
            // absence stops authentication here.
            if (issuer == null) {
                throw new AuthenticationException(MessageAdministration.UNABLE_TO_AUTHENTICATE_ISSUER_NOT_VALID);
            }
            // The transformation hook is applied only on this branch, just before verification, so
            // an override affects what is verified, not the earlier checks.
            samlResponsedoc = transformDocument(samlResponsedoc);
            verifies = signVerifier.verify(samlResponsedoc, issuer, keyStore);
        }
        // Both branches fall through to this single check, so any false result from the verifier
        // gives the same altered-contents error.
        if (!verifies) {
            throw new AuthenticationException(MessageAdministration.UNABLE_TO_AUTHENTICATE_INVALID_SIGNATURE_OR_ALTERED_CONTENTS);
        }

        // The name identifier is read from the parser built on the same document whose signature
        // was just verified.
        user = responseParser.getNameIdentifier();
        return user;
    }

    /**
     * In some cases we might need to transform the document before validating
     * @param samlResponsedoc the parsed SAML response
     * @return the document to validate
     */
    protected Document transformDocument(Document samlResponsedoc) {
        // do nothing
        return samlResponsedoc;
    }

    /**
     * Sets JVM-wide system properties that select the Xalan and Xerces implementations, bootstraps
     * OpenSAML and unmarshals the text into a Response; because these properties are global, they
     * also affect other XML code in the same JVM.
     */
    @SuppressWarnings("deprecation")
    private Response getSaml2Response(String samlResponse) {
        try {
            System.setProperty("javax.xml.transform.TransformerFactory",
                            "org.apache.xalan.processor.TransformerFactoryImpl");
            System.setProperty("org.xml.sax.driver",
                            "org.apache.xerces.parsers.SAXParser");
            System.setProperty(
                            "javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema",
                            "org.apache.xerces.jaxp.validation.XMLSchemaFactory");
            System.setProperty("javax.xml.parsers.SAXParserFactory",
                            "org.apache.xerces.jaxp.SAXParserFactoryImpl");
            System.setProperty("javax.xml.parsers.DocumentBuilderFactory",
                            "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl");

            // OpenSAML must be bootstrapped before Configuration can supply unmarshallers; the
            // call is repeated on every request.
            DefaultBootstrap.bootstrap();

            DocumentBuilderFactory factory = DocumentBuilderFactory
                            .newInstance();
            // Namespace awareness is required because OpenSAML picks the unmarshaller by the root
            // element's namespace-qualified name.
            factory.setNamespaceAware(true);
            // The response comes from the request, so no DOCTYPE (and no external entities) is allowed
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder parser = factory.newDocumentBuilder();

            Document doc = parser.parse(new InputSource(new StringReader(
                            samlResponse)));

            // Normalizing merges adjacent text nodes so values such as NameID and Issuer are read
            // as single strings.
            doc.getDocumentElement().normalize();
            doc.normalize();

            Element rootElement = doc.getDocumentElement();

            UnmarshallerFactory marshallerFactory = Configuration
                            .getUnmarshallerFactory();
            Unmarshaller responseUnmarshaller = marshallerFactory
                            .getUnmarshaller(rootElement);
            // If the root element is not a SAML 2.0 Response, the cast fails and is wrapped like
            // any other error below.
            Response response = (Response) responseUnmarshaller
                            .unmarshall(rootElement);
            return response;
        } catch (Exception e) {
        	throw new RMRuntimeException(e);
        }
    }

    /**
     * Whether the SAML response is Base64-decoded before processing.
     */
    protected boolean decodeSAMLResponse() {
        // Subclasses override this to return false when the parameter already carries plain XML.
        return true;
    }

    /**
     * An empty extension point that subclasses can override with their own handling of the parsed
     * response document.
     */
    protected void processDocument(Document samlResponseDoc) {
        //do nothing
    }
}
