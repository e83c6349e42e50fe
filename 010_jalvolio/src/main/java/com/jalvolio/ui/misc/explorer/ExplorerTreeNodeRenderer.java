package com.jalvolio.ui.misc.explorer;

import com.jalvolio.ui.tree.AbstractTreeNode;

import java.io.Serializable;

import nextapp.echo2.app.Component;

/**
 * Renderer used by an {@link ExplorerTree} to build the UI for the
 * tree nodes.
 */
public interface ExplorerTreeNodeRenderer extends Serializable {

	/**
	 * Called once per tree node to build the component displayed for that node.
	 */
	public Component getRendering(AbstractTreeNode node);
}
