package com.jalvolio.security.sso.utils;

import com.jalvolio.log.Logger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;

import org.apache.xml.security.keys.KeyInfo;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.utils.Constants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Verifies the XML signatures of a SAML response: a document verifies only if it has at least
 * one signature and every signature in it is valid.
 */
public final class SAMLSignatureVerifier
{
	private static final Logger s_log = Logger.getLogger(SAMLSignatureVerifier.class.getName());

	private static SAMLSignatureVerifier s_instance;

	private SAMLSignatureVerifier()
	{
		org.apache.xml.security.Init.init();
	}

	public static synchronized SAMLSignatureVerifier getInstance()
	{
		if (s_instance == null)
		{
			s_instance = new SAMLSignatureVerifier();
		}
		return s_instance;
	}

	/**
	 * Verifies the signatures against the certificate (or public key) each carries in its
	 * KeyInfo.
	 */
	public boolean verify(Document doc)
	{
		return verify(doc, null, null);
	}

	/**
	 * Verifies the signatures against the certificate the key store holds for the issuer; with no
	 * issuer, against the certificate (or public key) each carries, provided the key store (if
	 * given) holds a certificate of that key.
	 */
	public boolean verify(Document doc, String issuer, KeyStore keyStore)
	{
		NodeList signatures = doc.getElementsByTagNameNS(Constants.SignatureSpecNS, "Signature");
		if (signatures.getLength() == 0)
		{
			s_log.error("The SAML response is not signed.");
			return false;
		}
		try
		{
			for (int i = 0; i < signatures.getLength(); i++)
			{
				XMLSignature signature = new XMLSignature((Element) signatures.item(i), "");
				boolean valid;
				if (issuer != null)
				{
					Certificate cert = keyStore.getCertificate(issuer);
					if (!(cert instanceof X509Certificate))
					{
						s_log.error("No certificate for issuer '" + issuer + "' in the key store.");
						return false;
					}
					valid = signature.checkSignatureValue((X509Certificate) cert);
				}
				else
				{
					KeyInfo keyInfo = signature.getKeyInfo();
					if (keyInfo == null)
					{
						s_log.error("The signature of the SAML response carries no key.");
						return false;
					}
					X509Certificate cert = keyInfo.getX509Certificate();
					if (keyStore != null && !isTrusted(cert != null ? cert.getPublicKey() : keyInfo.getPublicKey(), keyStore))
					{
						s_log.error("The key the SAML response carries is in no certificate of the key store.");
						return false;
					}
					if (cert != null)
					{
						valid = signature.checkSignatureValue(cert);
					}
					else
					{
						PublicKey key = keyInfo.getPublicKey();
						valid = key != null && signature.checkSignatureValue(key);
					}
				}
				if (!valid)
				{
					return false;
				}
			}
			return true;
		}
		catch (Exception e)
		{
			s_log.error("Unable to verify the signature of the SAML response.", e);
			return false;
		}
	}

	/**
	 * Whether the key store holds a certificate of the key, that is, whether a response signed with
	 * the key comes from an issuer the key store trusts.
	 */
	public static boolean isTrusted(PublicKey key, KeyStore keyStore) throws KeyStoreException
	{
		for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements();)
		{
			Certificate cert = keyStore.getCertificate(aliases.nextElement());
			if (key != null && cert != null && Arrays.equals(cert.getPublicKey().getEncoded(), key.getEncoded()))
			{
				return true;
			}
		}
		return false;
	}
}
