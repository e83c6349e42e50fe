package com.jalvolio.ui.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.misc.Size;

import java.io.InputStream;
import java.util.Date;

/**
 * What a report shows its results in (a table, a chart, ...): the report form runs it, shows it,
 * caches its results and redraws it in another style or size.
 */
public interface ReportView
{
	/**
	 * @return the title to show over the results, or null.
	 */
	public Message getTitle();

	/**
	 * @return whether the results were read from the report cache instead of queried.
	 */
	public boolean isFetchedFromCache();

	/**
	 * @return the date the cached results were made, or null when they were not cached.
	 */
	public Date getCachedDate();

	/**
	 * @return the results in serialized form, for the report cache.
	 */
	public InputStream serialize();

	/**
	 * Redraws the results in the given style and size, without querying again.
	 * 
	 * @return the view now showing the results (this one, or one replacing it).
	 */
	public ReportView refresh(ReportStyle style, Size size);

	/**
	 * @return the condition the results were selected with.
	 */
	public Expression getWhere();
}
