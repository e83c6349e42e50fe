/*
 * Leaf tree node whose content is a SearchPane. If building the pane throws a
 * PersistenceException, the error is logged and a red label showing the exception message is used
 * instead, so the tree still has something to display.
 */
package com.jalvolio.ui.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;

public class EnterpriseSearchTreeNode extends SubModuleTreeNode {

	/** log instance. */
	@SuppressWarnings("hiding")
	private static final Logger s_log = Logger
			.getLogger(EnterpriseSearchTreeNode.class.getName());

	/***
	 * Constructor.
	 */
	public EnterpriseSearchTreeNode(BaseTree tree, AbstractTreeNode parent,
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
		Component retval;
		try {
			retval = new SearchPane();
		} catch (PersistenceException e) {
			s_log.error(e);
			// Fallback content: the exception text wrapped as a message, coloured red on the next
			// line.
			retval = new BaseLabel(new Message(e.getMessage()));
			retval.setForeground(Color.RED);
		}
		return retval;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
	 */
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		// Null children, because this node is a leaf under the search root.
		return null;
	}
}
