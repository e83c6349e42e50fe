package com.jalvolio.ui.dashboard;

import com.jalvolio.app.report.ShareDashboardAction;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.ExportExportableAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.util.StringTokenizer;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * The <code>Dashboard</code> GUI component contains <code>Dashlet</code>
 * components.
 * <p />
 * A <code>Dashboard</code> can be constructed based on a 
 * <code>DashboardDefinition</code>. This instance will populate and persist
 * changes of the dashboard layout to that object. A <code>Dashboard</code>
 * constructed in this way will allow users to customize its layout (add/remove
 * dashlets).
 */
public class Dashboard extends Column {

    /**
     * Dashboard-level REPORTS and DASHLET_SIZES values are read from here and, when the current
     * user owns it, written back by persistDashletOrder.
     */
    private DashboardDefinition _dashboardDefn;
    /**
     * When non-null, every dashlet is built against this object, and the add, revert, export and
     * share buttons are left out.
     */
    private Persistent _object;
    
    private Row _row;
    private Row _buttonRow;
    private Column _wideColumn;
    private Column _narrowColumn;
    
    /**
     * Position in the wide column that a maximized dashlet held; setWide puts it back there. It is
     * only meaningful while a dashlet is maximized.
     */
    private int _restoreIndex = 0;

    /**
     * Creates a new <code>Dashboard</code>.
     */
    public Dashboard(DashboardDefinition dashboardDefn) {
        this(dashboardDefn, null);
    }
    
    /**
     * Creates a new <code>Dashboard</code>.
     */
    public Dashboard(DashboardDefinition dashboardDefn, Persistent object) {
        super();
        
        _dashboardDefn = dashboardDefn;
        _object = object;

        // Builds all child components immediately, so the definition must already list its
        // reports.
        refresh();
    }

    /**
     * Adds a <code>ReportDefinition</code> to the <code>Dashboard</code>.
     * 
     * @param report the <code>ReportDefinition</code>
     * @param persistReports if a user is modifying their dashboard, set this to
     *        <code>true</code>
     */
    void addReport(ReportDefinition report, boolean persistReports) {
        addReport(report, persistReports, null);
    }

    /**
     * Adds a <code>ReportDefinition</code> to the <code>Dashboard</code>.
     * 
     * @param report the <code>ReportDefinition</code>
     * @param persistReports if a user is modifying their dashboard, set this to
     *        <code>true</code>
     */
    void addReport(ReportDefinition report, boolean persistReports, Persistent object) {
        // The dashlet joins the layout before anything is persisted, because persistDashletOrder
        // reads the order from the columns themselves.
        addDashlet(new Dashlet(this, report, false, object));
        
        if (persistReports) {
            // Update the dashboard to include the new reference.
            if (_dashboardDefn.isPersonal()) {
                // For a personal dashboard the reference is appended to the comma-separated
                // REPORTS list, e.g. "a,b" plus "c" gives "a,b,c"; a null list becomes just "c".
                String reports = (String) _dashboardDefn.getValue(ReportDefinition.REPORTS);
                if (reports == null) {
                    reports = report.getRef();
                } else {
                    reports = reports + "," + report.getRef();
                }
    
                _dashboardDefn.setValue(ReportDefinition.REPORTS, reports);
            }

            // Rewrites REPORTS and DASHLET_SIZES from the column contents, which also fixes where
            // the new report sits in the stored order.
            persistDashletOrder();
        }
    }

    /**
     * Adds a new report to the dashboard based on the contents of a dialog box.
     */
    private void doAddContent() {
        AddDashletDialog dialog = null;
        Folder myReports = Application.getInstance().getMyReportsFolder();
        dialog = new AddDashletDialog(this, SharedReportsFolder.getInstance(), myReports);
        dialog.addListener(new DialogListener() {
           public void dialogClosed(BaseDialog d) {
               // Rebuilds after the dialog closes whether or not anything was added, so the view
               // matches the stored definition.
               Dashboard.this.refresh();
           }
        });
        dialog.setVisible(true);
    }

