/*
 * Wraps a single button as a form control, so a form can lay it out with its other controls; it
 * stores and returns no value.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.button.BaseButton;

import nextapp.echo2.app.Extent;

/**
 * Control that is a button; its action listeners are told when the button is pressed. It holds
 * no value.
 */
public class ButtonControl extends FormControl
{
	public ButtonControl(Message text)
	{
		super(ControlType.BUTTON, new BaseButton(text), null, false);
	}

	public BaseButton getButton()
	{
		return (BaseButton)getControl();
	}

	public void setIconName(String iconName)
	{
		getButton().setIconName(iconName);
	}

	public void setIconToolTipText(String toolTipText)
	{
		getButton().setToolTipText(toolTipText);
		// The tooltip text also becomes the aria-label, so screen readers can name a button that
		// shows only an icon.
		ElementAttributes.set(getButton(), "aria-label", toolTipText);
	}

	/**
	 * Setting a value does nothing and getControlValue always gives null, since the button holds
	 * no data.
	 */
	protected void setControlValue(Object value)
	{
	}

	protected Object getControlValue()
	{
		return null;
	}

	public void setWidth(Extent width)
	{
		getButton().setWidth(width);
	}

	public Extent getWidth()
	{
		return getButton().getWidth();
	}
}
