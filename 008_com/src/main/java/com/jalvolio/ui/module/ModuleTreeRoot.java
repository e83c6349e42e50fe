package com.jalvolio.ui.module;

import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Hidden root of a module's tree: its children are the root nodes of the module's sub modules,
 * in the order given.
 */
public class ModuleTreeRoot extends AbstractTreeNode
{
	private ModuleWithSubModules _module;
	private List<SubModule> _subModules;

	ModuleTreeRoot(BaseTree tree, ModuleWithSubModules module, List<SubModule> subModules)
	{
		super(tree, null, module);
		_module = module;
		// The list is kept, not copied; children are built from its content when createChildren
		// runs.
		_subModules = subModules;
	}

	public ModuleWithSubModules getModule()
	{
		return _module;
	}

	protected Collection<? extends AbstractTreeNode> createChildren()
	{
		List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		for (SubModule subModule : _subModules)
		{
			// Each sub module builds its own root, in this tree and with this node as parent.
			children.add(subModule.getSubModuleRoot(getTree(), this));
		}
		return children;
	}

	/**
	 * The root is not shown, so it is never clicked.
	 */
	public void doTreeNodeClicked()
	{
	}
}
