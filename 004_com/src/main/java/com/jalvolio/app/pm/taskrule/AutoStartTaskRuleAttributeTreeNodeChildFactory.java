package com.jalvolio.app.pm.taskrule;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.misc.expression.AttributeTreeNode;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;

/**
 * Attribute tree of the conditions of an "Auto Start" task rule. A task starts by itself on the
 * date its related task or milestone reaches a status, so the status of the related object is the
 * only attribute offered; it has no children.
 */
public class AutoStartTaskRuleAttributeTreeNodeChildFactory extends DefaultAttributeTreeNodeChildFactory
{
	private static final String STATUS = "status";

	public AutoStartTaskRuleAttributeTreeNodeChildFactory()
	{
		super(AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
	}

	@Override
	public ArrayList<AttributeTreeNode> createChildren(BaseTree tree, AttributeTreeNode parent,
		BusinessObjectDefinition<? extends Persistent> bod, Attribute attribute)
	{
		ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();
		// Only the root lists attributes; the status has no children.
		if (attribute == null && bod != null)
		{
			Attribute status = bod.getAttribute(STATUS);
			// A definition without a "status" attribute yields an empty tree.
			if (status != null)
			{
				children.add(createChild((AttributeTree) tree, parent, new AttributePath(null, status)));
			}
		}
		return children;
	}

	@Override
	public boolean isValidSelection(Attribute attribute)
	{
		Attribute selected = attribute;
		if (attribute instanceof AttributePath)
		{
			// A path is judged by its last attribute, so a status reached through a path is
			// accepted.
			selected = ((AttributePath) attribute).getRight();
		}
		// Only an attribute named "status" can be chosen; null is rejected.
		return selected != null && STATUS.equals(selected.getName());
	}
}
