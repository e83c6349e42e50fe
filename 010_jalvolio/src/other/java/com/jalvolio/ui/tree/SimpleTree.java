/*
 * Renders an echo tree as nested columns of clickable links, one renderer per node, and mirrors
 * the tree's expansion and selection events onto those renderers. Clicking a link calls back into
 * the echo tree, which fires the listener methods here, which then build, refresh, hide or
 * highlight renderers. Renderers are created lazily and tracked in a shared map keyed by node, so
 * lookups, refreshes and removals must keep that map in step with the components actually added.
 * refresh must be called to build the top level before any event can find a renderer.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.Hyperlink;

import echopointng.Tree;
import echopointng.tree.TreeExpansionEvent;
import echopointng.tree.TreeExpansionListener;
import echopointng.tree.TreePath;
import echopointng.tree.TreeSelectionEvent;
import echopointng.tree.TreeSelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/** a column based rendering of an echo tree, kept in step with the tree's expansion and selection events. **/
class SimpleTree extends Column implements TreeExpansionListener, TreeSelectionListener {

	private Tree _tree; //the echo tree this rendering follows

	SimpleTree(Tree tree) {
		_tree = tree;
		_tree.addTreeExpansionListener(this);
		_tree.addTreeSelectionListener(this);
	}

	/**
	 * Holds one renderer per node that has been built; entries are added when renderers are
	 * created and dropped when refreshChildren discards them, so a missing entry means the node
	 * has not been rendered yet.
	 */
	Map<Object, SimpleNodeRenderer> _renderersByNode = new HashMap<Object, SimpleNodeRenderer>();

	@Override
	public void treeCollapsed(TreeExpansionEvent e) {
		getRenderer(e.getPath()).setExpanded(false);
	}
	
	@Override
	public void treeExpanded(TreeExpansionEvent e) {
		getRenderer(e.getPath()).setExpanded(true);
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// Selecting a node also brings its child renderers up to date, indented 15 pixels deeper
		// than the node itself.
		SimpleNodeRenderer rendererToSelect = getRenderer(e.getPath());
		refreshChildren(rendererToSelect, rendererToSelect._node, rendererToSelect._leftInsets+15);
        // Only the selected renderer ends up highlighted; any other renderer still marked selected
        // is cleared, and unselected ones are left untouched.
        for (SimpleNodeRenderer renderer : _renderersByNode.values()) {
        	if (renderer == rendererToSelect) {
            	renderer.setSelected(true);
        	} else if (renderer.isSelected()) {
            	renderer.setSelected(false);
        	}
        }
	}

	/**
	 * Builds renderers on demand: if the path's last node has none, the parent's renderer is
	 * resolved recursively and its children are synced, which creates the missing one.
	 */
	private SimpleNodeRenderer getRenderer(TreePath path) {
		if (_renderersByNode.get(path.getLastPathComponent()) == null) { //if we have nothing for this tree path, build the children of its parent first
			SimpleNodeRenderer parentRenderer = getRenderer(path.getParentPath());
			refreshChildren(parentRenderer, parentRenderer._node, parentRenderer._leftInsets+15);
		}
		return _renderersByNode.get(path.getLastPathComponent());
	}
	
	/**
	 * The root itself gets no renderer; its children form the top level, indented 5 pixels.
	 */
	void refresh() {
		removeAll();
		_renderersByNode.clear();
		AbstractTreeNode root = (AbstractTreeNode)_tree.getModel().getRoot();
		createChildren(this, root, 5);
	}

	private void createChildren(Component container, AbstractTreeNode parent, int leftInsets) {
		for (AbstractTreeNode child : parent.getChildren()) {
			SimpleNodeRenderer snr = new SimpleNodeRenderer(this, child, leftInsets);
			container.add(snr);
			_renderersByNode.put(child, snr);
		}
	}

	/**
	 * Syncs a container's child renderers with the node's current children: matches are kept and
	 * made visible, new children get appended renderers, and renderers whose node is gone are
	 * removed from the container and the map.
	 */
	private void refreshChildren(Component container, AbstractTreeNode parent, int leftInsets) {
		int componentCount = container.getComponentCount();
		ArrayList<SimpleNodeRenderer> renderToDelete = new ArrayList<SimpleNodeRenderer>();
		ArrayList<AbstractTreeNode> existingNodes = new ArrayList<AbstractTreeNode>();
		// Index 0 of a renderer is its own link or row, so child renderers start at index 1.
		for (int i = 1; i < componentCount; i++) { 
			SimpleNodeRenderer snr = (SimpleNodeRenderer)container.getComponent(i);
			boolean found = false;
			for (AbstractTreeNode child : parent.getChildren()) {
				// Nodes are matched by identity, not equals.
				if (snr._node == child) {
					snr.setVisible(true);
					existingNodes.add(child);
					found = true;
					break;
				}
			}
			if (!found) {
				renderToDelete.add(snr);
			}
		}
		for (AbstractTreeNode child : parent.getChildren()) {
			if (!existingNodes.contains(child)) {
				SimpleNodeRenderer snr = new SimpleNodeRenderer(this, child, leftInsets);
				container.add(snr);
				_renderersByNode.put(child, snr);
			}
		}
		for (SimpleNodeRenderer snr : renderToDelete) {
			container.remove(snr);
			_renderersByNode.remove(snr._node);
		}
	}

