/*
 * Edits a text template that mixes free text with attribute references written as [name] or
 * [name]{format}. Choosing an attribute in the popup replaces the whole text with its form label,
 * the bracketed full name and, for dates, currency and numbers, a default format. validateValue
 * scans the text with the combined regex. It checks each reference's name and format, and checks
 * the text between references for stray brackets or braces. All problems are gathered and thrown
 * as one ValidationException.
 */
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
 * AttributeControl that is able to have format patterns for Attributes inserted into the value result.
 */
public class FormattedTextFieldAttributeControl extends TextFieldAttributeControl {

	
	private BusinessObjectDefinition<? extends Persistent> _bod;
	public static final String PATTERN_ATTRIBUTE_WITHOUT_FORMAT = "[\\[][\\w\\s.#,/@-]+[\\]]";
	/**
	 * With a format, the format part may also contain % and ; in addition to the name's
	 * characters. Because this alternative comes first in PATTERN_ATTRIBUTE_ALL, a formatted
	 * reference is matched whole, not just its [name] part.
	 */
	public static final String PATTERN_ATTRIBUTE_WITH_FORMAT = "[\\[][\\w\\s.#,/@-]+[\\]][\\{][\\w\\s.#,/%;@-]+[\\}]";
	public static final String PATTERN_ATTRIBUTE_ALL = PATTERN_ATTRIBUTE_WITH_FORMAT + "|" + PATTERN_ATTRIBUTE_WITHOUT_FORMAT;
	/**
	 * This field can be changed through setDefaultDateFormat. It is used both for the popup's
	 * inserted date format and in date-format error messages.
	 */
	public String _defaultDateFormat = "MM/dd/yyyy";
	public static final String DEFAULT_CURRENCY_FORMAT = "###,###.##";
	public static final String DEFAULT_NUMBER_FORMAT = "###,###.00";
	
	/**
	 * Constructor
	 * @param label label of text field
	 * @param required if true, text field is required
	 * @param bod businessobject definition
	 * @param childFactory textfield childfactory
	 */
	public FormattedTextFieldAttributeControl(Message label,
			boolean required,
			BusinessObjectDefinition<? extends Persistent> bod,
			AttributeTreeNodeChildFactory childFactory) {
		
		super(label,required,bod,childFactory);
		_bod = bod;
		setMode(FormMode.VIEW);
	
	}
	
	
	/**
	 * Override to override entire behavior.  When AttributeControl popup is closed, this method
	 * is called.  We need to create a String representation of Attribute and Format combination
	 */
	@Override
	public void notifyPopupClosed(Object newValue) {
		// The popup builds a single reference and replaces the whole value with it. For example, a
		// date attribute labelled "Start" with full name "order.start" gives
		// "Start[order.start]{MM/dd/yyyy}". Any other popup value clears the text.
		StringBuffer text = new StringBuffer();
		
		if (newValue != null && newValue instanceof Attribute) {
			
			Attribute attribute = (Attribute)newValue;
			text.append(attribute.getFormLabel());
			
			text.append("[");
			
			text.append(attribute.getFullName());
			
			text.append("]");
			// Date is tested before currency and currency before numeric, so an attribute that
			// passes more than one test gets the first format. Other types get no {} part.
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
		
		setValue(text.toString());
		doActionPerformed();
	}
	
	
	
	/**
	 * This override ensures that a Format aside from the supported one is not used.
	 */
	@Override
	public void validateValue(boolean skipRequiredFieldsValidation)
			throws ValidationException {
		super.validateValue(skipRequiredFieldsValidation);
		
		String value = (String) getControlValue();
		// Blank or null text is left to the parent's validation only.
		if (value != null && value.trim().length() > 0) {
			Pattern p = java.util.regex.Pattern.compile(PATTERN_ATTRIBUTE_ALL);
			Matcher matcher = p.matcher(value);
			int beginIndex = 0;
			int endIndex = 0;
			
			ArrayList<Message> errors = new ArrayList<Message>();
			String match, unmatch;
			String attributeName, pattern, error;
			// The text between the previous match's end and this match's start is checked
			// separately, with its start offset, so reported positions refer to the whole value.
			while (matcher.find()) {
				endIndex = matcher.start();
				match = matcher.group();
				unmatch = value.substring(beginIndex, endIndex);
				// The name runs from just after '[' to the first ']'. The format runs from the
				// first '{' to the first '}', and a match always starts with '[', so indexOf("{")
				// > 0 means a format is present.
				attributeName = match.substring(1,match.indexOf("]"));
				pattern = null;
				if (match.indexOf("{") > 0) {					
					pattern = match.substring(match.indexOf("{") + 1,match.indexOf("}"));
				} 
				
				error = checkAttributeErrors(attributeName, pattern);
				if (error != null) {
					errors.add(new Message(error));
				}
				
				error = checkErrors(unmatch, beginIndex);
				if (error != null) {
					errors.add(new Message(error));
				}
				
				beginIndex = matcher.end();
			}
				
			// The text after the last match, or the whole value if nothing matched, gets the same
			// stray-character check.
			unmatch = value.substring(beginIndex);
			error = checkErrors(unmatch, beginIndex);
			if (error != null) {
				errors.add(new Message(error));
			}
			
			
			if (errors.size() > 0) {
				setErrorMessage(Message.INCORRECT_FORMAT);
				throw new ValidationException(errors);
			}
		}

	}
	
	private String checkAttributeErrors(String attributeName, String pattern) {
		
		// Runtime attribute
		if (attributeName.startsWith("@")) {
			RuntimeParameter rm = null;
			try {
				rm = RuntimeParameter.getInstance(attributeName);
			} catch (RMRuntimeException e) {
				return "Invalid Runtime Parameter [" + attributeName + "]. " + e.getMessage();
			}
			
			// An unknown name is reported before format checks. A known name with no format is
			// always accepted.
			if (pattern == null) {
				return null;
			}
			// Runtime dates use date-format rules; DOUBLE, FLOAT, INTEGER and LONG use number
			// rules; any other type with a format is rejected.
			if (rm.getType() == SimpleType.DATE) {
				return checkDateFormatErrors("Runtime Parameter [" + attributeName +"]", pattern);
			} else if (rm.getType() == SimpleType.DOUBLE ||
					   rm.getType() == SimpleType.FLOAT ||
					   rm.getType() == SimpleType.INTEGER ||
					   rm.getType() == SimpleType.LONG) {
					return checkNumberFormatErrors("Runtime Parameter [" + attributeName +"]",pattern);
			} else {
				return "The Runtime parameter [" + attributeName + "] is of type " + rm.getType() + " and does not support a format pattern.";
			}
		
		// BOD attribute
		} else {
			Attribute attribute = null;
			
			try {
				attribute = _bod.getAttribute(attributeName);
			} catch(RMRuntimeException e) {
				return "Invalid attribute [" + attributeName + "]. " + e.getMessage();
			}
			
			if (pattern == null) {
				return null;
			}
			if (attribute.isDate()) {
				return checkDateFormatErrors("attribute [" + attributeName + "]", pattern);
			} else if (attribute.isNumeric() || attribute.isCurrency()){
				return checkNumberFormatErrors("attribute [" + attributeName + "]", pattern);
			} else {
				return "The attribute [" + attributeName + "] is of type " + attribute.getType() + " and does not support a format pattern.";
			}
		}

	}
	
	
	private String checkDateFormatErrors(String attributeName, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			// A bad pattern letter makes the SimpleDateFormat constructor throw
			// IllegalArgumentException. Formatting the current time is a trial run.
			format.format(Calendar.getInstance().getTime());
			return null;
		} catch (IllegalArgumentException e) {
			return "Incorrect date format for " + attributeName + ". " + e.getMessage()
					+ ". Please use a valid date format such as " + _defaultDateFormat + ". ";
		}
	}
	
