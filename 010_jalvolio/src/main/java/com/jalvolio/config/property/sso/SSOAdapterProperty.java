package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;

/**
 * <p>
 * {@link PropertyDefinition} implementation for tracking which adapter class will be used to provide SSO login.
 * </p>
 * 
 */
public class SSOAdapterProperty extends PropertyDefinition {
    
    /**
     * The adapter is named as text in a plain field. The default is an empty string rather than
     * null.
     */
    public SSOAdapterProperty() {
        super("LOTS.sso.SSO_ADAPTER", "", true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(Message.ADAPTER);
        setLabel(Message.SSO_ADAPTER);
    }
    
    /** {@inheritDoc} */
    @Override
    public FormControl createControl() {
        // Keeps the control built by the parent and only adds help text. This way label, mode and
        // value handling stay shared.
        FormControl ctrl = super.createControl();
        ctrl.setHelpText(MessageAdministration.SSO_ADAPTER_HELP_TEXT);
        return ctrl;
    }
    
}
