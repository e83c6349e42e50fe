/*
 * Models a boolean configuration property with a winning value. Once the current value equals the
 * winning value, neither configured text nor reconciliation can replace it. Otherwise the
 * configured value applies.
 */
package com.jalvolio.config;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;

public class BooleanProperty extends ConfigurableProperty
{
	private boolean _valueThatWins = true;

	public BooleanProperty(String componentType, String name, boolean valueThatWins)
	{
		this(componentType, name, valueThatWins, null);
	}

	public BooleanProperty(String componentType, String name, boolean valueThatWins, Message label)
	{
		super(componentType, name, label);
		_valueThatWins = valueThatWins;
	}

	@Override
	protected Message createLabel(Message name)
	{
		return super.createLabel(name);
	}

	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		// Example with a winning value of true: a current true stays true. A current false with
		// configured "TRUE" gives true, matched case-insensitively. A current false with a null
		// configured value gives false.
		if (currentValue != null && (Boolean)currentValue == _valueThatWins)
			return currentValue;

		if (configured.getValue() != null && configured.getValue().equalsIgnoreCase("true"))
			return true;

		return false;
	}

	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		return new CheckBoxControl(getLabel());
	}

	/**
	 * @return the value that wins when values are reconciled
	 */

	public boolean getLeastRestrictiveValue()
	{
		return _valueThatWins;
	}

	@Override
	public Object reconcileValue(Object configuredValue, Object currentValue)
	{
		// A null configured value also keeps the current value, which may itself be null.
		if ((currentValue != null && (Boolean)currentValue == _valueThatWins) 
				|| configuredValue == null)
		{
			return currentValue;
		}
		return configuredValue;
	}
}