    /**
     * Reverts the dashboard to the default for this user.
     */
    private void doRevert() {
        MessageDialog dialog = new MessageDialog(
                MessageReport.REVERT_DASHBOARD, 
                MessageReport.THIS_WILL_REVERT_THIS_DASHBOARD,
                Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    revertDashboard();
                }
            }
        });
        dialog.setVisible(true);
    }
    
    /**
     * Clears the personal-group overrides and then rebuilds from the values that remain, typically
     * the shared ones.
     */
    private void revertDashboard() {
        PersonalGroup personalGroup = PersonalGroup.getInstance();
        
        // Remove the private modification that stores the order of dashlets.
        personalGroup.unsetValue(_dashboardDefn.getRef(), ReportDefinition.REPORTS, false);
        
        // Remove all private modifications for each report in that dashboard.
        String reportRefs = _dashboardDefn.getString(ReportDefinition.REPORTS);
        
        if (reportRefs != null && reportRefs.trim().length() > 0) {
            StringTokenizer tokenizer = new StringTokenizer(reportRefs, ",");
            while (tokenizer.hasMoreTokens()) {
                String reportRef = tokenizer.nextToken().trim();
                if (reportRef.length() > 0) {
                    // Only DEFAULT_SIZE is cleared for each report; blank tokens, as in "a,,b",
                    // are skipped.
                    personalGroup.unsetValue(reportRef, ReportDefinition.DEFAULT_SIZE, false);
                }
            }
        }
                
        // A single commit covers both the order removal and every per-report size removal.
        personalGroup.commit();
        
        // Reload the dashboard based on the public settings for the base
        // dashboard.
        refresh();
    }

    /**
     * Populates this component with its child components.
     */
    private void refresh() {
        // Rebuilds every child from scratch, dropping any maximized state; _restoreIndex itself is
        // not reset.
        removeAll();
        
        _row = new Row();
        _wideColumn = new Column();
        RowLayoutData rld = new RowLayoutData();
        rld.setAlignment(BaseAlignment.NORTH);
        // Wide column is set to 99% and the narrow wrapper to 25%, so the two together ask for
        // more than the row's width.
        rld.setWidth(new Extent(99, Extent.PERCENT));
        rld.setInsets(new Insets(0, 0, 10, 0));
        _wideColumn.setLayoutData(rld);
        _row.add(_wideColumn);

        // The narrow column sits inside a wrapper so the row layout data goes on the wrapper while
        // dashlets are added to the inner column.
        Column narrowColumnWrapper = new Column();
        _narrowColumn = new Column();
        
        narrowColumnWrapper.add(_narrowColumn);

        rld = new RowLayoutData();
        rld.setAlignment(BaseAlignment.NORTH);
        rld.setWidth(new Extent(25, Extent.PERCENT));
        rld.setInsets(new Insets(0, 0, 10, 0));
        
        narrowColumnWrapper.setLayoutData(rld);
        _row.add(narrowColumnWrapper);
        
        add(_row);

        for (ReportDefinition report : _dashboardDefn.getReports()) {
            // Passes false so rebuilding never writes the order back to storage.
            addReport(report, false, _object);
        }
        
        _buttonRow = new Row();
        
        // Editing controls are shown only when the dashboard is not tied to a specific object.
        if (_object == null) {
            BaseButton addContent = new BaseButton(MessageReport.ADD_CONTENT.append("..."));
            addContent.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "new"));
            addContent.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doAddContent();
                }
            });
            rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 0, 5, 5));
            addContent.setLayoutData(rld);
            _buttonRow.add(addContent);

            BaseButton revert = new BaseButton(Message.REVERT.append("..."));
            revert.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "revert"));
            revert.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doRevert();
                }
            });
            rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 0, 5, 5));
            revert.setLayoutData(rld);
            _buttonRow.add(revert);
            
            ActionButton export = new ActionButton(new ExportExportableAction(_dashboardDefn));
            rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 0, 5, 5));
            export.setLayoutData(rld);
            _buttonRow.add(export);

            // Sharing is offered only for non-base dashboards that the current user owns and that
            // the action permits.
            if (!_dashboardDefn.isBase()) {
                ShareDashboardAction shareAction = new ShareDashboardAction(this);
                if (shareAction.isAllowed() && _dashboardDefn.isOwnedByCurrentUser()) {
                    ActionButton share = new ActionButton(shareAction);
                    rld = new RowLayoutData();
                    rld.setInsets(new Insets(0, 0, 5, 5));
                    share.setLayoutData(rld);
                    _buttonRow.add(share);
                }
            }
        }
        
        add(_buttonRow);
        add(getOwnerRow());
    }
    
    private Row getOwnerRow() {
        ApplicationUser owner = _dashboardDefn.getCreatedBy();
        // Literal label shown when the definition has no creator.
        String ownerName = "System";
        if (owner != null) {
            ownerName = owner.getDisplayName();
        }
        
        Row row = new Row();
        BaseLabel l = new BaseLabel(Message.OWNER.append(": "));
        l.setFont(BaseFont.DEFAULT_BOLD);
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(0, 0, 10, 0));
        l.setLayoutData(rld);
        row.add(l);
        
        l = new BaseLabel(ownerName);
        l.setForeground(BaseColor.GRAY);
        row.add(l);
        
        return row;
    }

    /**
     * Adds a <code>Dashlet</code> to the <code>Dashboard</code>.
     * 
     * @param dashlet the <code>Dashlet</code> to add
     */
    private void addDashlet(Dashlet dashlet) {
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 10));
        dashlet.setLayoutData(cld);

        // The dashlet's size decides its column; both a maximized and a narrow size that is not
        // wide fall through to the narrow column.
        if (dashlet.getSize().isWide()) {
            _wideColumn.add(dashlet);
        } else {
            _narrowColumn.add(dashlet);
        }
    }
    
    /**
     * Counts only the two columns, so a maximized dashlet, which sits outside both, is left out.
     */
    public int getDashletCount() {
        return _wideColumn.getComponentCount() 
            + _narrowColumn.getComponentCount();
    }

    /**
     * Sizes a <code>Dashlet</code> so that it takes up the full width.
     * 
     * @param dashlet the <code>Dashlet</code> to widen
     */
    void setWide(Dashlet dashlet) {
        if (dashlet.getSize().isMaximized()) {
            // If the dashlet had been maximized, restore it to its previous 
            // position in the dashboard.
            
            removeAll();
            
            dashlet.setSize(Size.WIDE);
            // An index of 0 is also what a dashlet that was first in the column records, so both
            // cases insert at the top.
            if (_restoreIndex == 0) {
                _wideColumn.add(dashlet, 0);
            } else {
                // Re-inserts at the index recorded in setMaximized, so the dashlet returns to its
                // old slot. This holds only if the column has not changed since then.
                _wideColumn.add(dashlet, _restoreIndex);
            }

            // Puts back the standard children that setMaximized removed; the owner row is rebuilt
            // rather than reused.
            add(_row);
            add(_buttonRow);
            add(getOwnerRow());
        } else {
            // If the dashlet was narrow, make it wide.
            
            // Confirm that the dashlet is actually in the narrow column.
            int narrowIndex = _narrowColumn.indexOf(dashlet);
            if (narrowIndex == -1) {
                // Only a dashlet in the narrow column may be widened here; anything else is a
                // state error.
                throw new RMRuntimeException();
            }

            // Remove the dashlet from the narrow column.  Set its size to wide, and
            // set it as the first dashlet in the wide column.
            _narrowColumn.remove(dashlet);
            dashlet.setSize(Size.WIDE);
            // A newly widened dashlet always goes to the top of the wide column.
            _wideColumn.add(dashlet, 0);
            
            // Persist the new dashlet ordering.
            persistDashletOrder();
        }
    }
    
    /**
     * Saves the dashlet order to user-level dashboard options.
     */
    void persistDashletOrder() {
        // Output order is all wide dashlets, then all narrow ones. For example, wide a and narrow
        // b give REPORTS "a,b" and DASHLET_SIZES "a=WIDE,b=NARROW".
        StringBuffer newReportRefs = new StringBuffer();
        StringBuffer newDashletSizes = new StringBuffer();
        
        for (Component c : _wideColumn.getComponents()) {
            if (c instanceof Dashlet) {
                if (newReportRefs.length() > 0) {
                    newReportRefs.append(",");
                }
                newReportRefs.append(((Dashlet) c).getReport().getRef());

                if (newDashletSizes.length() > 0) {
                    newDashletSizes.append(",");
                }
                newDashletSizes.append(((Dashlet) c).getReport().getRef());
                newDashletSizes.append("=WIDE");
            }
        }

        for (Component c : _narrowColumn.getComponents()) {
            if (c instanceof Dashlet) {
                if (newReportRefs.length() > 0) {
                    newReportRefs.append(",");
                }
                newReportRefs.append(((Dashlet) c).getReport().getRef());

                if (newDashletSizes.length() > 0) {
                    newDashletSizes.append(",");
                }
                newDashletSizes.append(((Dashlet) c).getReport().getRef());
                newDashletSizes.append("=NARROW");
            }
        }
        
        Group group = PersonalGroup.getInstance();
        group.setValue(_dashboardDefn, ReportDefinition.REPORTS, 
                newReportRefs.toString());
        group.setValue(_dashboardDefn, ReportDefinition.DASHLET_SIZES, 
                newDashletSizes.toString());
        group.commit();

        // When the current user owns a dashboard created by the system group, the same layout is
        // also written at system-group level so it becomes the shared default.
        if (_dashboardDefn.isOwnedByCurrentUser() 
                && ObjectUtil.equals(_dashboardDefn.getCreatedByGroupRef(),
                        SystemGroup.getInstance().getRef())) {
            group = SystemGroup.getInstance();
            group.setValue(_dashboardDefn, ReportDefinition.REPORTS, 
                    newReportRefs.toString());
            group.setValue(_dashboardDefn, ReportDefinition.DASHLET_SIZES, 
                    newDashletSizes.toString());
            group.commit();
        }

        // Only the definition object held in memory is updated here; no commit is made on it in
        // this method.
        if (_dashboardDefn.isOwnedByCurrentUser()) {
            // Save changes to the dashboard definition as well.
            _dashboardDefn.setValue(ReportDefinition.REPORTS, 
                    newReportRefs.toString());
            _dashboardDefn.setValue(ReportDefinition.DASHLET_SIZES, 
                    newDashletSizes.toString());
        }
    }

    /**
     * Sizes a <code>Dashlet</code> so that it takes up minimal width.
     * 
     * @param dashlet the <code>Dashlet</code> to narrow
     */
    void setNarrow(Dashlet dashlet) {
        if (dashlet.getSize().isMaximized()) {
            // A maximized dashlet is only restored to wide, not made narrow, in one step.
            dashlet.restore();
        } else if (dashlet.getSize().isWide()) {
            // reparent the dashlet
            _wideColumn.remove(dashlet);
            dashlet.setSize(Size.NARROW);
            _narrowColumn.add(dashlet);
            // Dashlets that become narrow are appended at the bottom of the narrow column.
            persistDashletOrder();
        }
    }
    
    /**
     * Sizes the <code>Dashlet</code> so that it takes up the full horizontal
     * and vertical dimensions.
     * 
     * @param dashlet the <code>Dashlet</code> to maximize
     */
    public void setMaximized(Dashlet dashlet) {
        if (dashlet.getSize().isWide()) {
            // Clears the dashboard so the maximized dashlet is its only child; _row and _buttonRow
            // are kept so setWide can add them back.
            removeAll();
            
            _restoreIndex = _wideColumn.indexOf(dashlet);
            
            _wideColumn.remove(dashlet);
            dashlet.setSize(Size.MAXIMIZED);
            add(dashlet);
        } else {
            // restore to wide first
            setWide(dashlet);
        }
    }

    /**
     * Closes a <code>Dashlet</code> from a <code>Dashboard</code>.
     * 
     * @param dashlet the <code>Dashlet</code> to close
     */
    public void setClosed(Dashlet dashlet) {
        if (_narrowColumn.indexOf(dashlet) != -1) {
            _narrowColumn.remove(dashlet);
            persistDashletOrder();
        } else if (dashlet.getSize().isMaximized()) {
            // The dashlet is first restored into the wide column, and the recursive call then
            // removes it from there.
            setWide(dashlet);
            setClosed(dashlet);
        } else if (_wideColumn.indexOf(dashlet) != -1) {
            _wideColumn.remove(dashlet);
            persistDashletOrder();
            
            // If the wide column empties, the first narrow dashlet is promoted so the wide column
            // is not left blank.
            if (_wideColumn.getComponentCount() == 0
                    && _narrowColumn.getComponentCount() > 0) {
                setWide((Dashlet) _narrowColumn.getComponent(0));
            }
        }
    }

    /**
     * Returns the underlying <code>DashboardDefinition</code> object.
     *
     * @return the underlying <code>DashboardDefinition</code> object.
     */
    public DashboardDefinition getDashboardDefinition() {
        return _dashboardDefn;
    }
}
