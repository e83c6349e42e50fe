/*
 * Tree node under which table customizations are listed. Its single child is a TablesNode built
 * for the personal group and the sub-module's business object definition, so changes made beneath
 * it belong to the current user. Clicking it does nothing and it supplies no content.
 */
package com.jalvolio.personalization;

import com.jalvolio.app.admin.group.TablesNode;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public class CustomizationSubModuleRoot extends SubModuleTreeNode
{
   public CustomizationSubModuleRoot(BaseTree tree,AbstractTreeNode parent,CustomizationSubModule subModule)
   {
      //NOTE: This tree node will not actually show up in the Tree because the Customization Tree has rootVisible == false
      super(tree,parent,subModule,"Customization");
      
      setIconName("table");
   }

   protected Collection<? extends AbstractTreeNode> createChildren()
   {
      List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
      
      // PersonalGroup.getInstance() is passed so customizations from this tree go to the personal
      // group, whatever group the user otherwise edits.
      children.add(new TablesNode(getTree(),this,getSubModule(),PersonalGroup.getInstance(),getSubModule().getBusinessObjectDefinition()));

      return children;
   }

   /**
    * Left empty because the node is hidden and has no screen of its own.
    */
   public void doTreeNodeClicked()
   {
   }

   protected Component createContent()
   {
      // No content panel; the children provide the screens.
      return null;
   }
}
