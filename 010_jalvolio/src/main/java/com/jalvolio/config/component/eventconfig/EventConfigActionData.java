/*
 * Holds a snapshot of the five strings read from an EventConfigAction when it is built, and
 * resolves them on demand against a live form: the target reference finds a field or group, and
 * the property name finds the configured property on that target.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.or.expression.ComponentExpressionUtil;
import com.jalvolio.ui.form.BaseForm;

class EventConfigActionData
{
    private String _property;
    private String _targetRef;
    private String _value;
    private String _category;
    private String _subCategory;

    EventConfigActionData(EventConfigAction action)
    {
        _targetRef = action.getTargetRef();
        _property = action.getProperty();
        _value = action.getValue();
        _category = action.getCategory();
        _subCategory = action.getSubCategory();
    }

    String getProperty()
    {
        return _property;
    }

    String getTargetRef()
    {
        return _targetRef;
    }

    String getValue()
    {
        return _value;
    }

    String getCategory()
    {
        return _category;
    }

    String getSubCategory()
    {
        return _subCategory;
    }

    Configurable getGroupOrField(BaseForm baseForm)
    {
        // The lookup uses the stored reference string against whichever form is passed, so the
        // same data can be applied to any form instance.
        return ComponentExpressionUtil.getGroupOrFieldByRef(baseForm, getTargetRef());
    }

    ConfigurableProperty getConfigurableProperty(Configurable configurable)
    {
        // Returns null rather than failing when the target was not found or no property name was
        // stored, so callers must check the result.
        if (configurable == null) return null;
        if (getProperty() == null) return null;

        return ComponentExpressionUtil.getConfiguredPropertyByName(configurable, getProperty());
    }
}
