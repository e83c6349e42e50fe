/*
 * Writes an IdP metadata XML file holding one signing certificate into data/saml-metadata/idp
 * under the application home. It points the SAML trust store settings at a fresh temporary path,
 * enables SAML2, and calls systemInitialized on the registry manager. It then opens the trust
 * store and expects the certificate under the configured alias. The signer certificate update
 * error property, unhidden beforehand, is expected to be hidden afterwards. The finally block
 * turns SAML2 off and removes the files.
 */
package com.ibm.melnenix.ssm.saml;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.gateway.GatewayPropertyDefinitions;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
import com.jalvolio.rest.ForgotUsernamePasswordTest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;

/**
 * The SAML IdP metadata synchronization the gateway runs once the system is up: the signer
 * certificate of the metadata file in the configured folder goes into the trust store.
 */
public class IdPMetadataSynchronizerTest extends AbstractTest {

    /**
     * Defines the SAML2 switch with a default of "false"; the test sets it through
     * ForgotUsernamePasswordTest.setProperty and restores it in the finally block.
     */
    private static final PropertyDefinition ENABLE_SAML2 = new PropertyDefinition("LOTS.auth.ENABLE_SAML2", "false");

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testMetadataFileIsSynchronized() throws Exception {
        // Any real certificate will do, so the first one in the runtime's cacerts is used.
        Certificate certificate = anyCertificate();
        File entry = new File(FileManager.getJalvolioHome(), "data" + File.separator + "saml-metadata" + File.separator + "idp");
        entry.mkdirs();
        // The certificate is embedded as the Base64 form of its DER encoding inside
        // ds:X509Certificate, under a signing KeyDescriptor.
        Files.write(new File(entry, "metadata.xml").toPath(), ("<md:EntityDescriptor xmlns:md=\"urn:oasis:names:tc:SAML:2.0:metadata\""
                + " xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" entityID=\"idp\"><md:IDPSSODescriptor"
                + " protocolSupportEnumeration=\"urn:oasis:names:tc:SAML:2.0:protocol\"><md:KeyDescriptor use=\"signing\"><ds:KeyInfo><ds:X509Data><ds:X509Certificate>"
                + Base64.getEncoder().encodeToString(certificate.getEncoded())
                + "</ds:X509Certificate></ds:X509Data></ds:KeyInfo></md:KeyDescriptor></md:IDPSSODescriptor></md:EntityDescriptor>").getBytes(StandardCharsets.UTF_8));
        // createTempFile reserves a unique name and delete removes the file again, so a trust
        // store exists at that path only if the synchronization writes one.
        File trustStore = File.createTempFile("saml-trust", ".jks");
        trustStore.delete();
        GatewayProperties.SSM_SAML_TRUSTSTORE_PATH = trustStore.getAbsolutePath();
        // This password must match the one used below to load the store.
        GatewayProperties.SSM_SAML_TRUSTSTORE_PASSWORD = "secret";
        GatewayProperties.SSM_SAML_SIGNER_CERT_ALIAS = "idp-signer";
        ForgotUsernamePasswordTest.setProperty(ENABLE_SAML2, "true");
        // Unhiding the error property first means the final isHidden check can pass only if the
        // synchronization hides it.
        GatewayPropertyDefinitions.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR.setHidden(false);
        try {
            RegistryManager.getInstance().systemInitialized();

            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = new FileInputStream(trustStore);
            try {
                store.load(in, "secret".toCharArray());
            } finally {
                in.close();
            }
            // Certificate.equals compares the encoded forms, so the stored entry must be byte for
            // byte the certificate placed in the metadata.
            assertEquals(certificate, store.getCertificate("idp-signer"));
            assertTrue(GatewayPropertyDefinitions.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR.isHidden());
        } finally {
            ForgotUsernamePasswordTest.setProperty(ENABLE_SAML2, "false");
            new File(entry, "metadata.xml").delete();
            entry.delete();
            trustStore.delete();
        }
    }

    /** A certificate of the Java runtime's own trust store */
    private static Certificate anyCertificate() throws Exception {
        // The JRE's cacerts is loaded with a null password, which skips the integrity check but
        // still reads the certificates. If the store is empty, nextElement throws
        // NoSuchElementException.
        KeyStore cacerts = KeyStore.getInstance(KeyStore.getDefaultType());
        InputStream in = new FileInputStream(new File(System.getProperty("java.home"), "lib" + File.separator + "security" + File.separator + "cacerts"));
        try {
            cacerts.load(in, null);
        } finally {
            in.close();
        }
        return cacerts.getCertificate(cacerts.aliases().nextElement());
    }
}
