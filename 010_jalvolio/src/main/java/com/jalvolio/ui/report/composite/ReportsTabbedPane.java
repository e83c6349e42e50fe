package com.jalvolio.ui.report.composite;

import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.CompositeReportExpression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.tab.SimpleTabbedPane;

import java.util.ArrayList;
import java.util.List;

/**
 * A tabbed pane for a set of report.
 */
class ReportsTabbedPane extends SimpleTabbedPane {
    
    /**
     * Creates a new reports tabbed pane, with a separate tab for each report.
     * @param report The top level report.
     * @param reportRefs The refs of reports to execute.
     * @param where The report criteria expression, optional, may be null.
     * @param topResults The cap on the number of results displayed.
     * @param ignoreCacheSettings A flag indicating whether cache settings should be ignored
     *        for this report.  If cache settings are disabled, this report will effectively
     *        be run "live". 
     * @param size The overall display size.
     */
    ReportsTabbedPane(ReportDefinition report, List<String> reportRefs, Expression where, int topResults,
    boolean ignoreCacheSettings, Size size) {
        // Only subreports listed in reportRefs get a tab, and they keep the report's own order,
        // not the order of the refs.
        super();
        
        List<ReportDefinition> reports = new ArrayList<ReportDefinition>();
        ReportDefinition tabularReport = null;
        for (ReportDefinition theReport: report.getReports()) {
            // A ref that matches no subreport is ignored, and an empty list gives a pane with no
            // tabs.
            if (reportRefs.contains(theReport.getRef())) { 
                reports.add(theReport);
               
                // The check on tabularReport keeps only the first ungrouped tabular report; any
                // others keep their place.
                if (tabularReport == null && 
                        theReport.getDefaultStyle() == ReportStyle.TABULAR &&
                        (theReport.getGroupBy() == null || theReport.getGroupBy().isEmpty())) {
                    tabularReport = theReport;
                }
            }
        }
        
        // The first ungrouped tabular report goes into the last tab
        if (tabularReport != null) {
            reports.remove(tabularReport);
            reports.add(tabularReport);
        }
        
        ReportTab firstTab = null;
        for (ReportDefinition theReport : reports) {
            Expression expr = where;
            // A composite where gives each tab its own slice of the criteria; a plain where is
            // shared by all tabs.
            if (where instanceof CompositeReportExpression) {
                expr = ((CompositeReportExpression) where).getExpression(theReport);    
            }
            
            ReportTab tab = new ReportTab(theReport, expr, topResults, ignoreCacheSettings, size);
            addTab(tab);
            if (firstTab == null) {
                firstTab = tab;
            }
        }
        // Selects the first tab only when there is at least one tab.
        if (firstTab != null) {
            selectTab(firstTab);
        }
    }
}
