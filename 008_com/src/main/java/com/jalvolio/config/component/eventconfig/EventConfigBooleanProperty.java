/*
 * Base for event-config properties that hold a true/false value. Conditions may only test
 * EQUAL_TO, and the value is edited through a two-option select whose option keys are the strings
 * "true" and "false". executeAction resolves the target and the property constant from the action
 * data, parses the stored value, and applies it through the setter that matches that constant.
 * Groups and form controls take separate branches, and each throws on a property it does not know.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.FormControlUtil;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class EventConfigBooleanProperty extends
        AbstractEventConfigProperty {
    /**
     * The only operator offered, shared by every boolean property.
     */
    private static List<Operator> s_operators = new ArrayList<Operator>();

    static {
        s_operators.add(Operator.EQUAL_TO);
    }

    @Override
    protected List<Operator> getOperators() {
        return s_operators;
    }

    @Override
    protected FormControl createControl(Configurable fieldOrGroup, Group group,
            Object currentValue, EventConfigPropertySelectionMode selectionMode) {
        // Option keys come from Boolean.toString, so they are exactly the strings that
        // executeAction later hands to Boolean.parseBoolean.
        SelectControl control = new SelectControl(Message.VALUE);
        control.addOption(new SelectOption(Boolean.TRUE.toString(),
                Message.TRUE));
        control.addOption(new SelectOption(Boolean.FALSE.toString(),
                Message.FALSE));
        control.setValue(currentValue);
        return control;
    }

    @Override
    public void executeAction(BaseForm baseForm, EventConfigActionData action) {
        Configurable configurable = action.getGroupOrField(baseForm);
        ConfigurableProperty property = action
                .getConfigurableProperty(configurable);
        // parseBoolean gives true only for "true" in any letter case, so "TRUE" becomes true while
        // "yes", "1", an empty string or null become false. The primitive result is then boxed.
        Boolean value = Boolean.parseBoolean(action.getValue());

        // A target or property that cannot be resolved makes the action a silent no-op.
        if (configurable == null || property == null || value == null) {
            return;
        } else if (configurable instanceof CollapsableControlGroup) {
            // Properties are matched by reference to the shared constants, not by equals.
            if (property == CollapsableControlGroup.ALLOWED) {
                ((CollapsableControlGroup) configurable).setAllowed(value);
                ((CollapsableControlGroup) configurable).setVisible(value);
            } else if (property == CollapsableControlGroup.INITIALLY_COLLAPSED) {
                // true collapses the group and false restores it.
                if (value)
                    ((CollapsableControlGroup) configurable).setCollapsed();
                else 
                    ((CollapsableControlGroup) configurable).setRestored();
                
            } else {
                // Any other property on a group is rejected with the translated INVALID_PROPERTY
                // text.
                throw new RMRuntimeException(
                        MessageAdministration.INVALID_PROPERTY
                                .getTranslatedText());
            }
        } else {
            // Every non-group target is cast to FormControl. ALLOWED sets both allowed and
            // visible, so a disallowed control is also hidden.
            if (property == FormControl.ALLOWED) {
                ((FormControl) configurable).setAllowed(value);
                ((FormControl) configurable).setVisible(value);
            } else if (property == FormControl.REQUIRED) {
                ((FormControl) configurable).setRequired(value);
            } else if (property == FormControl.READ_ONLY) {
                // READ_ONLY is inverted onto editability: a value of true makes the control
                // non-editable.
                FormControl currentControl = (FormControl) configurable;
                
                currentControl.setValue(currentControl.getValue());
                currentControl.setEditable(!value);
                
                // if the control is set to be editable again, a linking scan 
                // has to be performed to find out whether this non-base control 
                // has to be linked to any non-editable other non-base controls
                if (!value) {
                    // Walks every control in the owning form, keyed by attribute.
                    Map<Attribute,FormControl> ctrlMap = currentControl.getForm().getControlMap();
                    for (Attribute attr : ctrlMap.keySet()) {
                        FormControl nextCtrl = ctrlMap.get(attr);
                        // Candidates are non-base controls that are not editable and whose key is
                        // an AttributePath.
                        if (!nextCtrl.isBase() && !nextCtrl.isEditable() && attr instanceof AttributePath) {
                            Attribute root = attr.getRootAttribute();
                            // Links a candidate only if it is a different control whose path root
                            // equals this control's attribute, and only while this control is
                            // editable after the change above.
                            if (nextCtrl != currentControl &&currentControl.getAttribute().equals(root) && currentControl.isEditable()) {
                                FormControlUtil.link(currentControl, nextCtrl);
                            }
                        }
                    }
                }
            } else if (property == FormControl.UPPER_CASE) {
                ((FormControl) configurable).setUpperCase(value);
            } else {
                // An unknown property on a form control fails the same way as on a group.
                throw new RMRuntimeException(
                        MessageAdministration.INVALID_PROPERTY
                                .getTranslatedText());
            }
        }
    }
}
