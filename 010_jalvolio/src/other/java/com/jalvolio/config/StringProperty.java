/*
 * Exposes a string setting of a configurable component, edited through either a single-line text
 * field or a multi-line text area. Every constructor chains to the five-argument one. When a label
 * or null text is not given it stays null, and the control type defaults to a text field. The
 * value read back from configuration is trimmed, and a blank value becomes null.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;

/**
 * StringProperty enables configurable components to expose string properties.
 */
public class StringProperty
extends ConfigurableProperty
{
    /**
     * Set only in the constructor, and checked there to be TEXT_FIELD or TEXT_AREA; createControl
     * switches on it.
     */
    private ControlType _controlType;
    /**
     * Optional text shown by the control when it holds no value; null means none is set.
     */
    private Message _nullText;

    public StringProperty(String componentType,
                          String name) {
        this(componentType,
             name,
             null,
             ControlType.TEXT_FIELD);
    }

    public StringProperty(String componentType,
                          String name,
                          Message label) {
        this(componentType,
             name,
             label,
             ControlType.TEXT_FIELD);
    }

    public StringProperty(String componentType,
                          String name,
                          ControlType controlType) {
        this(componentType,
             name,
             null,
             controlType);
    }

    public StringProperty(String componentType,
                          String name,
                          Message label,
                          ControlType controlType) {
        this(componentType,
             name,
             label,
             controlType,
             null);
    }
    
    public StringProperty(String componentType,
            String name,
            Message label,
            ControlType controlType,
            Message nullText) {
        super(componentType,
              name,
              label);
        _controlType = controlType;
        _nullText = nullText;
        
        // A null controlType also fails this check, because null equals neither constant, so
        // construction throws IllegalArgumentException.
        if (_controlType != ControlType.TEXT_FIELD &&
            _controlType != ControlType.TEXT_AREA) {
            throw new IllegalArgumentException("Invalid controlType given to StringProperty: " + controlType);
        }
    }

    /**
     * Ignores currentValue and trims the stored text. For example, "  abc " gives "abc", while "
     * " or "" gives null, so a blank entry reads the same as an unset one.
     */
    @Override
    public Object toValue(AdfConfiguredProperty configured,
                          Object currentValue) {
        String value = configured.getValue();
        if (value != null) {
            value = value.trim();
            if (value.length() == 0) {
                value = null;
            }
        }
        return value;
    }

    /**
     * @see com.jalvolio.config.ConfigurableProperty#createControl(com.jalvolio.security.Group, com.jalvolio.config.Configurable)
     */
    @Override
    public FormControl createControl(Group group,
                                Configurable configurable) {
        // Both control kinds use the property label from the superclass and are built with the
        // same false flag; only the widget class differs.
        FormControl ctrl = null;
        
        if (_controlType == ControlType.TEXT_FIELD) {
            ctrl = new TextFieldControl(getLabel(),
                                   false);
        } else if (_controlType == ControlType.TEXT_AREA) {
            ctrl = new TextAreaControl(getLabel(),
                                  false);
        } else {
            throw new RMRuntimeException();
        }
        
        // Null text is applied only when one was supplied, so the control keeps its own default
        // otherwise.
        if (_nullText != null) {
            ctrl.setNullText(_nullText);
        }

        return ctrl;
    }
}
