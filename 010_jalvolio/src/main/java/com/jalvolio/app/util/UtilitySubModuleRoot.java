package com.jalvolio.app.util;

import com.jalvolio.app.admin.util.bulkupdate.BulkUpdateUtilityTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * This encapsulates a module's "Utilities" root (a SubModuleTreeNode for the
 * "Utilities") and defines the tree nodes beneath it.
 * 
 */
public class UtilitySubModuleRoot extends SubModuleTreeNode
{
	private List<UtilityDefinition> _utilityDefinitions;

	/**
	 * Constructor.
	 * 
	 * @param tree
	 *            the tree
	 * @param parent
	 *            the parent AbstractTreeNode
	 * @param subModule
	 *            the SubModule instance that this tree belongs to and uses for
	 *            base path to content
	 * @param utilityDefinitions
	 *            the utility definitions to show beneath this node
	 */
	public UtilitySubModuleRoot(BaseTree tree,
			AbstractTreeNode parent,
			SubModule subModule,
			List<UtilityDefinition> utilityDefinitions)
	{
		super(tree,
				parent,
				subModule,
				"Utilities");
		_utilityDefinitions = utilityDefinitions;
		
		setIconName("utility");
	}

	/**
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
	 */
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren()
	{
		List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		// One child per definition, in list order; an empty list gives a node with no children,
		// and a null list throws here.
		for (UtilityDefinition utilityDefn : _utilityDefinitions)
		{
			// Bulk Update gets its own dedicated tree node.
			if (utilityDefn.getTitle() == Message.BULK_UPDATE)
			{
				children.add(new BulkUpdateUtilityTreeNode(getTree(),
						this,
						getSubModule()));
			}
			else if (utilityDefn.getImpl() != null
					&& utilityDefn.getImpl().getInterfaceImplemented() != null
					&& utilityDefn.getImpl().getInterfaceImplemented().equals("reportUtility"))
			{
				children.add(new ReportUtilityTreeNode(getTree(),
						this,
						getSubModule(),
						utilityDefn.getImpl()));
			}
			else
			{
				children.add(new UtilityTreeNode(getTree(),
						this,
						getSubModule(),
						utilityDefn));
			}
		}
	
		return children;
	}

	/**
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#createContent()
	 */
	@Override
	protected Component createContent()
	{
		// Not supported.
		return null;
	}

}
