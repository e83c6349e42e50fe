/*
 * Per-branch snapshot of an event config. It holds the group ids a branch is limited to, its
 * condition text, and its actions wrapped as EventConfigActionData. One constructor copies a
 * condition entity. The other wraps actions that have no condition, leaving the groups and
 * condition null to mark the branch as unconditional.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.model.metadata.EventConfigCondition;
import com.jalvolio.model.metadata.EventConfigConditionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for data related to alternative Event Configs, subject to be
 * executed based on a condition.
 */
class EventConfigConditionData {
    private List<Long> _groupIds;
    private String _condition;
    private List<EventConfigActionData> _actions;

    EventConfigConditionData(EventConfigCondition condition) {
        // A null condition leaves all three fields null, so every getter then returns null rather
        // than an empty list.
        if (condition != null) {
            _actions = new ArrayList<EventConfigActionData>();
            _groupIds = new ArrayList<Long>();

            for (EventConfigConditionGroup group : condition.getGroups()) {
                // Only the ids of the linked groups are kept, not the group objects.
                _groupIds.add(group.getGroup().getId());
            }

            _condition = condition.getCondition();

            // Actions are wrapped in the order the condition returns them.
            for (EventConfigAction action : condition.getActions()) {
                EventConfigActionData actionData = new EventConfigActionData(
                        action);
                _actions.add(actionData);
            }
        }
    }

    /**
     * Builds the unconditional branch, which EventConfigData places first; groups and condition
     * are null by design.
     */
    EventConfigConditionData(List<EventConfigAction> actions) {
        _actions = new ArrayList<EventConfigActionData>();
        _groupIds = null;
        _condition = null;

        // The actions list must be non-null or the loop throws.
        for (EventConfigAction action : actions) {
            EventConfigActionData actionData = new EventConfigActionData(action);
            _actions.add(actionData);
        }
    }

    List<Long> getGroupIds() {
        return _groupIds;
    }

    String getCondition() {
        return _condition;
    }

    List<EventConfigActionData> getActions() {
        return _actions;
    }
}
