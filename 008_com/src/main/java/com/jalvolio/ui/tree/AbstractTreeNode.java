/*
 * Base node for the echopointng trees shown by BaseTree. Each node holds a value, an optional
 * translated display text, and a font, color and icon, and it builds its children lazily through
 * the subclass's createChildren the first time getChildren is called. Structural edits and
 * appearance changes notify the tree's BaseTreeModel with this node's path from the root, so the
 * view updates. Selection helpers compare nodes by identity against the tree's current selection
 * path. refresh drops the cached children, fires a change, then restores the selection as a list
 * of child indices from the root. toString supplies the label text that sorting, child lookup and
 * activity logging rely on.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.module.ModuleTreeRoot;
import com.jalvolio.util.ResourcePath;

import echopointng.tree.TreeNode;
import echopointng.tree.TreePath;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Font;

public abstract class AbstractTreeNode implements TreeNode, Comparable<AbstractTreeNode>, Serializable {
	private BaseTree _tree;
	private AbstractTreeNode _parent;
	private Object _value;
	/**
	 * Null means the children are not built yet; getChildren fills it from createChildren, and
	 * clear, setCollapsed and refresh reset it to null so the next access rebuilds it.
	 */
	protected Vector<AbstractTreeNode> _children;
	/**
	 * Set only by the parentless constructors; the constructors that take a parent leave it false.
	 */
	private boolean _root = false;
	protected Font _font = BaseFont.DEFAULT; 
	private Color _color;
	private Message _displayValue;
	private BaseImage _icon;
	private TreeCellLabel _treeCellLabel;
	
	protected AbstractTreeNode(BaseTree tree) {
		this(tree, BaseFont.DEFAULT);
	}

	protected AbstractTreeNode(BaseTree tree, BaseFont font) {
		_tree = tree;
		_root = true;
		_font = font;
	}

	/**
	 * Records the parent but does not add this node to the parent's children; a caller must pass
	 * it to addChild or return it from createChildren.
	 */
	protected AbstractTreeNode(BaseTree tree, AbstractTreeNode parent, Object value) {
		this(tree, parent, value, BaseFont.DEFAULT);
	}

	protected AbstractTreeNode(BaseTree tree, AbstractTreeNode parent, Object value, BaseFont font) {
		_tree = tree;
		_parent = parent;
		_value = value;
		_font = font;
	}

	protected void setColor(Color color) {
	    _color = color;
	}
	
	/**
	 * Called by getChildren only while the cache is null; a null result is treated as no children.
	 */
	protected abstract Collection<? extends AbstractTreeNode> createChildren();

	public BaseTree getTree() {
		return _tree;
	}

	public boolean isRoot() {
		return _root;
	}

    /**
     * Detaches this node and drops its value and cached children without firing any model event;
     * tree, font, display value and icon are kept.
     */
    public void clear() {
        _parent = null;
        _value = null;
        _children = null;
    }

	public Object getValue() {	
		return _value;
	}

	public void setValue(Object value) {
		_value = value;
	}
	
	public void setDisplayValue(Message displayValue) {
		setDisplayValue(displayValue, true);
	}
	
	/**
	 * Passing false updates the text without a model event, so a caller can batch changes or set
	 * text before the node has a parent.
	 */
	public void setDisplayValue(Message displayValue, boolean fireTreeNodeChanged) {
		_displayValue = displayValue;
		if (fireTreeNodeChanged) fireTreeNodeChanged();
	}
	
	public Message getDisplayValue() {
		return _displayValue;
	}

	public void addChild(AbstractTreeNode child) {
		getChildren().add(child);
		child.setParent(this);
		
		// The child was appended, so its index is size minus one: with three existing children the
		// insert event reports index 3 under this node's path. The event is fired only when the
		// tree's model is a BaseTreeModel.
		int index = getChildren().size() - 1;
		int[] childIndices = { index };
		Object[] children = { child };
		if (_tree.getModel() instanceof BaseTreeModel) {
			((BaseTreeModel)_tree.getModel()).fireTreeNodesInserted(getPath(), childIndices, children);
		}
	}
	
	public void removeChild(AbstractTreeNode child) {
	    // The index is taken before removal because the removed event must report the position the
	    // child occupied.
	    int index = getIndex(child);
	    if (index == -1)
	    	throw new RMRuntimeException();
	    getChildren().remove(child); 
	    child.setParent(null);
	    
		int[] childIndices = { index };
		Object[] children = { child };
		((BaseTreeModel)_tree.getModel()).fireTreeNodesRemoved(getPath(), childIndices, children);
	}
	
	private void setParent(AbstractTreeNode parent) {
		_parent = parent;
	}
	
	/**
	 * Orders children by their label text through compareTo and recurses, so it forces creation of
	 * every descendant's children.
	 */
	protected void sort() {
		Vector<AbstractTreeNode> children = getChildren();
		Collections.sort(children);

		int numChildren = children.size();
		for (int i = 0; i < numChildren; i++) {
			AbstractTreeNode childNode = children.get(i);
			childNode.sort();
		}
	}

	//
	//--- TreeNode Interface Methods ---//
	//

	/**
	 * @see TreeNode#children()
	 */
	public Enumeration<AbstractTreeNode> children() {
		return getChildren().elements();
	}

	/**
	 * @see TreeNode#getActionCommand()
	 */
	public String getActionCommand() {
		return null;
	}

	/**
	 * @see TreeNode#getAllowsChildren()
	 */
	public boolean getAllowsChildren() {
		return true;
	}

	/**
	 * @see TreeNode#getChildAt(int)
	 */
	public TreeNode getChildAt(int childIndex) {
		return (TreeNode) getChildren().elementAt(childIndex);
	}

	/**
	 * @see TreeNode#getChildCount()
	 */
	public int getChildCount() {
		// Checking isLeaf first lets a subclass that overrides isLeaf report zero children even
		// when the cache holds entries.
		if (isLeaf()) return 0;
		return getChildren().size();
	}

	/**
	 * @see TreeNode#getIndex(TreeNode)
	 */
	public int getIndex(TreeNode node) {
		return getChildren().indexOf(node);
	}

	/**
	 * @see TreeNode#getParent()
	 */
	@Override
	public AbstractTreeNode getParent() {
		return _parent;
	}

	/**
	 * Returns a boolean indication of whether or not this node is a leaf node.
	 * Subclasses may override this implementation.
	 * 
	 * @return True if this tree node is a leaf node.
	 */
	public boolean isLeaf() {
		// The default builds the children to decide; an override can answer without calling
		// createChildren.
		return getChildren().isEmpty();
	}

	
	//
	//--- Comparable Interface Methods ---//
	//

	@Override
	public int compareTo(AbstractTreeNode that) {
		// A null argument compares as equal; otherwise ordering is lexical on toString, so
		// "Archive" sorts before "Inbox".
		if (that == null) return 0;
		return this.toString().compareTo(that.toString());
	}

	/**
	 * Returns the path from the root in an array.
	 * 
	 * @return The path from the root in an array.
	 */
	public Object[] getPath() {
		ArrayList<TreeNode> path = new ArrayList<TreeNode>();
		
		TreeNode parent = _parent;
		// Ancestors are inserted at the front while walking up, so the array runs from the root
		// and ends with this node. A node two levels below the root yields three entries.
		while (parent != null) {
			path.add(0, parent);
			parent = parent.getParent();
		}
		path.add(this);
		
		Object[] pathArray = new Object[path.size()];
		path.toArray(pathArray);
		return pathArray;
	}
	
	public void setFont(BaseFont font) {
		setFont(font, true);
	}

	public void setFont(BaseFont font, boolean fireNodeChanged) {
		_font = font;
		if (fireNodeChanged) fireTreeNodeChanged();
	}
	
	protected void fireTreeNodeChanged() {
		// The change event names the node by its index under the parent's path, so a node without
		// a parent, such as the root, fires nothing.
		if (_parent != null) {
			int index = _parent.getIndex(this);
			int[] childIndices = { index };
			Object[] children = { this };
			((BaseTreeModel)_tree.getModel()).fireTreeNodesChanged(_parent.getPath(), childIndices, children);
		}
	}

	public Font getFont() {
		return _font;
	}
	
	public Color getColor() {
	    return _color;
	}
	
	public Vector<AbstractTreeNode> getChildren() {
		if (_children == null) {
			Collection<? extends AbstractTreeNode> children = createChildren();
			// The created collection is copied into a Vector and cached until something resets it
			// to null.
			if (children == null) _children = new Vector<AbstractTreeNode>();
			else _children = new Vector<AbstractTreeNode>(children);
		}
		return _children;
	}
	
	/**
	 * Lets callers test whether children exist without triggering createChildren.
	 */
	public boolean areChildrenInitialized() {
	    if (_children != null) return true;
	    return false;
	}
	
	public TreePath getPath(Message displayValue) {
		// Appends the matching child to this node's path; getChild throws when no child's label
		// matches.
		return new TreePath(new TreePath(getPath()), getChild(displayValue));
	}
	
	public AbstractTreeNode getChild(Message displayValue) {
		for (AbstractTreeNode atn : getChildren()) {
			String dv = atn.toString();
			// Requires an exact match between the child's toString and the message's translated
			// text.
			if (dv.equals(displayValue.getTranslatedText()) == true) return atn;
		}
		throw new RMRuntimeException("Could not find child displaying '" + displayValue + "' within tree node '" + this + "'!");
	}
	
	public boolean containsChild(String displayValue) {
		for (AbstractTreeNode atn : getChildren()) {
			String dv = atn.toString();
			if (dv.equals(displayValue) == true) return true;
		}
		return false;
	}

	public AbstractTreeNode getChildStartingWith(Message displayValue) {
		for (AbstractTreeNode atn : getChildren()) {
		    String dv = atn.toString();
		    // Returns the first child, in child order, whose label is contained in the requested
		    // text or starts with it. A request for "Inbox (3)" matches a child labelled "Inbox".
		    if (displayValue.getTranslatedText().contains(dv) || dv.startsWith(displayValue.getTranslatedText())) return atn;
		}
		throw new RMRuntimeException("Could not find child whose display values starts with '" + displayValue + "' within " + this + "!");
	}
	
	public boolean isSelected() {
		TreePath selectionPath = getTree().getSelectionPath();
		if (selectionPath == null) return false;
		if (selectionPath.getLastPathComponent() == this) return true;
		return false;
	}
	
	public boolean isInSelectionPath() {
		TreePath selectionPath = getTree().getSelectionPath();
		if (selectionPath == null) return false;
		for (Object pathElement : selectionPath.getPath()) {
			if (pathElement == this) return true;
		}
		return false;
	}
	
	public BaseImage getIcon() {
		return _icon;
	}
	
	public void setIconName(String iconName) {
		// The name gets a "-tree" suffix, so "mail" loads the image "mail-tree" from the icon
		// resource path.
		_icon = BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName + "-tree");
	}
	
	public void setIcon(BaseImage icon) {
		_icon = icon;
	}
	
	public void setSelected() {
		ActivityLogger.log("Folder viewed: " + toString());
		boolean wasSelected = isSelected();
		TreePath path = new TreePath(getPath());
		if (path.getParentPath() != null) {
			// The parent's branch is collapsed unless the parent is a ModuleTreeRoot or the parent
			// path has only one component, meaning the parent is the root.
			if (path.getParentPath().getLastPathComponent() instanceof ModuleTreeRoot == false) {
				if (path.getParentPath().getPathCount() != 1) {
					getTree().collapsePath(path.getParentPath());
				}
			}
		}
		getTree().setSelectionPath(path);
		// BaseTree's selection listener ignores a node that was already the last one selected, so
		// the click handler is called here directly to repeat the action.
		if (wasSelected) doTreeNodeClicked();
	}
	
	public void setCollapsed() {
		TreePath path = new TreePath(getPath());
		getTree().collapsePath(path);
		// Dropping the cache after collapsing makes the next expansion rebuild the children from
		// createChildren.
		_children = null;
	}

	public void setExpanded() {
		// Builds the children before expanding so the tree has them to show.
		getChildren();
		TreePath path = new TreePath(getPath());
		getTree().expandPath(path);
	}
	
	public void refresh() {
		refresh(true);
	}
	
	public void refresh(boolean attemptToPreserveSelectedIndices) {
		ArrayList<Integer> selectedIndices = null;
		boolean selectSelf = false;
		if (attemptToPreserveSelectedIndices) {
			try {
				selectedIndices = getTree().getSelectedIndices();
			} catch (Throwable t) {
				// If reading the selection fails for any reason, the index-based restore is
				// skipped and this node is selected instead.
				attemptToPreserveSelectedIndices = false;
				selectSelf = true;
			}
		}
		// The cache is cleared before the change event so the model sees freshly created children.
		_children = null;
		fireTreeNodeChanged();
		if (attemptToPreserveSelectedIndices) {
			getTree().setSelectedIndices(selectedIndices);
		} else {
			if (selectSelf) {
				setSelected();
			}
		}
	}
	
	public abstract void doTreeNodeClicked();
	
	public ArrayList<Integer> getSelectedIndices() {
		ArrayList<Integer> selectedIndices = new ArrayList<Integer>();

		int numChildren = 0;
		// Descends only into the first child on the selection path, giving one index per level. A
		// selection of the root's second child's first child yields [1, 0].
		if (isLeaf() == false) numChildren = getChildCount();
		for (int i = 0; i < numChildren; i++) {
			AbstractTreeNode child = getChildren().elementAt(i);
			if (child.isInSelectionPath()) {
				selectedIndices.add(i);
				selectedIndices.addAll(child.getSelectedIndices());
				break;
			}
		}
		return selectedIndices;
	}
	
	public Message getName() {
		// Precedence is the display value, then a Message value, and otherwise a new Message built
		// from the label text.
		if (_displayValue != null) return _displayValue;
		if (_value instanceof Message) return ((Message)_value);
		return new Message(this.toString());
	}
	
	@Override
	public String toString() {
		// Precedence is the translated display value, then an empty string for a null value, then
		// a Persistent value's toTreeString, and otherwise the value's own toString.
		if (_displayValue != null) return _displayValue.getTranslatedText();
		if (_value == null) return "";
		if (_value instanceof Persistent) return ((Persistent)_value).toTreeString();
		return _value.toString();
	}
	
	public TreeCellLabel getTreeCellLabel() {
		return _treeCellLabel;
	}
	
	public void setTreeCellLabel(TreeCellLabel treeCellLabel) {
		_treeCellLabel = treeCellLabel;
	}
}
