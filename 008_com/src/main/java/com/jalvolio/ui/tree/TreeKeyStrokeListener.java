/*
 * Adds keyboard control to a BaseTree. The registered key combinations reach one action listener,
 * which compares the event command with each combination's mnemonic and runs the first branch that
 * matches. The branches expand or collapse the focused node, move focus to the next or previous
 * node, expand or collapse every top-level node, or select the focused node and fire the tree's
 * action. Which node is focused is read from the application's focused component, and only a
 * TreeCellLabel counts.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ObjectUtil;

import echopointng.KeyStrokeListener;
import echopointng.tree.TreePath;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

public class TreeKeyStrokeListener extends KeyStrokeListener {

  BaseTree _tree;
  public TreeKeyStrokeListener(BaseTree tree) {
    _tree = tree;
    // Setting the tree as target ties these key strokes to the tree component.
    this.setTarget(_tree);
    
    // Ctrl+Shift+arrow keys, Ctrl+Alt+E, Ctrl+Alt+C, return and enter
    this.addKeyCombination(24615);
    this.addKeyCombination(24613);
    this.addKeyCombination(24614);
    this.addKeyCombination(24616);
    this.addKeyCombination(12357);
    this.addKeyCombination(12355);
    this.addKeyCombination(13);
    this.addKeyCombination(14);
    
    this.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Each mnemonic is looked up again for every event. A command that matches no mnemonic
        // falls through every branch and does nothing.
        String command = e.getActionCommand();
        String ctrlShiftRight = getMnemonic(24615);
        String ctrlShiftLeft = getMnemonic(24613);
        String ctrlShiftUp = getMnemonic(24614);
        String ctrlShiftDown = getMnemonic(24616);
        String ctrlAltE = getMnemonic(12357);
        String ctrlAltC = getMnemonic(12355);
        String enter = getMnemonic(14);
        String ret = getMnemonic(13);

        if (ObjectUtil.equals(command, ctrlShiftRight)) {
          AbstractTreeNode node = getFocusedTreeNode();
          if (node != null) {
            _tree.expandPath(new TreePath(node.getPath()));
            // Focus is set back on the node's label after the path changes.
            Application.getInstance().setFocusedComponent(node.getTreeCellLabel(), true);
          }
        }
        else if (ObjectUtil.equals(command, ctrlShiftLeft)) {
          AbstractTreeNode node = getFocusedTreeNode();
          if (node != null) {
            _tree.collapsePath(new TreePath(node.getPath()));
            Application.getInstance().setFocusedComponent(node.getTreeCellLabel(), true);
          }
        }
        else if (ObjectUtil.equals(command, ctrlShiftDown)) {
          // Down goes to the first child if the node is expanded and has children, otherwise to
          // the next sibling. It never climbs to a parent's sibling, so a collapsed last child
          // (index 2 of 3 siblings: 2 < 2 fails) keeps focus, and so does an expanded node with no
          // children.
          AbstractTreeNode current = getFocusedTreeNode();
          if (current == null) return;
          
          TreePath path = new TreePath(current.getPath());
          AbstractTreeNode next = null;
          if (_tree.isExpanded(path)) {
            if (current.getChildCount() > 0) { // get child
              next = (AbstractTreeNode) current.getChildAt(0);
            }
          }
          else {
            AbstractTreeNode parent = current.getParent();
            if (parent == null) return;
            
            int index = parent.getIndex(current);
            if (index < parent.getChildCount() - 1) { // get next sibling
              next = (AbstractTreeNode) parent.getChildAt(index+1);
            }
          }
          
          if (next != null) {
            Application.getInstance().setFocusedComponent(next.getTreeCellLabel(), true);
          }
        }
        else if (ObjectUtil.equals(command, ctrlShiftUp)) {
          AbstractTreeNode previous = null;
          AbstractTreeNode focusedNode = getFocusedTreeNode();
          if (focusedNode == null) return;
          
          // Up goes to the previous sibling itself, not to its visible descendants. A first child
          // goes to its parent unless the parent is the root, since the root has no label to
          // focus.
          AbstractTreeNode parent = focusedNode.getParent();
          if (parent == null) return;
          int index = parent.getIndex(focusedNode);
          if (index == 0) {
            if (parent.isRoot() == false) {
              previous = parent;
            }
          }
          else {
            previous = (AbstractTreeNode) parent.getChildAt(index - 1);
          }
          
          if (previous != null) {
            Application.getInstance().setFocusedComponent(previous.getTreeCellLabel(), true);
          }
        }
        else if (ObjectUtil.equals(command, ctrlAltE)) {
          // Only paths of the form root→child are expanded, so deeper levels keep their own
          // expansion state; the collapse branch below mirrors this.
          for (AbstractTreeNode node : _tree.getRoot().getChildren()) {
            TreePath path = new TreePath(new Object [] { _tree.getRoot(), node });
            _tree.expandPath(path);
          }
        }
        else if (ObjectUtil.equals(command, ctrlAltC)) {
          for (AbstractTreeNode node : _tree.getRoot().getChildren()) {
            TreePath path = new TreePath(new Object [] { _tree.getRoot(), node });
            _tree.collapsePath(path);
          }
        }
        else if (ObjectUtil.equals(command, enter) || ObjectUtil.equals(command, ret)) {
          Component c = Application.getInstance().getFocusedComponent();
          if (c != null && c instanceof TreeCellLabel) {
            AbstractTreeNode treeNode = ((TreeCellLabel)c).getNode();
            // Enter on an already selected node does nothing. Otherwise the node is selected and
            // the action command comes from the nearest ancestor-or-self that has one, falling
            // back to the internal tree's command. A leaf with no command under a parent whose
            // command is "open" fires "open".
            if (treeNode.isSelected() == false) {
              treeNode.setSelected();
              
              AbstractTreeNode node = treeNode;
              String actionCommand = node.getActionCommand();
              while (actionCommand == null && node.getParent() != null) {
                node = node.getParent();
                actionCommand = node.getActionCommand();
              }
              if (actionCommand == null) {
                actionCommand = _tree.getInternalTree().getActionCommand();
              }
              
              ActionEvent actionEvent = new ActionEvent(this, actionCommand);
              _tree.getInternalTree().fireActionPerformed(actionEvent);
            }
          }
        }
      }
    });
  }

  /**
   * Returns null when nothing has focus or the focused component is not a TreeCellLabel, which
   * makes every navigation branch a no-op.
   */
  private AbstractTreeNode getFocusedTreeNode() {
    AbstractTreeNode node = null;
    Component c = Application.getInstance().getFocusedComponent();
    if (c != null && c instanceof TreeCellLabel) {
      node = ((TreeCellLabel)c).getNode();
    }
    return node;
  }

}
