/*
 * Snapshot of one event config. It derives a lookup key, copies the enabled and validation flags,
 * and builds an ordered list of branches. Any actions with no condition go into a single leading
 * unconditional branch, followed by one branch per condition.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.model.metadata.EventConfigCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for data related to a form field's Event Config.
 */
public class EventConfigData {
    /**
     * Copied once at construction, so later changes to the entity are not reflected.
     */
    private boolean _isEnabled, _isValidation;
    private String _key;
    private List<EventConfigConditionData> _conditions;

    public EventConfigData(EventConfig config) {
        // The key is "ref.eventType": a ref of 42 with event type CHANGE gives "42.CHANGE", and
        // String.valueOf turns a null ref into "null".
        _key = new StringBuilder(String.valueOf(config.getRef()))
                .append(".").append(config.getEventType()).toString();
        _isValidation = config.isValidation();
        _isEnabled = config.isEnabled();
        _conditions = new ArrayList<EventConfigConditionData>();

        // The unconditional branch is added only when such actions exist, and it is always first
        // in the list.
        List<EventConfigAction> actions = config.getActionsByCondition(null);
        if (!actions.isEmpty()) {
            EventConfigConditionData conditionData = new EventConfigConditionData(
                    actions);
            _conditions.add(conditionData);
        }

        List<EventConfigCondition> conditions = config.getConditions();
        // Conditional branches follow in the order getConditions returns them.
        for (EventConfigCondition condition : conditions) {
            EventConfigConditionData conditionData = new EventConfigConditionData(
                    condition);
            _conditions.add(conditionData);
        }
    }

    public String getKey() {
        return _key;
    }

    List<EventConfigConditionData> getConditions() {
        return _conditions;
    }

    boolean isEnabled() {
        return _isEnabled;
    }

    boolean isValidation() {
        return _isValidation;
    }
}
