package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.Template;

import java.util.ArrayList;
import java.util.List;

/**
 * Common state of all configuration nodes: identity, parent and children, template and validation
 * messages.
 */
public abstract class BaseNode implements Node {

	protected Integer id;
	protected String name;
	protected String label;
	protected String description;
	/**
	 * New nodes start enabled; a caller must set false or null to turn one off.
	 */
	protected Boolean enabled = Boolean.TRUE;
	protected Node parent;
	protected Template template;

	/**
	 * Owned by this node; addChild and removeChild keep it in step with each child's parent field.
	 */
	private final List<Node> children = new ArrayList<Node>();
	private final List<ValidationMessage> messages = new ArrayList<ValidationMessage>();

	/**
	 * Throws IllegalArgumentException when the given node may not be the parent of this node.
	 */
	public abstract void checkParentNodeType(Node node);

	public abstract boolean allowsChildren();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * A node whose enabled flag is unset (null) counts as disabled.
	 */
	public boolean isEnabled() {
		return Boolean.TRUE.equals(enabled);
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public Template getTemplate() {
		return template;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	/**
	 * The live list of children, in the order they were added.
	 */
	public List<Node> getChildren() {
		return children;
	}

	/**
	 * Attaches the node as the last child after checking that this node may be its parent.
	 */
	public void addChild(Node node) {
		// The parent-side rule is checked before the child-side rule.
		if (!allowsChildren()) {
			throw new UnsupportedOperationException("Operation is not supported for this node type.");
		}
		// Children must extend BaseNode; any other Node implementation fails this cast. The
		// child's check runs before any state changes, so a rejected child is left untouched.
		BaseNode child = (BaseNode) node;
		child.checkParentNodeType(this);
		child.setParent(this);
		children.add(child);
	}

	public void removeChild(Node node) {
		// Only a node that was actually a child loses its parent; removing any other node does
		// nothing.
		if (children.remove(node)) {
			((BaseNode) node).setParent(null);
		}
	}

	/**
	 * The direct children that are instances of the given type, in child order.
	 */
	public List<Node> selectChildren(Class<?> type) {
		List<Node> selected = new ArrayList<Node>();
		for (Node n : children) {
			if (type.isInstance(n)) {
				selected.add(n);
			}
		}
		return selected;
	}

	public Node findParentNode(Node node, Class<?> type) {
		Node current = node.getParent();
		// The search starts at the parent, so the given node itself never matches; null when no
		// ancestor fits.
		while (current != null && !type.isInstance(current)) {
			current = current.getParent();
		}
		return current;
	}

	public Node findChildByName(String name) {
		for (Node child : children) {
			// A null name never matches, but the whole subtree is still searched. Each child is
			// checked before its own descendants, and those before its later siblings.
			if (name != null && name.equals(child.getName())) {
				return child;
			}
			Node found = child.findChildByName(name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The appliance this node belongs to (the node itself for an appliance), or null.
	 */
	public Appliance getAppliance() {
		return (Appliance) findSelfOrParent(Appliance.class);
	}

	/**
	 * The application this node belongs to (the node itself for an application), or null.
	 */
	public Application getApplication() {
		return (Application) findSelfOrParent(Application.class);
	}

	/**
	 * The module this node belongs to (the node itself for a module), or null.
	 */
	public Module getModule() {
		return (Module) findSelfOrParent(Module.class);
	}

	/**
	 * Lets getAppliance, getApplication and getModule return the node itself when it already has
	 * the type.
	 */
	private Node findSelfOrParent(Class<?> type) {
		return type.isInstance(this) ? this : findParentNode(this, type);
	}

	public void addMessages(List<ValidationMessage> messages) {
		this.messages.addAll(messages);
	}

	/**
	 * The live list of this node's validation messages.
	 */
	public List<ValidationMessage> getMessages() {
		return messages;
	}

	public String getIdPath(String delimiter) {
		String path = String.valueOf(getId());
		for (Node n = getParent(); n != null; n = n.getParent()) {
			// Ids are prepended while walking up. With ids 1, 4, 9 from the root down and "/", the
			// result is "1/4/9"; a null id shows as "null".
			path = n.getId() + delimiter + path;
		}
		return path;
	}

	/**
	 * Offers this node to the visitor, then the nodes below it, unless the visitor skips them.
	 */
	public void visit(NodeVisitor visitor) {
		// Skipping a node does not skip its children; skipChildren decides that on its own.
		if (!visitor.skipNode(this)) {
			visitor.visit(this);
		}
		if (!visitor.skipChildren(this)) {
			// Iterates a copy, so the visitor may add or remove children of this node while it
			// runs.
			for (Node child : new ArrayList<Node>(children)) {
				child.visit(visitor);
			}
		}
	}
}
