package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Performs a query that groups by certain attributes and performs various aggregations on other attributes.
 * For instance, a group by query might want to return invoice attributes such as customer and invoice date, but
 * perform a SUM aggregation on the invoice total attribute and a COUNT on number of invoices.
 */
public class GroupByQuery implements ObjectBasedQuery, Cloneable
{
	/** The business object being queried */
	private BusinessObjectDefinition<? extends Persistent> _from;

	/** The optional where clause */
	private Expression _where;

	/** The attributes to group by */
	private List<Attribute> _groupByAttributes;

	/** The attributes to perform aggregations on */
	private List<GroupByAggregate> _groupByAggregates;

	/** Whether to use parameters -- defaults to true */
	private boolean _useParameters = true;

	/** The order by clause -- defaults to the group by attributes, ascending */
	private List<OrderBy> _orderBy;

	/** To show logically deleted objects -- defaults to false */
	private boolean _showLogicalDeletes = false;

	/** To apply the dataset expression -- defaults to true */
	private boolean _applyDatasetExpression = true;

	/** To convert aggregated currencies to base currency -- defaults to false */
	private boolean _convertToBaseCurrencyIfNecessary = false;

	/** To convert aggregated currencies to a given currency -- set by user */
	private String _forceCurrencyConversionTo;

	/** If true, returns a primitive null if the user specifies a countable result but its value is null */
	private boolean _returnPremitive = true;

	/** If true, returns a "SELECT DISTINCT" result */
	private boolean _returnDistinct = false;

	/** The threshold; defaults to 0 */
	private int _threshold;

	/** Where to start the query; defaults to 0 (first result) */
	private int _firstResult = 0;

	/** How many results to return; defaults to 0 (all) */
	private int _pageSize = 0;
	
	public GroupByQuery(BusinessObjectDefinition<? extends Persistent> from, List<Attribute> groupByAttributes, List<GroupByAggregate> groupByAggregates)
	{
		this(from, groupByAttributes, groupByAggregates, null);
	}

	/**
	 * Creates a new group by query.
	 * 
	 * @param from the business object to query
	 * @param groupByAttributes the attributes to group by
	 * @param groupByAggregates the attribute/operations pairs to aggregate
	 * @param orderBy the order by clause, if any
	 */
	public GroupByQuery(BusinessObjectDefinition<? extends Persistent> from, List<Attribute> groupByAttributes, 
		List<GroupByAggregate> groupByAggregates, List<OrderBy> orderBy)
	{
		_from = from;
		_groupByAttributes = groupByAttributes;
		_groupByAggregates = groupByAggregates;

		// If the order by clause was provided and contains at least one segment, use it; otherwise, order by
		// the group by attributes ascending by default
		_orderBy = new ArrayList<OrderBy>();
		if (orderBy != null && !orderBy.isEmpty())
		{
			_orderBy.addAll(orderBy);
		}
		else
		{
			// With no order by given, ordering defaults to each group-by attribute ascending, in
			// list order. A null groupByAttributes list here causes a NullPointerException.
			for (Attribute groupByAttribute : _groupByAttributes)
			{
				_orderBy.add(new OrderBy(groupByAttribute, SortDirection.ASCENDING));
			}
		}
	}

	/**
	 * The copy constructor copies the lists but shares the where expression, the definition and
	 * each list element with the source query.
	 */
	public GroupByQuery(GroupByQuery query)
	{
		_applyDatasetExpression = query._applyDatasetExpression;
		_firstResult = query.getFirstResult();
		_forceCurrencyConversionTo = query.getForceCurrencyConversionTo();
		_from = query.getFrom();

		if (query.getOrderBy() != null)
		{
			_orderBy = new ArrayList<OrderBy>(query.getOrderBy());
		}
		_pageSize = query.getPageSize();
		_returnPremitive = query.isReturnPremitive();
		_showLogicalDeletes = query.getShowLogicalDeletes();
		_threshold = query.getThreshold();
		_where = query.getWhere();
		_useParameters = query.shouldUseParameters();
		_convertToBaseCurrencyIfNecessary = query.isConvertToBaseCurrencyIfNecessary();
		_returnDistinct = query.isReturnDistinct();

		if (query.getGroupByAttributes() != null)
		{
			_groupByAttributes = new ArrayList<Attribute>(query.getGroupByAttributes());
		}
		if (query.getGroupByAggregates() != null)
		{
			_groupByAggregates = new ArrayList<GroupByAggregate>(query.getGroupByAggregates());
		}
	}

	/** {@inheritDoc} */
	@Override
	public String getDescription()
	{
		// The ORDER BY part always lists the group-by attributes and ignores _orderBy, so it can
		// differ from the ordering actually executed.
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ");
		sb.append(getGroupByAttributesList());
		for (GroupByAggregate groupByAggregate : _groupByAggregates)
		{
			sb.append(", ");
			sb.append(groupByAggregate.getOperator());
			sb.append("(");
			sb.append(groupByAggregate.getAttribute());
			sb.append(") ");
		}
		sb.append(" FROM ");
		sb.append(getFrom().getClassName());
		if (getWhere() != null)
		{
			sb.append(" WHERE ");
			sb.append("" + getWhere());
		}
		sb.append(" GROUP BY ");
		sb.append(getGroupByAttributesList());
		sb.append(" ORDER BY ");
		sb.append(getGroupByAttributesList());
		return sb.toString();
	}

