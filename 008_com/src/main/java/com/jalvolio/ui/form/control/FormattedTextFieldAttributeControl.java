package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextField attribute control with validation for Attribute names and format
 * patterns.
 */
public class FormattedTextFieldAttributeControl extends TextFieldAttributeControl {

	private BusinessObjectDefinition<? extends Persistent> _bod;

	/**
	 * Matches "[name]", e.g. "[invoice.dueDate]". The character class excludes brackets, so
	 * "[a[b]" cannot match as one token.
	 */
	public static final String PATTERN_ATTRIBUTE_WITHOUT_FORMAT = "[\\[][\\w\\s.#,/@-]+[\\]]";

	public static final String PATTERN_ATTRIBUTE_WITH_FORMAT = "[\\[][\\w\\s.#,/@-]+[\\]][\\{][\\w\\s.#,/%;@-]+[\\}]";

	/**
	 * The with-format form comes first in the alternation, so "[dueDate]{MM/dd/yyyy}" matches as
	 * one token. Reversed, the "{...}" part would be left as unmatched text and rejected by
	 * checkErrors.
	 */
	public static final String PATTERN_ATTRIBUTE_ALL = PATTERN_ATTRIBUTE_WITH_FORMAT + "|"
			+ PATTERN_ATTRIBUTE_WITHOUT_FORMAT;

	public String _defaultDateFormat = "MM/dd/yyyy";

	public static final String DEFAULT_CURRENCY_FORMAT = "###,###.##";

	public static final String DEFAULT_NUMBER_FORMAT = "###,###.00";

	/**
	 * @param label
	 * @param required
	 * @param bod
	 * @param childFactory
	 */
	public FormattedTextFieldAttributeControl(Message label, boolean required,
			BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory) {
		super(label, required, bod, childFactory);
		_bod = bod;
		setMode(FormMode.VIEW);
	}

	/**
	 * Adds the fullname and format string on closing of the popup
	 * 
	 * @param newValue
	 */
	@Override
	public void notifyPopupClosed(Object newValue) {
		// Builds "Label[full.name]{format}", e.g. "Due Date[invoice.dueDate]{MM/dd/yyyy}". A null
		// or non-Attribute value produces an empty string.
		StringBuffer text = new StringBuffer();
		if (newValue != null && newValue instanceof Attribute) {
			Attribute attribute = (Attribute) newValue;
			text.append(attribute.getFormLabel());
			text.append("[");
			text.append(attribute.getFullName());
			text.append("]");
			if (attribute.isDate()) {
				text.append("{");
				text.append(_defaultDateFormat);
				text.append("}");
			} else if (attribute.isCurrency()) {
				text.append("{");
				text.append(DEFAULT_CURRENCY_FORMAT);
				text.append("}");
			} else if (attribute.isNumeric()) {
				text.append("{");
				text.append(DEFAULT_NUMBER_FORMAT);
				text.append("}");
			}
		}
		this.setValue(text.toString());
		// The value is set first so listeners see the new text.
		doActionPerformed();
	}

