/*
 * Lists, as a grid of report icons on a form tab, the reports that relate to one business object
 * definition, with each icon bound to the current object. Reports come from the report manager's
 * global list plus the personal reports created through the security manager. A report is kept
 * only when it is allowed, is marked for the reports tab, and either reads from that definition or
 * has a filter that prompts for it. Personal reports whose text equals a kept global report are
 * dropped, and the result is sorted. The list is built once, in the constructor or at the first
 * content build, and then reused, while setObject rebuilds the icons for a new object.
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
     * Null until built. Once set, this class never recomputes it, even for a later object.
     */
    private List<ReportDefinition> _reports;

    public ReportsTab(BusinessObjectDefinition<? extends Persistent> bod)
    {
        this(bod, true);
    }

    protected ReportsTab(BusinessObjectDefinition<? extends Persistent> bod, boolean initializeReports)
    {
        // The tab itself is created without a definition; the bod is used only to choose the
        // reports.
        super(Message.REPORTS);
        // When the bod is null or initializeReports is false, the list is built from the object's
        // definition at the first content build.
        if (bod != null && initializeReports) {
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

        if (_reports == null) {
            _reports = getReports(object.getDefinition());
        }
        for (ReportDefinition report : _reports) {
            ReportIcon icon = new ReportIcon(report, false, object);

            GridLayoutData gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.NORTHWEST);

            icon.setLayoutData(gld);
            grid.add(icon);
        }

        // The grid is empty only when no reports were found, and in that case a single message
        // label is shown instead.
        if (grid.getComponentCount() == 0) {
            BaseLabel l = new BaseLabel(MessageReport.NO_REPORTS_AVAILABLE);

            GridLayoutData gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.NORTHWEST);

            l.setLayoutData(gld);
            grid.add(l);
        } else {
            grid.setVerticalOrientation(2);
        }

        return grid;
    }

    protected List<ReportDefinition> getReports(BusinessObjectDefinition<? extends Persistent> bod)
    {
        List<ReportDefinition> reports = new ArrayList<ReportDefinition>();

        // Holds the text of each kept global report, used to skip personal reports that duplicate
        // one.
        List<String> addedReportNames = new ArrayList<String>();
        for (ReportDefinition report : ReportManager.getInstance().getReports()) {
            if (shouldShowOnTab(bod, report)) {
                reports.add(report);
                addedReportNames.add(report.toString());
            }
        }

        Collection personalReports = Application.getInstance().getSecurityManager().createInstances(null, null, "report");
        for (Object report : personalReports) {
            // The duplicate check compares toString values against kept global reports only, not
            // against other personal reports.
            if (shouldShowOnTab(bod, (ReportDefinition) report) && !addedReportNames.contains(report.toString())) {
                reports.add((ReportDefinition) report);
            }
        }

        // Sorted by ReportDefinition's natural ordering, so global and personal reports end up
        // mixed together.
        Collections.sort(reports);
        return reports;
    }


    private static boolean shouldShowOnTab(BusinessObjectDefinition<? extends Persistent> bod, ReportDefinition report)
    {
        if (report.isAllowed() && report.shouldShowOnReportsTab()) {
            // Compares the report's source definition by identity, not by equals.
            if (report.getFrom() == bod || reportDefinesBOPrompt(bod, report)) {
                return true;
            }
        }

        return false;
    }

    private static boolean reportDefinesBOPrompt(BusinessObjectDefinition<? extends Persistent> bod, ReportDefinition report)
    {
        if (report.getDefaultStyle() != ReportStyle.SQL) {
            for (ReportFilter filter : report.getFilters()) {
                // Any attribute filter whose attribute type is this exact definition instance
                // counts as a prompt for the object.
                if ((filter instanceof AttributeReportFilter) && filter.getAttribute() != null &&
                        filter.getAttribute().getType() == bod) {
                    return true;
                }
            }
        } else {
            //check for SQL reports where there is only one key and an attribute filter's name matches that key column
            //assume that to be the "object" filter for purpose of displaying on related object tabs
            if (bod.getKeyCount() == 1) {
                // For example, if the key maps to column CUST_ID, a filter named cust_id matches
                // because the comparison ignores case.
                String keyColumn = bod.getKeyAttribute().getMapping();
                for (ReportFilter filter : report.getFilters()) {
                    if (filter instanceof AttributeReportFilter) {
                        String filterName = ((AttributeReportFilter) filter).getName();
                        if (filterName.equalsIgnoreCase(keyColumn)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        return false;
    }

    /**
     * The report list does not depend on the object after the first build, but the report icons
     * hold the object, so changing the object rebuilds the content.
     */
    @Override
    public void setObject(Persistent object)
    {
        // Refilled in place: replacing the content would show it in the pane while another tab
        // is selected.
        Component content = getContent();
        // createContent builds a new column holding the data action bar, if any, and a fresh grid,
        // and it also replaces the stored related content. That column's children are then moved
        // into the existing content.
        content.removeAll();
        for (Component c : createContent(object).getComponents()) {
            content.add(c);
        }
    }

    protected boolean isAllowed() {
        // Returns true only when the IS_CLARITY_ENABLED flag is on, the user is a Clarity user,
        // and at least one report exists. While the list is not yet built, it returns false.
        if (ApplicationProperties.IS_CLARITY_ENABLED && Application.getInstance().isClarityUser()) {
            if (_reports != null && !_reports.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
