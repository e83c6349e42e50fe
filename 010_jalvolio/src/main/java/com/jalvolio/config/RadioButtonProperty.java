/*
 * Maps a stored value to the selected state of a radio button and builds the button control for
 * it.
 */
package com.jalvolio.config;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.RadioButtonControl;

public class RadioButtonProperty extends ConfigurableProperty {
    public RadioButtonProperty(String componentType, String name) {
	super(componentType, name);
    }

    public RadioButtonProperty(String componentType, String name, Message label) {
	super(componentType, name, label);
    }
    
    /**
     * Only delegates to the parent, so labels are made exactly as ConfigurableProperty makes them.
     */
    @Override
    protected Message createLabel(Message name) {
	return super.createLabel(name);
    }
    
    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
	// Only "true", in any letter case, selects the button. For example, "TRUE" gives true, while
	// "yes" on a property not named "default" gives false, and so does a null value.
	if(configured.getValue() != null && configured.getValue().equalsIgnoreCase("true")) {
	    return true;
	} else if(getName().equalsIgnoreCase("default") && currentValue != null) {
	    // The "default" button keeps its current value when it is not configured as selected.
	    return currentValue;
	} else {
	    return false;
	}
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable) {
	return new RadioButtonControl(getLabel());
    }
}
