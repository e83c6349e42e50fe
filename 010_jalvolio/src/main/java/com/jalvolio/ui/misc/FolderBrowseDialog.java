/*
 * Shows a folder tree that the user picks a folder from, optionally with a name field (SAVE) or a
 * preview pane beside the tree (SELECT_WITH_PREVIEW). The constructor builds the FolderTree from
 * the given node factory and expands its top-level nodes. It then lays out the content for the
 * chosen mode. In SAVE and SELECT modes a New Folder button prompts for a name, checks it, adds
 * the folder under the selected folder (or the My Reports folder), then refreshes the tree and
 * reselects the new folder. doOK keeps the dialog open until a folder is selected and, in SAVE
 * mode, a non-blank name is entered. Subclasses supply the preview through getPreview and
 * getPreviewWidth.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.FolderNodeFactory;
import com.jalvolio.ui.tree.FolderTree;
import com.jalvolio.ui.tree.TreeListener;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import echopointng.tree.TreePath;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

public class FolderBrowseDialog extends BaseDialog {

    /**
     * The mode is read once, in the constructor, and fixes the layout and which controls exist for
     * the dialog's lifetime.
     */
    public static enum SelectionMode {
        /**
         * Provides a SAVE dialog (name + folder).
         */
        SAVE,

        /**
         * Provides a SELECT dialog (no name field).
         */
        SELECT,

        /**
         * Provides a SELECT dialog with a preview panel.
         */
        SELECT_WITH_PREVIEW;
    }

    /**
     * The tree is shared by every layout, and its selected node is what getSelectedFolder and the
     * OK check read.
     */
    private FolderTree _tree;
    /**
     * Created only in SAVE mode and left null otherwise; doOK and setName test for null to tell
     * the modes apart.
     */
    private BaseTextField _name;

    public FolderBrowseDialog(Message title, SelectionMode selectionMode,
            FolderNodeFactory nodeFactory) {

        // The dialog is 500 by 400 with OK and Cancel buttons.
        super(title, 500, 400, true, Buttons.OK_CANCEL);

        _tree = new FolderTree(nodeFactory);

        // Only the root's direct children are expanded, so top-level folders show their contents
        // while deeper levels stay collapsed.
        for (AbstractTreeNode node : _tree.getRoot().getChildren()) {
            _tree.expandPath(new TreePath(node.getPath()));
        }

        switch (selectionMode) {

        case SAVE:
        case SELECT:
            setContent(createSaveOrSelectContent(selectionMode));
            break;

        case SELECT_WITH_PREVIEW:
            setContent(createSelectWithPreviewContent());
            // The selection listener is registered only in preview mode, and each selection change
            // rebuilds the preview pane for the newly selected node.
            _tree.addListener(new TreeListener() {
                public void treeSelectionChanged(AbstractTreeNode selectedNode) {
                    doSelectionChanged(selectedNode);
                }
            });
            break;

        default:
            // Any mode not handled above fails here instead of leaving the dialog without content.
            throw new RMRuntimeException();
        }
    }

    private Component createSelectWithPreviewContent() {

        // The value sets the separator position from the left edge, where the tree sits; the
        // default hook returns 0, so anything below 1 falls back to 250 pixels.
        int previewWidth = getPreviewWidth();
        if (previewWidth < 1) {
            previewWidth = 250;
        }

        BaseSplitPane split = new BaseSplitPane(BaseSplitPane.ORIENTATION_HORIZONTAL_LEFT_RIGHT);
        split.setSeparatorPosition(new Extent(previewWidth));
        split.setSeparatorColor(BaseColor.GRAY3);
        split.setSeparatorWidth(new Extent(1));

        SplitPaneLayoutData spld = new SplitPaneLayoutData();
        spld.setBackground(Color.WHITE);
        _tree.setLayoutData(spld);
        split.add(_tree);

        // The base getPreview returns null for a null node, so until something is selected only
        // the tree is in the split pane.
        Component preview = getPreview(null);
        if (preview != null) split.add(preview);
        return split;
    }

    private Component createSaveOrSelectContent(SelectionMode selectionMode) {

        // With bottom-to-top orientation the first child sits at the bottom, and separator
        // position 35 gives it room for the name row.
        BaseSplitPane split = new BaseSplitPane(BaseSplitPane.ORIENTATION_VERTICAL_BOTTOM_TOP);
        split.setSeparatorPosition(new Extent(35));
        split.setResizable(false);
        split.setSeparatorColor(BaseColor.GRAY3);
        split.setSeparatorHeight(new Extent(1));

        if (selectionMode == SelectionMode.SAVE) {
            Row row = new Row();

            BaseLabel l = new BaseLabel(Message.NAME.append(":"));
            l.setFont(BaseFont.DEFAULT_BOLD);
            row.add(l);

            _name = new BaseTextField();
            _name.setWidth(new Extent(99, Extent.PERCENT));
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(5, 0, 0, 0));
            rld.setWidth(new Extent(99, Extent.PERCENT));
            _name.setLayoutData(rld);
            row.add(_name);

            SplitPaneLayoutData spld = new SplitPaneLayoutData();
            spld.setInsets(new Insets(5, 10, 5, 0));
            row.setLayoutData(spld);
            split.add(row);

        } else {
            // In SELECT mode an empty column at separator position 0 hides the bottom pane, so the
            // tree is still the second child in both modes.
            split.add(new Column());
            split.setSeparatorPosition(new Extent(0));
        }

        SplitPaneLayoutData spld = new SplitPaneLayoutData();
        spld.setBackground(Color.WHITE);
        _tree.setLayoutData(spld);
        split.add(_tree);

        // This button exists only in SAVE and SELECT modes, because the preview layout never calls
        // this method.
        BaseButton newFolder = new BaseButton(MessageReport.NEW_FOLDER);
        newFolder.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "folder-new"));
        newFolder.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doNewFolder();
            }
        });
        addButton(newFolder);

        return split;
    }

    private void doSelectionChanged(AbstractTreeNode selectedNode) {
        // In preview mode the content is the split pane whose child 0 is the tree and child 1,
        // once present, is the preview column.
        BaseSplitPane split = (BaseSplitPane) getContent();

        // The old preview is removed first so the pane never holds more than the tree and one
        // preview.
        if (split.getComponentCount() > 1) split.remove(1);

        Column col = new Column();
        BaseLabel l = new BaseLabel(Message.PREVIEW.append(":"));
        l.setFont(BaseFont.DEFAULT_BOLD);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.WEST);
        cld.setBackground(BaseColor.GRAY3);
        cld.setInsets(new Insets(5, 5, 0, 5));
        l.setLayoutData(cld);
        col.add(l);

        Component preview = getPreview(selectedNode);
        // An empty label stands in when the subclass offers no preview, so the header still
        // appears above a blank area.
        if (preview == null) preview = new BaseLabel("");
        cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.CENTERED);
        preview.setLayoutData(cld);        
        col.add(preview);

        SplitPaneLayoutData spld = new SplitPaneLayoutData();
        spld.setAlignment(BaseAlignment.NORTHWEST);
        col.setLayoutData(spld);
        split.add(col);
    }

    /**
     * Subclasses override this hook; returning null means no preview for that node, and it is also
     * called with null while the layout is built.
     */
    protected Component getPreview(AbstractTreeNode selectedNode) {
        return null;
    }

    /**
     * Subclass hook; a result below 1 makes the layout use 250.
     */
    protected int getPreviewWidth() {
        return 0;
    }

    private void doNewFolder() {
        PromptDialog prompt = new PromptDialog(MessageReport.CREATE_FOLDER,
                ControlType.TEXT_FIELD, MessageReport.FOLDER_NAME, Buttons.OK_CANCEL);

        prompt.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                // A cancelled prompt creates nothing; only OK passes the entered text on.
                if (!d.isCanceled()) {
                    PromptDialog prompt = (PromptDialog) d;
                    doNewFolder(prompt.getEnteredText());
                }
            }
        });

        prompt.setVisible(true);
    }

    private void doNewFolder(String name) {

        // Any dot rejects the name before further checks, e.g. "v1.2" shows an error and no folder
        // is created.
        if (name.indexOf(".") != -1) {
            new MessageDialog(Message.ERROR, MessageReport.FOLDER_NAMES_MAY_NOT_CONTAIN, Buttons.OK)
                    .setVisible(true);
            return;
        }

        Folder folder = getSelectedFolder();
        // When nothing or a non-folder node is selected, the new folder goes under the
        // application's My Reports folder.
        if (folder == null) folder = Application.getInstance().getMyReportsFolder();

        try {
            // A ValidationException is shown in an error dialog and creation stops, so the tree is
            // not touched.
            folder.validateFolder(name, false);
        } catch (ValidationException ve) {
            new ErrorDialog(ve).setVisible(true);
            return;
        }

        // addFolder returns the created folder, which replaces the parent here so the selection
        // below targets the new folder.
        folder = folder.addFolder(new Message(name), false);

        // refresh the tree
        _tree.refresh();
        
        // The tree was rebuilt by refresh, so the new folder's node is found again by searching
        // from the root for its value.
        setSelectedFolder(folder);
        
        Application app = Application.getInstance();
        // The active module is told about the new folder only when the application has modules and
        // the selected one is a ClarityModule.
        if (app instanceof ApplicationWithModules) {
            ApplicationWithModules awm = (ApplicationWithModules) app;
            if (awm.getSelectedModule() != null
                    && awm.getSelectedModule() instanceof ClarityModule) {
                
                ((ClarityModule) awm.getSelectedModule()).notifyFolderCreated(folder);
            }
        }
    }

    @Override
    public void doOK() {

        // The dialog stays open on failed checks; only passing both reaches super.doOK.
        if (getSelectedFolder() == null) {
            new MessageDialog(Message.ERROR, Message.YOU_MUST_SELECT_A_FOLDER, Buttons.OK)
                    .setVisible(true);
            return;
        }

        // Only in SAVE mode, since getName needs the name field; a blank or whitespace-only name
        // counts as missing.
        if (_name != null && getName() == null) {
            new MessageDialog(Message.ERROR, Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT
                    .args(Message.NAME), Buttons.OK)
                    .setVisible(true);
            return;
        }

        super.doOK(false);
    }

    public AbstractTreeNode getSelectedNode() {
        return _tree.getSelectedNode();
    }

    public Folder getSelectedFolder() {
        AbstractTreeNode node = getSelectedNode();

        // A node whose value is null or not a Folder yields null, which doOK treats as no
        // selection.
        if (node != null && node.getValue() != null && node.getValue() instanceof Folder) {
            return (Folder) node.getValue();
        }
        return null;
    }

    public void setSelectedFolder(Folder folder) {
        if (folder != null) {
            // Does nothing when the folder is null or no node in the tree holds it.
            AbstractTreeNode node = getNodeForValue(_tree.getRoot(), folder);
            if (node != null) {
                node.setSelected();
            }
        }
    }

    /**
     * Depth-first search that checks a node before its children and returns the first node whose
     * value equals the target under ObjectUtil.equals; leaves are not descended.
     */
    private static AbstractTreeNode getNodeForValue(AbstractTreeNode parent, Object value) {

        if (ObjectUtil.equals(parent.getValue(), value)) return parent;

        if (!parent.isLeaf()) {
            for (AbstractTreeNode child : parent.getChildren()) {
                AbstractTreeNode theNode = getNodeForValue(child, value);
                if (theNode != null) return theNode;
            }
        }

        return null;
    }

    public String getName() {
        // Surrounding spaces are trimmed and an empty result becomes null; this needs the name
        // field, so it applies only in SAVE mode.
        String name = _name.getText().trim();
        return name.length() == 0 ? null : name;
    }

    public void setName(String name) {
        // Ignored outside SAVE mode, where there is no name field.
        if (_name != null) _name.setText(name);
    }
}
