/*
 * Root tree node for a tree sub-module. Its children come in order: one node per root object the
 * sub-module returns, then its query nodes, then optional recently-viewed and search nodes. Its
 * content panel puts a refresh button above the default content, and the button refreshes the
 * sub-module's current root node.
 */
package com.jalvolio.ui.module.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.table.RecentlyViewedNode;
import com.jalvolio.ui.module.table.SearchNode;
import com.jalvolio.ui.module.table.TableSubModuleRoot;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

public class TreeSubModuleRoot extends TableSubModuleRoot {

  protected TreeSubModuleRoot(BaseTree tree, AbstractTreeNode parent,
      TreeSubModule subModule) {
    super(tree, parent, subModule);
  }

  /**
   * Overrides the table version, so neither the hide-children flag nor the templates node is
   * applied here.
   */
  protected Collection<? extends AbstractTreeNode> createChildren() {
    BaseTree tree = getTree();
    TreeSubModule subModule = (TreeSubModule) getSubModule();
    ArrayList<AbstractTreeNode> children = new ArrayList();
    for (Persistent object : subModule.getRootObjects()) {
      children.add(new TreeSubModuleTreeNode(tree, this, subModule, object));
    }
    for (ObjectQuery<? extends Persistent> query : subModule.getQueries()) {
      // A query is skipped only when all-visibility is off and it either uses row-level security
      // or its name starts with the All text plus a space. With all-visibility on, every query
      // gets a node.
      if (!subModule.isAllVisible()
          && ((query.isRowLevelSecurity()) || (query.getName().startsWith(
              Message.ALL_TEXT.append(" "))))) {
        continue;
      }
      children.add(createQueryNode(tree, subModule, query));
    }
    // Recently viewed is added only when it is enabled, a definition exists and that definition
    // has exactly one key attribute. For example, a definition with two key attributes gets no
    // such node.
    if ((subModule.isRecentlyViewedVisible())
        && (subModule.getBusinessObjectDefinition() != null)
        && ((subModule.getBusinessObjectDefinition().getKeyAttributes()).size() == 1)) {
      children.add(new RecentlyViewedNode(tree, this, subModule));
    }
    if (subModule.isSearchVisible()) {
      children.add(new SearchNode(tree, this, subModule));
    }
    return children;
  }

  protected Component createContent() {
    Column content = new Column();
    BaseButton refresh = new BaseButton(Message.REFRESH, BaseImage.getImage(
        ResourcePath.IMAGE_ICON, "refresh"));
    refresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Refresh goes through the sub-module's current root rather than this node. The instanceof
        // check makes the button do nothing for other sub-module types.
        if (getSubModule() instanceof TreeSubModule) {
          ((TreeSubModule) getSubModule()).getSubModuleRoot().refresh();
        }
      }
    });
    Row row = new Row();
    row.add(refresh);
    content.add(row);
    content.add(createDefaultContent());
    return content;
  }
}
