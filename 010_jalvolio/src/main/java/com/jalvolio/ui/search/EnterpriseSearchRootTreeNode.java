/*
 * Root tree node of the search sub-module, labelled with the search message. It has no content of
 * its own; createChildren supplies a single EnterpriseSearchTreeNode, and that child builds the
 * search pane.
 */
package com.jalvolio.ui.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public class EnterpriseSearchRootTreeNode extends SubModuleTreeNode {

	/***
	 * Constructor.
	 */
	public EnterpriseSearchRootTreeNode(BaseTree tree, AbstractTreeNode parent,
			SubModule subModule) {
		super(tree, parent, subModule, Message.SEARCH);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.module.SubModuleTreeNode#createContent()
	 */
	@Override
	protected Component createContent() {

		// Null content, because the root only groups its one child.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
	 */
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		// Exactly one child, sharing this node's tree and sub-module.
		List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		children.add(new EnterpriseSearchTreeNode(getTree(), this,
				getSubModule()));
		return children;
	}
}
