/*
 * Wraps an echopointng CalculatorField as a form control of the TEXT_FIELD type and gives it a
 * render identifier taken from its label. Its value, width and listener methods store nothing and
 * report null.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.CalculatorField;

import nextapp.echo2.app.Extent;

public class CalculatorControl extends FormControl {
	public CalculatorControl(Message label, boolean required) {
		super(ControlType.TEXT_FIELD, new CalculatorField(), label, required);
		RenderIdentifierUtil.setRenderId(getControl(), label);
	}

	protected void setControlValue(Object value) {
	}

	protected Object getControlValue() {
		return null;
	}

	public void setWidth(Extent width) {
		// Do nothing
	}

	public Extent getWidth() {
		return null;
	}

	public void addActionListener(BaseActionListener l) {
	}

	public void removeActionListener(BaseActionListener l) {
	}
}