	/**
	 * A column whose first component is the node's link, or a row holding the link and its
	 * controls, followed by the renderers of its children.
	 */
	private static final class SimpleNodeRenderer extends Column implements BaseActionListener {
		
		private SimpleTree _tree;
		private AbstractTreeNode _node;
		private boolean _selected = false;
		private boolean _expanded = false;
		private int _leftInsets;
		
		private SimpleNodeRenderer(SimpleTree tree, AbstractTreeNode node, int leftInsets) {
			_tree = tree;
			_node = node;
			_leftInsets = leftInsets;
			String text = null;
			// Nodes at the top level show their plain text; deeper nodes get a "> " prefix.
			if (node.getParent() == null || node.getParent().getParent() == null) {
				text = "" + node;
			} else {
				//just giving a hint at the parent
				text = "> "+node;
			}
			Hyperlink link = new Hyperlink(new Message(text));
			link.setForeground(Color.BLACK);
			link.setFont(BaseFont.DEFAULT);
			link.addActionListener(this);
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setInsets(new Insets(leftInsets, 0, 0, 2));
			// Radio button nodes show a 400 pixel wide link, then grouped radio buttons enabled
			// only in EDIT mode, each after the first inset 70 pixels, then actions visible only
			// in EDIT mode.
			if(node instanceof RadioButtonTreeNode) {
				Row row=new Row();
				RowLayoutData rld = new RowLayoutData();
				rld.setWidth(new Extent(400));
				link.setLayoutData(rld);
				row.add(link);
				int index = 0;
				BaseButtonGroup buttonGroup = new BaseButtonGroup();
				for(RadioButton button: ((RadioButtonTreeNode)node).getRadionButtons()) {
					buttonGroup.addButton(button);
					button.setGroup(buttonGroup);
					rld = new RowLayoutData();
					if(index>0)
						rld.setInsets(new Insets(70, 0, 0, 0));
					button.setLayoutData(rld);
					if(((RadioButtonTreeNode)node).getMode()!=FormMode.EDIT)
						button.setEnabled(false);
					else
						button.setEnabled(true);
					row.add(button);
					index=index+1;
				}
				for(Hyperlink action: ((RadioButtonTreeNode)node).getActions()) {
					rld = new RowLayoutData();
					if(((RadioButtonTreeNode)node).getMode()==FormMode.EDIT)
						action.setVisible(true);
					else
						action.setVisible(false);
					rld.setInsets(new Insets(10, 0, 10, 0));
					action.setLayoutData(rld);
					row.add(action);
				}
				row.setLayoutData(cld);
				add(row);
			}
			else {
				link.setLayoutData(cld);
				add(link);
			}
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			TreePath path = new TreePath(_node.getPath());
			// A click selects the node if it is unselected and is a leaf or already expanded;
			// otherwise it toggles expansion.
			if (!_node.isSelected() && (_node.isLeaf() || _expanded)) {
				_tree._tree.setSelectionPath(path);
			} else if (_expanded) {
				_tree._tree.collapsePath(path);
				// The tree's collapse event may already have updated this renderer through
				// treeCollapsed; the state is applied here only if it has not.
				if (_expanded) {
					setExpanded(false);
				}
			} else {
				_tree._tree.expandPath(path);
				if (!_expanded) {
					setExpanded(true);
				}
			}
		}
		
		private boolean isSelected() {
			return _selected;
		}
		
		private void setExpanded(boolean expanded) {
			int numComponents = getComponentCount();
			if (expanded) {
				// A single component means only the node's own link exists, so children are
				// created; otherwise the existing ones are refreshed.
				if (numComponents == 1) {
					//no children have been initialized
					_tree.createChildren(this, _node, _leftInsets+15);
				} else {
					//child components have been initialized.  update them
					_tree.refreshChildren(this, _node, _leftInsets+15);
				}
			} else {
				// Collapsing hides child renderers instead of removing them, so expanding again
				// reuses them through refreshChildren.
				for (int i = 1; i < numComponents; i++) {
					this.getComponent(i).setVisible(false);
				}
			}
			_expanded = expanded;
		}
		
		private void setSelected(boolean selected) {
			// Highlighting styles only the link or row at index 0, setting its layout background,
			// foreground and font.
			Component comp = this.getComponent(0);
			ColumnLayoutData cld = (ColumnLayoutData)comp.getLayoutData();
			if (selected) {
				cld.setBackground(Color.BLUE);
				comp.setLayoutData(cld);
				comp.setForeground(Color.WHITE);
				comp.setFont(BaseFont.DEFAULT_BOLD);
			} else {
				cld.setBackground(null);
				comp.setLayoutData(cld);
				comp.setForeground(Color.BLACK);
				comp.setFont(BaseFont.DEFAULT);
			}
			_selected = selected;
		}
	}
}
