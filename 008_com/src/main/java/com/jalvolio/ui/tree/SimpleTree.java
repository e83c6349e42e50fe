package com.jalvolio.ui.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseColor;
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

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Renders a <code>Tree</code> as a column of indented hyperlinks, kept in sync
 * with the tree's expansion and selection events.
 */
class SimpleTree extends Column implements TreeExpansionListener, TreeSelectionListener {

  private Tree _tree;
  
  /**
   * Map from the underlying tree nodes to their renderers.
   */
  Map<Object, SimpleNodeRenderer> _renderersByNode = new HashMap<Object, SimpleNodeRenderer>();

  /**
   * Creates a <code>SimpleTree</code>.
   *
   * @param tree the <code>Tree</code> to render.
   */
  SimpleTree(Tree tree) {
    _tree = tree;
    _tree.addTreeExpansionListener(this);
    _tree.addTreeSelectionListener(this);
  }

  /**
   * Updates the rendered tree representation when a branch is collapsed.
   * This method is registered as a <code>TreeExpansionListener</code> on
   * the underlying <code>Tree</code>.
   * 
   * @see echopointng.tree.TreeExpansionListener#treeCollapsed(echopointng.tree.TreeExpansionEvent)
   */
  public void treeCollapsed(TreeExpansionEvent e) {
    getRenderer(e.getPath()).setExpanded(false);
  }

  /**
   * Updates the rendered tree representation when a branch is expanded.
   * This method is registered as a <code>TreeExpansionListener</code> on
   * the underlying <code>Tree</code>.
   * 
   * @see echopointng.tree.TreeExpansionListener#treeExpanded(echopointng.tree.TreeExpansionEvent)
   */ 
  public void treeExpanded(TreeExpansionEvent e) {
    getRenderer(e.getPath()).setExpanded(true);
  }

  /**
   * Updates the rendered tree representation when a node is selected.
   * This method is registered as a <code>TreeSelectionListener</code> on
   * the underlying <code>Tree</code>.
   * 
   * @see echopointng.tree.TreeSelectionListener#valueChanged(echopointng.tree.TreeSelectionEvent)
   */
  public void valueChanged(TreeSelectionEvent e) {
    SimpleNodeRenderer rendererToSelect = getRenderer(e.getPath());

    // synchronize the child renderers of the node to be selected
    refreshChildren(rendererToSelect, rendererToSelect._node, rendererToSelect._leftInsets + 15);
    
    // select the new renderer and clear any existing selections
    for(SimpleNodeRenderer renderer : _renderersByNode.values()) {
      if(renderer == rendererToSelect) {
        renderer.setSelected(true);
      } else if(renderer.isSelected()) {
        renderer.setSelected(false);
      }
    }
  }

  /**
   * Returns the renderer for the given <code>TreePath</code>.
   * <p>
   * If the renderer doesn't exist yet, the renderers of its parents are
   * created first, recursively.
   * 
   * @param path the <code>TreePath</code> to return the renderer for.
   */
  private SimpleNodeRenderer getRenderer(TreePath path) {
    // A node without a renderer is reached by walking up the path until an ancestor has one, then
    // filling in each level's children on the way back down.
    if (_renderersByNode.get(path.getLastPathComponent()) == null ) {
      // the renderer doesn't exist yet, create it through its parent
      SimpleNodeRenderer parentRenderer = getRenderer(path.getParentPath());
      // Child renderers sit 15 pixels further right than their parent's inset.
      refreshChildren(parentRenderer, parentRenderer._node, parentRenderer._leftInsets + 15);
    }
    // Still null if the parent node no longer lists this node as a child.
    return _renderersByNode.get(path.getLastPathComponent());
  }
  
