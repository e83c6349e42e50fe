/*
 * Table of report definitions for a group, where ReportDefinition.ALLOWED is the only editable
 * setting. The folder constructor fills it with the reports of one folder. The protected
 * constructor only sets the dashboard label and icon name and sets no rows itself.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

class ReportTable extends ConfigurableTable {

	protected ReportTable(ConfigurableTreeNode root, Group group) {
		super(root, group, Message.DASHBOARD, "dashboard", true, false);
	}

	ReportTable(ConfigurableTreeNode root, Group group, Folder folder) {

		super(root, group, Message.REPORT, "linechart", true, false);

		ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
		// Row order follows ReportManager.getReports for the given folder.
		for (ReportDefinition report : ReportManager.getInstance().getReports(folder)) {
			configurableObjects.add(report);
		}
		setConfigurableObjects(configurableObjects);

	}

	@Override
	protected List<ConfigurableProperty> getEditableProperties() {
		ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
		// A new list is built on each call, with ALLOWED as its only entry.
		properties.add(ReportDefinition.ALLOWED);
		return properties;
	}

	@Override
	protected Message getRevertPrompt() {
		// Reverting is not offered here; calling either prompt getter throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	protected Message getRevertRecursivelyPrompt() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected ResourcePath getIconPath() {
		return ResourcePath.IMAGE_REPORT;
	}

}
