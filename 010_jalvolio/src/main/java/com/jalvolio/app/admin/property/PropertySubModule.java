/*
 * Plugs property administration into a module. The constructor binds it to the Property definition
 * with a "property" icon. createContent supplies a PropertyPane built by its no-argument
 * constructor. createSubModuleRoot supplies the tree node whose children are property categories.
 */
package com.jalvolio.app.admin.property;

import com.jalvolio.model.Property;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

public class PropertySubModule extends SubModule
{
	public PropertySubModule(ModuleWithSubModules module)
	{
		super(module, Property.DEFINITION);
		setIconName("property");
	}

	@Override
	protected Component createContent()
	{
		return new PropertyPane();
	}

	@Override
	protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent)
	{
		return new PropertySubModuleRoot(tree, parent, this);
	}
}