	/**
	 * Checks if the attributes present in the string are correct then the
	 * formats are also correct.
	 * 
	 * @param skipRequiredFieldsValidation
	 * @throws ValidationException
	 */
	@Override
	public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
		super.validateValue(skipRequiredFieldsValidation);
		String value = (String) getControlValue();
		if (value != null && value.trim().length() > 0) {
			Pattern p = Pattern.compile(PATTERN_ATTRIBUTE_ALL);
			Matcher matcher = p.matcher(value);
			// beginIndex marks the end of the previous match. The text between matches is checked
			// separately, and the offset lets checkErrors report 1-based positions in the whole
			// value.
			int beginIndex = 0;
			int endIndex = 0;
			ArrayList<Message> errors = new ArrayList<Message>();
			while (matcher.find()) {
				endIndex = matcher.start();
				String match = matcher.group();
				String unmatch = value.substring(beginIndex, endIndex);
				// The match always starts with '[', so the name lies between index 1 and the first
				// ']'. A '{' can only appear after that, hence the index > 0 test.
				String attributeName = match.substring(1, match.indexOf("]"));
				String pattern = null;
				if (match.indexOf("{") > 0) {
					pattern = match.substring(match.indexOf("{") + 1, match.indexOf("}"));
				}
				String error = checkAttributeErrors(attributeName, pattern);
				if (error != null) {
					errors.add(new Message(error));
				}
				error = checkErrors(unmatch, beginIndex);
				if (error != null) {
					errors.add(new Message(error));
				}
				beginIndex = matcher.end();
			}
			// check invalid string after the last match (if any)
			String unmatch = value.substring(beginIndex);
			String error = checkErrors(unmatch, beginIndex);
			if (error != null) {
				errors.add(new Message(error));
			}
			// Every error is collected before throwing, so the user sees all problems at once.
			if (errors.size() > 0) {
				setErrorMessage(Message.INCORRECT_FORMAT);
				throw new ValidationException(errors);
			}
		}
	}

	/**
	 * Checks if there are any errors in the attribute name or the format. If
	 * there are errors it gives a brief description of the issues. Otherwise
	 * null is returned.
	 * 
	 * @param attributeName
	 * @param pattern
	 * @return
	 */
	private String checkAttributeErrors(String attributeName, String pattern) {
		// Names starting with '@' are runtime parameters; all others are looked up on the business
		// object definition. Without a pattern only the name is checked.
		if (attributeName.startsWith("@")) {
			RuntimeParameter rm = null;
			try {
				rm = RuntimeParameter.getInstance(attributeName);
			} catch (RMRuntimeException e) {
				return new StringBuilder("Invalid Runtime Parameter [").append(attributeName).append("]. ").append(
						e.getMessage()).toString();
			}
			if (pattern == null) {
				return null;
			}
			// Only DATE and the four numeric simple types accept a format pattern.
			if (rm.getType() == SimpleType.DATE) {
				return checkDateFormatErrors(new StringBuilder("Runtime Parameter [").append(attributeName).append("]")
						.toString(), pattern);
			} else if (rm.getType() == SimpleType.DOUBLE || rm.getType() == SimpleType.FLOAT
					|| rm.getType() == SimpleType.INTEGER || rm.getType() == SimpleType.LONG) {
				return checkNumberFormatErrors(new StringBuilder("Runtime Parameter [").append(attributeName).append(
						"]").toString(), pattern);
			} else {
				return new StringBuilder("The Runtime parameter [").append(attributeName).append("] is of type ")
						.append(rm.getType()).append(" and does not support a format pattern.").toString();
			}
		} else {
			Attribute attribute = null;
			try {
				attribute = _bod.getAttribute(attributeName);
			} catch (RMRuntimeException e) {
				return new StringBuilder("Invalid attribute [").append(attributeName).append("]. ").append(
						e.getMessage()).toString();
			}
			if (pattern == null) {
				return null;
			}
			if (attribute.isDate()) {
				return checkDateFormatErrors(new StringBuilder("attribute [").append(attributeName).append("]")
						.toString(), pattern);
			} else if (attribute.isNumeric() || attribute.isCurrency()) {
				return checkNumberFormatErrors(new StringBuilder("attribute [").append(attributeName).append("]")
						.toString(), pattern);
			} else {
				return new StringBuilder("The attribute [").append(attributeName).append("] is of type ").append(
						attribute.getType()).append(" and does not support a format pattern.").toString();
			}
		}
	}

	/**
	 * Checks if there are any errors in the date format. If there are errors it
	 * gives a brief description of the issues. Otherwise null is returned.
	 * 
	 * @param attributeName
	 * @param pattern
	 * @return
	 */
	private String checkDateFormatErrors(String attributeName, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			// An invalid pattern makes the SimpleDateFormat constructor throw
			// IllegalArgumentException; formatting the current time exercises the pattern as well.
			format.format(Calendar.getInstance().getTime());
		} catch (IllegalArgumentException e) {
			return new StringBuilder("Incorrect date format for ").append(attributeName).append(". ").append(
					e.getMessage()).append(". Please use a valid date format such as ").append(_defaultDateFormat)
					.append(". ").toString();
		}
		return null;
	}

	/**
	 * Checks if there are any errors in the number format. If there are errors
	 * it gives a brief description of the issues. Otherwise null is returned.
	 * 
	 * @param attributeName
	 * @param pattern
	 * @return
	 */
	private String checkNumberFormatErrors(String attributeName, String pattern) {
		// The whitelist runs before DecimalFormat, which would otherwise accept quoted or literal
		// text. For example "#,##0.00" passes, while "$#" fails at the first character. ';' and
		// space are never allowed first.
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);

			// First character should be special characters '#', '0', ',',
			// '.' or '%'
			if (i == 0) {
				if ((c != '#') && (c != '0') && (c != ',') && (c != '.') && (c != '%'))
					return new StringBuilder("Incorrect format for ").append(attributeName).append(
							". Please use a valid format such as ").append(DEFAULT_NUMBER_FORMAT).append(". ")
							.toString();
			} else {
				// All the following characters should be special characters
				// '#', '0', ',', '.', ';', '%' or space
				if ((c != '#') && (c != '0') && (c != ',') && (c != '.') && (c != '%') && (c != ';') && (c != ' '))
					return new StringBuilder("Incorrect format for ").append(attributeName).append(
							". Please use a valid format such as ").append(DEFAULT_NUMBER_FORMAT).append(". ")
							.toString();
			}
		}
		try {
			// Patterns made only of allowed characters can still be malformed, e.g. "0.0.0" with
			// two decimal separators, which makes the constructor throw.
			DecimalFormat format = new DecimalFormat(pattern);
			format.format(100.0);
		} catch (IllegalArgumentException e) {
			return new StringBuilder("Incorrect format for ").append(attributeName).append(
					". Please use a valid format such as ").append(DEFAULT_NUMBER_FORMAT).append(". ").append(
					e.getMessage()).toString();
		}
		return null;
	}

	/**
	 * Checks if there are any errors in the string apart from the attribute and
	 * the format pattern. If there are errors it gives a brief description of
	 * the issues. Otherwise null is returned.
	 * 
	 * @param value
	 * @param baseIndex
	 * @return
	 */
	private String checkErrors(String value, int baseIndex) {
		// Empty pairs are tested before lone brackets so they get the more specific message. If
		// both '[' and ']' appear in unmatched text, the content held a character the pattern
		// rejects, e.g. "[a$b]".
		if (value.indexOf("[]") > -1) {
			return "Please provide an Attribute within []";
		} else if (value.indexOf("[") > -1 && value.indexOf("]") > -1) {
			return "Value is invalid. Only letters, digits, white space, dot, #, /, @, - and comma are allowed.";
		} else if (value.indexOf("[") > -1) {
			return new StringBuilder("Character '[' must be followed by a ']'. Error at position ").append(
					baseIndex + value.indexOf("[") + 1).toString();
		} else if (value.indexOf("]") > -1) {
			return new StringBuilder("Character ']' must be preceded by a '['. Error at position ").append(
					baseIndex + value.indexOf("]") + 1).toString();
		} else if (value.indexOf("{}") > -1) {
			return "You must supply a format pattern within {}";
		} else if (value.indexOf("{") > -1 && value.indexOf("}") > -1) {
			return "Value is invalid. Only letters, digits, white space, dot, #, /, @,%,;, - and comma are allowed.";
		} else if (value.indexOf("{") > -1) {
			return new StringBuilder(
					"Character '{' must immediately follow a ']' and must be followed by a '}'. Error at position ")
					.append(baseIndex + value.indexOf("{") + 1).toString();
		} else if (value.indexOf("}") > -1) {
			return new StringBuilder("Character '}' must be preceded by a '{'. Error at position ").append(
					baseIndex + value.indexOf("}") + 1).toString();
		} else {
			return null;
		}
	}

	/**
	 * Sets the default date format
	 * 
	 * @param defaultDateFormat
	 */
	public void setDefaultDateFormat(String defaultDateFormat) {
		_defaultDateFormat = defaultDateFormat;
	}
}
