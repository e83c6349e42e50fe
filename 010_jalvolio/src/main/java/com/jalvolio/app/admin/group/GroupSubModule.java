/*
 * Admin sub-module over AdfGroup that shows either groups or roles. The type given at construction
 * sets its ref suffix, label and icon. The type is also passed to the GroupSubModuleRoot that it
 * creates as its tree root.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

public class GroupSubModule extends SubModule {
	private Group.GroupType _type;
	
	public GroupSubModule(ModuleWithSubModules	module, Group.GroupType type) {
		
		super(module, AdfGroup.DEFINITION);
		_type = type;

		// Any type other than GROUP or ROLE throws, so a constructed instance always has one of
		// these two.
		switch (type) {
		case GROUP:
			// The ref gets the message text appended, so the group and role sub-modules get
			// different refs.
			setRef(getRef() + "." + Message.GROUP.toString());
			setLabel(Message.GROUPS);
			setIconName("group");
			break;

		case ROLE:
			setRef(getRef() + "." + Message.ROLE.toString());
			setLabel(Message.ROLES);
			setIconName("role");
			break;

		default:
			throw new RMRuntimeException();
		}
	}

	@Override
	protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
		return new GroupSubModuleRoot(tree, parent, this, _type);
	}

	@Override
	protected Component createContent() {
		// The content of the sub-module itself is an empty Column.
		return new Column();
	}
	
	public Group.GroupType getType() {
		return _type;
	}
}
