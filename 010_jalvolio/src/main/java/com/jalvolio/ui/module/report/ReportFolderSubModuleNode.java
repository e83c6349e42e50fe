/*
 * Builds tree nodes for report folders. Each node uses an edit-style icon for a MyReportsFolder
 * and a plain folder icon for any other folder. It decides which child folders are shown and lists
 * a ReportIcon for every report in a ReportsFolder. Its child nodes are created as this same
 * class, so these rules apply at every depth of the tree.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.FolderSubModuleNode;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.folder.ReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * A {@link FolderSubModuleNode} that displays {@link ReportIcon}s for all reports
 * contained within a {@link Folder} (if that folder is a {@link ReportsFolder}).
 */
public class ReportFolderSubModuleNode
extends FolderSubModuleNode {

	/**
	 * Creates a new {@link ReportFolderSubModuleNode}.
	 * @see FolderSubModuleNode
	 */
	public ReportFolderSubModuleNode(
		BaseTree tree,
		AbstractTreeNode parent,
		SubModule subModule,
		Folder folder) {

		super(tree, parent, subModule, folder);

		if (folder instanceof MyReportsFolder) {
			setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "folder-edit-tree"));
		} else {
			setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "folder-tree"));
		}
	}

	Folder getFolder() {
		return (Folder) getValue();
	}

	@Override
	protected boolean shouldDisplayFolder(Folder folder) {
		// The checks run in order and the first match decides. Folders owned by the current user
		// always show; otherwise a disallowed folder is hidden and a folder with subfolders shows.
		// An empty shared folder shows only if at least one of its reports is allowed, and any
		// other allowed folder shows.
		if (folder.isOwnedByCurrentUser()) {
			return true;
		}

		if (!folder.isAllowed()) {
			return false;
		}

		if (!folder.getChildren().isEmpty()) {
			return true;
		}

		if (folder instanceof SharedReportsFolder) {
			for (ReportDefinition report : ReportManager.getInstance().getReports(folder)) {
				if (report.isAllowed()) {
					return true;
				}
			}

			return false;
		}

		return true;
	}

	/**
	 * Provides a {@link ReportIcon} for each report contained within the {@link Folder},
	 * if it is a {@link ReportsFolder}.
	 */
	@Override
	public List<Component> createAdditionalContent() {
		List<Component> additionalContent = new ArrayList<Component>();

		Folder folder = (Folder) getValue();

		// A folder of any other type yields an empty list, never null.
		if (folder instanceof ReportsFolder) {

			for (ReportDefinition report : ((ReportsFolder) folder).getReports()) {
				ReportIcon reportIcon = new ReportIcon(report, true);
				additionalContent.add(reportIcon);
			}
		}

		return additionalContent;
	}

	@Override
	protected FolderSubModuleNode createFolderNode(Folder folder) {
		// Each child is built as this class with this node as its parent, so the display rules and
		// icons repeat down the tree.
		return new ReportFolderSubModuleNode(getTree(), this, getSubModule(), folder);
	}
}
