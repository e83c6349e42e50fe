package com.jalvolio.ui.module.simple;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

/**
 * A {@link SubModule} without a table, just a content shown under a single leaf root node.
 */
abstract public class SimpleSubModule extends SubModule {

   protected SimpleSubModule(ModuleWithSubModules module, Message label, String iconName) {
      super(module, label, iconName);
   }

   @Override
   protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
      // Each call builds a new root node that takes the label as its name and shows this sub
      // module's content directly, with no children.
      return new SimpleSubModuleRoot(tree, parent, this, getLabel());
   }
}
