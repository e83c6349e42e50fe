/*
 * Defines the validationValues list setting. Text stored in a configured property is split into
 * entries of the form value=display, and each entry becomes a ValidationValue. Editing is done
 * through ValidationValuesControl. Missing text and text that yields no entries both produce null
 * rather than an empty list.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ListProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ValidationValuesProperty extends ListProperty {

	public ValidationValuesProperty(String componentType) {
		super(componentType, "validationValues");
		setLabel(Message.VALUES);
	}

	public String toString(Object value) {
		return super.toString(value);
	}
	
	/**
	 * Converts an AdfConfiguredProperty value into a java.util.List&lt;ValidationValue&gt;
	 * instance, or null if there are none.
	 */
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		String stringValue = configured.getValue();
		if (stringValue == null) {
			return null;
		}
		return toValue(stringValue);
	}
	
	public Object toValue(String stringValue) {
		// The text is parsed without a type. An empty result becomes null, so callers see the same
		// null for missing text and for empty text.
		List<ValidationValue> list = parseValidationValues(null, stringValue);
		if (list.isEmpty()) {
			return null;
		}
		return list;
	}

	/**
	 * Returns the control used to edit the validation values.
	 */
	public FormControl createControl(Group user, Configurable elem) {
		return new ValidationValuesControl();
	}

	/**
	 * Parses a list of "value=display" entries; throws if an entry has no '='.
	 */
	public static ArrayList<ValidationValue> parseValidationValues(Type type, String s) {
		ArrayList<ValidationValue> validationValues = new ArrayList<ValidationValue>();
		// Entries come from StringUtil.toList. Each entry is split at its first '=', so "a=b=c"
		// gives value "a" and display "b=c". Both sides are trimmed, so " 1 = One " gives "1" and
		// "One".
		for (String token : StringUtil.toList(s)) {
			String value = token;
			String displayValue = token;
			int index = token.indexOf("=");
			// A single entry without '=' aborts the whole parse, and no partial list is returned.
			if (index == -1) {
				throw new RMRuntimeException("Could not find '=' within '"
						+ token + "' (within '" + s + "')!");
			}
			value = token.substring(0, index).trim();				
			displayValue = token.substring(index + 1).trim();
			ValidationValue vv = new ValidationValue(type, value, new Message(displayValue));
			validationValues.add(vv);
		}
		return validationValues;
	}
}
