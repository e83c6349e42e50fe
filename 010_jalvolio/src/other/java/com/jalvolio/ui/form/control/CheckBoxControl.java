/*
 * Form control for a single check box whose value is a Boolean. It keeps an optional name beside
 * the label and shows the YES_BIG_Y or NO_BIG_N message as its display value.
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
		super(ControlType.CHECKBOX, new BaseCheckBox(), label, required);
		_name = name;
		_checkBox = (CheckBox)getControl();
		RenderIdentifierUtil.setRenderId(_checkBox, label);
		// The 20 px height and 2 px top inset are applied when there is no request context or the
		// browser is not Internet Explorer.
		if (RequestContext.getInstance() == null || !RequestContext.getInstance().isInternetExplorer()) {
			_checkBox.setHeight(new Extent(20));
			setInsets(new Insets(0, 2, 0, 0));
		}
	}

	/**
	 * Accepts a Boolean or the strings "true" and "false". Null unchecks the box, and anything
	 * else, such as "yes", throws RMRuntimeException.
	 */
	protected void setControlValue(Object value) {
		if (value != null) {
			if (value instanceof Boolean) {
				_checkBox.setSelected(((Boolean)value).booleanValue());
			} else if (value.equals("true") || value.equals("false")) {
				if (value.equals("true")) {
					_checkBox.setSelected(Boolean.TRUE);
				}
				else
					_checkBox.setSelected(Boolean.FALSE);
			}
			else {
				throw new RMRuntimeException("CheckBoxControl(" + getLabel() + ") given something other than a Boolean: " + value + " (" + value.getClass().getName() + ")");
			}
		} else {
			_checkBox.setSelected(false);
		}
	}

	protected Object getControlValue() {
		// Always a new Boolean and never null, so an untouched box reads as false.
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
		// Only a Boolean true gives YES_BIG_Y; null, false and the string "true" all give
		// NO_BIG_N.
		if (value == null || !(value instanceof Boolean) || !((Boolean)value).booleanValue()) {
			return Message.NO_BIG_N;
		} else {
			return Message.YES_BIG_Y;
		}
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
}
