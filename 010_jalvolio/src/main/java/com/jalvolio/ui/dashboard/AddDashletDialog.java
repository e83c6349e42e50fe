/*
 * Lets the user browse report folders in a tree and add reports to a Dashboard, previewing each
 * selection first. MyFolderNodeFactory makes every folder node a MyFolderNode. Each MyFolderNode
 * hides disallowed folders and childless shared folders with no allowed report, and appends a
 * MyReportNode leaf for each report. getPreview shows a Dashlet for a report that can be added, or
 * else lists the blocking required prompts, and enables or disables the OK and Add buttons
 * accordingly. Add runs doApply and keeps the dialog open; OK runs doApply and closes only when it
 * succeeds.
 */
package com.jalvolio.ui.dashboard;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.FolderBrowseDialog;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.folder.ReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.ui.tree.DefaultFolderNodeFactory;
import com.jalvolio.ui.tree.FolderNode;
import com.jalvolio.ui.tree.FolderTree;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Dialog allowing user to select reports from the folder structure
 * to be added to the dashboard.
 */
class AddDashletDialog
extends FolderBrowseDialog {

    /**
     * Dashboard.
     */
    private Dashboard _dashboard;

    /**
     * Button which can apply multiple reports.
     */
    private BaseButton _apply;

    /**
     * Constructor.
     */
    AddDashletDialog(
            Dashboard dashboard,
            Folder... topLevelFolders) {
        // Preview mode makes the dialog consult getPreview, and the custom factory decides which
        // folders and reports the tree shows.
        super(
                MessageReport.ADD_CONTENT,
                SelectionMode.SELECT_WITH_PREVIEW,
                new MyFolderNodeFactory(topLevelFolders));
        _dashboard = dashboard;
        // An extra Add button lets the user add several reports one after another without closing
        // the dialog.
        _apply = new BaseButton(Message.ADD);
        _apply.addActionListener(
                new BaseActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        doApply();
                    }
                });
        addButton(_apply);

        setWidth(new Extent(750));
        setHeight(new Extent(450));
        // Both buttons start disabled and stay so until a report that can be added is previewed.
        setOkButtonEnabled(false);
    }

    /**
     * Override to allow multiple report adds.
     */
    @Override
    public void setOkButtonEnabled(boolean enabled) {
        // Keeps the Add button in step with OK, so every enable or disable reaches both buttons.
        super.setOkButtonEnabled(enabled);
        _apply.setEnabled(enabled);
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.misc.FolderBrowseDialog#getPreview(com.jalvolio.ui.tree.AbstractTreeNode)
     */
    @Override
    protected Component getPreview(AbstractTreeNode selectedNode) {
        Component preview = null;
        if ((selectedNode != null)
                && (selectedNode.getValue() != null)
                && (selectedNode.getValue() instanceof ReportDefinition)) {
            ReportDefinition report = (ReportDefinition) selectedNode.getValue();

            /**
             * Check filter states.  Not allowing addition of reports
             * which will come up with the prompt filter dialog.
             */
            Message requiredPromptsWithNoDefault = null;
            // Collects the labels of required filters that have no default, joined by ", ". For
            // example, required Account and Date filters with no defaults give "Account, Date".
            // The result of append is kept by reassignment.
            for (ReportFilter filter : report.getFilters()) {
                if (filter.isRequired()
                        && (filter.getDefault() == null)) {
                    if (requiredPromptsWithNoDefault == null) {
                        requiredPromptsWithNoDefault = filter.getLabel();
                    } else {
                        requiredPromptsWithNoDefault = requiredPromptsWithNoDefault.append(", ");
                        requiredPromptsWithNoDefault = requiredPromptsWithNoDefault.append(filter.getLabel());
                    }
                }
            }
            if (requiredPromptsWithNoDefault != null) {
                // A report with such prompts is shown as three left-aligned labels (the reason,
                // the prompt list and the advice) and cannot be added.
                preview = new Column();
                BaseLabel l = new BaseLabel(MessageReport.THIS_REPORT_CAN_NOT_BE_ADDED_TO_A_DASHBOARD_BECAUSE_IT_CONTAINS_THE_FOLLOWING_REQUIRED_PROMPTS);
                ColumnLayoutData cld = new ColumnLayoutData();
                cld.setInsets(new Insets(5, 5, 0, 0));
                cld.setAlignment(BaseAlignment.WEST);
                l.setLayoutData(cld);
                preview.add(l);

                l = new BaseLabel(requiredPromptsWithNoDefault);
                cld = new ColumnLayoutData();
                cld.setInsets(new Insets(5, 15, 0, 0));
                cld.setAlignment(BaseAlignment.WEST);
                l.setLayoutData(cld);
                preview.add(l);

                l = new BaseLabel(MessageReport.TO_ADD_PROMPTED_REPORTS_TO_A_DASHBOARD);
                cld = new ColumnLayoutData();
                cld.setInsets(new Insets(5, 25, 0, 0));
                cld.setAlignment(BaseAlignment.WEST);
                l.setLayoutData(cld);
                preview.add(l);

                setOkButtonEnabled(false);
            } else {
                // Otherwise the preview is a real Dashlet built with no dashboard, and adding is
                // allowed.
                preview = new Dashlet(
                        null,
                        report,
                        true);
                setOkButtonEnabled(true);
            }
        }
        // A null node or a folder node returns null and leaves the button state as it was.
        return preview;
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.misc.FolderBrowseDialog#getPreviewWidth()
     */
    @Override
    protected int getPreviewWidth() {
        return 350;
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.misc.FolderBrowseDialog#doOK()
     */
    @Override
    public void doOK() {
        // Closes only when doApply added a report; on error the dialog stays open and the message
        // is shown.
        if (doApply()) {
            super.doOK(false);
        }
    }

    /**
     * Apply selection to dashboard but do not close dialog.
     * 
     * @return add or not
     */
    private boolean doApply() {
        AbstractTreeNode selectedNode = getSelectedNode();
        // No selection shows an error dialog and adds nothing.
        if (selectedNode == null) {
            new MessageDialog(
                    Message.ERROR,
                    Message.PLEASE_SELECT_A_REPORT,
                    Buttons.OK)
            .setVisible(true);
            return false;
        }
        if ((selectedNode.getValue() != null)
                && (selectedNode.getValue() instanceof ReportDefinition)) {
            ReportDefinition report = (ReportDefinition) selectedNode.getValue();
            // The buttons are disabled after adding so that repeated clicks do not add the same
            // selection again; previewing a report can enable them once more.
            _dashboard.addReport(
                    report,
                    true);
            setOkButtonEnabled(false);
            return true;
        } else {
            // A selected folder rather than a report gets the same error.
            new MessageDialog(
                    Message.ERROR,
                    Message.PLEASE_SELECT_A_REPORT,
                    Buttons.OK)
            .setVisible(true);
            return false;
        }
    }

    /**
     * FolderNodeFactory.
     */
    private static final class MyFolderNodeFactory
    extends DefaultFolderNodeFactory {

        /**
         * Constructor.
         */
        private MyFolderNodeFactory(Folder... topLevelFolders) {
            super(topLevelFolders);
        }

        @Override
        protected AbstractTreeNode createNode(FolderTree tree, AbstractTreeNode parent, Folder folder) {
            // Every node the factory creates is a MyFolderNode, so the dialog's folder rules apply
            // from the top level down.
            return new MyFolderNode(tree, parent, folder);
        }
    }

    /**
     * FolderNode.
     */
    private static final class MyFolderNode
    extends FolderNode {

        /**
         * Constructor (private).
         */
        private MyFolderNode(
                BaseTree tree,
                AbstractTreeNode parent,
                Folder folder) {
            super(tree, parent, folder);
            // My-reports folders get their own tree icon; other folders keep the icon set by
            // FolderNode.
            if (folder instanceof MyReportsFolder) {
                setIcon(BaseImage.getImage(
                        ResourcePath.IMAGE_REPORT,
                        "folder-edit-tree"));
            }
        }

        /*
         * (non-Javadoc)
         * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
         */
        @Override
        protected Collection<? extends AbstractTreeNode> createChildren() {
            // The parent's children are copied into a new list so that report leaves can be
            // appended after the subfolders.
            List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>(super.createChildren());
            Folder folder = (Folder) getValue();
            if (folder instanceof ReportsFolder) {
                // Each report the folder returns becomes a MyReportNode leaf.
                for (ReportDefinition report : ((ReportsFolder) folder).getReports()) {
                    children.add(new MyReportNode(
                            getTree(),
                            this,
                            report));
                }
            }
            return children;
        }

        /*
         * (non-Javadoc)
         * @see com.jalvolio.ui.tree.FolderNode#shouldDisplayFolder(com.jalvolio.ui.module.Folder)
         */
        @Override
        protected boolean shouldDisplayFolder(Folder folder) {
            /**
             * Exclude folder if it is not allowed.
             */
            if (!folder.isAllowed()) {
                // The checks run in order, so a disallowed folder is hidden even when it has
                // children.
                return false;
            }

            /**
             * Include folder if it has children.
             */
            if (!folder.getChildren().isEmpty()) {
                return true;
            }

            /**
             * If there are no children and it is a shared reports
             * folder, exclude it if none of the reports are allowed.
             */
            if (folder instanceof SharedReportsFolder) {
                // A childless shared folder is shown only if ReportManager lists at least one
                // allowed report for it; a folder whose reports are all disallowed is hidden.
                for (ReportDefinition report : ReportManager.getInstance().getReports(folder)) {
                    if (report.isAllowed()) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * All else.
             */
            return true;
        }

        /*
         * (non-Javadoc)
         * @see com.jalvolio.ui.tree.FolderNode#createFolderNode(com.jalvolio.ui.module.Folder)
         */
        @Override
        protected FolderNode createFolderNode(Folder folder) {
            // Subfolders are MyFolderNodes too, so the same display rules apply at every depth.
            return new MyFolderNode(getTree(), this, folder);
        }
    }

    /**
     * ReportNode.
     */
    private static final class MyReportNode
    extends AbstractTreeNode {

        /**
         * Constructor (private).
         */
        private MyReportNode(
                BaseTree tree,
                AbstractTreeNode parent,
                ReportDefinition report) {
            super(tree, parent, report);
            // The icon name is the report's default style icon name followed by "-tree".
            setIcon(BaseImage.getImage(
                    ResourcePath.IMAGE_REPORT,
                    report.getDefaultStyle().getIconName() + "-tree"));
        }

        /**
         * Reports are always leaves.
         */
        @Override
        public boolean isLeaf() {
            // Always a leaf, which matches createChildren returning null.
            return true;
        }

        /**
         * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
         */
        @Override
        protected Collection<? extends AbstractTreeNode> createChildren() {
            /**
             * Reports do not have children.
             */
            return null;
        }

        /*
         * (non-Javadoc)
         * @see com.jalvolio.ui.tree.AbstractTreeNode#doTreeNodeClicked()
         */
        @Override
        public void doTreeNodeClicked() {
            /**
             * No action.
             */
        }
    }
}
