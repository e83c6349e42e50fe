/*
 * Turns a stored configuration value into a double and supplies the numeric form control used to
 * edit it. A missing stored value reads as 0.0, so the property always yields a number.
 */
package com.jalvolio.config;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;

public class DoubleProperty extends ConfigurableProperty {
    public DoubleProperty(String componentType, String name) {
	this(componentType, name, null);
    }

    public DoubleProperty(String componentType, String name, Message label) {
	super(componentType, name, label);
    }
    
    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
	// With no stored value this returns 0.0, not null. Text that is not a valid double makes
	// parseDouble throw NumberFormatException.
	if(configured.getValue() == null) {
	    return 0.0D;
	}
	return Double.parseDouble(configured.getValue());
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable) {
	return new NumberControl(getLabel(), false, SimpleType.DOUBLE, 2, Format.NUMBER);
    }
}
