/*
 * Stand-in for the sync record search criteria of the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: an SQL condition on the sync record table with
 * its parameters, plus optional order and creation time bounds.
 */
package com.melnenix.sync.server.monitor.jmx;

import java.util.Date;

public class SearchCriteria {

	private final String whereClause;
	private final Object[] parameters;
	private final String orderBy;
	private final Date createdAfter;
	private final Date createdBefore;

	/**
	 * @param whereClause condition with ? placeholders, e.g. "TARGET_CLIENT = ?"
	 * @param parameters the values of the placeholders, in order
	 * @param orderBy columns to order by, or null
	 * @param createdAfter only records created after this, or null
	 * @param createdBefore only records created before this, or null
	 */
	public SearchCriteria(String whereClause, Object[] parameters, String orderBy, Date createdAfter, Date createdBefore) {
		this.whereClause = whereClause;
		this.parameters = parameters;
		this.orderBy = orderBy;
		this.createdAfter = createdAfter;
		this.createdBefore = createdBefore;
	}

	public String getWhereClause() {
		return whereClause;
	}

	public Object[] getParameters() {
		return parameters;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public Date getCreatedAfter() {
		return createdAfter;
	}

	public Date getCreatedBefore() {
		return createdBefore;
	}
}