	/** {@inheritDoc} */
	@Override
	public BusinessObjectDefinition<? extends Persistent> getFrom()
	{
		return _from;
	}

	/** {@inheritDoc} */
	@Override
	public List<OrderBy> getOrderBy()
	{
		return _orderBy;
	}

	/** {@inheritDoc} */
	@Override
	public Expression getWhere()
	{
		return _where;
	}

	/** {@inheritDoc} */
	@Override
	public void setWhere(Expression where)
	{
		_where = where;
	}

	/**
	 * Gets whether to use parameters.
	 * 
	 * @return whether to use parameters
	 */
	public boolean shouldUseParameters()
	{
		return _useParameters;
	}

	/**
	 * Sets the given expression to be the where clause.
	 * 
	 * @param where the where clause to set
	 * @return the updated query, to allow for method chaining
	 */
	public GroupByQuery where(Expression where)
	{
		// Only one where() call is allowed. setWhere replaces the clause without this check.
		if (_where != null)
		{
			throw new IllegalArgumentException("Already called 'where' on this query!");
		}

		_where = where;
		return this;
	}

	/**
	 * Gets the list of group by attributes.
	 * 
	 * @return the group by attributes
	 */
	public List<Attribute> getGroupByAttributes()
	{
		return _groupByAttributes;
	}

