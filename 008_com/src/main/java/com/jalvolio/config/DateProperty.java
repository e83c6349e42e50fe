/*
 * Stores a date as its epoch milliseconds in decimal text and reads that text back as a Date,
 * edited through a date control.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;

import java.util.Date;

public class DateProperty
    extends ConfigurableProperty 
{

    public DateProperty(String componentType, String name){
        super(componentType, name);
    }

    public FormControl createControl(Group group, Configurable configurable) {
        return new DateControl(getLabel(), false);
    }
    
    public String toString(Object value){
        if (value == null)
            return null;
        if (value instanceof Date)
            return "" + ((Date)value).getTime();
        else
            throw new RMRuntimeException("Unrecognized date: " + value.getClass().getName());
    }

    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
        if (configured.getValue() == null)
            return null;
        // Text that is not a decimal long throws NumberFormatException.
        return new Date(Long.parseLong(configured.getValue()));
    }
    
}
