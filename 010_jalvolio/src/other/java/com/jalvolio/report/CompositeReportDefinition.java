/*
 * Tabular report made up of other reports, which are held by ref in the REPORTS string. Reports
 * join through addReport. setFilterDefaults copies filters onto this definition with preset
 * defaults. export writes each member report's own export under a references child, so the whole
 * set is written out together.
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

public class CompositeReportDefinition extends TabularReportDefinition {
    public CompositeReportDefinition(BusinessObjectDefinition<? extends Persistent> from, ReportStyle style) {
        this(from, style, null, null);
    }

    public CompositeReportDefinition(BusinessObjectDefinition<? extends Persistent> from, ReportStyle style, Message name) {
        this(from, style, name, null);
    }

    public CompositeReportDefinition(BusinessObjectDefinition<? extends Persistent> from, ReportStyle style, Message name, Message description) {
        super(from, name, description, style);
        // New composites are marked allowed at once.
        setAllowed(true);
    }

    /**
     * Copy constructor, reached only through clone.
     */
    private CompositeReportDefinition(CompositeReportDefinition report) {
        super(report);
    }

    /**
     * REPORTS is a comma-separated list of refs. A null or blank list starts with the new ref; for
     * example, "A" plus report B gives "A,B". Duplicate refs are not checked.
     */
    protected void addReport(ReportDefinition report) {
        String reports = getString(REPORTS);
        if ((reports == null) || (reports.trim().length() == 0)) {
            reports = report.getRef();
        } else {
            reports = reports + "," + report.getRef();
        }
        setString(REPORTS, reports);
    }

    /**
     * Each key filter is rebuilt for this report according to its concrete type. It is given its
     * map value as its default and the original filter's source. The new list replaces the
     * report's filters.
     */
    public void setFilterDefaults(Map<ReportFilter,Expression> filterDefaults) {
        List<ReportFilter> filters = new ArrayList<ReportFilter>();
        for (ReportFilter filter : filterDefaults.keySet()) {
            ReportFilter newFilter = null;
            if (filter instanceof DateRangeReportFilter) {
                newFilter = new DateRangeReportFilter(this, filter);
            } else if (filter instanceof AttributeReportFilter) {
                newFilter = new AttributeReportFilter(this, filter);
            } else if (filter instanceof TopResultsReportFilter) {
                newFilter = new TopResultsReportFilter(this, filter);
            } else if (filter instanceof ExpressionReportFilter) {
                newFilter = new ExpressionReportFilter(this, filter);
            } else {
                // Any filter type other than these four ends the call before setFilters, so the
                // report's filters stay as they were.
                throw new RMRuntimeException();
            }
            Expression defaultValue = filterDefaults.get(filter);
            newFilter.setDefault(defaultValue);
            newFilter.setFrom(filter.getFrom());
            filters.add(newFilter);
        }
        setFilters(filters);
    }

    public Object clone() {
        return new CompositeReportDefinition(this);
    }

    /**
     * An existing references child from the parent export is reused, so member reports are
     * appended to it rather than split across two elements.
     */
    public Element export() {
        Element root = super.export();
        Element references = null;
        if (root.hasChild("references")) {
            references = root.getChild("references");
        } else {
            references = root.addChild("references");
        }
        for (ReportDefinition report : getReports()) {
            references.addChild(report.export());
        }
        return root;
    }
}
