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

/**
 * Tree node listing the group's queries for one business object definition.
 */
class QueriesNode
	extends ConfigurableTreeNode {

	private BusinessObjectDefinition<? extends Persistent> _bod;

	QueriesNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule,
		Group group, BusinessObjectDefinition<? extends Persistent> bod) {

		super(tree, parent, subModule, Message.QUERIES, group);
		_bod = bod;
		setIconName("query2");
	}

	protected Collection<? extends AbstractTreeNode> createChildren() {
		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		for (ObjectQuery<? extends Persistent> query: getGroup().getQueries(_bod)) {
			// Queries that need row level security are left out of the children.
			if (!isRequired(getGroup(), query)) {
				children.add(new QueryNode(
					getTree(), this, getSubModule(), query, getGroup()));
			}
		}
		return children;
	}

	/**
	 * Determines if row level security is required for a particular group and
	 * query.
	 * @param group the group
	 * @param query the query
	 * @return <code>true</code> if row level security is required
	 */
	private static boolean isRequired(Group group,
		ObjectQuery<? extends Persistent> query) {
		// This unboxes the stored value, so the property must hold a Boolean for every query
		// listed.
		return (Boolean) group.getValue(query, ObjectQuery.ROW_LEVEL_SECURITY);
	}

	public boolean isLeaf() {
		return false;
	}

	protected Component createContent() {
		final QueryTable table = new QueryTable(this, getGroup(), _bod);
		initConfigurableTable(table);
		return table;
	}

	public void tableChanged(BaseTableEvent e) {
		super.tableChanged(e);
		if (e.getType() == BaseTableEvent.INSERT) {
			// Inserts do not mark the node dirty.
		}
	}
	
	public void newObjectCreated(Persistent object) {
		super.newObjectCreated(object);
		// The refresh runs before the lookup so the new object's node exists among the children.
		refresh();
		
		// Only a new AdfGroup selects its child, found by its name; anything else selects nothing.
		if (object instanceof AdfGroup) {
			AdfGroup newRole = (AdfGroup) object;
			AbstractTreeNode child = getChild(new Message(newRole.getName()));
			child.setSelected();
		}
	}

	/**
	 * Refreshes the node and reloads the group.
	 */
	public void refresh() {
		super.refresh();
		try {
			// The group is reloaded as well, and a persistence failure is rethrown unchecked.
			getGroup().refresh();
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Determines if a property is represented as a child of this node.
	 * @param property the property
	 * @return true for query properties other than the group's row level
	 * security query.
	 */
	protected boolean isChildProperty(AdfConfiguredProperty property) {
		// Only properties of component type "query" can be children.
		if (property.getComponentType().equals("query")) {
			// A null result means the group has no row level security query here, so every query
			// property counts.
			ObjectQuery<? extends Persistent> rls = getGroup().getRowLevelSecurity(_bod);

			// The group's row level security query is not a child property.
			if (rls != null && rls.getRef().equals(property.getRef())) {
				return false;
			}

			// Any other query is.
			return true;
		}
		return false;
	}
}
