/*
 * Stores a report size by writing a Size through its toString and reading it back by parsing two
 * comma-separated integers. Null stays null both ways, and any other non-Size value is rejected
 * with a runtime exception.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.Size;

import java.util.StringTokenizer;

public class SizeProperty extends ConfigurableProperty
{
	public SizeProperty()
	{
		super("report", "size");
	}
	
	public FormControl createControl(Group group, Configurable configurable)
	{
		return new SizeControl();
	}
	
	public String toString(Object value)
	{
		if(value == null)
		{
			return null;
		}
		else if(value instanceof Size)
		{
			return ((Size)value).toString();
		}
		else
		{
			throw new RMRuntimeException("Unrecognized value: " + value.getClass().getName());
		}
	}
	
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		String stringValue = configured.getValue();
		if(stringValue == null)
		{
			return null;
		}
		else
		{
			// Only the first two tokens are read, so "800,600" gives Size(800, 600); a single
			// number makes nextToken throw, and spaces around a number make parseInt throw.
			StringTokenizer tokenizer = new StringTokenizer(stringValue, ",");
			return new Size(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()));
		}
	}
}
