/*
 * Root tree node for a table sub-module. It builds one child per shown query, then optional
 * templates, recently-viewed and search nodes, and routes recently-viewed updates and count
 * refreshes to those children. Two flags change its behaviour: hiding children makes it a leaf
 * with an empty child list, and ignoring counts turns updateCounts into a no-op. Refresh resets
 * the sub-module's table before the inherited refresh.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public class TableSubModuleRoot extends SubModuleTreeNode {

  /**
   * When set, createChildren returns an empty list and isLeaf reports true.
   */
  private boolean _hideChildren = false;

  /**
   * When set, both updateCounts overloads return without touching any query node.
   */
  private boolean _ignoreUpdateCounts = false;

  @SuppressWarnings("unchecked")
  protected TableSubModuleRoot(BaseTree tree, AbstractTreeNode parent,
      TableSubModule subModule) {
    super(tree, parent, subModule, subModule.getLabel());
    setIcon(BaseImage.getImage(subModule.getIconPath(),
        subModule.getIconName() + "-tree"));
  }

  public void setHideChildren(boolean hideChildren) {
    _hideChildren = hideChildren;
  }

  protected Component createContent() {
    return null;
  }

  protected Collection<? extends AbstractTreeNode> createChildren() {
    if (_hideChildren) {
      return new ArrayList();
    }
    BaseTree tree = getTree();
    TableSubModule subModule = (TableSubModule) getSubModule();
    ArrayList<AbstractTreeNode> children = new ArrayList();
    for (ObjectQuery<? extends Persistent> query : subModule.getQueries()) {
      // Java binds && tighter than ||. A query is therefore shown if it has no row-level security
      // and its name does not start with the All text plus a space, or if all-visibility is on and
      // it is a query folder. Example: a row-level security query that is not a folder is left out
      // even with all-visibility on.
      if (((!query.isRowLevelSecurity() && !query.getName().startsWith(
          Message.ALL_TEXT.append(" ")))) || subModule.isAllVisible()
          && query.isQueryFolder()) {
        children.add(createQueryNode(tree, subModule, query));
      }
    }
    if (subModule.areTemplatesVisible()) {
      children.add(new TemplatesNode(tree, this, subModule));
    }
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

  /**
   * Hook for subclasses to build a different node type for each query; this root is passed as the
   * parent.
   */
  protected AbstractTreeNode createQueryNode(BaseTree tree,
      TableSubModule subModule, ObjectQuery<? extends Persistent> query) {
    return new QueryNode(tree, this, subModule, query);
  }

  public boolean isLeaf() {
    if (_hideChildren) {
      return true;
    }
    return false;
  }

  /**
   * Only the first RecentlyViewedNode among the children receives the object; without one, the
   * call does nothing.
   */
  public void addToRecentlyViewed(Persistent object) {
    int numChildren = getChildCount();
    for (int i = 0; i < numChildren; i++) {
      Object tn = getChildAt(i);
      if (tn instanceof RecentlyViewedNode) {
        ((RecentlyViewedNode) tn).addToRecentlyViewed(object);
        break;
      }
    }
  }

  void removeFromRecentlyViewed(Serializable id) {
    int numChildren = getChildCount();
    for (int i = 0; i < numChildren; i++) {
      Object tn = getChildAt(i);
      if (tn instanceof RecentlyViewedNode) {
        ((RecentlyViewedNode) tn).removeFromRecentlyViewed(id);
        break;
      }
    }
  }

  void updateCounts() {
    updateCounts(null);
  }

  /**
   * A null list updates every QueryNode child, the templates node included. Otherwise only nodes
   * whose name is in the list are updated, matched through contains and so through Message equals.
   */
  void updateCounts(List<Message> nodesToUpdateCounts) {
    if (_ignoreUpdateCounts) {
      return;
    }
    int numChildren = getChildCount();
    for (int i = 0; i < numChildren; i++) {
      Object tn = getChildAt(i);
      if (tn instanceof QueryNode) {
        QueryNode qn = (QueryNode) tn;
        if ((nodesToUpdateCounts == null)
            || (nodesToUpdateCounts.contains(qn.getName()))) {
          qn.updateCount();
        }
      }
    }
  }

  void setIgnoreUpdateCounts(boolean ignoreUpdateCounts) {
    _ignoreUpdateCounts = ignoreUpdateCounts;
  }

  /**
   * The sub-module's table is reset before the inherited refresh runs.
   */
  public void refresh() {
    ((TableSubModule) getSubModule()).resetTable();
    super.refresh();
  }
}
