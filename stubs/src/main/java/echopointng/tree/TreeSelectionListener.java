/*
 * Stand-in for the listener of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): told when the chosen node of a tree changes.
 */
package echopointng.tree;

import java.util.EventListener;

public interface TreeSelectionListener extends EventListener {
	void valueChanged(TreeSelectionEvent e);
}
