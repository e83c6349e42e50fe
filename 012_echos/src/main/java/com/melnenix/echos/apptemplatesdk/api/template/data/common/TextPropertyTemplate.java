package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import com.melnenix.echos.apptemplatesdk.api.expression.ExpressionUtils;

import java.util.regex.Pattern;

/**
 * A free-text property, optionally limited in length and to a pattern.
 */
public class TextPropertyTemplate extends PropertyTemplate {

	private Integer minLength;
	private Integer maxLength;
	private String pattern;

	public Integer getMinLength() {
		return minLength;
	}

	public void setMinLength(Integer minLength) {
		this.minLength = minLength;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * No value and expressions are valid; a plain value must keep to the length limits and match
	 * the whole pattern.
	 */
	@Override
	public boolean isValid(String value) {
		// Expressions pass without any length or pattern check.
		if (value == null || ExpressionUtils.isExpression(value)) {
			return true;
		}
		// Lengths count UTF-16 chars. With minLength 3 and maxLength 5, "ab" and "abcdef" fail and
		// "abcd" passes.
		if (minLength != null && value.length() < minLength) {
			return false;
		}
		if (maxLength != null && value.length() > maxLength) {
			return false;
		}
		// Pattern.matches compiles the pattern on every call and needs the whole value to match,
		// so "[0-9]+" fails "12a". An invalid pattern throws PatternSyntaxException.
		return pattern == null || Pattern.matches(pattern, value);
	}
}
