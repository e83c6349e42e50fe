/*
 * Base for group configuration tree nodes that show a property sheet when clicked, with parent
 * hierarchy checking switched off. Subclasses supply the sheet and its height.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.security.Group;
import com.jalvolio.ui.misc.explorer.ExplorerTreePane;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

abstract class PropertySheetTreeNode
	extends ConfigurableTreeNode {

	protected PropertySheetTreeNode(
		BaseTree tree, AbstractTreeNode parent, SubModule subModule,
		Configurable configurable, Group group) {

		super(tree, parent, subModule, configurable, group);
		// The super method is called directly because this class's own override ignores the call.
		super.setCheckParentHierarchy(false);
	}

	/**
	 * Ignored, so that checking the parent hierarchy stays disabled.
	 */
	public void setCheckParentHierarchy(boolean checkParentHierarchy) {
		// ignore
	}

	public void doTreeNodeClicked() {
		super.doTreeNodeClicked();
		
		final BaseTree tree = getTree();
		Component parent = tree.getParent();
		// The tree must sit inside an ExplorerTreePane, since the loop climbs component parents
		// until it finds one.
		while (!(parent instanceof ExplorerTreePane)) {
			parent = parent.getParent();
		}

		final ExplorerTreePane etp = (ExplorerTreePane) parent;
		final Component propertySheet = createPropertySheet();
		// Each click builds a new sheet and replaces the pane's current one.
		etp.setPropertySheet(propertySheet, getPropertySheetHeight());
	}
	
	protected abstract Component createPropertySheet();
	protected abstract int getPropertySheetHeight();
}
