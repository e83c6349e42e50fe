package com.ibm.melnenix.ssm.indexserver;

/**
 * The separators between the entries of the labels and of the contents of an indexed document.
 * The n-th label names the n-th value, so both lists are written in step.
 */
public enum VSMIndexContentSeparator {
	/**
	 * For example, labels "name,city" go in step with contents "acme|paris".
	 */
	LABEL(","),
	VALUE("|");

	private String _separator;

	private VSMIndexContentSeparator(String separator) {
		_separator = separator;
	}

	public String getSeparator() {
		return _separator;
	}
}
