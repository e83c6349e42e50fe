/*
 * Base for configuration entries that hold no value of their own but offer a set of editable
 * messages. Subclasses register messages with addConfigurableMessage, and createControl turns the
 * registered list into a button group in edit mode. validate, saveOrUpdate and getValue do nothing
 * or return null, so the property never stores or reports a value.
 */
package com.jalvolio.config.message;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.List;

public abstract class MessagePropertyDefinition extends PropertyDefinition
{
	private List<ConfigurableMessage> _configurableMessages = new ArrayList<ConfigurableMessage>();
	
	protected MessagePropertyDefinition(Message label, Message category, Message group, Message description)
	{
		// The untranslated label text serves as the property name, so label must be non-null.
		super(label.getUnTranslatedText(), null, true);
		
		setCategory(category);
		setGroup(group);
		setLabel(label);
		setDescription(description);
	}
	
	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException
	{
		// nothing to validate
	}
	
	@Override
	protected String saveOrUpdate(String propName, String description, Object newValue) throws RMException
	{
		return null; // no value to persist
	}
	
	@Override
	public Object getValue()
	{
		return null; // no value to return
	}
	
	protected void addConfigurableMessage(Message shortName, Message msg)
	{
		this.addConfigurableMessage(shortName, msg, null);
	}
	
	protected void addConfigurableMessage(Message shortName, Message msg, BusinessObjectDefinition<? extends Persistent> anchor)
	{
		_configurableMessages.add(new ConfigurableMessage(shortName, msg, anchor));
	}

	/**
	 * Matching compares untranslated short-name text, so every entry whose short name equals the
	 * argument is dropped (two entries named X both go); a null argument does nothing.
	 */
	protected void removeConfigurableMessage(Message shortName)
	{
		if (shortName == null)
			return;
		
		List<ConfigurableMessage> messages = new ArrayList<ConfigurableMessage>();
		
		for (ConfigurableMessage cfgMsg : _configurableMessages)
		{
			if (shortName.getUnTranslatedText().equals(cfgMsg.getShortName().getUnTranslatedText()))
				continue;
			
			messages.add(cfgMsg);
		}
		
		// The filtered copy replaces the list only when at least one entry was removed.
		if (_configurableMessages.size() != messages.size())
		{
			_configurableMessages = messages;
		}
	}
	
	@Override
	public FormControl createControl()
	{
		// The control reads the list while it is built, so messages must be registered before
		// createControl is called.
		FormControl ctrl = new MessagePropertyDefinitionControl(getLabel(), _configurableMessages);
		ctrl.setHelpText(getDescription());
		ctrl.setMode(FormMode.EDIT);
		return ctrl;
	}
}
