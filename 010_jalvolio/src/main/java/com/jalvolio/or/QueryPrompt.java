package com.jalvolio.or;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.util.StringUtil;

import java.util.Date;

public class QueryPrompt {

	private static final Logger	s_log	= Logger.getLogger(QueryPrompt.class.getName());

	private String			_name;
	private Message					_label;

	/**
	 * Constructor.
	 * 
	 * @param name Name of the prompt
	 */
	public QueryPrompt(String name) {
		_name = name;
		_label = StringUtil.createLabel(new Message(name));
	}

	/**
	 * Returns the name of the prompt
	 * 
	 * @return Name of the prompt
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Returns the language independent label of the prompt
	 * 
	 * @return Language independent label of the prompt
	 */
	public Message getLabel() {
		return _label;
	}

	/**
	 * Returns true if the prompt represents a date attribute, false otherwise
	 * 
	 * @return True if the prompt represents a date attribute, false otherwise
	 */
	public boolean isDate() {
		// A name starting with "@" names a runtime parameter, optionally followed by ".attribute",
		// for example "@x.y" resolves "@x" and then looks up attribute "y" on the resolved object.
		if (_name.startsWith("@")) {
			String runtimeParamName = _name;
			int index = _name.indexOf(".");
			if (index != -1) {
				runtimeParamName = _name.substring(0, index);
			}
			RuntimeParameter runtimeParam = RuntimeParameter.getInstance(runtimeParamName);
			try {
				Object value = runtimeParam.resolve();
				// A resolved Date counts as a date even when an attribute path follows.
				if (value != null && value instanceof Date) {
					return true;
				}
				else if (index != -1 && value != null && value instanceof Persistent) {
					Attribute attribute = ((Persistent) value).getDefinition().getAttribute(_name.substring(index + 1));
					return attribute.isDate();
				}
				else {
					return false;
				}
			}
			catch (RMException e) {
				// A parameter that cannot be resolved is logged and treated as not a date.
				s_log.error(e);
				return false;
			}
		} else {
			// Plain names are treated as dates purely by their suffix, for example "startDate"
			// matches.
			if (_name.toLowerCase().endsWith("date")) {
				return true;
			} else {
				return false;
			}
		}
	}
}
