/*
 * Builds tree nodes for a Folder hierarchy, shown with the "folder" icon. Each node's children are
 * FolderNodes for the subfolders that shouldDisplayFolder accepts, made through createFolderNode,
 * so subclasses can change both the filter and the child node type.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.ui.module.Folder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FolderNode extends AbstractTreeNode {

  FolderNode(BaseTree tree) {
    super(tree);
  }

  public FolderNode(BaseTree tree, AbstractTreeNode parent, Folder value) {
    super(tree, parent, value);
    this.setIconName("folder");
  }

  /**
   * Without a Folder value the list stays empty. Otherwise subfolders keep their order and
   * rejected ones are skipped, so a node whose subfolders are all disallowed has no children.
   */
  protected Collection<? extends AbstractTreeNode> createChildren() {
    List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
    if ((getValue() != null) && (getValue() instanceof Folder)) {
      Folder folder = (Folder)getValue();
      for (Folder child : folder.getChildren()) {
        if (shouldDisplayFolder(child)) {
          children.add(createFolderNode(child));
        }
      }
      return children;
    }
    
    return children;
  }
  
  /**
   * Default filter is the folder's isAllowed flag; override to show or hide folders by another
   * rule.
   */
  protected boolean shouldDisplayFolder(Folder folder) {
    return folder.isAllowed();
  }

  public void doTreeNodeClicked() {
  }
  
  /**
   * Every child is made with this node as its parent.
   */
  protected FolderNode createFolderNode(Folder folder) {
    return new FolderNode(getTree(), this, folder);
  }
}
