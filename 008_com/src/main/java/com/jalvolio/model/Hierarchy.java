package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;

import java.util.Set;

/**
 * Base of the objects that form a tree (regions, ...): each has a parent, children, its depth
 * ("level", 1 at the top) and attributes "level1", "level2", ... naming its ancestor at each depth
 * above it. The attributes are those of the subclass's definition.
 */
public abstract class Hierarchy extends Persistent
{
	protected Hierarchy()
	{
		super();
	}

	private Attribute getAttribute(String name)
	{
		return getDefinition().getAttribute(name);
	}

	public String getName()
	{
		return (String)getValue(getAttribute("name"), false);
	}

	public Hierarchy getParent()
	{
		return (Hierarchy)getValue(getAttribute("parent"), false);
	}

	public Set<Hierarchy> getChildren()
	{
		return (Set<Hierarchy>)getValue(getAttribute("children"), false);
	}

	public Integer getLevel()
	{
		return (Integer)getValue(getAttribute("level"), false);
	}

	public void setLevel(Integer level)
	{
		setValue(getAttribute("level"), level, false);
	}

	/**
	 * True when hierarchy is an ancestor of this one (a hierarchy is no descendant of itself).
	 */
	public boolean isDescendant(Hierarchy hierarchy)
	{
		for (Hierarchy ancestor = getParent(); ancestor != null; ancestor = ancestor.getParent())
		{
			if (ancestor.equals(hierarchy))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the level from the parent's (one deeper, or 1 without a parent) and the level
	 * attributes: the parent's ancestors and the parent above, none at its own level and below (as
	 * the region batch upload writes them). A parent stored without its level (before levels were
	 * kept) gets its own first.
	 */
	public void updateParentInfo()
	{
		Hierarchy parent = getParent();
		if (parent != null && parent.getLevel() == null)
		{
			parent.updateParentInfo();
		}
		// A top-level node is level 1 and a child is one deeper than its parent, so a parent at
		// level 2 gives 3. The recursion above guarantees the parent's level is set before it is
		// read here.
		int level = parent == null ? 1 : parent.getLevel().intValue() + 1;
		setLevel(Integer.valueOf(level));
		// Runs level1, level2, ... until the definition has no next one, so the number of slots
		// comes from the definition, not from this code.
		for (int i = 1; getDefinition().isAttributeDefined("level" + i); i++)
		{
			Attribute levelAttribute = getAttribute("level" + i);
			Object ancestor = null;
			// For level 4: level1 and level2 are copied from the parent, level3 is the parent
			// itself, and level4 and up are cleared to null.
			if (i < level - 1)
			{
				ancestor = parent.getValue(levelAttribute, false);
			}
			else if (i == level - 1)
			{
				ancestor = parent;
			}
			setValue(levelAttribute, ancestor, false);
		}
	}

	@Override
	public String toDisplay()
	{
		return getName();
	}
}
