/*
 * Sub-module that shows table customization. It is marked allowed when created, supplies
 * CustomizationSubModuleRoot as its tree root, and gives an empty column as its own content, so
 * what is shown comes from the tree's nodes.
 */
package com.jalvolio.personalization;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

public class CustomizationSubModule extends SubModule
{
   public CustomizationSubModule(ModuleWithSubModules module,BusinessObjectDefinition<? extends Persistent> bod)
   {
      super(module,bod);
      
      setLabel(Message.CUSTOMIZE);
      setIconName("table");
      // Set at construction, so the sub-module is allowed without any group check shown here.
      setValue(ALLOWED,true);
   }
   
   protected SubModuleTreeNode createSubModuleRoot(BaseTree tree,AbstractTreeNode parent)
   {
      // The root receives this sub-module so its children can reach the business object
      // definition.
      return new CustomizationSubModuleRoot(tree,parent,this);
   }
   
   protected Component createContent()
   {
      return new Column();
   }
}
