/*
 * A leaf tree node for one utility definition, titled by the definition's title and shown with the
 * utility icon. When its content is asked for, it gets a new instance from the definition and
 * builds the utility component, or shows the error message in a label.
 */
package com.jalvolio.app.util;

import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class UtilityTreeNode extends SubModuleTreeNode
{
	private static final Logger s_log = Logger.getLogger(UtilityTreeNode.class.getName());
	private UtilityDefinition _utilityDefn = null;

	public UtilityTreeNode(BaseTree tree,
			AbstractTreeNode parent,
			SubModule subModule,
			UtilityDefinition utilityDefn)
	{
		super(tree,
				parent,
				subModule,
				utilityDefn.getTitle());
		_utilityDefn = utilityDefn;
		
		setIconName("utility");
	}

	/**
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#createContent()
	 */
	@Override
	protected Component createContent()
	{
		try
		{
			return _utilityDefn.newInstance().createUtility();
		}
		catch (RMException e)
		{
			s_log.error(e);
			// Logging and then showing the exception text keeps the content area filled rather
			// than failing.
			return new BaseLabel(e.getMessage());
		}
	}

	@Override
	protected Collection<AbstractTreeNode> createChildren()
	{
		// No children are built; isLeaf returning true marks the node as having none.
		return null;
	}

	@Override
	public boolean isLeaf()
	{
		return true;
	}
}
