package com.jalvolio.ui.report.composite;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.CompositeReportExpression;
import com.jalvolio.report.DateRange;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.ui.report.table.GroupingReportTable;
import com.jalvolio.ui.style.StyledProperty;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;

/**
 * Column that shows a report's subreports as tabs and opens a drilldown dialog when a tab's data
 * is clicked.
 */
public class CompositeDrilldownReport extends Column 
implements ReportView {
    
    /**
     * Creates a new CompositeDrilldownReport.
     * @param report The top-level report to drilldown to.
     * @param where The where expression to run, which may be null.
     * @param topResults The cap on the number of results displayed.
     * @param ignoreCacheSettings A flag indicating whether cache settings should be ignored
     *        for this report.  If cache settings are disabled, this report will effectively
     *        be run "live". 
     * @param size The desired display size of the report dashlet.
     * @param reportRefs The refs of the subreports to run.  This value may be null, in which
     *        case the report's own subreport refs are used.
     * @param title The report title, which may be null, in which case the from entity
     *        plural label is used as the title.
     */
    public CompositeDrilldownReport(ReportDefinition report, Expression where, int topResults, 
    boolean ignoreCacheSettings, Size size, List<String> reportRefs, Message title) {
        super();
        _report = report;
        _where = where;
        _reportRefs = reportRefs;
        _topResults = topResults;
        _ignoreCacheSettings = ignoreCacheSettings;
        _size = size;
        _title = title;
        
        if (_title == null) {
            // The default title comes from the first subreport, for example "Invoices - Acme >
            // Open" when the criteria name a vendor and a status.
            List<ReportDefinition> reports = report.getReports();
            if (!reports.isEmpty()) {
                _title = reports.get(0).getFrom().getPlural();
                if (where != null) {
                    Expression expr = where;
                    // A composite where holds one expression per subreport, so only the first
                    // subreport's part goes into the title.
                    if (where instanceof CompositeReportExpression) {
                        expr = ((CompositeReportExpression) where).getExpression(reports.get(0));
                    }
                    if (expr != null) {
                        Message subTitle = extractTitle(expr);
                        // The separator is added only when the criteria give visible text;
                        // date-only criteria leave the plain entity title.
                        if (subTitle.getTranslatedText().trim().length() > 0) {
                            _title = _title.append(" - ");
                            _title = _title.append(subTitle);
                        }
                    }
                }
            }
        }
        
        // This must run before refresh(), which builds the tabs from _reportRefs.
        if (_reportRefs == null) {
            _reportRefs = report.getReportRefs();
        }
        
        refresh(report.getDefaultStyle(), size);
        setBackground((Color) Application.getInstance().getStyledProperty(StyledProperty.FORM_BACKGROUND));
        setInsets(new Insets(0, 0, 0, 5));
        setBorder(new Border(1, BaseColor.LIGHTGRAY3, Border.STYLE_OUTSET));
    }
    
    /**
     * Joins each criterion as "value > value", skips date and date-range criteria, and returns
     * Message.BLANK when nothing is left.
     */
    private static Message extractTitle(Expression expr) {
        Message title = null;
        List<Expression> subExprs = expr.getExpressions();
        for (Expression subExpr : subExprs) {
            Object left = subExpr.getLeft();
            Object right = subExpr.getRight();
            if (right instanceof RuntimeParameter) {
                try { 
                    // Runtime parameters are resolved so the title shows the actual value, and so
                    // a parameter holding a date is also skipped.
                    right = ((RuntimeParameter) right).resolve();
                } catch (RMException e) {
                    // A failed resolve becomes unchecked, so the constructor throws it and the
                    // cause is not kept.
                    throw new RMRuntimeException();
                }
            }
            
            // Date criteria are left out of the title
            if (right instanceof Date || right instanceof DateRange)
                continue;
            
            Message subTitle = null;
            if (left instanceof Attribute) {
                // A null right side means the criterion matches any value, and the title says so.
                if (right == null) {
                    subTitle = ((Attribute) left).getColumnLabel();
                    subTitle = subTitle.append(" is anything");
                } else {
                    subTitle = ((Attribute) left).getDisplayValue(right);
                }
            }
            // A criterion whose left side is not an Attribute leaves subTitle null, and that null
            // is still appended.
            if (title == null) {
                title = subTitle;
            } else {
                title = title.append(" > ");
                title = title.append(subTitle);
            }
        }
        if (title == null) {
            title = Message.BLANK;
        }
        return title;
    }
    
    
    /**
     * @see com.jalvolio.ui.report.ReportView#getTitle()
     */
    @Override
    public Message getTitle() {
        return _report.getName();
    }

    /**
     * @see com.jalvolio.ui.report.ReportView#serialize()
     */
    @Override
    public InputStream serialize() {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.jalvolio.ui.report.ReportView#isFetchedFromCache()
     */
    @Override
    public boolean isFetchedFromCache() {
        return false;
    }

    /**
     * @see com.jalvolio.ui.report.ReportView#getCachedDate()
     */
    @Override
    public Date getCachedDate() {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.jalvolio.ui.report.ReportView#refresh(com.jalvolio.report.ReportStyle,
     * com.jalvolio.ui.misc.Size)
     */
    @Override
    public ReportView refresh(ReportStyle style, Size size) {
        // Clears the previous tabs; style and size are ignored, and the stored _size is used
        // instead.
        removeAll();
        ReportsTabbedPane tabbedPane = new ReportsTabbedPane(_report, _reportRefs, _where, _topResults, _ignoreCacheSettings, _size);
        add(tabbedPane.getContainer());
        
        return this;
    }

    /**
     * @see com.jalvolio.ui.report.ReportView#getWhere()
     */
    @Override
    public Expression getWhere() {
        return _where;
    }
    
    /**
     * Performs a drilldown action to the specified target relative to a tab on this view.
     * @param drillFromReport The report on which the drilldown originated.
     * @param drillFromWhere The series/category drilldown expression
     * @param drillFromTitle The drilldown header label (may be null)
     * @param valuesDescription The values description continuing the title suffix.  
     */
    public void doDrill(ReportDefinition drillFromReport, Expression drillFromWhere, Message drillFromTitle, 
    Message valuesDescription) {
        // Works on a copy so the set of tabs shown here is not changed; the tab that was drilled
        // from drops out of the drilldown.
        List<String> reportRefs = new ArrayList<String>(_reportRefs);
        reportRefs.remove(drillFromReport.getRef());
        
        // Performs a plain table drilldown 
        if (reportRefs.isEmpty()) {
            GroupingReportTable.doDrill(drillFromReport, drillFromWhere, drillFromTitle);
            return;
        }

        // Summarize where
        Expression where = _where;
        if (drillFromWhere != null) {
            // Drill criteria narrow the current criteria instead of replacing them.
            if (where == null) {
                where = drillFromWhere;
            } else {
                where = where.and(drillFromWhere);
            }
        }
        
        // Summarize title
        Message title = _title;
        // Uses " - " when the title does not yet hold criteria and " > " to continue an existing
        // criteria chain.
        if (title == null) {
            title = drillFromReport.getFrom().getPlural();
            title = title.append(" - ");
        } else if (_where == null) {
            title = title.append(" - ");
        } else {
            title = title.append(" > ");
        }
        title = title.append(valuesDescription);
        
        
        ExecuteReportForm form = new ExecuteReportForm(_report, ReportMode.COMPOSITE_DRILLDOWN, 
                ReportStyle.COMPOSITE_DRILLDOWN, _size);
        // The report runs before the dialog opens, so on failure only the error dialog is shown.
        try {
            form.doRunReport(where, _topResults, _ignoreCacheSettings, reportRefs, title);
        } catch (ReportException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }

        BaseDialog dialog = new BaseDialog(title, 900, 425, false, Buttons.NONE);
        dialog.setContent(form);
        dialog.setVisible(true);
    }
    
    private ReportDefinition _report;
    private Expression _where;
    private int _topResults;
    private boolean _ignoreCacheSettings;
    private Size _size;
    private List<String> _reportRefs;
    private Message _title;
}
