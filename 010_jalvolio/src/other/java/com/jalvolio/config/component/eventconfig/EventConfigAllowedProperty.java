/*
 * Describes the "allowed" setting of form controls and collapsable groups as a true/false
 * event-config property. The static block fills two lists of control types for which the property
 * is offered, one for actions and one for conditions; both hold the same thirteen types in the
 * same order. Which configurable property is meant depends on the target:
 * CollapsableControlGroup.ALLOWED for a collapsable group, and FormControl.ALLOWED otherwise.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

public class EventConfigAllowedProperty extends EventConfigBooleanProperty
{
    private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
    private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

    /**
     * Runs once when the class loads. The lists are static and the getters return them directly,
     * so a change made through a returned list is seen by every caller.
     */
    static
    {
        s_actionControlTypes.add(ControlType.SELECT);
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

    /** {@inheritDoc} */
    public List<ControlType> getActionFormControls()
    {
        return s_actionControlTypes;
    }

    /** {@inheritDoc} */
    public List<ControlType> getConditionFormControls()
    {
        return s_conditionControlTypes;
    }

    @Override
    protected ConfigurableProperty getConfigurableProperty()
    {
        // A null argument matches no group type, so this no-argument form, and with it the
        // inherited display name, always gives FormControl.ALLOWED.
        return getConfigurableProperty(null);
    }

    @Override
    public ConfigurableProperty getConfigurableProperty(Configurable fieldOrGroup)
    {
        if (fieldOrGroup instanceof CollapsableControlGroup)
        {
            return CollapsableControlGroup.ALLOWED;
        }
        return FormControl.ALLOWED;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isGroupProperty()
    {
        // Reports true, overriding the false default in AbstractEventConfigProperty.
        return true;
    }
}
