package com.jalvolio.app.gateway;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.util.TEA;

/**
 * Configuration property for the ECM shared secret. It is hidden, and a system property can
 * replace its stored value.
 */
public class ECMSharedSecretProperty extends PropertyDefinition {
  
	/**
	 * The default is stored in TEA-encrypted form, like the values this property holds.
	 */
	private static final String DEFAULT_VALUE =    TEA.getInstance().encrypt(
	        "_SHARED_SECRET_"
	      );
	
	public ECMSharedSecretProperty() {
        super("LOTS.client.ECM_SHARED_SECRET", DEFAULT_VALUE);
        setSystemPropName("jalvolio.ecm.sharedSecret");
        // If "jalvolio.ecm.sharedSecret" is set as a system property, it takes precedence over
        // the configured value.
        setOverrideWithSystemPropValue(true);
        setHidden(true);
        setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
        setGroup(MessageVSM.CONTRACT_MANAGEMENT);
    }

}
