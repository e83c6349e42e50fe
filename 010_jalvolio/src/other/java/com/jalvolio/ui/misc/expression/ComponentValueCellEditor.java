/*
 * Wraps the control that edits a condition's value. The wrapper starts as a text field. reset
 * swaps the inner control for one built by the EventConfigProperty for the chosen target and
 * property, or for a plain text field when no target is chosen. Reading and writing the value,
 * validation, width and format all go to the current inner control. When no selection mode is
 * given, it defaults to CONDITION.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.app.admin.group.ValidationValuesControl;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.eventconfig.EventConfigProperty;
import com.jalvolio.config.component.eventconfig.EventConfigPropertyFactory;
import com.jalvolio.config.component.eventconfig.EventConfigPropertySelectionMode;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import nextapp.echo2.app.Extent;

/**
 * A FormControl that is to be used as an Editor for a SubExpression's value
 */
public class ComponentValueCellEditor extends FormControl {
    private EventConfigPropertySelectionMode _selectionMode;
    /**
     * The current inner control. reset replaces it and hands it to setControl, so the delegating
     * methods and the displayed control stay the same object.
     */
    private FormControl _actualCtrl;
    private Group _group;
    public ComponentValueCellEditor(Group group) {
        this(group,null);
    }

    /**
     * @param group
     * @param selectionMode if null, then EventConfigPropertySelectionMode.CONDITION will be used as default
     */
    public ComponentValueCellEditor(Group group, EventConfigPropertySelectionMode selectionMode) {
        // The base is built around a new text field, which is then read back through getControl as
        // the first inner control.
        super(ControlType.TEXT_FIELD, new TextFieldControl(), Message.BLANK, false);
        if (selectionMode == null) {
            _selectionMode = EventConfigPropertySelectionMode.CONDITION;
        } else {
            _selectionMode = selectionMode;
        }
        _group=group;

        _actualCtrl = (FormControl) getControl();
        _actualCtrl.setMode(FormMode.EDIT);
        _actualCtrl.setLabel(Message.VALUE);

        setMode(FormMode.EDIT);
    }

    public void reset(ConfigurableProperty configurableProperty, Configurable target, Object value){
        if(target != null) {
            // For a non-null target, the factory must return a property for this target and
            // property pair. The property then creates a control suited to the pair, the group,
            // the current value and the selection mode.
            EventConfigProperty property = EventConfigPropertyFactory.getInstance().getProperty(target, configurableProperty);
            _actualCtrl = property.createControl(configurableProperty, target, _group, value, _selectionMode);
        }else{
            _actualCtrl = new TextFieldControl();
        }
        // These settings are applied again because the new control replaces the old one and starts
        // with its own defaults. The required flag is copied from the wrapper.
        _actualCtrl.setEditable(true);
        _actualCtrl.setMode(FormMode.EDIT);
        _actualCtrl.setLabel(Message.VALUE);
        _actualCtrl.setRequired(isRequired());

        // Done last, so the wrapper shows the fully configured new control.
        setControl(_actualCtrl);
    }

    @Override
    protected void setControlValue(Object value) {
        _actualCtrl.setValue(value);
    }

    @Override
    protected Object getControlValue() {
        return _actualCtrl.getValue();
    }

    /**
     * Get the validation type for the ValidationValuesControl. May be null
     */
    public String getValidationType() {
        // Returns null unless the inner control is a ValidationValuesControl.
        if(_actualCtrl != null && _actualCtrl instanceof ValidationValuesControl) {
            ValidationValuesControl validationValuesControl = (ValidationValuesControl) _actualCtrl;
            return validationValuesControl.getValidationType();
        }

        return null;
    }

    /**
     * If possible, validates the wrapped FormControl's value.
     */
    @Override
    public void validateValue() throws ValidationException {
        // Validation depends on the inner control, so the rules change whenever reset swaps it.
        _actualCtrl.validateValue();
    }

    @Override
    public void setWidth(Extent width) {
        _actualCtrl.setWidth(width);
    }

    public Extent getWidth() {
        return null;
    }

    public Format getControlFormat(){
        // Returns the inner control's format. ComponentExpressionEditor.validateRow compares it
        // with EMAIL_ADDRESS to decide whether to validate.
        return _actualCtrl.getFormat();
    }
}
