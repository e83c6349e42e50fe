/*
 * Describes a configurable string setting shown as a single-line text field or a text area,
 * turning its configured text into a trimmed value or null and building the matching form control
 * with an optional hint for an empty value.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;

/**
 * Configurable property that defines a string value.
 */
public class StringProperty
		extends ConfigurableProperty {

	private ControlType _controlType;

	private Message _nullText;

	/**
	 * The shorter constructors all funnel into the five-argument one, defaulting to a text field
	 * with no label and no null text.
	 */
	public StringProperty(final String componentType, final String name) {
		this(componentType, name, null, ControlType.TEXT_FIELD);
	}

	public StringProperty(final String componentType, final String name, final Message label) {
		this(componentType, name, label, ControlType.TEXT_FIELD);
	}

	public StringProperty(final String componentType, final String name, final ControlType controlType) {
		this(componentType, name, null, controlType);
	}

	public StringProperty(final String componentType, final String name, final Message label,
			final ControlType controlType) {
		this(componentType, name, label, controlType, null);
	}

	public StringProperty(final String componentType, final String name, final Message label,
			final ControlType controlType, final Message nullText) {

		super(componentType, name, label);
		_controlType = controlType;
		_nullText = nullText;

		// Any other control type, null included, is rejected here, so createControl only ever
		// meets the two accepted kinds.
		if (_controlType != ControlType.TEXT_FIELD && _controlType != ControlType.TEXT_AREA) {
			throw new IllegalArgumentException("Invalid controlType given to StringProperty: " + controlType);
		}
	}

	/**
	 * Whitespace-only or empty text becomes null, so "  " yields null and " abc " yields "abc";
	 * the current value is not consulted.
	 */
	@Override
	public Object toValue(final AdfConfiguredProperty configured, final Object currentValue) {
		String value = configured.getValue();
		if (value != null) {
			value = value.trim();
			if (value.length() == 0) {
				value = null;
			}
		}
		return value;
	}

	@Override
	public FormControl createControl(final Group group, final Configurable configurable) {
		FormControl ctrl = null;
		if (_controlType == ControlType.TEXT_FIELD) {
			ctrl = new TextFieldControl(getLabel(), false);
		} else if (_controlType == ControlType.TEXT_AREA) {
			ctrl = new TextAreaControl(getLabel(), false);
		} else {
			throw new RMRuntimeException();
		}
		// The null text is applied only when one was supplied, leaving the control's own default
		// otherwise.
		if(_nullText != null){
			ctrl.setNullText(_nullText);
		}
		return ctrl;
	}

}
