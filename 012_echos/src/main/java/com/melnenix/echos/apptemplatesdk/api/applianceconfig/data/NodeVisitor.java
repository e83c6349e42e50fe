package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

/**
 * Visits the nodes of a configuration tree, see {@link Node#visit(NodeVisitor)}.
 */
public interface NodeVisitor {

	/**
	 * Called for each node that is not skipped, with parents before their children.
	 */
	void visit(Node node);

	/**
	 * True to leave out this node itself.
	 */
	boolean skipNode(Node node);

	/**
	 * True to leave out the nodes below this node.
	 */
	boolean skipChildren(Node node);
}
