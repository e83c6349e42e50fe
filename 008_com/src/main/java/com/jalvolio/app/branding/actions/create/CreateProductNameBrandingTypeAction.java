/*
 * Serves as a permission token for creating product-name branding on the Branding definition
 * rather than as a runnable action. Running it always throws, and both overrides return false so
 * it stays out of action-rule and workflow listings.
 */
package com.jalvolio.app.branding.actions.create;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.action.DataAction;

import nextapp.echo2.app.event.ActionEvent;

public class CreateProductNameBrandingTypeAction extends DataAction {
    
    public CreateProductNameBrandingTypeAction() {
        // The same message key is passed for both text arguments.
        super(Branding.DEFINITION, MessageAdministration.BRANDING_CREATE_PRODUCT_NAME, 
        		MessageAdministration.BRANDING_CREATE_PRODUCT_NAME, null, false, false);
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        // Callers may only check this action for permission; dispatching it fails with this
        // exception.
        throw new UnsupportedOperationException("This action is intended just as a security token, to "
                + "control creation of login type branding.");
    }

    @Override
    public boolean shouldDisplayActionRulesInAdminConfig() {
        return false;
    }

    @Override
    public boolean shouldDisplayAsWorkflowAction() {
        return false;
    }
}
