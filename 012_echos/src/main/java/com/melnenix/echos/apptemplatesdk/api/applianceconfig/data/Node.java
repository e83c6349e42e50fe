package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.Template;

import java.util.List;

/**
 * A node of an appliance configuration tree: appliance, application, module, screen, group or
 * property. Each node is an instance of its template.
 */
public interface Node {

	Integer getId();

	void setId(Integer id);

	String getName();

	void setName(String name);

	String getLabel();

	void setLabel(String label);

	String getDescription();

	void setDescription(String description);

	boolean isEnabled();

	void setEnabled(Boolean enabled);

	Node getParent();

	/**
	 * Returns the nearest ancestor of the given node that is of the given type, or null.
	 */
	Node findParentNode(Node node, Class<?> type);

	/**
	 * Searches the tree below this node, depth first, for a node with the given name.
	 */
	Node findChildByName(String name);

	Template getTemplate();

	void addMessages(List<ValidationMessage> messages);

	List<ValidationMessage> getMessages();

	/**
	 * The ids from the root down to this node, joined with the delimiter.
	 */
	String getIdPath(String delimiter);

	/**
	 * The node is visited before its children; NodeVisitor decides what is skipped.
	 */
	void visit(NodeVisitor visitor);
}
