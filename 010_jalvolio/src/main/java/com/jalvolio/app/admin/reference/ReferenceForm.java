/*
 * Edit form for a single reference entry, showing category, subcategory, text, additional text and
 * a misc field. In multi-customer mode with an account selected, saving or deleting an entry that
 * has no owner account does not change that shared row in place. It instead calls
 * Reference.copyReferences for the category, unless the dataset overrides that category, and then
 * closes the form. The category is locked once it is set, and delete always resets the cached
 * references for the category.
 */
package com.jalvolio.app.admin.reference;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.Reference;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

public class ReferenceForm extends BaseForm {

    public ReferenceForm() {
        super(Reference.DEFINITION);
        addGroup(Message.REFERENCE_DETAILS, 1);
        addControl(Reference.CATEGORY);
        addControl(Reference.SUBCATEGORY);
        addControl(Reference.TEXT);
        addControl(Reference.ADDITIONAL_TEXT);
        addControl(Reference.MISC_FIELD);

        // In multi-customer mode, with no account selected and a user who is not a system
        // administrator, all data actions are removed from the form.
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && Application.getInstance().getApplicationAccountId() == null && !Application.getInstance().isSystemAdministrator()) {
            removeAllDataActions();
        }
    }

    public void setObject(Persistent object) {
        super.setObject(object);
        Reference reference = (Reference) object;

        // Category is editable only for a reference that has no category yet; an existing category
        // cannot be changed.
        FormControl categoryControl = getControl(Reference.CATEGORY);
        if (categoryControl != null) {
            if (reference != null && reference.getCategory() != null) {
                categoryControl.setEditable(false);
            } else {
                categoryControl.setEditable(true);
            }
        }
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        Reference reference = (Reference) getObject();
        // The special path applies only when multi-customer mode is on, an account is selected,
        // and the reference is new or has no owner account. Every other case goes to the base
        // save.
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && Application.getInstance().getApplicationAccountId() != null) {
            if (!reference.isSaved() || reference.getOwnerAccount() == null) {
                validateControls();
                applyChanges();
                String category = reference.getCategory();
                // New reference: copyReferences is called with a null id before the new object is
                // committed.
                if (!reference.isSaved()) {
                    if (!Dataset.getInstance().overridesReference(category)) {
                        Reference.copyReferences(category, (Long) null);
                    }
                    this.commitChanges();
                    close();
                    return;
                } else {
                    // Saved shared reference: the edits are copied into a new Reference, then the
                    // original is refreshed. This drops the applied edits from it, and the new one
                    // is committed after copyReferences runs with the original's id.
                    Reference newRef = new Reference(reference);
                    reference.refresh();
                    if (!Dataset.getInstance().overridesReference(category)) {
                        Reference.copyReferences(category, reference.getId());
                    }
                    newRef.commit();
                    close();
                    return;
                }
            }
        }
        super.saveChanges();
    }
    
    @Override
    public void commitChanges () throws PersistenceException {
		super.commitChanges();
    }

    public void doDelete() throws ValidationException, PersistenceException {
        Reference reference = (Reference) getObject();
        // Deleting a shared reference while an account is selected skips the base delete. It calls
        // copyReferences with this reference's id and closes the form.
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && reference.getOwnerAccount() == null && Application.getInstance().getApplicationAccountId() != null) {
            if (!Dataset.getInstance().overridesReference(reference.getCategory())) {
                Reference.copyReferences(reference.getCategory(), reference.getId());
            }
            close();
        } else {
            super.doDelete();
        }
        // Runs after both branches, so the category's cached references are reset whichever path
        // was taken.
        Reference.reset(reference.getCategory());
    }
}
