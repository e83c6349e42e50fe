/*
 * Tree node that gathers all table registry entries of one business object definition under a
 * group. Its children are TableNodes for the definition's base entries followed by the group's own
 * entries. Its content is a TableTable for the same definition. It claims table, column and
 * tableRegistryEntry properties whose ref starts with the definition's ref followed by a dot.
 * After a new object is created it refreshes and may select the matching child.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

public class TablesNode extends ConfigurableTreeNode {
	
	private BusinessObjectDefinition<? extends Persistent> _bod;
	
	public TablesNode(BaseTree tree, AbstractTreeNode parent, 
			SubModule subModule, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
		super(tree, parent, subModule, MessageAdministration.TABLES, group);
		_bod = bod;
		setIconName("table");
	}
	
	protected Collection<? extends AbstractTreeNode> createChildren() {
		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		for (TableRegistryEntry entry : _bod.getTableRegistry()) {
			// Uses the five-argument constructor, so these table nodes have no row-level security
			// query.
			children.add(new TableNode(getTree(), this, getSubModule(), entry, getGroup()));
		}
		for (TableRegistryEntry entry : getGroup().getTableRegistryEntries(_bod)) {
			children.add(new TableNode(getTree(), this, getSubModule(), entry, getGroup()));
		}
		return children;
	}
	
	@Override
	public boolean isLeaf() {
		return false;
	}
	
	@Override
	protected Component createContent() {
		// A new TableTable is built on each call, so it reflects the group's entries at that
		// moment.
		TableTable table = new TableTable(this, getGroup(), _bod);
		initConfigurableTable(table);
		return table;
	}
	
	@Override
	public void tableChanged(BaseTableEvent e) {
		super.tableChanged(e);
		// An insert takes no further action here; any other type also has nothing added beyond the
		// super call.
		if (e.getType() != BaseTableEvent.INSERT) {
		}
	}

	@Override
	public void newObjectCreated(Persistent object) {
		super.newObjectCreated(object);
		// Refreshing first means a newly added child already exists when getChild looks it up.
		refresh();
		// Only an AdfGroup whose name matches a child after refresh is selected; anything else
		// selects nothing.
		if (object instanceof AdfGroup) {
			AdfGroup newRole = (AdfGroup) object;
			// The lookup uses a Message wrapping the object's name. A null result leaves the
			// selection unchanged.
			AbstractTreeNode child = getChild(new Message(newRole.getName()));
			if (child != null) {
				child.setSelected();
			}
		}
	}

	@Override
	protected boolean isChildProperty(AdfConfiguredProperty property) {
		// Example with definition ref "B": the ref "B.main" matches, but a ref that is exactly "B"
		// does not, because the prefix includes the trailing dot.
		String refPrefix = _bod.getRef() + ".";
		String componentType = property.getComponentType();
		if (!((componentType.equals("table") || componentType.equals("column") || componentType.equals("tableRegistryEntry")) && property.getRef().startsWith(refPrefix))) {
			return false;
		}
		return true;
	}

}
