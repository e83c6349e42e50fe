/*
 * Tree node for a group's security on one business object definition. createChildren places a
 * row-level security node first, followed by one DataActionNode per action shown in
 * administration, in a fixed order: delete, edit, insert, edit all records, batch upload, then the
 * definition's own data actions. In multi-customer mode, users who are not system administrators
 * get only the actions the group marks as allowed. The AdfGroup definition instead gets a single
 * insert-action node. isChildProperty matches the ALLOWED flag, actions under the definition's
 * ref, and the group's row-level security query.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.admin.batchupload.action.BatchUploadAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.EditAllRecordsAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

class SecurityNode extends ConfigurableTreeNode {

	// --------------------------------------------------------------------------------
	// Class Members
	// --------------------------------------------------------------------------------

	private BusinessObjectDefinition<? extends Persistent> _bod;
	private static final Logger s_log = Logger.getLogger(SecurityNode.class.getName());

	// --------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------

	SecurityNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, BusinessObjectDefinition<? extends Persistent> bod) {

		super(tree, parent, subModule, Message.SECURITY, group);
		_bod = bod;

		setIconName("security");

	}

	// --------------------------------------------------------------------------------
	// Hierarchy
	// --------------------------------------------------------------------------------

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {

		ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

		// Identity comparison: only the AdfGroup.DEFINITION instance itself takes this branch, and
		// it gets neither the other actions nor a row-level security node.
		if (_bod == AdfGroup.DEFINITION) {
			children.add(new DataActionNode(getTree(), this, getSubModule(), _bod.createInsertAction(), getGroup()));
		}
		else {

			// When security is hidden for the definition, the only child left is the row-level
			// security node added below.
			boolean showDataActions = !BusinessObjectNode.shouldHideSecurity(_bod);

			if (showDataActions) {

				// Computed once, so every addChild call in this build applies the same filter.
				boolean checkAllowed = ApplicationProperties.MULTI_CUSTOMER_ENABLED && !Application.getInstance().isSystemAdministrator();

				addChild(children, _bod.createDeleteAction(), checkAllowed);
				addChild(children, _bod.createEditAction(), checkAllowed);

				// This instance only decides whether insert is shown; the node receives a
				// separately created insert action.
				DataAction insertAction = _bod.createInsertAction();

				if (insertAction.shouldDisplayInAdministrationModule()) {
					addChild(children, _bod.createInsertAction(), checkAllowed);
				}

				// Check to see if the table has been registered...
				DataAction editAllRecordsAction = new EditAllRecordsAction(_bod);

				// A default table is attached only for registered tables. If creating it throws
				// RMRuntimeException, the error is logged at debug level and the action is kept
				// without a table, and shouldDisplayInAdministrationModule then decides.
				if (_bod.isTableRegistered()) {

					try {
						editAllRecordsAction.setTable(_bod.createDefaultTable());
					}
					catch (RMRuntimeException e) {
						s_log.debug(e);
					}

				}

				if (editAllRecordsAction.shouldDisplayInAdministrationModule()) {
					addChild(children, editAllRecordsAction, checkAllowed);
				}

				// Batch upload, if applicable, is another standard data action
				BatchUploadAction batchAction = new BatchUploadAction(_bod);
				if (batchAction.isApplicable()) {
					addChild(children, batchAction, checkAllowed);
				}

				// Custom actions keep the order getDataActions returns and pass through the same
				// display and allowed filters.
				for (DataAction dataAction : _bod.getDataActions()) {

					if (!dataAction.shouldDisplayInAdministrationModule()) continue;

					addChild(children, dataAction, checkAllowed);

				}

			}

			// Inserted at index 0, so row-level security is always the first child; it is added
			// without the allowed filter.
			children.add(0, new RowLevelSecurityNode(getTree(), this, getSubModule(), _bod, getGroup()));

		}

		return children;

	}

	/**
	 * Drops the action when filtering is on and isAllowed reports false for DataAction.ALLOWED;
	 * otherwise wraps it in a node for this group.
	 */
	private void addChild(List<AbstractTreeNode> children, DataAction dataAction, boolean checkAllowed) {

		// In multi-customer environments, users other than system administrators only see the actions they are allowed to use.
		if (checkAllowed && !isAllowed(dataAction, DataAction.ALLOWED)) return;

		children.add(new DataActionNode(getTree(), this, getSubModule(), dataAction, getGroup()));

	}

	@Override
    public boolean isLeaf() {
		return false;
	}

	// --------------------------------------------------------------------------------
	// Rendering
	// --------------------------------------------------------------------------------

	@Override
	protected Component createContent() {
		// The form is created by ComponentFactory rather than built here directly.
		return ComponentFactory.getInstance().createSecurityForm(this, getGroup(), _bod);
	}

	// --------------------------------------------------------------------------------
	// Persistence
	// --------------------------------------------------------------------------------

	@Override
	protected boolean isChildProperty(AdfConfiguredProperty property) {

		// Component type
		if (property.getComponentType().equals("businessObject") && property.getRef().equals(_bod.getRef())
				&& property.getName().equals(BusinessObjectDefinition.ALLOWED.getName())) return true;
		else {
			// The trailing dot keeps refs of other definitions out: with the ref "Customer",
			// "Customer.delete" matches but "CustomerNote.delete" does not.
			if (property.getComponentType().equals("action") && property.getRef().startsWith(_bod.getRef() + ".")) return true;
		}

		ObjectQuery<? extends Persistent> rls = getGroup().getRowLevelSecurity(_bod);
		// Compares only the ref, with no component type required; without a row-level security
		// query this step is skipped.
		if (rls != null && property.getRef().equals(rls.getRef())) return true;

		return false;

	}

}
