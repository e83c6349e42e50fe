/*
 * Defines a leaf tree node whose content is a table of saved configuration versions, ordered by
 * descending ID. The node has no children, so createChildren returns null.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class BackupsNode extends SubModuleTreeNode {


	BackupsNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
		super(tree, parent, subModule, MessageAdministration.BACKUPS);
	    setIconName("backup");
	}

	@Override
	protected Component createContent() {
		ConfigurationVersionTable table = new ConfigurationVersionTable();

		// The descending ID sort puts higher IDs first. The query is named with a localized "all
		// objects" label built from the definition's plural.
		ObjectQuery<AdfConfigurationVersion> rls = AdfConfigurationVersion.select().orderBy(AdfConfigurationVersion.ID, SortDirection.DESCENDING);
		rls.setName(Message.ALL_OBJECTS.args(AdfConfigurationVersion.DEFINITION.getPlural()));

		// The query is set as the table's row-level security before the default query runs, so the
		// first load already uses it.
		table.setRowLevelSecurity(rls);
		table.executeDefaultQuery();

		return table;
	}

	@Override
	public boolean isLeaf() {
		return true;
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		return null;
	}
}