  /**
   * Discards and recreates the renderers from the underlying tree.
   */
  void refresh() {
    // Only the root's direct children are rendered here; deeper levels are created on first
    // expansion.
    removeAll();
    _renderersByNode.clear();
    AbstractTreeNode root = (AbstractTreeNode)_tree.getModel().getRoot();
    // Top-level renderers start with a left inset of 5 pixels.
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
   * Synchronizes the child renderers of a container with the children of a tree node:
   * existing ones are shown, missing ones are added and those without a corresponding
   * tree node are discarded.
   * 
   * @param container   the renderer holding the child renderers
   * @param parent      the parent to synchronize renderers to
   * @param leftInsets  the left inset of newly created renderers
   */
  private void refreshChildren(Component container, AbstractTreeNode parent, int leftInsets) {
    int componentCount = container.getComponentCount();
    
    ArrayList<SimpleNodeRenderer> renderToDelete = new ArrayList<SimpleNodeRenderer>();
    ArrayList<AbstractTreeNode> existingNodes = new ArrayList<AbstractTreeNode>();

    // Every component after index 0 is assumed to be a SimpleNodeRenderer; anything else would
    // fail this cast.
    for(int i = 1; i < componentCount; i++) { // don't start at 0 since that is the renderer's own link
      SimpleNodeRenderer snr = (SimpleNodeRenderer)container.getComponent(i);
      boolean found = false;
      for(AbstractTreeNode child : parent.getChildren()) {
        // Matching is by identity, so an equal but different node object gets a new renderer and
        // the old one is removed.
        if(snr._node == child) {
          snr.setVisible(true);
          existingNodes.add(child);
          found = true;
          break;
        }
      }
      if(!found) {
        renderToDelete.add(snr);
      }
    }
    
    // Add components for the nodes that don't have renderers.
    for(AbstractTreeNode child : parent.getChildren()) {
      // Additions happen before removals, so new renderers are appended after the surviving ones
      // rather than in tree-node order.
      if(!existingNodes.contains(child)) {
        SimpleNodeRenderer snr = new SimpleNodeRenderer(this, child, leftInsets);
        container.add(snr);
        _renderersByNode.put(child, snr);
      }
    }
    
    // Remove components for deleted renderers.
    for(SimpleNodeRenderer snr : renderToDelete) {
      container.remove(snr);
      // The map entry is removed by node, so a node whose renderer was replaced elsewhere loses
      // that mapping too.
      _renderersByNode.remove(snr._node);
    }
  }

  /**
   * A Column whose first component is the node's own link (or row), followed by one renderer per
   * child node once expanded.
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
      // Nodes at depth two or more get a "> " prefix; the root's direct children are shown without
      // it.
      if (node.getParent() != null && node.getParent().getParent() != null) {
        text = new StringBuilder("> ").append(node).toString();
      } else {
        text = new StringBuilder().append(node).toString();
      }
      Hyperlink link = new Hyperlink( new Message(text) );
      link.setForeground(BaseColor.DEFAULT_BLACK);
      link.setFont(BaseFont.DEFAULT);
      link.addActionListener(this);

      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setInsets(new Insets(leftInsets, 0,0,2));
      
      if (node instanceof RadioButtonTreeNode) {
        Row row = new Row();
        RowLayoutData rld = new RowLayoutData();
        // The link is given a fixed width of 400 so the radio buttons line up across rows.
        rld.setWidth(new Extent(400));
        link.setLayoutData(rld);
        
        row.add(link);
        BaseButtonGroup buttonGroup = new BaseButtonGroup();
        int i=0;
        for (RadioButton button : ((RadioButtonTreeNode)node).getRadionButtons()) {
          buttonGroup.addButton(button);
          button.setGroup(buttonGroup);
          
          rld = new RowLayoutData();
          // Every radio button after the first is pushed 70 pixels right to space out the columns.
          if (i>0) {
            rld.setInsets(new Insets(70, 0,0,0));
          }
          button.setLayoutData(rld);
          // Radio buttons are only editable while the node is in EDIT mode.
          if (((RadioButtonTreeNode)node).getMode() != FormMode.EDIT) {
            button.setEnabled(false);
          }
          else
            button.setEnabled(true);
          
          row.add(button);
          
          i++;
        }
        for (Hyperlink action : ((RadioButtonTreeNode)node).getActions() ) {
          rld = new RowLayoutData();

          // Actions are shown only in EDIT mode.
          if (((RadioButtonTreeNode)node).getMode() == FormMode.EDIT)
            action.setVisible(true);
          else
            action.setVisible(false);
          
          rld.setInsets(new Insets(10, 0,10,0));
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

    /**
     * Selects and expands/collapses this node.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      TreePath path = new TreePath(_node.getPath());
      
      // The first click on a collapsed parent expands it; a later click on an expanded or leaf
      // node selects it; clicking an already selected expanded node collapses it.
      if(_node.isSelected() == false && (_node.isLeaf() || _expanded)) {
        // the node is not selected and is a leaf or already expanded, so select it
        _tree._tree.setSelectionPath(path);
      } else if (_expanded) {
        // the node is expanded, so collapse it
        _tree._tree.collapsePath(path);
        // Checked after the call because the tree may not fire the collapse event, and the
        // renderer must still reflect the new state.
        if(_expanded) {
          // the expansion listener didn't update this renderer, do it here
          setExpanded(false);
        }
      } else {
        // the node is not expanded, so expand it
        _tree._tree.expandPath(path);
        if(!_expanded) {
          // the expansion listener didn't update this renderer, do it here
          setExpanded(true);
        }
      }
    }
    
    private boolean isSelected() {
      return _selected;
    }

    /**
     * Updates the renderer to show or hide its tree children.
     * 
     * @param expanded true if the renderer should show children
     */
    private void setExpanded(boolean expanded) {
      int numComponents = getComponentCount();
      if (!expanded) {
        for(int i = 1; i < numComponents; i++) {
          getComponent(i).setVisible(false);
        }
      } else {
        // Only the own link exists, so child renderers have never been built for this node.
        if(numComponents == 1) {
          // first time to expand this parent, create the tree
          _tree.createChildren(this, _node, _leftInsets + 15);
        } else {
          // already created the tree, just make it visible
          _tree.refreshChildren(this, _node, _leftInsets + 15);
        }
      }
      _expanded = expanded;
    }
    
    /**
     * Updates the appearance of the first child component to
     * (un)select it.
     * 
     * @param selected true to select the renderer
     */
    private void setSelected(boolean selected) {
      // Index 0 must be the link or row that received the ColumnLayoutData in the constructor; any
      // other layout data would fail the cast.
      Component comp = getComponent(0); // TODO this is a fragile assumption on the component ordering
      ColumnLayoutData cld = (ColumnLayoutData) comp.getLayoutData();
      if (selected) {
        cld.setBackground(BaseColor.DEFAULT_BLUE);
        comp.setLayoutData(cld);
        comp.setForeground(BaseColor.DEFAULT_WHITE);
        comp.setFont(BaseFont.DEFAULT_BOLD);
      } else {
        cld.setBackground(null);
        comp.setLayoutData(cld);
        comp.setForeground(BaseColor.DEFAULT_BLACK);
        comp.setFont(BaseFont.DEFAULT);
      }
      _selected = selected;
    }
  }
}
