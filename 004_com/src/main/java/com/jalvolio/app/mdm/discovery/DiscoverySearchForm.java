package com.jalvolio.app.mdm.discovery;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the search forms of the discovery service providers. Each web service parameter added
 * with {@link #addPrompt(WebServiceParameter)} gets a control suited to its type, and the entered
 * values are read back by parameter. Subclasses run the search in {@link #search()}.
 */
@SuppressWarnings("serial")
public abstract class DiscoverySearchForm extends PlainForm {

	/**
	 * The map is keyed by parameter, so a parameter needs stable equals and hashCode. A parameter
	 * prompted twice keeps only its last control here, though both stay on the form.
	 */
	private Map<WebServiceParameter, FormControl> _controlsByParameter = new HashMap<WebServiceParameter, FormControl>();

	protected DiscoverySearchForm() {
		super(Supplier.DEFINITION);
	}

	/**
	 * Runs the search with the values entered and returns the suppliers found; they are not saved.
	 */
	public abstract ObjectList<Supplier> search() throws DiscoveryException;

	/**
	 * Adds a prompt for the parameter to the current group: a select control when the parameter
	 * has options or an enum type, a check box for a Boolean, a number field for an Integer and a
	 * text field otherwise.
	 */
	protected FormControl addPrompt(WebServiceParameter parameter) {
		FormControl control = createControl(parameter);
		// The control is registered before it is added, so getValue can find it as soon as it is
		// on the form.
		_controlsByParameter.put(parameter, control);
		addControl(control);
		return control;
	}

	private FormControl createControl(WebServiceParameter parameter) {
		Message label = parameter.getLabel();
		boolean required = parameter.isRequired();
		Class<?> type = parameter.getType();
		List<Object> optionValues = parameter.getOptionValues();

		// Options win over the type: an enum parameter with options shows these options, not its
		// constants.
		if (!optionValues.isEmpty()) {
			// The options include their own "no value" entry when one is wanted, so no null
			// option is added by the control.
			SelectControl select = new SelectControl(label, required, false, SimpleType.OBJECT);
			List<Message> optionLabels = parameter.getOptionLabels();
			// Labels are paired with values by index, so a shorter label list throws
			// IndexOutOfBoundsException.
			for (int i = 0; i < optionValues.size(); i++) {
				select.addOption(optionValues.get(i), optionLabels.get(i));
			}
			return select;
		}
		if (type != null && type.isEnum()) {
			// Here the control adds its own empty option, so an enum parameter can be left unset.
			SelectControl select = new SelectControl(label, required, true, SimpleType.OBJECT);
			for (Object constant : type.getEnumConstants()) {
				// The enums of the discovery packages return their label text from toString().
				select.addOption(constant, new Message(String.valueOf(constant)));
			}
			return select;
		}
		if (Boolean.class.equals(type)) {
			// No default is given; getBoolean reads an unticked or unset box as false.
			return new CheckBoxControl(label, null, required);
		}
		if (Integer.class.equals(type)) {
			// The control uses Integer's metadata type, yet getInteger still accepts any Number or
			// text.
			return new NumberControl(label, required, MetadataManager.getInstance().getType(Integer.class.getName()), 0, Format.NUMBER);
		}
		return new TextFieldControl(label, required);
	}

	/**
	 * The value entered for the parameter, or null when the form has no prompt for it.
	 */
	protected Object getValue(WebServiceParameter parameter) {
		FormControl control = _controlsByParameter.get(parameter);
		if (control == null) {
			return null;
		}
		return control.getValue();
	}

	/**
	 * The value as trimmed text; null when nothing was entered.
	 */
	protected String getString(WebServiceParameter parameter) {
		Object value = getValue(parameter);
		if (value == null) {
			return null;
		}
		// Blank text counts as nothing entered, e.g. "  " gives null.
		String s = value.toString().trim();
		return s.length() == 0 ? null : s;
	}

	/**
	 * True only when the value is Boolean.TRUE (a ticked check box or a "true" option).
	 */
	protected boolean getBoolean(WebServiceParameter parameter) {
		return Boolean.TRUE.equals(getValue(parameter));
	}

	/**
	 * The value as an Integer; numbers are narrowed and text is parsed, null when nothing was
	 * entered.
	 */
	protected Integer getInteger(WebServiceParameter parameter) {
		Object value = getValue(parameter);
		if (value == null) {
			return null;
		}
		if (value instanceof Integer) {
			return (Integer) value;
		}
		if (value instanceof Number) {
			// Narrowing drops any fraction and wraps outside the int range, e.g. 3.7 gives 3.
			return ((Number) value).intValue();
		}
		String s = value.toString().trim();
		if (s.length() == 0) {
			return null;
		}
		// Text that is not a whole number throws NumberFormatException to the caller.
		return Integer.valueOf(s);
	}
}
