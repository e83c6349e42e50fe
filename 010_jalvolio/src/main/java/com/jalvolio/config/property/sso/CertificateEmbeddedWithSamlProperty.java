package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * <p>
 * {@link PropertyDefinition} implementation for tracking whether the key certificate should be embedded with the saml
 * assertion response.
 * </p>
 * 
 */
public class CertificateEmbeddedWithSamlProperty extends PropertyDefinition {
    
    /**
     * Constructs a property definition using the default value false.
     */
    public CertificateEmbeddedWithSamlProperty() {
        // Key under which this flag is stored. The default is false, so the certificate is not
        // embedded until an administrator checks the box.
        super("LOTS.sso.CERTIFICATE_EMBEDDED_WITH_SAML", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.SAML);
        setLabel(MessageAdministration.CERTIFICATE_EMBEDDED_WITH_SAML);
    }
}