	/**
	 * Performs this query, wrapping any persistence error in a runtime exception.
	 * 
	 * @return the group by results
	 */
	public GroupByList execute()
	{
		try
		{
			return executeMaybe();
		}
		catch (PersistenceException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	/**  @see #execute() */
	public GroupByList executeMaybe() throws PersistenceException
	{
		// This goes through the singleton service rather than a service passed in.
		return PersistenceService.getInstance().getGroupByList(this);
	}

	/** {@inheritDoc} */
	@Override
	public void setShowLogicalDeletes(boolean showLogicalDeletes)
	{
		_showLogicalDeletes = showLogicalDeletes;
	}

	/** {@inheritDoc} */
	@Override
	public boolean getShowLogicalDeletes()
	{
		return _showLogicalDeletes;
	}

	/**
	 * Gets the dataset expression if dataset expressions weren't disabled.
	 *  
	 * @see #setApplyDatasetExpression(boolean)
	 * 
	 * @return the dataset expression, or null if none should be applied
	 */
	@Override
	public Expression getDatasetExpression()
	{
		Expression datasetExpression = null;
		if (_applyDatasetExpression)
		{
			// The current where clause is passed in, so it must be set before execution to affect
			// the dataset expression.
			datasetExpression = getFrom().getDatasetExpression(getWhere());
		}
		return datasetExpression;
	}

	/**
	 * Sets whether the dataset expression, if any, should be calculated and applied to this query.  Defaults
	 * to true.
	 * 
	 * @param applyDatasetExpression whether to apply the dataset expression
	 */
	public void setApplyDatasetExpression(boolean applyDatasetExpression)
	{
		_applyDatasetExpression = applyDatasetExpression;
	}

	/**
	 * Gets the attributes that should be aggregated.
	 * 
	 * @return the aggregated attributes
	 */
	public List<GroupByAggregate> getGroupByAggregates()
	{
		return _groupByAggregates;
	}

	/**
	 * Gets the comma-delimited list of group by attributes.
	 * 
	 * @return the comma-delimited list of group by attributes
	 */
	private String getGroupByAttributesList()
	{
		StringBuffer sb = new StringBuffer();
		boolean firstAttribute = true;
		for (Attribute groupByAttribute : _groupByAttributes)
		{
			if (!firstAttribute)
			{
				sb.append(", ");
			}
			sb.append(groupByAttribute);
			firstAttribute = false;
		}
		return sb.toString();
	}

	/**
	 * Sets the order by clause.  Warning: this could be detrimental if the attributes don't match the ones
	 * passed in the constructor!
	 * 
	 * @param orderBy the order by clause
	 */
	public void setOrderBy(List<OrderBy> orderBy)
	{
		_orderBy = orderBy;
	}

	/**
	 * Gets whether to convert mixed-currency sums to base or not.
	 * 
	 * @return whether to convert mixed-currency sums to base or not
	 */
	public boolean isConvertToBaseCurrencyIfNecessary()
	{
		return _convertToBaseCurrencyIfNecessary;
	}

	/**
	 * Sets whether to convert mixed-currency sums to base or not.
	 * 
	 * @param convertToBaseCurrencyIfNecessary whether to convert mixed-currency sums to base or not
	 */
	public void setConvertToBaseCurrencyIfNecessary(boolean convertToBaseCurrencyIfNecessary)
	{
		_convertToBaseCurrencyIfNecessary = convertToBaseCurrencyIfNecessary;
	}

	/**
	 * Gets the currency to convert mixed-currency sums to.
	 * 
	 * @return the currency to convert mixed-currency sums to
	 */
	public String getForceCurrencyConversionTo()
	{
		return _forceCurrencyConversionTo;
	}

	/**
	 * What to convert mixed-currency values to in a sum.
	 * 
	 * @param setForceCurrencyConversionTo what to convert mixed-currency values to in a sum
	 */
	public void setForceCurrencyConversionTo(String setForceCurrencyConversionTo)
	{
		this._forceCurrencyConversionTo = setForceCurrencyConversionTo;
	}

	/**
	 * Returns whether to return a primitive null or a Double or Integer null if a null value
	 * if found in a countable value.
	 * 
	 * @return whether to return a premitive null or a Double or Integer null
	 */
	public boolean isReturnPremitive()
	{
		return _returnPremitive;
	}

	/**
	 * Sets whether to return a primitive null or a Double or Integer null if a null value
	 * if found in a countable value.
	 *
	 * @param returnPremitive whether to return a premitive null or a Double or Integer null
	 */
	public void setReturnPremitive(boolean returnPremitive)
	{
		_returnPremitive = returnPremitive;
	}

	/** @see Object#toString() */
	@Override
	public String toString()
	{
		return getDescription();
	}

	/**
	 * Sets whether to return a SELECT DISTINCT.
	 * 
	 * @param returnDistinct whether to return a SELECT DISTINCT
	 */
	public void setReturnDistinct(boolean returnDistinct)
	{
		_returnDistinct = returnDistinct;
	}

	/**
	 * Gets whether to return a SELECT DISTINCT.  Defaults to false.
	 * 
	 * @return whether to return a SELECT DISTINCT
	 */
	public boolean isReturnDistinct()
	{
		return _returnDistinct;
	}

	public boolean includesDerivedAttributes()
	{
		// Either list being null causes a NullPointerException here.
		for (Attribute attribute : getGroupByAttributes())
		{
			if (attribute.isDerived())
			{
				return true;
			}
		}

		for (GroupByAggregate gba : getGroupByAggregates())
		{
			if (gba.getAttribute() != null && gba.getAttribute().isDerived())
			{
				return true;
			}
		}

		return false;
	}

	public boolean aggregatesCurrencies()
	{
		for (GroupByAggregate gba : getGroupByAggregates())
		{
			// The conditions that count as aggregating currencies are a currency attribute with a
			// mapped currency attribute and an operator other than COUNT. Counting rows never
			// needs conversion.
			if (gba.getAttribute() != null && gba.getAttribute().isCurrency() &&
				gba.getAttribute().getCurrencyAttribute() != null &&
				gba.getAttribute().getCurrencyAttribute().isMapped() &&
				gba.getOperator() != AttributeOperator.COUNT)
			{
				return true;
			}
		}

		return false;
	}

	/** @see java.lang.Object#clone() */
	@Override
	public Object clone()
	{
		try
		{
			// The shallow clone copies primitives and shared references. The three lists are
			// recopied so that changes to a list on the clone do not affect this query.
			GroupByQuery clone = (GroupByQuery)super.clone();
			if (_groupByAttributes != null)
			{
				clone._groupByAttributes = new ArrayList<Attribute>(_groupByAttributes);
			}
			if (_groupByAggregates != null)
			{
				clone._groupByAggregates = new ArrayList<GroupByAggregate>(_groupByAggregates);
			}
			if (_orderBy != null)
			{
				clone._orderBy = new ArrayList<OrderBy>(_orderBy);
			}
			return clone;
		}
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException(e);
		}
	}

	public void setThreshold(int threshold)
	{
		_threshold = threshold;
	}

	public int getThreshold()
	{
		return _threshold;
	}

	public int getFirstResult()
	{
		return _firstResult;
	}

	public void setFirstResult(int firstResult)
	{
		_firstResult = firstResult;
	}

	public int getPageSize()
	{
		return _pageSize;
	}

	public void setPageSize(int pageSize)
	{
		_pageSize = pageSize;
	}

	/**
	 * Counts the rows this query returns by wrapping its SQL in a count query.
	 * 
	 * @return the number of result rows
	 */
	public int getCount()
	{
		String sql = PersistenceService.getInstance().getSQL(this);
		// MySQL requires an alias on a derived table, which other dialects accept without.
		sql = "SELECT COUNT(*) FROM (" + sql + ")";
		if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
		{
			sql += " AS T1";
		}

		return JDBCUtil.executeCount(sql);
	}

	/**
	 * Sets the attributes to group by.  Use caution with this method as it could be used to cause the query to
	 * produce invalid results.
	 * 
	 * @param groupByAttributes the attributes to group by
	 */
	public void setGroupByAttributes(List<Attribute> groupByAttributes)
	{
		_groupByAttributes = groupByAttributes;
	}
}
