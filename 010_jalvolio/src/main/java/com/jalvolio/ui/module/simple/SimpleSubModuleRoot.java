/*
 * Tree node for a simple sub module: a leaf with no children that takes the sub module's icon and
 * shows the sub module's own content as its content.
 */
package com.jalvolio.ui.module.simple;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class SimpleSubModuleRoot extends SubModuleTreeNode {

   SimpleSubModuleRoot(
      BaseTree tree,
      AbstractTreeNode parent,
      SubModule subModule,
      Message label)
   {
      super(tree, parent, subModule, label);
      setIconName(subModule.getIconName());
   }

   @Override
   protected Collection<? extends AbstractTreeNode> createChildren() {
      // Returns null rather than a collection; the node declares itself a leaf just below, so no
      // children are built.
      return null;
   }

   @Override
   public boolean isLeaf() {
      return true;
   }

   @Override
   protected Component createContent() {
      return getSubModule().getContent();
   }

}
