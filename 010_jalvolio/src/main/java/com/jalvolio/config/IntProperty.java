/*
 * Turns a stored configuration value into an int and builds a whole-number control for editing it.
 * A missing stored value reads as 0.
 */
package com.jalvolio.config;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;

public class IntProperty extends ConfigurableProperty {
    public IntProperty(String componentType, String name) {
	super(componentType, name);
    }

    public IntProperty(String componentType, String name, Message label) {
	super(componentType, name, label);
    }
    
    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
	// With no stored value this returns 0, not null; RangeProperty overrides this to keep null.
	// Non-numeric text, including text with surrounding spaces, makes parseInt throw
	// NumberFormatException.
	if(configured.getValue() == null) {
	    return 0;
	}
	return Integer.parseInt(configured.getValue());
    }



    @Override
    public FormControl createControl(Group group, Configurable configurable) {
	// The Integer type is looked up in the metadata registry by class name, whereas DoubleProperty
	// passes SimpleType.DOUBLE directly.
	Type type = MetadataManager.getInstance().getType(Integer.class.getName());
	return new NumberControl(getLabel(), false, type, 0, Format.NUMBER);
    }
}
