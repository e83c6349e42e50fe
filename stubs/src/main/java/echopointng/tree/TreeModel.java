/*
 * Stand-in for the interface of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): the nodes a Tree shows.
 */
package echopointng.tree;

public interface TreeModel {
	Object getRoot();

	Object getChild(Object parent, int index);

	int getChildCount(Object parent);

	boolean isLeaf(Object node);

	int getIndexOfChild(Object parent, Object child);

	void addTreeModelListener(TreeModelListener l);

	void removeTreeModelListener(TreeModelListener l);
}
