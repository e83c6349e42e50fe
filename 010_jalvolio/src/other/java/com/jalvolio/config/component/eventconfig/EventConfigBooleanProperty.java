/*
 * Base class for event-config properties whose value is true or false. Conditions on these
 * properties offer only the equal-to operator, and the editor is a select with "true" and "false"
 * options. executeAction applies a stored action to a form. It resolves the target field or group
 * and the property, parses the action value as a boolean, and sets the matching state on the
 * target, throwing for properties it does not handle.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class EventConfigBooleanProperty extends AbstractEventConfigProperty
{
    /**
     * Static and shared by all subclasses, and getOperators returns it directly.
     */
    private static List<Operator> s_operators = new ArrayList<Operator>();
    static
    {
        s_operators.add(Operator.EQUAL_TO);
    }

    @Override
    protected List<Operator> getOperators()
    {
        return s_operators;
    }

    @Override
    protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode)
    {
        SelectControl control = new SelectControl();
        // The option values are the strings "true" and "false", which match what executeAction
        // later parses.
        control.addOption(new SelectOption("true", Message.TRUE));
        control.addOption(new SelectOption("false", Message.FALSE));

        control.setValue(currentValue);

        return control;
    }

    /** {@inheritDoc} */
    public void executeAction(BaseForm baseForm, EventConfigActionData action)
    {
        Configurable configurable = action.getGroupOrField(baseForm);

        ConfigurableProperty property = action.getConfigurableProperty(configurable);
        // Boolean.parseBoolean gives true only for "true" in any letter case, and false for
        // anything else including null, so an action value of "yes" counts as false rather than
        // failing.
        Boolean value = Boolean.parseBoolean(action.getValue());

        // If the target or the property cannot be resolved, the call does nothing.
        if (configurable != null)
        {
            if (property != null)
            {
                if (value != null)
                {
                    // Properties are matched by identity against the shared constants, so the
                    // resolved property must be that same instance.
                    if (configurable instanceof CollapsableControlGroup)
                    {
                        // Allowing a group also shows it, and disallowing it also hides it.
                        if (property == CollapsableControlGroup.ALLOWED)
                        {
                            ((CollapsableControlGroup) configurable).setAllowed(value);
                            ((CollapsableControlGroup) configurable).setVisible(value);
                        } else if (property == CollapsableControlGroup.INITIALLY_COLLAPSED)
                        {
                            // A true value collapses the group, and false restores it.
                            if (value)
                            {
                                ((CollapsableControlGroup) configurable).setCollapsed();
                            } else
                            {
                                ((CollapsableControlGroup) configurable).setRestored();
                            }
                        } else
                        {
                            throw new RMRuntimeException(MessageAdministration.INVALID_PROPERTY.getTranslatedText());
                        }
                    } else
                    {

                        // Any other target must be a FormControl for these casts to succeed.
                        // ALLOWED sets allowed and visible together. READ_ONLY writes the current
                        // value back and then makes the control non-editable when the value is
                        // true. REQUIRED and UPPER_CASE pass the flag straight through.
                        if (property == FormControl.ALLOWED)
                        {
                            ((FormControl) configurable).setAllowed(value);
                            ((FormControl) configurable).setVisible(value);
                        } else if (property == FormControl.REQUIRED)
                        {
                            ((FormControl) configurable).setRequired(value);
                        } else if (property == FormControl.READ_ONLY)
                        {
                            ((FormControl) configurable).setValue(((FormControl) configurable).getValue());
                            ((FormControl) configurable).setEditable(!value);
                        } else if (property == FormControl.UPPER_CASE)
                        {
                            ((FormControl) configurable).setUpperCase(value);
                        } else
                        {
                            // Only the four control properties above are handled, and any other
                            // property throws the same error as for groups.
                            throw new RMRuntimeException(MessageAdministration.INVALID_PROPERTY.getTranslatedText());
                        }
                    }

                }
            }
        }
    }
}
