/*
 * Contract that runs a GroupByQuery through a persistence service, returning a GroupByList.
 */
package com.jalvolio.or;

public interface GroupByListHandler
{
	public GroupByList getGroupByList(IPersistenceService service, GroupByQuery groupByQuery) throws PersistenceException;
}
