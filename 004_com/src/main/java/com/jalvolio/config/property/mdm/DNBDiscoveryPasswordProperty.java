package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PasswordControl;
import com.jalvolio.util.TEA;

/**
 * The password for the D&B Direct web service. It is stored TEA-encrypted; GatewayProperties
 * decrypts it when read.
 */
public class DNBDiscoveryPasswordProperty extends PropertyDefinition {

	public DNBDiscoveryPasswordProperty() {
		// With a null default, createControl shows an empty field until a password is saved.
		super("LOTS.mdm.DNB_DISCOVERY_PASSWORD", null);
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DNB);
		setLabel(MessageVSM.DNB_DIRECT_PASSWORD);
		setDescription(MessageVSM.DISCOVERY_PASSWORD_DESCRIPTION);
	}

	/**
	 * A masked field showing the decrypted password.
	 */
	@Override
	public FormControl createControl() {
		FormControl ctrl = new PasswordControl(getLabel(), false);
		ctrl.setMode(FormMode.EDIT);
		ctrl.setHelpText(getDescription());
		if (getValue() != null) {
			// The stored value is decrypted for the field, so the masked control holds the plain
			// password.
			ctrl.setValue(TEA.getInstance().decrypt(getValue().toString()));
		} else {
			ctrl.setValue("");
		}
		return ctrl;
	}

	/**
	 * Encrypts the entered password before it is stored.
	 */
	@Override
	public String saveOrUpdate(Object newValue) throws RMException {
		if (newValue != null) {
			// The text is trimmed before encryption, so surrounding spaces are never stored. Null
			// is passed on unencrypted.
			newValue = TEA.getInstance().encrypt(newValue.toString().trim());
		}
		return super.saveOrUpdate(newValue);
	}
}
