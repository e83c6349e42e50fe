/*
 * An abstract navigation section that shows one report folder as a tree, letting each subclass
 * supply that folder through getFolder. createSubModuleRoot wraps the folder in a
 * ReportFolderSubModuleNode, and the section's content is that root node's content. The
 * package-level notify methods let folder and report changes refresh the tree or re-run the click
 * on the selected folder node so its listing reloads; most do nothing until the section is
 * initialized.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Component;

public abstract class ReportSubModule extends SubModule {

    protected ReportSubModule(ModuleWithSubModules module, Message name, String iconName) {
        super(module, name, iconName);
        setIconPath(ResourcePath.IMAGE_REPORT);
    }

    @Override
    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
        return new ReportFolderSubModuleNode(tree, parent, this, getFolder());
    }

    @Override
    protected Component createContent() {
        return getSubModuleRoot().getContent();
    }

    /**
     * Reloads the whole tree from the root; skipped before initialization, when there is no tree
     * yet.
     */
    void notifyFolderUpdated(Folder folder) {
        if (isInitialized()) {
            SubModuleTreeNode root = getSubModuleRoot();
            root.refresh(true);
        }
    }

    /**
     * After the tree reloads, re-clicking the selected folder node rebuilds the content pane for
     * the current selection.
     */
    void notifyFolderDeleted(Folder folder) {
        if (isInitialized()) {
            SubModuleTreeNode root = getSubModuleRoot();
            root.refresh(true);

            if (getSelectionPath() != null) {
                Object selectedNode = getSelectionPath().getLastPathComponent();
                if (selectedNode != null && selectedNode instanceof ReportFolderSubModuleNode) {
                    ((ReportFolderSubModuleNode) selectedNode).doTreeNodeClicked();
                }
            }
        }
    }

    /**
     * A saved report changes only folder contents, so the selected folder node is re-clicked
     * instead of reloading the tree.
     */
    void notifyReportSaved(ReportDefinition report) {
        if (isInitialized() && getSelectionPath() != null) {
            Object selectedNode = getSelectionPath().getLastPathComponent();
            if (selectedNode != null && selectedNode instanceof ReportFolderSubModuleNode) {
                ((ReportFolderSubModuleNode) selectedNode).doTreeNodeClicked();
            }
        }
    }

    /**
     * Deletion needs the same listing reload as a save.
     */
    void notifyReportDeleted(ReportDefinition report) {
        notifyReportSaved(report);
    }

    void notifyFolderCreated(Folder folder) {
        // Refresh only if the new folder lies below this submodule's root folder
        Folder rootFolder = ((ReportFolderSubModuleNode) getSubModuleRoot()).getFolder();
        while (folder != null) {
            if (folder == rootFolder) {
                getSubModuleRoot().refresh();
                break;
            }
            folder = folder.getParent();
        }
    }

    protected abstract Folder getFolder();
}
