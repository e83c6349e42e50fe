/*
 * Shows one report inside a Dashboard as a bordered column with a title bar and an
 * ExecuteReportForm. The constructor picks the starting size from the dashboard's stored size
 * list, then the report's default, then forces NARROW in preview mode or WIDE when the size is
 * still null or maximized. The size controls (maximize, minimize, restore, close) call back into
 * the owning Dashboard. The Dashboard moves the dashlet between its columns and then calls
 * setSize, which re-renders the form and title bar at the new size.
 */
package com.jalvolio.ui.dashboard;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.report.ReportView;

import java.util.StringTokenizer;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The <code>Dashlet</code> displays a single report inside a
 * <code>Dashboard</code>.
 */
public class Dashlet extends Column {

    private ReportStyle _style;
    private Size _size;
    private ReportDefinition _report;
    private DashletTitleBar _titleBar;
    private Dashboard _dashboard;
    private ExecuteReportForm _form;
    private Persistent _object;

    /**
     * Creates a new <code>Dashlet</code>.
     */
    public Dashlet(Dashboard dashboard, ReportDefinition report,
            boolean previewMode) {
        this(dashboard, report, previewMode, null);
    }

    /**
     * Creates a new <code>Dashlet</code>.
     */
    public Dashlet(Dashboard dashboard, ReportDefinition report, 
            boolean previewMode, Persistent object) {
        super();
        
        _dashboard = dashboard;
        _report = report;
        _object = object;

        // Without a dashboard there is no stored size list, so the size comes only from the
        // report's default.
        if (dashboard != null) {
            String dashletSizes = dashboard.getDashboardDefinition().
                getDashletSizes();
            
            if (dashletSizes != null) {
                // Example: with sizes "r1=WIDE,r2=NARROW" and report ref r2, the token "r2=NARROW"
                // matches the prefix "r2=" and gives NARROW. Any other value after "=", such as
                // MAXIMIZED, falls through to WIDE.
                StringTokenizer tokenizer = new StringTokenizer(dashletSizes, ",");
                while (tokenizer.hasMoreElements()) {
                    String token = tokenizer.nextToken();
                    String matchString = report.getRef() + "=";
                    if (token.startsWith(matchString)) {
                        int index = token.indexOf("=");
                        String sizeName = token.substring(index + 1);
                        if (sizeName.equalsIgnoreCase("NARROW")) {
                            _size = Size.NARROW;
                        } else {
                            // default to WIDE
                            _size = Size.WIDE;
                        }
                        break;
                    }
                }
            }
        }
        
        if (_size == null) {
            // Size hasn't been set yet.
            _size = report.getDefaultSize();
        }
        
        // A dashlet never starts maximized, because maximizing needs the Dashboard to swap out its
        // rows and record a restore index.
        if (previewMode) {
            _size = Size.NARROW;
        } else if (_size == null || _size.isMaximized()) {
            _size = Size.WIDE;
        }
        
        // When a persistent object is given, the title bar is built without its dashlet controls.
        boolean showDashletControls = object == null;
        
        _titleBar = new DashletTitleBar(this, showDashletControls);
        // In preview mode the title bar is built but not shown, so refresh still updates it
        // without effect on screen.
        if (!previewMode) {
            add(_titleBar);
            setBorder(new Border(1, BaseColor.TABLE_BORDER, Border.STYLE_SOLID));
        }
        setBackground(BaseColor.DEFAULT_WHITE);
        
        refresh(report.getDefaultStyle(), _size);
    }
    
    ReportDefinition getReport() {
        return _report;
    }

    /**
     * Refreshes the rendered report.
     */
    private void refresh(ReportStyle style, Size size) {
        // The first call builds and adds the form. Later calls re-render the same form in place.
        if (_form == null) {
            _form = new ExecuteReportForm(_report, ReportMode.DASHLET, style,
                    size, _object);

            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setInsets(new Insets(10, 10, 10, 10));
            cld.setHeight(new Extent(100, Extent.PERCENT));
            cld.setAlignment(BaseAlignment.CENTERED);
            _form.setLayoutData(cld);

            add(_form);
        } else {
            _form.refresh(style, size);
        }

        if (_titleBar != null) {
            Message title = _form.getTitle(size);
            _titleBar.refresh(style, size, title);
        }
        
        // The style and size are stored last, so setSize can re-render with the current style.
        _style = style;
        _size = size;
    }
    
    /**
     * Only re-renders; moving the dashlet between columns is left to the Dashboard.
     */
    void setSize(Size size) {
        refresh(_style, size);
    }
    
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class })
    void maximize() {
        // A narrow dashlet becomes wide on the first call and maximized on a second. A maximized
        // one goes to setWide, which restores it.
        if (getSize().isWide()) {
            _dashboard.setMaximized(this);
        } else {
            // Otherwise the dashlet becomes wide first.
            _dashboard.setWide(this);
        }
    }

    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class })
    void minimize() {
        // Minimizing a narrow dashlet does nothing.
        if (getSize().isMaximized()) {
            restore();
        } else if (getSize().isWide()) {
            _dashboard.setNarrow(this);
        }
    }

    void restore() {
        if (getSize().isMaximized()) {
            _dashboard.setWide(this);
        } else {
            // Restore is only valid from the maximized size.
            throw new RMRuntimeException();
        }
    }
    
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class })
    void close() {
        _dashboard.setClosed(this);
    }
    
    Size getSize() {
        return _size;
    }

    ReportView getView() {
        return _form.getView();
    }
}
