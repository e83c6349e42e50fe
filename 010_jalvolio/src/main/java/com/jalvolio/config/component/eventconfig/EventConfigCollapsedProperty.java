/*
 * Describes the initially-collapsed setting of collapsable groups as a true/false event-config
 * property, reusing the select control, equal-to operator and action handling of
 * EventConfigBooleanProperty.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

public class EventConfigCollapsedProperty extends EventConfigBooleanProperty
{
    /**
     * No code in this class adds to either list, so both getters return empty lists.
     */
    private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
    private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

    /** {@inheritDoc} */
    @Override
    public boolean isGroupProperty()
    {
        return true;
    }

    @Override
    protected ConfigurableProperty getConfigurableProperty()
    {
        return CollapsableControlGroup.INITIALLY_COLLAPSED;
    }

    @Override
    public Message getDisplayName()
    {
        // Uses a fixed message rather than the property label that the parent class would return.
        return MessageAdministration.COLLAPSED;
    }

    public List<ControlType> getActionFormControls()
    {
        return s_actionControlTypes;
    }

    public List<ControlType> getConditionFormControls()
    {
        return s_conditionControlTypes;
    }
}
