/*
 * Renders one report as a clickable card: a 48-pixel style icon beside a column of labelled rows
 * (owner, customer, type, modified date, caching, description) and a grid of action links. The
 * constructor stores its inputs and calls refresh, which rebuilds the whole card from the current
 * report fields; refresh runs again after the customer dialog closes. A click on the icon or the
 * title goes through actionPerformed, which either selects the tree node given at construction or
 * executes the report. Edit, delete and subscribe links appear only when the application is not an
 * IStoreApplication and no Persistent object was passed; dashboards get no execute or subscribe
 * link.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.app.admin.reportsubscription.ReportSubscriptionJobForm;
import com.jalvolio.app.report.CreateReportAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.Job;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.job.ReportSubscriptionJob;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DeleteReportAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.report.ExecuteReportDialog;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Date;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * An icon representation of a report.
 * 
 */
public class ReportIcon extends Column implements BaseActionListener {

    /**
     * Report whose fields fill every row; refresh reads it again on each rebuild, so changes saved
     * elsewhere appear after the next refresh.
     */
    private ReportDefinition _report;
    /**
     * Tree node to select when the icon or title is clicked; when null, that click executes the
     * report instead.
     */
    private AbstractTreeNode _node;
    /**
     * Enables the customer link. The constructor forces it to false for reports the current user
     * does not own, whatever the caller passed.
     */
    private boolean _allowEditingOfCustomer;
    /**
     * Object handed to the execute dialog; when non-null the card also hides its edit, delete and
     * subscribe links.
     */
    private Persistent _object;

    ReportIcon(ReportDefinition report, boolean allowEditingOfCustomer) {
        this(report, allowEditingOfCustomer, null, null);
    }

    public ReportIcon(ReportDefinition report, boolean allowEditingOfCustomer, Persistent object) {
        this(report, allowEditingOfCustomer, null, object);
    }

    ReportIcon(ReportDefinition report, boolean allowEditingOfCustomer, AbstractTreeNode node) {
        this(report, allowEditingOfCustomer, node, null);
    }

    /**
     * Creates a new <code>ReportIcon</code>.
     * 
     * @param node The <code>AbstractTreeNode</code> which represents the report, or null to execute the
     *            report when the icon is clicked.
     */
    ReportIcon(ReportDefinition report, boolean allowEditingOfCustomer, AbstractTreeNode node, Persistent object) {
        super();

        _report = report;
        _allowEditingOfCustomer = allowEditingOfCustomer;
        _node = node;
        _object = object;

        // The ownership check runs after the flag is stored, so it overrides a true argument.
        if (!report.isOwnedByCurrentUser()) {
            _allowEditingOfCustomer = false;
        }

        refresh();
    }

