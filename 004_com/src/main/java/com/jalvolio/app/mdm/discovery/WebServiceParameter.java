package com.jalvolio.app.mdm.discovery;

import com.jalvolio.i18n.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One search parameter of a discovery web service: its label, the type of its value and, for
 * parameters chosen from a list, the options offered. A discovery search form builds one prompt per
 * parameter from these.
 */
public class WebServiceParameter {
	private Message _label;
	private Class<?> _type;
	private boolean _required;
	/**
	 * The two lists run in parallel: the value at index i goes with the label at index i. Only
	 * addOption adds to them, and it keeps them in step.
	 */
	private List<Object> _optionValues = new ArrayList<Object>();
	private List<Message> _optionLabels = new ArrayList<Message>();

	/**
	 * A free text parameter that may be left empty.
	 */
	public WebServiceParameter(Message label) {
		this(label, String.class, false);
	}

	/**
	 * @param label the prompt label
	 * @param type the type of the value: String, Integer, Boolean or an enum
	 * @param required whether a value must be given
	 */
	public WebServiceParameter(Message label, Class<?> type, boolean required) {
		_label = label;
		_type = type;
		_required = required;
	}

	public Message getLabel() {
		return _label;
	}

	public Class<?> getType() {
		return _type;
	}

	public boolean isRequired() {
		return _required;
	}

	/**
	 * Adds an option to choose from, in the order added. A null value stands for "no value".
	 */
	public void addOption(Object value, Message label) {
		_optionValues.add(value);
		_optionLabels.add(label);
	}

	/**
	 * The values of the options added, in order; empty when the parameter is not chosen from a list.
	 */
	public List<Object> getOptionValues() {
		// Read-only views, so options come only through addOption. The views show options added
		// later.
		return Collections.unmodifiableList(_optionValues);
	}

	/**
	 * The labels of the options added, in the same order as their values.
	 */
	public List<Message> getOptionLabels() {
		return Collections.unmodifiableList(_optionLabels);
	}

	public String toString() {
		// A parameter without a label prints as an empty text instead of failing on null.
		return _label == null ? "" : _label.getUnTranslatedText();
	}
}
