/*
 * Boolean setting property shown as a check box with the property's label. The stored text becomes
 * true only for a case-insensitive "true", and false otherwise.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;

public class EditAllSettingProperty extends ConfigurableProperty
{
    public EditAllSettingProperty(String componentType, String label)
    {
        super(componentType, label);
    }

    public FormControl createControl(Group group, Configurable configurable)
    {
        return new CheckBoxControl(getLabel());
    }

    public Object toValue(AdfConfiguredProperty configured, Object currentValue)
    {
        // A null value and any other text, such as "yes" or "1", both give false.
        if (configured.getValue() != null)
        {
            if (configured.getValue().equalsIgnoreCase("true"))
            {
                return true;
            }
        }
        return false;
    }
}
