package com.jalvolio.ui.inbox;

import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.module.table.TableSubModuleRoot;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Vector;

/**
 * Root of the inbox sub module's tree: its query nodes are inbox nodes, and once they exist they
 * show the numbers of items read, unread and completed.
 */
public class InboxSubModuleRoot extends TableSubModuleRoot
{
	/**
	 * True once the counts have been shown for the current children; it keeps getChildren from
	 * updating them on every call.
	 */
	private boolean _countsShown = false;

	InboxSubModuleRoot(BaseTree tree, AbstractTreeNode parent, InboxSubModule subModule)
	{
		super(tree, parent, subModule);
	}

	protected AbstractTreeNode createQueryNode(BaseTree tree, TableSubModule subModule, ObjectQuery<? extends Persistent> query)
	{
		return new InboxItemQueryNode(tree, this, (InboxSubModule)subModule, query);
	}

	public Vector<AbstractTreeNode> getChildren()
	{
		// The children are fetched first, so the nodes to relabel exist.
		Vector<AbstractTreeNode> children = super.getChildren();
		if (!_countsShown)
		{
			// The flag is set before the update, so a call back into getChildren during it does
			// not start another.
			_countsShown = true;
			((InboxSubModule)getSubModule()).updateAllNodes(false);
		}
		return children;
	}

	/**
	 * The nodes are made anew, so their counts are shown again.
	 */
	public void refresh()
	{
		// This is reset before the nodes are rebuilt, so the next getChildren labels the new
		// nodes.
		_countsShown = false;
		super.refresh();
	}
}
