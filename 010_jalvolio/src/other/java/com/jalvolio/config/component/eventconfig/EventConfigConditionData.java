/*
 * Holds one condition of an event configuration in plain form: the ids of the security groups it
 * applies to, the condition text, and its actions as EventConfigActionData. A second constructor
 * builds an entry for actions that have no condition, leaving the group ids and the condition
 * null.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.model.metadata.EventConfigCondition;
import com.jalvolio.model.metadata.EventConfigConditionGroup;

import java.util.ArrayList;
import java.util.List;

class EventConfigConditionData
{
    private List<Long> _groupIds;
    private String _condition;
    private List<EventConfigActionData> _actions;

    EventConfigConditionData(EventConfigCondition condition)
    {
        // For a null condition every field stays null, including the action list.
        if (condition != null)
        {
            _actions = new ArrayList<EventConfigActionData>();
            _groupIds = new ArrayList<Long>();

            for (EventConfigConditionGroup group : condition.getGroups())
            {
                // Keeps only the group ids, in the order the condition returns its groups.
                _groupIds.add(group.getGroup().getId());
            }

            _condition = condition.getCondition();

            for (EventConfigAction action : condition.getActions())
            {
                EventConfigActionData actionData = new EventConfigActionData(action);
                _actions.add(actionData);
            }
        }
    }

    EventConfigConditionData(List<EventConfigAction> actions)
    {
        _actions = new ArrayList<EventConfigActionData>();
        // Null group ids and a null condition mark this entry as unconditional, and the given
        // action list must not be null.
        _groupIds = null;
        _condition = null;

        for (EventConfigAction action : actions)
        {
            EventConfigActionData actionData = new EventConfigActionData(action);
            _actions.add(actionData);
        }
    }

    List<Long> getGroupIds()
    {
        return _groupIds;
    }

    String getCondition()
    {
        return _condition;
    }

    List<EventConfigActionData> getActions()
    {
        return _actions;
    }
}
