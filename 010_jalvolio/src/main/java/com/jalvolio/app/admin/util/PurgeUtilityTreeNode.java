/*
 * Leaf navigation node labelled "Purge Utility" with the purge icon; createContent builds a new
 * PurgeUtilityPane on each call, and the node never has children, so createChildren returns null
 * and isLeaf is true.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class PurgeUtilityTreeNode extends SubModuleTreeNode {

	PurgeUtilityTreeNode(BaseTree tree, AbstractTreeNode parent,
			SubModule subModule) {
		super(tree, parent, subModule, "Purge Utility");
		setIconName("purge");
	}

	@Override
	protected Component createContent() {
		return new PurgeUtilityPane();
	}
	
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		return null;
	}

	@Override
	public boolean isLeaf(){
		return true;
	}
}
