/*
 * Tree for the customization sub-module, whose hidden root yields the visible nodes.
 */
package com.jalvolio.personalization;

import com.jalvolio.ui.tree.BaseTree;

public class CustomizationTree extends BaseTree
{
   /**
     * Creates a new <code>CustomizationTree</code>.
     */
   public CustomizationTree(CustomizationSubModule customizationSubModule)
   {
      // Called before setRoot so the placeholder root is never drawn.
      setRootVisible(false);
      setRoot(new CustomizationTreeNode(this,customizationSubModule));
   }      
}
