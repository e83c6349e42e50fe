/*
 * Property definition whose stored value is the key of one persistent object in text form.
 * getValue converts that text with the key attribute's type and loads the object through the
 * business object definition on every call. createControl shows the result in a popup list,
 * editable only when the definition is editable.
 */
package com.jalvolio.config;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;

import java.io.Serializable;

import nextapp.echo2.app.Extent;

public class PersistentPropertyDefinition extends PropertyDefinition {
    private BusinessObjectDefinition<? extends Persistent> _bod;

    protected PersistentPropertyDefinition(BusinessObjectDefinition<? extends Persistent> bod, String name, Object defaultValue) {
        super(name, defaultValue, true);

        _bod = bod;
        setControlType(ControlType.POPUP_LIST);
    }

    @Override
    public FormControl createControl() {
        FormControl ctrl = new PopupListControl(getLabel(), false, _bod);
        ctrl.setLabel(getLabel());
        ctrl.setHelpText(getDescription());
        // Receives the loaded object from getValue below, or null when no key is stored or the
        // lookup fails.
        ctrl.setValue(getValue());
        ctrl.setRequired(isRequired());
        ctrl.setWidth(new Extent(375));

        if(isEditable()) {
            ctrl.setMode(FormMode.EDIT);
        } else {
            ctrl.setMode(FormMode.VIEW);
        }

        return ctrl;
    }

    @Override
    public Object getValue() {
        // Each call converts the key and runs a fresh findByKey, because nothing is cached.
        String id = (String) super.getValue();

        if(id != null) {
            try {
                return _bod.findByKey((Serializable) _bod.getKeyAttribute().getType().toValue(id));
            } catch (NoSuchObjectException e) {
                return null;
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
