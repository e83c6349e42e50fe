/*
 * Leaf tree node that shows the row-level security of one business object definition for a group.
 * Its content is a RowLevelSecurityForm for that definition, and it has no children and exposes no
 * Configurable of its own. isChildProperty claims two kinds of stored properties: the definition's
 * ALLOWED flag and the property of the group's row-level security query for that definition.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class RowLevelSecurityNode extends ConfigurableTreeNode {

	// --------------------------------------------------------------------------------
	// Class Members
	// --------------------------------------------------------------------------------

	private BusinessObjectDefinition<? extends Persistent> _bod;

	// --------------------------------------------------------------------------------
	// Abstract Super Class
	// --------------------------------------------------------------------------------

	@Override
	protected Configurable getConfigurable() {
		// Returns null, so this node itself exposes no Configurable.
		return null;
	}

	// --------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------

	RowLevelSecurityNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, BusinessObjectDefinition<? extends Persistent> bod,
			Group group) {
		super(tree, parent, subModule, Message.ROW_LEVEL_SECURITY, group);
		_bod = bod;
		// The icon name is set here, unlike ReportsNode, which sets an image directly.
		setIconName("rls");
	}

	// --------------------------------------------------------------------------------
	// Rendering
	// --------------------------------------------------------------------------------

	@Override
	protected Component createContent() {
		// A new form is built each time content is created, from the node's group and definition.
		return new RowLevelSecurityForm(this, getGroup(), _bod);
	}

	// --------------------------------------------------------------------------------
	// Hierarchy
	// --------------------------------------------------------------------------------

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		// Returns null rather than an empty collection; isLeaf is true for this node.
		return null;
	}

	@Override
	public boolean isLeaf() {
		return true;
	}

	// --------------------------------------------------------------------------------
	// Persistence
	// --------------------------------------------------------------------------------

	@Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {

		// Component type
		if (property.getComponentType().equals("businessObject") && property.getRef().equals(_bod.getRef())
				&& property.getName().equals(BusinessObjectDefinition.ALLOWED.getName())) return true;

		// The group's query is looked up on every call, so a query set or removed later changes
		// the result; with no query, only the ALLOWED match above can succeed.
		ObjectQuery rls = getGroup().getRowLevelSecurity(_bod);
		// Both the type "query" and the query's ref must match; a "businessObject" property with
		// the definition's ref but a name other than ALLOWED falls through to here and fails on
		// the type.
		if (rls != null && property.getComponentType().equals("query") && property.getRef().equals(rls.getRef())) {
			return true;
		}

		return false;

	}

}