	private String checkNumberFormatErrors(String attributeName, String pattern) {
		
		char c;
		// The first character may only be #, 0, comma, dot or %, and later characters may also be
		// ';' or a space. For example, "###,###.00" passes and "$#" fails on its first character.
		for (int i = 0; i < pattern.length(); i++) {
			c = pattern.charAt(i);
			if (i == 0) {
				if (c != '#' && c != '0' && c != ',' && c != '.' && c != '%') {
					return "Incorrect format for " + attributeName + ". Please use a valid format such as " + DEFAULT_NUMBER_FORMAT + ". ";
				}
			} else {
				if (c != '#' && c != '0' && c != ',' && c != '.' && c != '%' &&
					c != ';' && c != ' ') {
					return "Incorrect format for " + attributeName + ". Please use a valid format such as " + DEFAULT_NUMBER_FORMAT + ". ";
				}
			}
			
		}
		
		try {
			// Patterns that pass the character check are still trial-formatted, so DecimalFormat
			// can reject layouts such as a misplaced separator.
			DecimalFormat format = new DecimalFormat(pattern);
			format.format(100.0);
			return null;
		} catch (IllegalArgumentException e) {
			return "Incorrect format for " + attributeName + ". Please use a valid format such as " + DEFAULT_NUMBER_FORMAT + ". " + e.getMessage();
		}
		
	}

	private String checkErrors(String value, int baseIndex) {
		// Text outside the matches should contain no brackets or braces, so any that remain show a
		// malformed reference. The order of the tests picks the most specific message: an empty
		// "[]" or "{}" comes before a lone bracket. For a value of "ab [x" with no match, the
		// offset 0 plus index 3 plus 1 gives position 4.
		if (value.indexOf("[]") > -1) {
			return "Please provide an Attribute within []";
		} else if (value.indexOf("[") > -1 && value.indexOf("]") > -1) {
			return "Value is invalid. Only letters, digits, white space, dot, #, /, @, - and comma are allowed.";
		} else if (value.indexOf("[") > -1) {
			return "Character '[' must be followed by a ']'. Error at position " + (baseIndex + value.indexOf("[")+1);
		} else if (value.indexOf("]") > -1) {
			return "Character ']' must be preceded by a '['. Error at position " + (baseIndex + value.indexOf("]")+1);
		} else if (value.indexOf("{}") > -1) {
			return "You must supply a format pattern within {}";
		} else if (value.indexOf("{") > -1 && value.indexOf("}") > -1) {
			return "Value is invalid. Only letters, digits, white space, dot, #, /, @,%,;, - and comma are allowed.";
		} else if (value.indexOf("{") > -1) {
			return "Character '{' must immediately follow a ']' and must be followed by a '}'. Error at position " + (baseIndex + value.indexOf("{")+1);
		} else if (value.indexOf("}") > -1) {
			return "Character '}' must be preceded by a '{'. Error at position " + (baseIndex + value.indexOf("}")+1);
		}
		return null;
	}

	public void setDefaultDateFormat(String defaultDateFormat) {
		_defaultDateFormat = defaultDateFormat;
	}
	
	
	
}
