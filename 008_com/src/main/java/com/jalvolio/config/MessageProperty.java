package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.MessageAreaControl;
import com.jalvolio.ui.form.control.MessageFieldControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * Provides access to an externalized property for {@code ControlType}s {@code TextField}, {@code TextArea}, or {@code Select}. Note, the latter case should not be
 * used on dynamic lists which are obtained at runtime (e.g. column names of a business object and so on).
 */
public class MessageProperty 
extends ConfigurableProperty    {

	private ControlType _controlType;
	private Message _nullText;
	
	public MessageProperty(String componentType, String name){
		this(componentType, name, null, ControlType.TEXT_FIELD);
	}
	public MessageProperty(String componentType, String name, Message label){
		this(componentType, name, label, ControlType.TEXT_FIELD);
	}
	public MessageProperty(String componentType, String name, ControlType controlType){
		this(componentType, name, null, controlType);
	}
	public MessageProperty(String componentType, String name, Message label, ControlType controlType){
		this(componentType, name, label, controlType, null);
	}
	public MessageProperty(String componentType, String name, Message label, ControlType controlType, Message nullText) {
		super(componentType, name, label);
		_controlType = controlType;
		_nullText = nullText;
		// Checked after super() has already registered the property, so an invalid type throws but
		// leaves the instance in the registry.
		if ((_controlType != ControlType.TEXT_FIELD) && (_controlType != ControlType.TEXT_AREA) && (_controlType != ControlType.SELECT))
			throw new IllegalArgumentException("Invalid controlType given to StringProperty: " + controlType);
	}
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		String value = configured.getValue();
		// A blank configured value becomes null rather than an empty Message.
		if (value != null){
			value = value.trim();
			if (value.length() == 0)
				value = null;
		}
		if (value == null)
			return null;
		return new Message(value);
	}

	/**
	 * SELECT builds a select with no options; a subclass or the caller adds them.
	 */
	public FormControl createControl(Group group, Configurable configurable) {
		FormControl ctrl = null;
		if (_controlType == ControlType.TEXT_FIELD)
			ctrl = new MessageFieldControl(getLabel(), false);
		else if (_controlType == ControlType.TEXT_AREA)
			ctrl = new MessageAreaControl(getLabel(), false);
		else if (_controlType == ControlType.SELECT)
			ctrl = new SelectControl(getLabel(), false);
		else
			throw new RMRuntimeException();
		if (_nullText != null)
			ctrl.setNullText(_nullText);
		return ctrl;
	}
}