    private void refresh() {
        // Clearing first lets refresh be called more than once without stacking a second card
        // under the first.
        removeAll();

        Row row = new Row();

        Column rightCol = new Column();

        ReportStyle style = _report.getDefaultStyle();
        String name = style.getIconName();
        // The image name is the style's icon name with "48" appended, matching the 48x48 size
        // given to the Icon; a name "x" loads image "x48".
        Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, name + "48"), 48, 48);
        // Icon and title both report to this object, so both clicks share the node-or-execute
        // choice in actionPerformed.
        icon.addActionListener(this);
        RowLayoutData rld = new RowLayoutData();
        rld.setAlignment(BaseAlignment.NORTH);
        icon.setLayoutData(rld);
        row.add(icon);

        Message reportName = _report.getName();
        Hyperlink name2 = new Hyperlink(reportName);
        name2.setLineWrap(true);
        name2.addActionListener(this);
        name2.setFont(new Font(BaseFont.TYPEFACE_DEFAULT, Font.BOLD, new Extent(14)));
        rightCol.add(name2);

        Row r = new Row();
        BaseLabel l = new BaseLabel(Message.OWNER.append(":"));
        l.setLineWrap(false);
        l.setFont(BaseFont.DEFAULT_BOLD);
        r.add(l);
        ApplicationUser createdBy = _report.getCreatedBy();
        // Reports with no creating user show the translated System text as their owner.
        String createdByName = Message.SYSTEM.getTranslatedText();
        if (createdBy != null) {
            createdByName = createdBy.getDisplayName();
        }
        l = new BaseLabel(createdByName);
        l.setLineWrap(false);
        l.setForeground(BaseColor.GRAY);
        rld = new RowLayoutData();
        rld.setInsets(new Insets(5, 0, 0, 0));
        l.setLayoutData(rld);
        r.add(l);
        rightCol.add(r);

        // The customer row is shown only when the application has more than one account and the
        // report is not a base report.
        if (Application.getInstance().getApplicationAccountIds().size() > 1) {
            if (!_report.isBase()) {
                r = new Row();
                l = new BaseLabel(ApplicationAccount.DEFINITION.getName().append(":"));
                l.setLineWrap(false);
                l.setFont(BaseFont.DEFAULT_BOLD);
                r.add(l);

                // A report with no customer id shows the all-customers text; when the account
                // lookup throws, the raw id is shown instead of a company name.
                Message customer = Message.ALL_TEXT;
                String aaId = _report.getCustomerId();

                if (aaId != null) {
                    try {
                        ApplicationAccount aa = ApplicationAccount.findByKey(aaId);
                        customer = new Message(aa.getCompanyName());
                    } catch (PersistenceException e) {
                        customer = new Message(aaId);
                    }
                }

                ReportAction customerLink = new ReportAction(customer);
                customerLink.setLineWrap(false);
                // Only editable cards get a working link, which opens the customer dialog; others
                // show it grayed out and disabled.
                if (_allowEditingOfCustomer) {
                    customerLink.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            doSelectCustomer();
                        }
                    });
                } else {
                    customerLink.setForeground(BaseColor.GRAY);
                    customerLink.setEnabled(false);
                }
                rld = new RowLayoutData();
                rld.setInsets(new Insets(5, 0, 0, 0));
                customerLink.setLayoutData(rld);
                r.add(customerLink);
                rightCol.add(r);
            } // end of if
        } // end of if

        r = new Row();
        l = new BaseLabel(Message.TYPE.append(":"));
        l.setLineWrap(false);
        l.setFont(BaseFont.DEFAULT_BOLD);
        r.add(l);

        String type = null;
        // Type is chosen in order: a creating group ref equal to System in any letter case, then
        // base, then personal, else unknown. The first two add a personal suffix when the report
        // is also personal, so a personal base report reads as the base text followed by
        // (Personal).
        if (_report.getCreatedByGroupRef() != null && _report.getCreatedByGroupRef().equalsIgnoreCase("System")) {
            type = Message.SYSTEM.getTranslatedText();
            if (_report.isPersonal()) {
                type = type + " (Personal)";
            }
        } else if (_report.isBase()) {
            type = MessageReport.BASE.getTranslatedText();
            if (_report.isPersonal()) {
                type = type + " (Personal)";
            }
        } else if (_report.isPersonal()) {
            type = MessageReport.PERSONAL.getTranslatedText();
        } else {
            type = Message.UNKNOWN.getTranslatedText();
        }
        l = new BaseLabel(type);
        l.setLineWrap(false);
        l.setForeground(BaseColor.GRAY);
        rld = new RowLayoutData();
        rld.setInsets(new Insets(5, 0, 0, 0));
        l.setLayoutData(rld);
        r.add(l);
        rightCol.add(r);

        // The creation date stands in for a missing modification date; when both are null the
        // Modified row is left out.
        Date modified = _report.getModificationDate();

        if (modified == null) {
            modified = _report.getCreationDate();
        }

        if (modified != null) {
            r = new Row();
            l = new BaseLabel(MessageReport.MODIFIED.append(":"));
            l.setLineWrap(false);
            l.setFont(BaseFont.DEFAULT_BOLD);
            r.add(l);
            l = new BaseLabel(Format.DATE_WITH_TIME.getFormattedValue(modified));
            l.setLineWrap(false);
            l.setForeground(BaseColor.GRAY);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(5, 0, 0, 0));
            l.setLayoutData(rld);
            r.add(l);
            rightCol.add(r);
        } // end of if

        r = new Row();
        l = new BaseLabel(MessageReport.CACHING_ENABLED.append(":"));
        l.setLineWrap(false);
        l.setFont(BaseFont.DEFAULT_BOLD);
        r.add(l);
        Message cached = Message.NO_BIG_N;
        if (_report.isCachingEnabled()) {
            cached = Message.YES_BIG_Y;
        }
        l = new BaseLabel(cached);
        l.setLineWrap(false);
        l.setForeground(BaseColor.GRAY);
        rld = new RowLayoutData();
        rld.setInsets(new Insets(5, 0, 0, 0));
        l.setLayoutData(rld);
        r.add(l);
        rightCol.add(r);

        Message description = _report.getDescription();

        // Base reports always end with the base-report sentence. A description "Sales" becomes
        // "Sales." and then gains a space and that sentence; with no description the sentence
        // stands alone. Other reports with no description get the blank message, so the label
        // never receives null.
        if (_report.isBase()) {
            if (description == null) {
                description = MessageReport.THIS_IS_A_BASE_REPORT;
            } else {
                if (!description.endsWith(".")) description = description.append(".");
                description = description.append(" ").append(MessageReport.THIS_IS_A_BASE_REPORT);
            }
        } else {
            if (description == null) {
                description = Message.BLANK;
            }
        }

        l = new BaseLabel(description);

        l.setForeground(BaseColor.GRAY);
        rightCol.add(l);

        // Four columns, so up to four links (edit, delete, execute, subscribe) fit in one grid
        // row.
        int size = 4;
        BaseGrid grid = new BaseGrid(size);

        // Edit needs permission to create reports and delete needs ownership; both are skipped on
        // store applications and on cards tied to an object.
        if (!(Application.getInstance() instanceof IStoreApplication) && _object == null) {
            if ((new CreateReportAction()).isAllowed()) {
                Hyperlink edit = new ReportAction(Message.EDIT);
                edit.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        doEdit();
                    }
                });
                grid.add(edit);
            }

            if (_report.isOwnedByCurrentUser()) {
                Hyperlink delete = new ReportAction(Message.DELETE);
                delete.addActionListener(new DeleteReportAction(_report));
                grid.add(delete);
            }
        }

        // Dashboards get neither execute nor subscribe.
        if (!(_report instanceof DashboardDefinition)) {
            Hyperlink execute = new ReportAction(Message.EXECUTE);
            execute.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doExecute();
                }
            });
            grid.add(execute);

            if (!(Application.getInstance() instanceof IStoreApplication) && _object == null) {

                // Chart reports cannot be subscribed to
                ArrayList<ReportStyle> reportStyle = new ArrayList<ReportStyle>();
                reportStyle.add(ReportStyle.PIE_CHART);
                reportStyle.add(ReportStyle.BAR_CHART);
                reportStyle.add(ReportStyle.LINE_CHART);

                // The list is compared with the report's default style, the same style that picks
                // the icon.
                if (!reportStyle.contains(_report.getDefaultStyle())) {
                    Hyperlink subscribe = new ReportAction(MessageReport.SUBSCRIBE);
                    subscribe.addActionListener(new BaseActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            doSubscribe(_report);
                        }
                    });
                    grid.add(subscribe);
                }
            }
        }

        rightCol.add(grid);

        rld = new RowLayoutData();
        // Insets set the gap between the icon and this column and the space at the right and
        // bottom of the card.
        rld.setInsets(new Insets(10, 0, 20, 20));
        rightCol.setLayoutData(rld);
        row.add(rightCol);

        add(row);
    }

    /**
     * Opens the customer dialog. On a confirmed close the card hides itself when both the
     * session's account id and the report's new customer id are set and they differ; otherwise it
     * rebuilds to show the new customer. A canceled dialog leaves the card as it was.
     */
    private void doSelectCustomer() {
        SelectCustomerDialog dialog = new SelectCustomerDialog(_report);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    // Hide the icon if the report now belongs to a different customer
                    String aaId = Application.getInstance().getApplicationAccountId();
                    String reportAaId = _report.getCustomerId();
                    if (aaId != null && reportAaId != null && !aaId.equals(reportAaId)) {
                        setVisible(false);
                    } else {
                        refresh();
                    }
                }
            }
        });
        dialog.setVisible(true);

    }

    /**
     * Builds the execute dialog for the report with the optional object. It is made visible only
     * when its form has already executed once or is not set to execute immediately; otherwise it
     * is not shown here.
     */
    private void doExecute() {
        ExecuteReportDialog dialog = new ExecuteReportDialog(getReportToRun(), ReportMode.NORMAL, true, _object);

        ExecuteReportForm executeReportForm = (ExecuteReportForm) dialog.getForm();
        if (executeReportForm.isExecutedOnce() || !executeReportForm.isExecuteImmediate()) {
            dialog.setVisible(true);
        }
    }

    /**
     * Dashboards open a message dialog instead of an editor; every other report opens
     * EditReportDialog.
     */
    private void doEdit() {
        if (_report instanceof DashboardDefinition) {
            new MessageDialog(MessageReport.DASHBOARD_PROPERTIES, Message.UNDER_CONSTRUCTION, Buttons.OK).setVisible(true);
        } else {
            new EditReportDialog(_report).setVisible(true);
        }
    }

    /**
     * Prepares an unsaved repeating ReportSubscriptionJob that names the report by its ref, under
     * a parameter keyed by the untranslated report message text, and opens it in an edit-mode
     * subscription form. Nothing is persisted in this method; the job is only handed to the form
     * dialog.
     */
    private static void doSubscribe(ReportDefinition report) {
        Job job = Job.DEFINITION.newInstance();
        job.setClassName(ReportSubscriptionJob.class.getName());

        // Default schedule: every day at 3:00
        job.addParameter(Message.REPORT.getUnTranslatedText(), report.getRef());
        job.setRepeating(true);
        // Each cron field is a comma list naming every value in its range rather than a wildcard,
        // so only the hour and minute narrow the schedule.
        job.setCronDaysOfMonth("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31");
        job.setCronDaysOfWeek("1,2,3,4,5,6,7");
        job.setCronHours("3");
        job.setCronMinutes("0");
        job.setCronMonths("0,1,2,3,4,5,6,7,8,9,10,11");

        ReportSubscriptionJobForm form = new ReportSubscriptionJobForm();
        form.setMode(FormMode.EDIT);
        form.setObject(job);
        FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);

        dialog.setVisible(true);
    }

    /**
     * Shared handler for the icon and title links, as set up in refresh.
     */
    public void actionPerformed(ActionEvent e) {
        if (_node != null) {
            _node.setSelected();
        } else {
            doExecute();
        }
    }

    private ReportDefinition getReportToRun() {
        return _report;
    }

    /**
     * An encapsulation of the common format for a report action.
     * 
     */
    private static final class ReportAction extends Hyperlink {

        /**
         * The right inset of 20 spaces the links apart inside the grid.
         */
        private ReportAction(Message text) {
            super(text);
            GridLayoutData gld = new GridLayoutData();
            gld.setInsets(new Insets(0, 0, 20, 0));
            setLayoutData(gld);
        }
    }
}
