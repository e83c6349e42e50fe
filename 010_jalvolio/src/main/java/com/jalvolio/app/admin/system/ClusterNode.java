/*
 * Defines a leaf tree node for the cluster section, shown with the message icon. Each call to
 * createContent builds a new ClustersPane. Because isLeaf is true, createChildren returns null.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class ClusterNode extends SubModuleTreeNode {

	ClusterNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
		super(tree, parent, subModule, MessageAdministration.CLUSTER);
	    setIconName("message");
	}

	@Override
	protected Component createContent() {


		return new ClustersPane();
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
