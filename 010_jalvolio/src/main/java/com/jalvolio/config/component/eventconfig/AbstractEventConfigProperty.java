/*
 * Supplies default behaviour for event-configuration properties. The public interface methods that
 * take a property and a field or group ignore those arguments and forward to protected hooks that
 * subclasses override. A subclass must supply getConfigurableProperty, and the display name is
 * taken from that property's label. By default the operator list is null and the editor is a plain
 * text field holding the current value. getValue works out a property's effective value for a
 * security group through a fallback chain.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.List;

public abstract class AbstractEventConfigProperty implements EventConfigProperty, Cloneable
{
    /** {@inheritDoc} */
    public boolean isGroupProperty()
    {
        return false;
    }

    /** {@inheritDoc} */
    public Message getDisplayName()
    {
        return getConfigurableProperty().getLabel();
    }

    /** {@inheritDoc} */
    public ConfigurableProperty getConfigurableProperty(Configurable fieldOrGroup)
    {
        return getConfigurableProperty();
    }

    protected abstract ConfigurableProperty getConfigurableProperty();

    /** {@inheritDoc} */
    public List<Operator> getOperators(ConfigurableProperty property, Configurable fieldOrGroup)
    {
        return getOperators();
    }

    /**
     * Returns null unless a subclass overrides it, as EventConfigBooleanProperty does with its
     * single-operator list.
     */
    protected List<Operator> getOperators()
    {
        return null;
    }


    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /** {@inheritDoc} */
    public FormControl createControl(ConfigurableProperty configurableProperty, Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode)
    {
        return createControl(fieldOrGroup, group, currentValue, selectionMode);
    }

    protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode)
    {
        FormControl control = new TextFieldControl();
        control.setValue(currentValue);
        return control;
    }

    protected Object getValue(Group group, Configurable configurable, ConfigurableProperty property)
    {
        // Looks first at the group's own value, passing false as the third argument. If the group
        // returns EVERYTHING, the result is null and no fallback is tried. If it returns null and
        // the group is not the DefaultRole, the DefaultRole singleton is asked next. The group's
        // unconfigured value is used only when that also gives null.
        Object value = group.getValue(configurable, property, false);
        if (value == Expression.EVERYTHING)
        {
            value = null;
        } else if (value == null)
        {
            // When the group is itself the DefaultRole, value stays null here and falls through to
            // the unconfigured value.
            if (!(group instanceof DefaultRole))
            {
                value = DefaultRole.getInstance().getValue(configurable, property, false);
            }

            if (value == Expression.EVERYTHING)
            {
                value = null;
            } else if (value == null)
            {
                value = group.getUnconfiguredValue(configurable, property);
            }
        }
        return value;
    }
}
