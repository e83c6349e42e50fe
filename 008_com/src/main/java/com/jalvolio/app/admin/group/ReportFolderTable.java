/*
 * Builds a group's permission table for one report folder. Each folder returned by the folder's
 * getChildren becomes a row, in that order. Folder.ALLOWED is the only editable property. Both
 * revert prompt methods throw UnsupportedOperationException instead of returning a message.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the subfolders of a report folder so the group's ALLOWED setting can be edited; revert
 * prompts are not supported here.
 */
class ReportFolderTable extends ConfigurableTable {

	ReportFolderTable(ConfigurableTreeNode root, Group group, Folder folder) {

		super(root, group, MessageAdministration.FOLDERS, "folder-tree", true, false);

		// A folder with no children gives an empty list and so a table with no rows.
		ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
		for (Folder child : folder.getChildren()) {
			configurableObjects.add(child);
		}
		setConfigurableObjects(configurableObjects);
	}

	@Override
	protected List<ConfigurableProperty> getEditableProperties() {
		ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
		properties.add(Folder.ALLOWED);
		return properties;
	}

	@Override
	protected Message getRevertPrompt() {
		// This always throws and never returns a prompt.
		throw new UnsupportedOperationException();
	}

	@Override
	protected Message getRevertRecursivelyPrompt() {
		// This always throws as well, so no recursive revert prompt is available from this table.
		throw new UnsupportedOperationException();
	}

	@Override
	protected ResourcePath getIconPath() {
		// The icon is taken from the report image path.
		return ResourcePath.IMAGE_REPORT;
	}
}
