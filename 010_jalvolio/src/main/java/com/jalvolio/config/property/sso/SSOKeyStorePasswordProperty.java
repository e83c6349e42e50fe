/*
 * Defines the keystore password setting, which is held encrypted and shown decrypted in a password
 * control. saveOrUpdate encrypts the entered text before handing it to the parent class, and
 * createControl decrypts what getValue returns. Both steps go through TEA.getInstance(), so a
 * value saved here can be read back by the control.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PasswordControl;
import com.jalvolio.util.TEA;

public class SSOKeyStorePasswordProperty extends PropertyDefinition {
    
    public SSOKeyStorePasswordProperty() {
        super("LOTS.sso.KEYSTORE_PASSWORD", null, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setGroup(Message.SAML);
        setLabel(Message.KEYSTORE_PASSWORD);
    }
    
    @Override
    public FormControl createControl() {
        FormControl ctrl = new PasswordControl(getLabel(), false);
        ctrl.setMode(FormMode.EDIT);
        ctrl.setHelpText(getDescription());
        // the stored value is encrypted; show the plain password in the control
        if (getValue() != null) {
            ctrl.setValue(TEA.getInstance().decrypt(getValue().toString()));
        } else {
            // When no password is stored yet, the field is shown empty instead of passing null to
            // decrypt.
            ctrl.setValue("");
        }
        return ctrl;
    }
    
    @Override
    public String saveOrUpdate(Object newValue) throws RMException {
        if (newValue != null) {
            // The input is trimmed before it is encrypted, so surrounding spaces are never saved;
            // a null value is passed on to the parent without encryption.
            newValue = TEA.getInstance().encrypt(newValue.toString().trim());
        }
        return super.saveOrUpdate(newValue);
    }
}
