/*
 * Defines a tabular report whose content comes from other report definitions referenced by ref.
 * Referenced reports are appended to a comma-separated ref list kept under REPORTS. Filters with
 * default values can be rebuilt as copies bound to this report. Export writes this report and then
 * adds a full export of each referenced report under a references element.
 */
package com.jalvolio.report;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.filter.AttributeReportFilter;
import com.jalvolio.report.filter.DateRangeReportFilter;
import com.jalvolio.report.filter.ExpressionReportFilter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.TopResultsReportFilter;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A report that is made from other (referenced) reports
 */
public class CompositeReportDefinition extends TabularReportDefinition
{
	/**
	 * New instance using the provided style
	 */
	public CompositeReportDefinition(BusinessObjectDefinition<? extends Persistent> from, ReportStyle style)
	{
		// Name and description stay null when not supplied.
		this(from, style, null, null);
	}

	/**
	 * New instance using the provided style and name
	 */
	public CompositeReportDefinition(BusinessObjectDefinition<? extends Persistent> from, ReportStyle style, Message name)
	{
		this(from, style, name, null);
	}

	/**
	 * New instance using the provided style, name and description
	 */
	public CompositeReportDefinition(BusinessObjectDefinition<? extends Persistent> from, ReportStyle style, Message name,
		Message description)
	{
		super(from, name, description, style);
		// New composite reports are marked allowed.
		setAllowed(true);
	}

	/**
	 * Create based on the given report
	 */
	private CompositeReportDefinition(CompositeReportDefinition report)
	{
		super(report);
	}

	/**
	 * Add a report to this composite report
	 */
	protected void addReport(ReportDefinition report)
	{
		// Refs accumulate in call order: adding A then B stores A,B; a null or blank list starts
		// over with just the new ref.
		String reports = getString(REPORTS);
		if (reports == null || reports.trim().length() == 0)
			reports = report.getRef();
		else
			reports = new StringBuilder(reports).append(",").append(report.getRef()).toString();
		setString(REPORTS, reports);
	}

	/**
	 * Set the filter defaults
	 *
	 * @param filterDefaults
	 */
	public void setFilterDefaults(Map<ReportFilter, Expression> filterDefaults)
	{
		List<ReportFilter> filters = new ArrayList<ReportFilter>();
		for (ReportFilter filter : filterDefaults.keySet())
		{
			ReportFilter newFilter = null;
			// Each filter is copied by its concrete type into a filter owned by this report; any
			// other filter type raises RMRuntimeException.
			if (filter instanceof DateRangeReportFilter)
				newFilter = new DateRangeReportFilter(this, filter);
			else if (filter instanceof AttributeReportFilter)
				newFilter = new AttributeReportFilter(this, filter);
			else if (filter instanceof TopResultsReportFilter)
				newFilter = new TopResultsReportFilter(this, filter);
			else if (filter instanceof ExpressionReportFilter)
				newFilter = new ExpressionReportFilter(this, filter);
			else
				throw new RMRuntimeException();
			Expression defaultValue = filterDefaults.get(filter);
			// The map's expression becomes the copy's default, and the copy keeps the original's
			// source type.
			newFilter.setDefault(defaultValue);
			newFilter.setFrom(filter.getFrom());
			filters.add(newFilter);
		}
		// The copies replace the whole filter list, in the map's iteration order.
		setFilters(filters);
	}
	
	/**
	 * @see ReportDefinition#clone()
	 */
	@Override
	public Object clone()
	{
		return new CompositeReportDefinition(this);
	}


	@Override
	public Element export()
	{
		Element root = super.export();
		Element references = null;
		// An existing references element from the base export is reused, so referenced reports are
		// not split across two elements.
		if (root.hasChild("references"))
			references = root.getChild("references");
		else
			references = root.addChild("references");
		for (ReportDefinition report : getReports())
			references.addChild(report.export());
		return root;
	}
}
