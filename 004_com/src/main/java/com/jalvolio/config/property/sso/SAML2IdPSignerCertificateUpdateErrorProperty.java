package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;

/**
 * Shown under Authentication while the signer certificate of the SAML2 identity provider's metadata could not be
 * put into the trust store; IdPMetadataSynchronizer hides and shows it.
 */
public class SAML2IdPSignerCertificateUpdateErrorProperty extends PropertyDefinition {
    public SAML2IdPSignerCertificateUpdateErrorProperty() {
        // Starts empty: there is nothing to report until an update of the certificate fails.
        super("LOTS.auth.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR", "", false);
        this.setCategory(MessageAdministration.AUTHENTICATION);
        this.setLabel(MessageVSM.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR);
        this.setDescription(MessageVSM.SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR_DESC);
        // Kept off the settings page while there is no error to show.
        this.setHidden(true);
    }
}
