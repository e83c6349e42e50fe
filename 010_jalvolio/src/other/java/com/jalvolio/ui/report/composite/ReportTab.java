package com.jalvolio.ui.report.composite;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.tab.BaseTab;

import nextapp.echo2.app.Component;

/**
 * One tab that runs its report the first time its content is created and shows the failure reason
 * if the run fails.
 */
class ReportTab extends BaseTab {
    
    /**
     * Creates a new report tab for the specified report.
     * @param report The report to execute.
     * @param where The where expression to run, which may be null.
     * @param topResults The cap on the number of results displayed.
     * @param ignoreCacheSettings A flag indicating whether cache settings should be ignored
     *        for this report.  If cache settings are disabled, this report will effectively
     *        be run "live". 
     * @param size The desired display size of the report dashlet.
     */
    ReportTab(ReportDefinition report, Expression where, int topResults, boolean ignoreCacheSettings, 
    Size size) {
        // The label is computed by a static method because instance fields cannot be used before
        // super() returns.
        super(getLabel(report));
        _report = report;
        _where = where;
        _topResults = topResults;
        _ignoreCacheSettings = ignoreCacheSettings;
        _size = size;
    }
    
    private static Message getLabel(ReportDefinition report) {
        // The short name keeps tab labels compact; the full name is used when there is none.
        if (report.getShortName() != null) {
            return report.getShortName();
        } else {
            return report.getName();
        }
    }
    
    /**
     * @see com.jalvolio.ui.tab.BaseTab#createContent()
     */
    @Override
    protected Component createContent() {
        ExecuteReportForm form = new ExecuteReportForm(_report, ReportMode.DASHLET, 
                _report.getDefaultStyle(), _size);
        try {
            // Null refs and title let the form use the report's own defaults.
            form.doRunReport(_where, _topResults, _ignoreCacheSettings, null, null);
            return form;
        } catch (ReportException e) {
            // Concatenating with "" gives the text "null" instead of throwing when there is no
            // reason.
            return (new BaseLabel("" + e.getReason()));
        }
    }
    
    /** 
     * Refreshes the contents of this tab.
     */
    void refresh() {
        // Runs the report again each time and replaces the earlier content.
        setContent(createContent());
    }
    
    private ReportDefinition _report;
    private Expression _where;
    private int _topResults;
    private boolean _ignoreCacheSettings;
    private Size _size;
}
