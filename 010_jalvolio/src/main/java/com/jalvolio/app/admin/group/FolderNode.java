/*
 * Tree node for a report folder. Its content is a ReportTable listing the folder for the node's
 * group, and its children are one FolderNode per subfolder, so the tree follows the folder
 * hierarchy. No configured property counts as a child property, so configured entries never add
 * nodes.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

class FolderNode extends ConfigurableTreeNode 
{
   FolderNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, Folder folder)
   {
      super(tree, parent, subModule, folder, group);
      setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "folder-tree"));
   }

   @Override
   protected boolean isChildProperty(AdfConfiguredProperty property)
   {
      // Always false, so the subtree comes only from subfolders.
      return false;
   }

   @Override
   protected Component createContent()
   {
      // The table is built for this node's group and folder, then given the standard configurable
      // table setup before it is shown.
      ReportTable table = new ReportTable(this, getGroup(), (Folder)getConfigurable());
      initConfigurableTable(table);
      return table;
   }

   @Override
   @SuppressWarnings("rawtypes")
   protected Collection<? extends AbstractTreeNode> createChildren()
   {
      List<FolderNode> children = new ArrayList<FolderNode>();
      // Each subfolder node shares this node's tree, submodule and group, with this node as
      // parent; deeper levels come from each child's own createChildren.
      for (Folder folder : ((Folder)getConfigurable()).getChildren())
         children.add(new FolderNode(getTree(), this, getSubModule(), getGroup(), folder));
      return children;
   }

}
