/*
 * Boolean "allowed" event-config property. It resolves to the group or form-control ALLOWED
 * constant, depending on what the target is. It offers the same fourteen control types for actions
 * and for conditions and reports itself as a group property. The true/false select, the single
 * EQUAL_TO operator and executeAction all come from EventConfigBooleanProperty. That executeAction
 * compares the resolved constant by identity to decide what to change.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

public class EventConfigAllowedProperty extends
        EventConfigBooleanProperty {
    /**
     * Fourteen types, including BUTTON and LINE, which the help-text and label properties leave
     * out. This one static list is returned to every caller, so any change a caller makes is seen
     * by all instances.
     */
    private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
    /**
     * Same fourteen types as the action list but a separate list object, so either list can change
     * without affecting the other.
     */
    private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

    static {
        s_actionControlTypes.add(ControlType.SELECT);
        s_actionControlTypes.add(ControlType.MULTI_SELECT);
        s_actionControlTypes.add(ControlType.POPUP_LIST);
        s_actionControlTypes.add(ControlType.TEXT_FIELD);
        s_actionControlTypes.add(ControlType.CURRENCY);
        s_actionControlTypes.add(ControlType.NUMBER);
        s_actionControlTypes.add(ControlType.TEXT_AREA);
        s_actionControlTypes.add(ControlType.DATE_CHOOSER);
        s_actionControlTypes.add(ControlType.CHECKBOX);
        s_actionControlTypes.add(ControlType.BUTTON);
        s_actionControlTypes.add(ControlType.ATTACHMENT);
        s_actionControlTypes.add(ControlType.LINE);
        s_actionControlTypes.add(ControlType.HYPERLINK);
        s_actionControlTypes.add(ControlType.IMAGE);

        s_conditionControlTypes.add(ControlType.SELECT);
        s_conditionControlTypes.add(ControlType.MULTI_SELECT);
        s_conditionControlTypes.add(ControlType.POPUP_LIST);
        s_conditionControlTypes.add(ControlType.TEXT_FIELD);
        s_conditionControlTypes.add(ControlType.CURRENCY);
        s_conditionControlTypes.add(ControlType.NUMBER);
        s_conditionControlTypes.add(ControlType.TEXT_AREA);
        s_conditionControlTypes.add(ControlType.DATE_CHOOSER);
        s_conditionControlTypes.add(ControlType.CHECKBOX);
        s_conditionControlTypes.add(ControlType.BUTTON);
        s_conditionControlTypes.add(ControlType.ATTACHMENT);
        s_conditionControlTypes.add(ControlType.LINE);
        s_conditionControlTypes.add(ControlType.HYPERLINK);
        s_conditionControlTypes.add(ControlType.IMAGE);
    }

    @Override
    public List<ControlType> getActionFormControls() {
        return s_actionControlTypes;
    }

    @Override
    public List<ControlType> getConditionFormControls() {
        return s_conditionControlTypes;
    }

    @Override
    protected ConfigurableProperty getConfigurableProperty() {
        // Passing null fails the instanceof check below, so the no-argument form always yields
        // FormControl.ALLOWED.
        return getConfigurableProperty(null);
    }

    @Override
    public ConfigurableProperty getConfigurableProperty(Configurable fieldOrGroup) {
        // A CollapsableControlGroup maps to its own ALLOWED constant, and anything else, including
        // null, maps to FormControl.ALLOWED. These are the constants the inherited executeAction
        // matches on.
        if (fieldOrGroup instanceof CollapsableControlGroup)
            return CollapsableControlGroup.ALLOWED;
        else
            return FormControl.ALLOWED;
    }

    @Override
    public boolean isGroupProperty() {
        // Returns true, which matches the group branch handled in getConfigurableProperty.
        return true;
    }
}
