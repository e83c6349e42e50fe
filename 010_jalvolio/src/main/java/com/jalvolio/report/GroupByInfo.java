package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;

/**
* <code>GroupByInfo</code> specifies the grouping function applied to a report field.
*/
public enum GroupByInfo {
	NO_GROUPING (MessageReport.NO_GROUPING),
	GROUP_BY (Message.GROUP_BY),
	/**
	 * The "()" suffix makes aggregate functions show as calls, for example "SUM()".
	 */
	SUM (MessageReport.SUM.append("()")),
	MIN (Message.MIN.append("()")),
	MAX	(MessageReport.MAX.append("()")),
	AVG	(MessageReport.AVG.append("()")),
	COUNT (Message.COUNT.append("()"));

	private Message _description;
	
	/**
	 * Constructor.
	 * @param description Message - translatable function description - used for ToString output
	 */
	private GroupByInfo(Message description) {
		_description = description;
	}
	
	/* 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return _description.getTranslatedText();
	}
}
