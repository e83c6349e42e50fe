/*
 * Reads an identity provider's signing certificate out of a SAML 2.0 metadata XML file and adds,
 * checks or removes it in a key store file under a caller-chosen alias. load clears the previous
 * result, parses the file with namespaces on, walks each IDPSSODescriptor and its KeyDescriptors,
 * and keeps the first certificate of a key whose use is empty or "signing"; any failure becomes a
 * message in the error list instead of an exception. Each trust-store method opens the store file
 * (or starts an empty store), changes or queries one alias, and writes the whole store back.
 * addCertificateToTrustStore stores whatever the last load found, so load has to run before it.
 */
package com.ibm.melnenix.ssm.saml;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The SAML 2.0 metadata of an identity provider: the X509 signer certificate of its IDPSSODescriptor,
 * read from a metadata file and put into (or taken out of) a trust store under an alias.
 */
public class IdPMetadata {

	private static final Logger s_log = Logger.getLogger(IdPMetadata.class.getName());

	/**
	 * Both namespace URIs only match because the factory is made namespace-aware; without that,
	 * parsed elements carry no namespace and every getElementsByTagNameNS lookup returns an empty
	 * list.
	 */
	private static final String MD_NS = "urn:oasis:names:tc:SAML:2.0:metadata";
	private static final String DS_NS = "http://www.w3.org/2000/09/xmldsig#";

	private static final Message UNREADABLE_METADATA = new Message("The SAML IdP metadata file could not be read: {0}");
	private static final Message NO_SIGNER_CERTIFICATE = new Message("The SAML IdP metadata file holds no signing certificate of an identity provider.");

	/**
	 * Messages of the most recent load only; the same list object is handed out by getErrors, so
	 * callers see it change on the next load.
	 */
	private final ArrayList<Message> _errors = new ArrayList<Message>();

	/**
	 * Null before any load, after a failed load, and when no key qualifies.
	 */
	private Certificate _certificate;

	public IdPMetadata() {
	}

	/**
	 * Reads the signing certificate of the identity provider from the metadata file; what fails is kept in the
	 * errors.
	 */
	public void load(String fileName) {
		// Both fields are reset first, so a failing load never leaves the certificate or errors of
		// an earlier file behind.
		_errors.clear();
		_certificate = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A DOCTYPE is read, but nothing outside the file is loaded and entity expansion is limited.
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(new File(fileName));
			NodeList descriptors = document.getElementsByTagNameNS(MD_NS, "IDPSSODescriptor");
			// The loop condition stops both loops at the first certificate found: with two
			// IDPSSODescriptors whose first has a signing key, the second is never read.
			for (int i = 0; i < descriptors.getLength() && _certificate == null; i++) {
				NodeList keys = ((Element) descriptors.item(i)).getElementsByTagNameNS(MD_NS, "KeyDescriptor");
				for (int j = 0; j < keys.getLength() && _certificate == null; j++) {
					Element key = (Element) keys.item(j);
					// DOM returns an empty string for a missing attribute, so a key without use
					// counts as a signing key, while use="encryption" is skipped.
					String use = key.getAttribute("use");
					NodeList certificates = key.getElementsByTagNameNS(DS_NS, "X509Certificate");
					// A qualifying key with no X509Certificate child is passed over and the search
					// goes on to the next key.
					if ((use.length() == 0 || "signing".equals(use)) && certificates.getLength() > 0) {
						// The MIME decoder accepts the line breaks that metadata files often put
						// inside the base64 text; trim strips the whitespace around it. Only the
						// first X509Certificate of the key is read.
						byte[] encoded = Base64.getMimeDecoder().decode(certificates.item(0).getTextContent().trim());
						_certificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
					}
				}
			}
			// Reached only for a file that parsed, with no qualifying key; a parse or decode
			// failure jumps to the catch instead.
			if (_certificate == null) {
				_errors.add(NO_SIGNER_CERTIFICATE);
			}
		} catch (Exception e) {
			s_log.error(e);
			// e.getMessage() fills {0}, so a missing file, bad XML, bad base64 or an invalid
			// certificate all end up as this one message.
			_errors.add(UNREADABLE_METADATA.args(e.getMessage()));
		}
	}

	/**
	 * Empty both after a successful load and before any load has run.
	 */
	public ArrayList<Message> getErrors() {
		return _errors;
	}

	/**
	 * The store is read on every call; a store file that does not exist yet is an empty store, so
	 * the answer is false.
	 */
	public boolean isCertificateExistsInTrustStore(String trustStoreFileName, String password, String alias) throws Exception {
		return loadTrustStore(trustStoreFileName, password).containsAlias(alias);
	}

	/**
	 * Read, change, write: the file is rewritten in full with the same password after the entry is
	 * removed.
	 */
	public void deleteCertificateFromTrustStore(String trustStoreFileName, String password, String alias) throws Exception {
		KeyStore trustStore = loadTrustStore(trustStoreFileName, password);
		trustStore.deleteEntry(alias);
		storeTrustStore(trustStore, trustStoreFileName, password);
	}

	/**
	 * For an alias that already holds a trusted certificate, setCertificateEntry replaces it.
	 */
	public void addCertificateToTrustStore(String trustStoreFileName, String password, String alias) throws Exception {
		KeyStore trustStore = loadTrustStore(trustStoreFileName, password);
		trustStore.setCertificateEntry(alias, _certificate);
		storeTrustStore(trustStore, trustStoreFileName, password);
	}

	/**
	 * A trust store file that does not exist yet is a new, empty store.
	 */
	private KeyStore loadTrustStore(String trustStoreFileName, String password) throws Exception {
		// The platform's default key store type is used for both reading and writing, so a file is
		// only read back by a JVM with the same default.
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		File file = new File(trustStoreFileName);
		if (file.exists()) {
			InputStream in = new FileInputStream(file);
			try {
				trustStore.load(in, password.toCharArray());
			} finally {
				in.close();
			}
		} else {
			// load with a null stream initialises an empty store; a KeyStore that was never loaded
			// refuses entry operations.
			trustStore.load(null, password.toCharArray());
		}
		return trustStore;
	}

	private void storeTrustStore(KeyStore trustStore, String trustStoreFileName, String password) throws Exception {
		// FileOutputStream creates or truncates the file, so the store written here replaces the
		// old file completely.
		OutputStream out = new FileOutputStream(trustStoreFileName);
		try {
			trustStore.store(out, password.toCharArray());
		} finally {
			out.close();
		}
	}
}
