/*
 * Lists the kinds of report filter, each tied to a Message. toString returns that message's
 * translated text, so the shown names follow the current translation.
 */
package com.jalvolio.report.filter;

import com.jalvolio.i18n.Message;

public enum ReportFilterType {
	DATE_RANGE(Message.DATE_RANGE),
	MULTI_VALUE(Message.SELECT_ONE_OR_MORE),
	SINGLE_VALUE(Message.SELECT_ONE),
	TOP_RESULTS(Message.TOP_RESULTS),
	ENTER_TEXT(Message.ENTER_TEXT),
	EXPRESSION(Message.EXPRESSION);

	private Message _name;

	private ReportFilterType(Message name) {
		_name = name;
	}

	@Override
	public String toString() {
		return _name.getTranslatedText();
	}
}
