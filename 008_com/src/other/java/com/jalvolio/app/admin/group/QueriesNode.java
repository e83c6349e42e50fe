/*
 * Tree node listing a group's queries for one business object, leaving out any whose row-level
 * security flag is set for that group. Both the children and the QueryTable content are built from
 * the group and the definition. refresh reloads the group after the tree, so later lookups see
 * stored changes. isChildProperty admits only query properties other than the group's row-level
 * security query.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

class QueriesNode extends ConfigurableTreeNode {
	private BusinessObjectDefinition<? extends Persistent> _bod;
	
	QueriesNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
		super(tree, parent, subModule, Message.QUERIES, group);
		_bod = bod;
		setIconName("query2");
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		
		for (ObjectQuery<? extends Persistent> q : getGroup().getQueries(_bod)) {
			// isRequired reads the group's ROW_LEVEL_SECURITY value for the query, which must be a
			// Boolean; true means the query is skipped.
			if (!isRequired(getGroup(), q)) {
				children.add(new QueryNode(getTree(), this, getSubModule(), q, getGroup()));
			}
		}
		
		return children;
	}
	
	private static boolean isRequired(Group group, ObjectQuery<? extends Persistent> q) {
		return ((Boolean)group.getValue(q, ObjectQuery.ROW_LEVEL_SECURITY)).booleanValue();
	}
	
	@Override
	public boolean isLeaf() {
		// Always reported as a branch, even when every query was filtered out.
		return false;
	}

	@Override
	protected Component createContent() {
		QueryTable table = new QueryTable(this, getGroup(), _bod);
		
		initConfigurableTable(table);
		
		return table;
	}

	@Override
	public void tableChanged(BaseTableEvent e) {
		super.tableChanged(e);
		
		e.getType();
	}
	
	@Override
	public void newObjectCreated(Persistent object) {
		super.newObjectCreated(object);
		// Refreshing first rebuilds the children so the lookup by name can find the new node.
		refresh();
		
		// Only a new AdfGroup selects its child, found by its name; anything else selects nothing.
		if (object instanceof AdfGroup) {
			AdfGroup newRole = (AdfGroup)object;
			AbstractTreeNode child = getChild(new Message(newRole.getName()));
			child.setSelected();
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		
		// Reload the group for this node.
		try {
			getGroup().refresh();
		}
		catch(PersistenceException e) {
			// A failed reload surfaces as an unchecked RMRuntimeException.
			throw new RMRuntimeException(e);
		}
	}

	@Override
	protected boolean isChildProperty(AdfConfiguredProperty property) {
		// If this property is of the type "query" and it is the row-level security (RLS)
		// query, do not include it.
		if (property.getComponentType().equals("query")) {
			// With a row-level security query whose ref is q1, a property with ref q1 is excluded
			// and one with q2 is included; if the group has no such query, every query property is
			// included, and non-query properties never are.
			ObjectQuery<? extends Persistent> rls = getGroup().getRowLevelSecurity(_bod);
			
			if (rls != null && rls.getRef().equals(property.getRef())) {
				return false;
			}
			else {
				return true;
			}
		}
		else {
			return false;
		}
	}
}
