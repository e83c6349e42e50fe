/*
 * Presents a directory tree as nodes that each hold a File as their value. Children are built on
 * demand by listing the held directory, and every child inherits the same show-files setting. With
 * that setting off, only subdirectories appear.
 */
package com.jalvolio.ui.file;

import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class FileTreeNode extends AbstractTreeNode {
   //////////////////////////////////////////////////////////////////////////////
   // Data members.
   //////////////////////////////////////////////////////////////////////////////
   /** Should files be displayed in the tree? */
   private boolean _showFilesInTree = false;
   
   //////////////////////////////////////////////////////////////////////////////
   // Constructors.
   //////////////////////////////////////////////////////////////////////////////
   FileTreeNode(BaseTree tree, File root, boolean showFilesInTree) {
      super(tree);
      _showFilesInTree = showFilesInTree;
      // The root node gets its File through setValue, while the other constructor hands the File
      // to the parent-aware super constructor.
      setValue(root);
      setIconName("folder");
   }
   
   FileTreeNode(BaseTree tree, AbstractTreeNode parent, File f, boolean showFilesInTree) {
      super(tree, parent, f);
      _showFilesInTree = showFilesInTree; 
      setIconName("folder");
   }

   //////////////////////////////////////////////////////////////////////////////
   // Implementation of AbstractTreeNode methods.
   //////////////////////////////////////////////////////////////////////////////
   protected Collection<? extends AbstractTreeNode> createChildren() {
      BaseTree tree = getTree();
      File f = (File)getValue();
      ArrayList<FileTreeNode> children = new ArrayList<FileTreeNode>();
      File[] files = f.listFiles();
      // listFiles gives null for a plain file or an unreadable directory. That case yields an
      // empty child list rather than failing.
      if (files == null) {
        return children;
      }
      for (File child : files) {
        // With _showFilesInTree false, a plain file entry is skipped.
        if (_showFilesInTree || child.isDirectory()) {
          children.add(new FileTreeNode(tree, this, child, _showFilesInTree));
        }
      } 
      return children;
   }

   public void doTreeNodeClicked() {}

   public boolean isLeaf() {
      File f = (File)getValue();
      // A directory with no entries is still not a leaf, because only isFile decides this.
      return f.isFile();
   }
   
   public String toString() {
      File f = (File)getValue();
      return f.getName();
   }
}
