package com.jalvolio.security.sso.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.apache.xml.security.algorithms.MessageDigestAlgorithm;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.junit.Test;
import org.w3c.dom.Document;

public class SAMLSignatureVerifierTest {

    private static final String RESPONSE =
        "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:1.0:protocol\" ResponseID=\"r1\">"
        + "<Subject>alice</Subject></samlp:Response>";

    /** Signs the whole document, with the public key in the KeyInfo. */
    private static Document signed(KeyPair keys) throws Exception {
        SAMLSignatureVerifier.getInstance();
        Document doc = IDMParserFactory.parse(RESPONSE, true);
        XMLSignature sig = new XMLSignature(doc, "", XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA256);
        doc.getDocumentElement().appendChild(sig.getElement());
        Transforms transforms = new Transforms(doc);
        transforms.addTransform(Transforms.TRANSFORM_ENVELOPED_SIGNATURE);
        transforms.addTransform(Transforms.TRANSFORM_C14N_EXCL_OMIT_COMMENTS);
        sig.addDocument("", transforms, MessageDigestAlgorithm.ALGO_ID_DIGEST_SHA256);
        sig.addKeyInfo(keys.getPublic());
        sig.sign(keys.getPrivate());
        return doc;
    }

    @Test
    public void onlyAnIntactSignedResponseVerifies() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        SAMLSignatureVerifier verifier = SAMLSignatureVerifier.getInstance();

        assertTrue(verifier.verify(signed(keys)));

        Document altered = signed(keys);
        altered.getElementsByTagName("Subject").item(0).setTextContent("mallory");
        assertFalse(verifier.verify(altered));

        assertFalse(verifier.verify(IDMParserFactory.parse(RESPONSE, true)));
    }
}
