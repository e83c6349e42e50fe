/*
 * Stand-in for the interface of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): makes what a Tree shows for one node. A Tree asks for the component first,
 * then for the label.
 */
package echopointng.tree;

import echopointng.Tree;
import echopointng.xhtml.XhtmlFragment;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Label;

public interface TreeCellRenderer {
	/**
	 * @return a new component for the node, or null
	 */
	Component getTreeCellRendererComponent(Tree tree, Object node, boolean selected, boolean expanded, boolean leaf);

	/**
	 * @return a new label for the node, or null
	 */
	Label getTreeCellRendererText(Tree tree, Object node, boolean selected, boolean expanded, boolean leaf);

	/**
	 * @return the node as XHTML, or null
	 */
	XhtmlFragment getTreeCellRendererXhtml(Tree tree, Object node, boolean selected, boolean expanded, boolean leaf);
}
