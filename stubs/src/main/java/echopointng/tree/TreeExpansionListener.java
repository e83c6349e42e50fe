/*
 * Stand-in for the listener of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): told when a node of a Tree opens or closes.
 */
package echopointng.tree;

import java.util.EventListener;

public interface TreeExpansionListener extends EventListener {
	void treeExpanded(TreeExpansionEvent e);

	void treeCollapsed(TreeExpansionEvent e);
}
