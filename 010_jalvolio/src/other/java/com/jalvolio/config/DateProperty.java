/*
 * Stores a date property as its millisecond time written as a decimal string. toValue parses that
 * string back into a Date, and the editor is a DateControl.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;

import java.util.Date;

public class DateProperty extends ConfigurableProperty
{
	public DateProperty(String componentType, String name)
	{
		super(componentType, name);
	}

	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		return new DateControl(getLabel(), false);
	}

	@Override
	public String toString(Object value)
	{
		if (value == null)
			return null;

		if (value instanceof Date)
			return "" + ((Date) value).getTime();

		// Any non-Date value throws RMRuntimeException naming its class.
		throw new RMRuntimeException("Unrecognized date: " + value.getClass().getName());
	}

	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		if (configured.getValue() == null)
			return null;

		// A text value that is not a whole number makes Long.parseLong throw
		// NumberFormatException.
		return new Date(Long.parseLong(configured.getValue()));
	}
}
