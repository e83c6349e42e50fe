/*
 * Report property that stores a DateResolution as its name, converts it back, and cannot be edited
 * in a form.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.report.DateResolution;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;

public class DateResolutionProperty extends ConfigurableProperty
{

    public DateResolutionProperty(String propName)
    {
        super("report", propName);
    }

    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue)
    {
        // Reads the stored text through DateResolution.valueOf, the inverse of the name() call in
        // toString, so a value written by toString converts back to the same constant.
        return DateResolution.valueOf(configured.getValue());
    }

    @Override
    public String toString(Object value)
    {
        if (value == null)
        {
            return null;
        }
        if (value instanceof DateResolution)
        {
            return ((DateResolution)value).name();
        }
        // A value of any other type can't be written as a resolution name and is rejected.
        throw new RMRuntimeException();
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable)
    {
        // Not editable via a form.
        throw new UnsupportedOperationException();
    }

}
