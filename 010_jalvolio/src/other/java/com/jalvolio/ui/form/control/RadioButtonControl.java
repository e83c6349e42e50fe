/*
 * Form control wrapping a single radio button whose value is a Boolean selected state, plus an
 * optional name returned by getName. Values that are set are mapped onto the button and read back
 * as a new Boolean. getDisplayValue renders a value as a yes or no message.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.RadioButton;

public class RadioButtonControl extends FormControl
{
	private String _name;
	
	private RadioButton _radioButton;
	
	public RadioButtonControl()
	{
		this(null);
	}
	
	public RadioButtonControl(Message label)
	{
		this(label, null);
	}
	
	public RadioButtonControl(Message label, String name)
	{
		this(label, name, false);
	}
	
	public RadioButtonControl(Message label, String name, boolean required)
	{
		super(ControlType.RADIO_BUTTON, new RadioButton(), label, required);
		
		_name = name;
		
		_radioButton = (RadioButton) getControl();
	}
	
	protected void setControlValue(Object value)
	{
		// Null clears the selection. Any non-Boolean value throws an RMRuntimeException naming the
		// label and the value's class.
		if (value != null)
		{
			if (!(value instanceof Boolean))
			{
				throw new RMRuntimeException("RadioButtonControl(" + getLabel() +
					") given something other than a Boolean: " +	value +
						" (" + value.getClass().getName() + ")");
			}
			_radioButton.setSelected(((Boolean) value).booleanValue());
		}
		else
		{
			_radioButton.setSelected(false);
		}
	}

	protected Object getControlValue()
	{
		return new Boolean(_radioButton.isSelected());
	}

	public void setWidth(Extent width)
	{
		_radioButton.setWidth(width);
	}
	
	public Extent getWidth()
	{
		return _radioButton.getWidth();
	}

	public String getName()
	{
		return _name;
	}
	
	public Message getDisplayValue(Object value)
	{
		// Only a Boolean true gives the yes message; null, false and non-Boolean values all give
		// the no message.
		if (value != null && value instanceof Boolean && ((Boolean) value).booleanValue())
		{
			return Message.YES_BIG_Y;
		}
		else
		{
			// FIXME: this isn't really correct, other stuff may pick this value up
			// as if it was really null
			return Message.NO_BIG_N;
		}
	}
}
