/*
 * Stand-in for the interface of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a node of a tree, as DefaultTreeModel and Tree read it.
 */
package echopointng.tree;

import java.util.Enumeration;

public interface TreeNode {
	Enumeration children();

	/**
	 * @return the action command a Tree sends when this node is chosen
	 */
	String getActionCommand();

	boolean getAllowsChildren();

	TreeNode getChildAt(int childIndex);

	int getChildCount();

	int getIndex(TreeNode node);

	TreeNode getParent();

	boolean isLeaf();
}
