/*
 * Hidden root of the customization tree. Its only child is a CustomizationSubModuleRoot built for
 * the sub-module given at construction. A click on it does nothing.
 */
package com.jalvolio.personalization;

import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class serves as the the root for the Customization tree and will never
 * actually be displayed.
 */
public class CustomizationTreeNode extends AbstractTreeNode
{
   /**
    * Kept only to hand on to the child node built in createChildren.
    */
   private CustomizationSubModule _customizationSubModule;

   public CustomizationTreeNode(BaseTree tree,CustomizationSubModule customizationSubModule)
   {
      super(tree);
      
      _customizationSubModule = customizationSubModule;
   }
            
   protected Collection<? extends AbstractTreeNode> createChildren()
   {
      List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
      
      // The child gets this node as its parent and the same tree.
      children.add(new CustomizationSubModuleRoot(getTree(),this,_customizationSubModule));
      
      return children;
   }

   public void doTreeNodeClicked()
   {
   }
}
