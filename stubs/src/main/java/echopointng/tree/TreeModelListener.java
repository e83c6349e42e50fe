/*
 * Stand-in for the listener of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): told when the nodes of a TreeModel change.
 */
package echopointng.tree;

import java.util.EventListener;

public interface TreeModelListener extends EventListener {
	void treeNodesChanged(TreeModelEvent e);

	void treeNodesInserted(TreeModelEvent e);

	void treeNodesRemoved(TreeModelEvent e);

	void treeStructureChanged(TreeModelEvent e);
}
