/*
 * A leaf tree node that stands for one sub-module in a group's configuration tree. Its content is
 * a SubModuleForm built while the security manager is switched to the node's group. It claims
 * configured properties whose component type is "subModule" and whose ref matches its
 * configurable's ref.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class SubModuleNode extends ConfigurableTreeNode {
	
	SubModuleNode( BaseTree tree, AbstractTreeNode parent, SubModule configurable, SubModule overrideConfigurable, Group group ) {
		super( tree, parent, configurable, overrideConfigurable, group );

		setIconName( "submodule" );

	}
	
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		// There are no children, since the node always reports itself as a leaf.
		return null;
	}

	public boolean isLeaf() {
		return true;
	}

	protected Component createContent() {
		final SubModule subModule = (SubModule) getConfigurable();
		// The node's group is set before the form is built, so construction runs under that group.
		// The finally block restores the assigned groups even if the form constructor throws.
		Application.getInstance().getSecurityManager().setGroup( getGroup() );
		try {
			return new SubModuleForm( this, getGroup(), subModule );
		}
		finally {
			Application.getInstance().getSecurityManager().revertToAssignedGroups();
		}
	}
	
	@Override
    protected boolean isChildProperty( AdfConfiguredProperty property ) {
		if ( property.getComponentType().equals( "subModule" ) && property.getRef().equals( getConfigurable().getRef() ) ) {
			return true;
		}
		return false;
	}
	
}
