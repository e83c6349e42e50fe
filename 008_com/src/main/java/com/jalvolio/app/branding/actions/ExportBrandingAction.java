/*
 * Computes on each reset whether Branding records may be exported: an open form judges its one
 * object, and otherwise every selected table row must pass.
 */
package com.jalvolio.app.branding.actions;

import com.jalvolio.app.admin.group.ExportAction;
import com.jalvolio.app.branding.BrandingForm;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;

import java.util.List;

/**
 * Exports the selected {@link Branding} records.
 */
public class ExportBrandingAction extends ExportAction {

    /**
     * Sole constructor.
     */
    public ExportBrandingAction() {
        super(Branding.DEFINITION);
    }

    @Override
    public void resetState() {
        super.resetState();

        BaseForm form = getForm();
        BaseTable table = getTable();
        boolean enabled = false;

        // A non-null form takes precedence over the table, and a form of another type leaves
        // export disabled.
        if (form != null) {
            if (form instanceof BrandingForm) {
                BrandingForm brandingForm = (BrandingForm) form;
                Branding object = (Branding) brandingForm.getObject();

                String type = object.getType();
                // The form's record must not be a system package or of LoginWorkflow type, and its
                // record state must not be 1.
                enabled = (!object.isSystemPackage() && !Branding.BrandingType.LoginWorkflow.name().equals(type) && (object.getRecordState().intValue() != 1));
            }
        } else if (table != null) {
            // An empty selection disables export; otherwise it starts enabled and the loop can
            // only clear it.
            enabled = (table.getSelectionCount() > 0);

            List<Persistent> selectedObjects = table.getSelectedObjects();
            for (Persistent selectedObject : selectedObjects) {
                Branding branding = (Branding) selectedObject;

                String type = branding.getType();

                // A single system-package, LoginWorkflow or non-zero-state record disables export
                // for the whole selection.
                if (branding.isSystemPackage() || (branding.getRecordState().intValue() != 0) || Branding.BrandingType.LoginWorkflow.name().equals(type)) {
                    enabled = false;
                    break;
                }
            }
        }

        setEnabled(enabled);
    }
}
