/*
 * Config property whose value is a Message built from the stored text, edited through a
 * single-line field, a multi-line area or a select. The control type is fixed and validated at
 * construction, so createControl only has to choose among the three allowed types. An optional
 * null text is handed on to whichever control is built.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.MessageAreaControl;
import com.jalvolio.ui.form.control.MessageFieldControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * Config property holding a Message, edited as a text field, text area or select.
 */
public class MessageProperty extends ConfigurableProperty {
    /**
     * Always TEXT_FIELD, TEXT_AREA or SELECT; the constructor rejects every other value, including
     * null.
     */
    private ControlType _controlType;
    /**
     * Text the control shows for an empty value; when it is null, the control keeps its own
     * default.
     */
    private Message _nullText;
    
    /**
     * Every shorter constructor chains to the five-argument one, defaulting to TEXT_FIELD, no
     * label and no null text.
     */
    public MessageProperty(String componentType, String name) {
	this(componentType, name, null, ControlType.TEXT_FIELD);
    }

    public MessageProperty(String componentType, String name, Message label) {
	this(componentType, name, label, ControlType.TEXT_FIELD);
    }

    public MessageProperty(String componentType, String name, ControlType controlType) {
	this(componentType, name, null, controlType);
    }
    
    public MessageProperty(String componentType, String name, Message label, ControlType controlType) {
	this(componentType, name, label, controlType, null);
    }

    public MessageProperty(String componentType, String name, Message label, ControlType controlType, Message nullText) {
	super(componentType, name, label);
	// The fields are assigned before the check, but a rejected type still aborts construction
	// through the exception.
	_controlType = controlType;
	_nullText = nullText;

	// For SELECT, createControl builds a select with no options; a subclass or the caller adds them.
	if(_controlType != ControlType.TEXT_FIELD && _controlType != ControlType.TEXT_AREA && _controlType != ControlType.SELECT) { 
	    throw new IllegalArgumentException("Invalid controlType given to StringProperty: " + controlType);
	}
    }

    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
	// Stored text is trimmed, and missing or blank text becomes null rather than an empty Message.
	// For example, "  Hello " gives Message("Hello"), while "   " gives null.
	String value = (String)configured.getValue();
	if(value != null) {
	    value = value.trim();
	    if(value.length() == 0) {
		value = null;
	    }
	}
	if(value == null) {
	    return null;
	} else {
	    return new Message(value);
	}
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable) {
	FormControl ctrl = null;

	if(_controlType == ControlType.TEXT_FIELD) {
	     ctrl = new MessageFieldControl(getLabel(), false);
	} else if(_controlType == ControlType.TEXT_AREA) {
	     ctrl = new MessageAreaControl(getLabel(), false);
	} else if(_controlType == ControlType.SELECT) {
	     ctrl = new SelectControl(getLabel(), false);
	} else {
	    // Not reached: the constructor allows only the three types above.
	    throw new RMRuntimeException();
	}
	
	// Applied after the branch, so all three control kinds receive the null text when one was
	// given.
	if(_nullText != null) {
	    ctrl.setNullText(_nullText);
	}
	return ctrl;
    }
}
