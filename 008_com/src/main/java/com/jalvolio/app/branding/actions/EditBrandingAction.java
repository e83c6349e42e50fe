/*
 * Provides the edit action for Branding records, allowed only when a base rule holds for the
 * record.
 */
package com.jalvolio.app.branding.actions;

import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.action.EditAction;

/**
 * Edits the selected {@link Branding}.
 */
public class EditBrandingAction extends EditAction {

    /**
     * Sole constructor.
     */
    public EditBrandingAction() {
        super(Branding.DEFINITION);
        // The rule requires all three conditions: inactive, not a system package, and record state
        // 0.
        setBaseRule(Branding.ACTIVE.isFalse().and(Branding.SYSTEM_PACKAGE.isFalse()).and(Branding.RECORD_STATE.isEqualTo(0)));
    }

}
