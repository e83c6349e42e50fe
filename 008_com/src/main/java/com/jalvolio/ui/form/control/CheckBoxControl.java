/*
 * Wraps one BaseCheckBox as a form control whose value is a Boolean. setControlValue also accepts
 * the strings "true" and "false", and null unchecks the box. getDisplayValue shows the value as a
 * yes or no message.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.CheckBox;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class CheckBoxControl extends FormControl {
    private CheckBox _checkBox;
    private String _name;
    
    public CheckBoxControl() {
        this(null);
    }
    
    public CheckBoxControl(Message label) {
        this(label, null);
    }
    
    public CheckBoxControl(Message label, String name) {
        this(label, name, false);
    }
    
    public CheckBoxControl(Message label, String name, boolean required) {
        // The check box shows the translated label itself, or an empty string when there is no
        // label.
        super(ControlType.CHECKBOX, 
        		new BaseCheckBox(label == null ? "" : label.getTranslatedText()), 
				label,
				required);
        _name = name;
        _checkBox = (CheckBox)getControl();
        RenderIdentifierUtil.setRenderId(_checkBox, label);
        // The 20-pixel height and 2-pixel top inset apply when there is no request context or the
        // browser is not Internet Explorer.
        if (RequestContext.getInstance() == null || !RequestContext.getInstance().isInternetExplorer()) {
        	_checkBox.setHeight(new Extent(20));
        	setInsets(new Insets(0, 2,0,0));	
        }
    }

    protected void setControlValue(Object value) {
        if (value != null) {
            if (value instanceof Boolean) {
                _checkBox.setSelected((Boolean)value);
            } else if (value.equals("true") || value.equals("false")) {
                if (value.equals("true")) {
                    _checkBox.setSelected(Boolean.TRUE);
                } else {
                    _checkBox.setSelected(Boolean.FALSE);
                }
            } else {
                // Any value other than a Boolean, "true", "false" or null is rejected, and the
                // message names the label and the value's class.
                throw new RMRuntimeException("CheckBoxControl(" + getLabel() + ") given something other than a Boolean: " + value + " (" + value.getClass().getName() + ")");
            }
        } else {
            _checkBox.setSelected(false);
        }
    }

    protected Object getControlValue() {
        return new Boolean(_checkBox.isSelected());
    }

    public void setWidth(Extent width) {
        _checkBox.setWidth(width);
    }

    public Extent getWidth() {
        return _checkBox.getWidth();
    }
    
    public String getName() {
        return _name;
    }
    
	public Message getDisplayValue(Object value) {
		// Only Boolean.TRUE shows as yes. A null value, a non-Boolean value or false shows as no.
		if (value == null || !(value instanceof Boolean) || !((Boolean)value)) {
			return Message.NO_BIG_N;
		}
		return Message.YES_BIG_Y;
	}

    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }

    protected void setAriaEditableProperties(boolean editable) {
        // Screen readers are told the box is disabled exactly when it is not editable.
        String elementAttrValue = (editable ? "false" : "true");
        setAriaPropertiesToTargetComponents("aria-disabled", elementAttrValue);
    }
}
