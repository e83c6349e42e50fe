package com.jalvolio.ui.module;

import com.jalvolio.ui.tree.BaseTree;

import java.util.List;

/**
 * Tree of a module with sub modules: each sub module's tree under a hidden root; clicking a
 * sub module's node selects the sub module.
 */
public class ModuleTree extends BaseTree
{
	public ModuleTree(ModuleWithSubModules module, List<SubModule> subModules)
	{
		// The root is hidden, so the sub modules' roots show as the top-level nodes.
		setRootVisible(false);
		setRoot(new ModuleTreeRoot(this, module, subModules));
	}
}
