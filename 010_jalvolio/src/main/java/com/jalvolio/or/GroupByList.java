package com.jalvolio.or;

import java.util.List;

/**
 * Extends {@link AttributeList} but specifically contains {@link GroupByResult} objects returned by performing
 * a {@link GroupByQuery}.
 */
public class GroupByList extends AttributeList<GroupByResult>
{
	/**
	 * Holds results in the order the persistence layer returns them.
	 */
	public GroupByList()
	{
	}

	public GroupByList(List<GroupByResult> list)
	{
		super(list);
	}
}
