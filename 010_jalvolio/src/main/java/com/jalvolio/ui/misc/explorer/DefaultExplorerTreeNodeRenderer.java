package com.jalvolio.ui.misc.explorer;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.tree.AbstractTreeNode;

import nextapp.echo2.app.Component;

/**
 * Default renderer for {@link ExplorerTree}, when an {@link ExplorerTreeNodeRenderer}
 * is not explicitly specified.<br>
 * Calls {@link Object#toString()} to get the value of the node.
 */
class DefaultExplorerTreeNodeRenderer implements ExplorerTreeNodeRenderer {

	/**
	 * The label text is the node's toString(), so each node type decides what is shown; nothing
	 * else about the node is rendered.
	 */
	public Component getRendering(AbstractTreeNode node) {
		return new BaseLabel(new Message(node.toString()));
	}
}
