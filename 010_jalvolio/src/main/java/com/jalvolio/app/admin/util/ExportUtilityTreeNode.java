/*
 * Tree node labelled "Export Utility" with the "export" icon that shows a new ExportUtilityPane as
 * its content. It is always a leaf: isLeaf returns true and createChildren returns null, so no
 * child nodes are built.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class ExportUtilityTreeNode extends SubModuleTreeNode
{

  ExportUtilityTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule module)
  {
    super(tree, parent, module, "Export Utility");
    setIconName("export");
  }
  
  @Override
  protected Component createContent()
  {
    return new ExportUtilityPane();
  }

  @Override
  protected Collection<? extends AbstractTreeNode> createChildren()
  {
    return null;
  }

  @Override
  public boolean isLeaf()
  {
    return true;
  }

}
