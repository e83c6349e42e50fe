package com.jalvolio.app;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.event.ActionEvent;

/**
 * BaseForm subclass that supports reloading the form when Type is changed to facilitate
 * dynamic form display logic.
 */
public abstract class DynamicForm extends BaseForm {
    /**
     * If type changes, the form is reloaded.
     */
    private Attribute _typeAttribute;

    /**
     * Type value as of the last setObject call, used to undo a change that fails validation.
     */
    private String _lastType;
    
    /**
     *
     * @param bod BusinessObjectDefinition for the displayed object.
     * @param detailsGroupName Name of the details screen group.
     * @param typeAttribute Attribute used to determine dynamic display logic, via subclass display logic implementation.
     */
    protected DynamicForm(BusinessObjectDefinition<? extends Persistent> bod,
                          Message detailsGroupName, Attribute typeAttribute) {
        super(bod);
        _typeAttribute = typeAttribute;
        addGroup(detailsGroupName);
        // The type control is added in the details group, and a change to it triggers a reload.
        FormControl type = addControl(typeAttribute);
        type.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doTypeChanged();
            }
        });
    }

    protected void doTypeChanged() {
        reloadForm();
    }

    /**
     * Validates first; on failure the type control goes back to _lastType and an error is shown,
     * leaving the form unchanged.
     */
    private void reloadForm() {
        Persistent object = getObject();
        try {
            validateControls(true);
            // Pending edits are applied to the object before asking its definition for a form, so the
            // new form reflects the changed type.
            applyChanges();
        } catch (ValidationException e) {
            getControl(_typeAttribute).setValue(_lastType);
            new ErrorDialog(e).setVisible(true);
            return;
        }

        BaseForm newForm = object.getDefinition().createForm(object);
        // The form is only replaced when the definition yields a different form; the replacement
        // opens in edit mode.
        if (!newForm.getRef().equals(getRef())) {
            newForm.setMode(FormMode.EDIT);
            replaceForm(newForm, false);
        }
    }
    
    @Override
    public void setObject(Persistent object){
    	super.setObject(object);
    	_lastType = (String) object.getValue(_typeAttribute);
    }
}
