/*
 * Adds the user audit event log to a module tree as a node with the audit log label and the
 * "audit" icon. Opening the node shows a UserAuditEventLogTable.
 */
package com.jalvolio.app.admin.audit;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class UserAuditEventLogModule extends SubModuleTreeNode
{
	public UserAuditEventLogModule(BaseTree tree, AbstractTreeNode parent, SubModule subModule) 
	{
		super(tree, parent, subModule, MessageAdministration.USER_AUDIT_EVENT_LOG);
		super.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "audit")); 
	}
	
	@Override
	protected Component createContent()
	{
		// Each call builds a new table instead of reusing one.
		return new UserAuditEventLogTable();
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren()
	{
		// Returns null instead of a collection, so this node supplies no child nodes.
		return null;
	}
}
