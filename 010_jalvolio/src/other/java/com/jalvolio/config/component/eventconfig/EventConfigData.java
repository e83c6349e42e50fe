/*
 * Converts an EventConfig into plain data: a key joining its reference and event type, the enabled
 * and validation flags, and a list of condition entries. Actions not tied to any condition come
 * first as one entry, followed by one entry per configured condition in the order returned.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.model.metadata.EventConfigCondition;

import java.util.ArrayList;
import java.util.List;

public class EventConfigData
{
    private boolean _isEnabled;
    private boolean _isValidation;
    private String _key;
    private List<EventConfigConditionData> _conditions;

    public EventConfigData(EventConfig config)
    {
        // For example, ref "orderForm" and event type "change" give the key "orderForm.change".
        _key = config.getRef() + "." + config.getEventType();
        _isValidation = config.isValidation();
        _isEnabled = config.isEnabled();
        _conditions = new ArrayList<EventConfigConditionData>();

        List<EventConfigAction> actions = config.getActionsByCondition(null);
        // The unconditional entry is added only when such actions exist, so the list may hold only
        // condition entries. The lookup result must be non-null for isEmpty to be called.
        if (!actions.isEmpty())
        {
            EventConfigConditionData conditionData = new EventConfigConditionData(actions);
            _conditions.add(conditionData);
        }

        List<EventConfigCondition> conditions = config.getConditions();

        for (EventConfigCondition condition : conditions)
        {
            EventConfigConditionData conditionData = new EventConfigConditionData(condition);
            _conditions.add(conditionData);
        }
    }

    public String getKey()
    {
        return _key;
    }

    List<EventConfigConditionData> getConditions()
    {
        return _conditions;
    }

    boolean isEnabled()
    {
        return _isEnabled;
    }

    boolean isValidation()
    {
        return _isValidation;
    }
}
