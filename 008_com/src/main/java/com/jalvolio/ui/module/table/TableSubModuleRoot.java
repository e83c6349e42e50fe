/*
 * Builds and manages the root tree node of a table sub-module. When the node is expanded it
 * creates one child per query that passes a visibility filter, then optional templates,
 * recently-viewed and search nodes, in that order. Other code sends recently-viewed changes and
 * count refreshes through this root, which passes them to the matching child among its current
 * children. Hiding children makes the node a leaf with no children, and a separate flag makes
 * count updates do nothing.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import echopointng.tree.TreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public class TableSubModuleRoot extends SubModuleTreeNode {

	private boolean _hideChildren     = false;
	private boolean _ignoreUpdateCounts = false;

	protected TableSubModuleRoot(BaseTree tree, AbstractTreeNode parent, TableSubModule subModule) {
		super(tree, parent, subModule, subModule.getLabel());
		setIcon(BaseImage.getImage(subModule.getIconPath(), subModule.getIconName() + "-tree"));
	}

	public void setHideChildren(boolean hideChildren) {
		_hideChildren = hideChildren;
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		if(_hideChildren) {
			return new ArrayList<AbstractTreeNode>();
		}
		
		BaseTree tree = getTree();
		TableSubModule subModule = (TableSubModule)getSubModule();
		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

		for(ObjectQuery<? extends Persistent> query : subModule.getQueries()) {
			// A query gets a node when it has no row-level security and its name doesn't start
			// with the "All" text plus a space. It also gets one when the sub-module has
			// all-visible set and the query is a folder, so a folder with row-level security still
			// shows in that case.
			if((!query.isRowLevelSecurity() && !query.getName().startsWith(Message.ALL_TEXT.append(" "))) || (subModule.isAllVisible() && query.isQueryFolder())) {
				children.add(createQueryNode(tree, subModule, query));
			}
		}

		if(subModule.areTemplatesVisible()) {
			children.add(new TemplatesNode(tree, this, subModule));
		}

		// The recently viewed node needs a definition with exactly one key attribute, which
		// matches removal by a single Serializable id below.
		if(subModule.isRecentlyViewedVisible() &&
		   subModule.getBusinessObjectDefinition() != null &&
		   subModule.getBusinessObjectDefinition().getKeyAttributes().size() == 1) {
			children.add(new RecentlyViewedNode(tree, this, subModule));
		}
		
		if(subModule.isSearchVisible()) {
			children.add(new SearchNode(tree, this, subModule));
		}
		
		return children;
	}

	protected AbstractTreeNode createQueryNode(BaseTree tree, TableSubModule subModule, ObjectQuery<? extends Persistent> query) {
			return new QueryNode(tree, this, subModule, query);
	}

	public void addToRecentlyViewed(Persistent object) {
		int numChildren = getChildCount();

		// Only the first RecentlyViewedNode child receives the object; if there is no such child
		// the call does nothing.
		for(int i = 0; i < numChildren; i++) {
			TreeNode tn = getChildAt(i);

			if(tn instanceof RecentlyViewedNode) {
				((RecentlyViewedNode)tn).addToRecentlyViewed(object);
				break;
			}
		}
	}

	void removeFromRecentlyViewed(Serializable id) {
		int numChildren = getChildCount();

		for(int i = 0; i < numChildren; i++) {
			TreeNode tn = getChildAt(i);

			if(tn instanceof RecentlyViewedNode) {
				((RecentlyViewedNode)tn).removeFromRecentlyViewed(id);
				break;
			}
		}
	}

	void updateCounts() {
		updateCounts(null);
	}

	/**
	 * While the ignore flag is set this returns at once. A null list updates every QueryNode
	 * child; otherwise only query nodes whose name is in the list are updated, so a one-name list
	 * updates just that node. Non-query children are always skipped.
	 */
	void updateCounts(List<Message> nodesToUpdateCounts) {
		if(_ignoreUpdateCounts) {
			return;
		}

		int numChildren = getChildCount();

		for(int i = 0; i < numChildren; i++) {
			TreeNode tn = getChildAt(i);

			if(tn instanceof QueryNode) {
				QueryNode qn = (QueryNode)tn;

				if(nodesToUpdateCounts == null ||
				   nodesToUpdateCounts.contains(qn.getName())) {
					qn.updateCount();
				}
			}
		}
	}

	void setIgnoreUpdateCounts(boolean ignoreUpdateCounts) {
		_ignoreUpdateCounts = ignoreUpdateCounts;
	}

	@Override
	protected Component createContent() {
		return null;
	}
	
	@Override
	public boolean isLeaf() {
		// The node is a leaf only while children are hidden, which matches the empty list from
		// createChildren.
		if (_hideChildren) return true;
		return false;
	}

	@Override
	public void refresh() {
   	// The sub-module's table is reset before the superclass refresh runs.
   	TableSubModule subModule = (TableSubModule)getSubModule();
		subModule.resetTable();
		super.refresh();
	}
}
