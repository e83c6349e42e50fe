package com.jalvolio.ui.inbox;

import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.table.QueryNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

/**
 * Node of an inbox query (the inbox, the completed items, ...); the inbox sub module relabels the
 * inbox and completed nodes with their item counts.
 */
public class InboxItemQueryNode extends QueryNode
{
	/**
	 * Package-private; InboxSubModuleRoot.createQueryNode makes one for each query of the inbox
	 * sub module.
	 */
	InboxItemQueryNode(BaseTree tree, AbstractTreeNode parent, InboxSubModule subModule, ObjectQuery<? extends Persistent> query)
	{
		super(tree, parent, subModule, query);
	}
}
