/*
 * Builds a tab that shows one report icon per report relevant to a business object definition, or
 * a "no reports" label when none apply. Reports come from the report manager plus personal reports
 * from the security manager, are filtered by shouldShowOnTab, de-duplicated by string form and
 * sorted. The resulting list is cached in _reports, either at construction or on the first content
 * build, and every later content build reuses it. setObject rebuilds the icons in the existing
 * container because each icon holds the object it reports on.
 */
package com.jalvolio.ui.form;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.filter.AttributeReportFilter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.report.ReportIcon;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.layout.GridLayoutData;

public class ReportsTab extends RelatedTab
{
	/**
	 * Stays null until loaded, either in the constructor (definition given and initializeReports
	 * true) or lazily in createRelatedContent; while null, isAllowed returns false.
	 */
	private List<ReportDefinition> _reports;

	public ReportsTab(BusinessObjectDefinition<? extends Persistent> bod)
	{
		this(bod, true);
	}

	/**
	 * Passing false defers loading, so the list is then taken from the definition of the first
	 * object whose content is built.
	 */
	protected ReportsTab(BusinessObjectDefinition<? extends Persistent> bod, boolean initializeReports)
	{
        super(Message.REPORTS);
		if (bod != null && initializeReports)
		{
			_reports = getReports(bod);
		}

        setIconPath(ResourcePath.IMAGE_REPORT);
        setIconName("linechart");
	}
	
	@Override
	protected Component createRelatedContent(Persistent object)
	{
		BaseGrid grid = new BaseGrid(2);
		grid.setWidth(new Extent(99, Extent.PERCENT));
		grid.setColumnWidth(0, new Extent(50, Extent.PERCENT));
		grid.setColumnWidth(1, new Extent(49, Extent.PERCENT));

		// Lazy load happens only once; objects shown later reuse this list even if their
		// definition differs.
		if (_reports == null)
		{
			_reports = getReports(object.getDefinition());
		}
		
		for (ReportDefinition report : _reports)
		{
			ReportIcon icon = new ReportIcon(report, false, object);
			GridLayoutData gld = new GridLayoutData();
			gld.setAlignment(BaseAlignment.NORTHWEST);
			icon.setLayoutData(gld);
			grid.add(icon);
		}
		
		// A count of zero means no icon was added, so the label is the only cell and the
		// orientation change is skipped.
		if (grid.getComponentCount() == 0)
		{
            BaseLabel l = new BaseLabel(MessageReport.NO_REPORTS_AVAILABLE);
            GridLayoutData gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.NORTHWEST);
            l.setLayoutData(gld);        
			grid.add(l);
		}
		else
		{
			grid.setVerticalOrientation(2);
		}
		
		return grid;
	}

	protected List<ReportDefinition> getReports(BusinessObjectDefinition<? extends Persistent> bod)
	{
        List<ReportDefinition> reports = new ArrayList<ReportDefinition>(); 
        // Holds the toString form of each manager report so a personal report with the same string
        // is skipped, e.g. a manager "Sales" hides a personal "Sales"; personal reports are
        // compared only against these names, not against each other.
        List<String> addedReportNames = new ArrayList<String>();
		
		for (ReportDefinition report : ReportManager.getInstance().getReports())
		{
		    if (shouldShowOnTab(bod, report))
		    {
		        reports.add(report);
		        addedReportNames.add(report.toString());
		    }
		}
        
        // The raw cast compiles unchecked; each element is cast to ReportDefinition in the loop,
        // so any other element type throws ClassCastException there.
        @SuppressWarnings("unchecked")
        Collection<ReportDefinition> personalReports = (Collection)Application.getInstance().getSecurityManager().createInstances(null, null, "report");
        
        for (Object report : personalReports)
        {
            if (shouldShowOnTab(bod, (ReportDefinition)report) && !addedReportNames.contains(((ReportDefinition)report).toString()))
            {
                reports.add((ReportDefinition)report);
            }
        }
		
		// Sorting uses ReportDefinition's natural order, so manager and personal reports end up
		// interleaved rather than grouped by source.
		Collections.sort(reports);
		
		return reports;
	}
	
	/**
	 * Check if the given report should be shown on the reports tab of the given BOD.   
	 */
	private static boolean shouldShowOnTab(BusinessObjectDefinition<? extends Persistent> bod, ReportDefinition report)
	{
        // getFrom is compared by identity, so only the same definition instance counts as a direct
        // match; otherwise a matching prompt filter is required.
        if (report.isAllowed() && report.shouldShowOnReportsTab() && (report.getFrom() == bod || reportDefinesBOPrompt(bod, report)))
        {
            return true;
        }
        else
        {
            return false;
        }
	}
	
	/**
	 * Return true if the report defines a prompt that matches the given BOD.
	 */
    private static boolean reportDefinesBOPrompt(BusinessObjectDefinition<? extends Persistent> bod, ReportDefinition report)
    {
        if (report.getDefaultStyle() == ReportStyle.SQL)
        {
            // If the BOD has a single key, compare the filter name with
            // the Key Column Name.
            if (bod.getKeyCount() == 1)
            {
                String keyColumn = bod.getKeyAttribute().getMapping();
                
                for (ReportFilter filter : report.getFilters())
                {
                    if (filter instanceof AttributeReportFilter)
                    {
                        String filterName = filter.getName();
                        
                        if (filterName.equalsIgnoreCase(keyColumn))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        else
        {
            // If the BOD is related to any of the filters attributes,
            // find a match.
            for (ReportFilter filter : report.getFilters())
            {
                if (filter instanceof AttributeReportFilter && filter.getAttribute() != null)
                {
                    if (filter.getAttribute().getType() == bod)
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The report icons hold the object, so changing the object rebuilds the content in place.
     */
    @Override
    public void setObject(Persistent reportObject)
    {
        // The freshly built component only supplies children; they are moved into the current
        // content so the tab keeps its existing container.
        Component content = getContent();
        content.removeAll();
        for (Component c : createContent(reportObject).getComponents()) {
            content.add(c);
        }
    }
	
	protected boolean isAllowed()
	{
		// All three conditions must hold; an empty or not-yet-loaded report list hides the tab
		// even for a permitted user.
		return ApplicationProperties.IS_CLARITY_ENABLED &&
				Application.getInstance().isClarityUser() &&
				_reports != null && !_reports.isEmpty();
	}
	
}
