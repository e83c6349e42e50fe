/*
 * Describes one grouped aggregate query: the source business-object definition, an optional filter
 * expression, the grouping attributes, the aggregates, the sort order and flags for currency
 * conversion, paging, distinctness and logical deletes. Callers build the query, set options, then
 * call execute, executeMaybe or getCount; these pass the query itself to the PersistenceService
 * singleton, which produces the result or the SQL. The copy constructor and clone give the copy
 * its own grouping, aggregate and order lists. The source definition, the filter expression and
 * the list elements stay shared with the original.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupByQuery implements ObjectBasedQuery, Cloneable
{
  private BusinessObjectDefinition<? extends Persistent> _from;
  private Expression _where;
  private List<Attribute> _groupByAttributes;
  private List<GroupByAggregate> _groupByAggregates;
  private boolean _useParameters = true;
  private List<OrderBy> _orderBy;
  private boolean _showLogicalDeletes = false;
  private boolean _applyDatasetExpression = true;
  private boolean _convertToBaseCurrencyIfNecessary = false;
  private String _forceCurrencyConversionTo;
  private boolean _returnPremitive = true;
  private boolean _returnDistinct = false;
  private int _threshold;
  private int _firstResult = 0;
  private int _pageSize = 0;

  public GroupByQuery(BusinessObjectDefinition<? extends Persistent> from,
    List<Attribute> groupByAttributes, List<GroupByAggregate> groupByAggregates)
  {
    this(from, groupByAttributes, groupByAggregates, null);
  }

  public GroupByQuery(BusinessObjectDefinition<? extends Persistent> from,
    List<Attribute> groupByAttributes, List<GroupByAggregate> groupByAggregates, List<OrderBy> orderBy)
  {
    _from = from;
    _groupByAttributes = groupByAttributes;
    _groupByAggregates = groupByAggregates;
    _orderBy = new ArrayList<OrderBy>();

    // With no sort given, the result is sorted ascending on each grouping attribute in list order.
    // For example, grouping by [region, year] gives region ASC, year ASC. In that case
    // groupByAttributes must not be null, or the loop throws NullPointerException.
    if(orderBy == null || orderBy.isEmpty())
    {
      // Order by is empty, so use the group by attributes
      for(Attribute groupByAttribute : _groupByAttributes)
        _orderBy.add(new OrderBy(groupByAttribute, SortDirection.ASCENDING));
    }
    else
    {
      // The caller's list is copied, so later changes to it do not alter this query's order.
      _orderBy.addAll(orderBy);
    }
  }

  /**
   * Copy constructor
   */
  public GroupByQuery(GroupByQuery query)
  {
    _applyDatasetExpression = query._applyDatasetExpression;
    _firstResult = query.getFirstResult();
    _forceCurrencyConversionTo = query.getForceCurrencyConversionTo();
    _from = query.getFrom();
    // A null list in the source stays null in the copy rather than becoming empty.
    if(query.getOrderBy() != null)
      _orderBy = new ArrayList<OrderBy>(query.getOrderBy());
    _pageSize = query.getPageSize();
    _returnPremitive = query.isReturnPremitive();
    _showLogicalDeletes = query.getShowLogicalDeletes();
    _threshold = query.getThreshold();
    _where = query.getWhere();
    _useParameters = query.shouldUseParameters();
    _convertToBaseCurrencyIfNecessary = query.isConvertToBaseCurrencyIfNecessary();
    _returnDistinct = query.isReturnDistinct();

    if(query.getGroupByAttributes() != null)
      _groupByAttributes = new ArrayList<Attribute>(query.getGroupByAttributes());
    if(query.getGroupByAggregates() != null)
      _groupByAggregates = new ArrayList<GroupByAggregate>(query.getGroupByAggregates());
  }

  /**
   * Builds a readable SQL-like text from the attributes' and expression's toString values, not the
   * SQL that is actually run. Each aggregate adds ", OP(attr) ", so grouping [a] with SUM over b
   * gives "SELECT a, SUM(b)  FROM ...".
   */
  public String getDescription()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("SELECT ");
    sb.append(getGroupByAttributesList());

    for(GroupByAggregate groupByAggregate : _groupByAggregates)
    {
      sb.append(", ");
      sb.append(groupByAggregate.getOperator());
      sb.append("(");
      sb.append(groupByAggregate.getAttribute());
      sb.append(") ");
    }

    sb.append(" FROM ");
    sb.append(getFrom().getClassName());

    if(getWhere() != null)
    {
      sb.append(" WHERE ");
      sb.append(getWhere() + "");
    }

    sb.append(" GROUP BY ");
    sb.append(getGroupByAttributesList());

    sb.append(" ORDER BY ");
    sb.append(getGroupByAttributesList());

    return sb.toString();
  }

  public BusinessObjectDefinition<? extends Persistent> getFrom()
  {
    return _from;
  }

  public List<OrderBy> getOrderBy()
  {
    return _orderBy;
  }

  public Expression getWhere()
  {
    return _where;
  }

  public void setWhere(Expression where)
  {
    _where = where;
  }

  public boolean shouldUseParameters()
  {
    return _useParameters;
  }

  /**
   * Unlike setWhere, this allows the filter to be set only once: a second call throws
   * IllegalArgumentException while a filter is present.
   */
  public GroupByQuery where(Expression where)
  {
    if(_where != null)
      throw new IllegalArgumentException("Already called 'where' on this query!");
    _where = where;
    return this;
  }

  public List<Attribute> getGroupByAttributes()
  {
    return _groupByAttributes;
  }

  /**
   * Converts the checked PersistenceException into the unchecked RMRuntimeException for callers
   * that do not want to handle it.
   */
  public GroupByList execute()
  {
    try
    {
      return executeMaybe();
    }
    catch(PersistenceException e)
    {
      throw new RMRuntimeException(e);
    }
  }

  public GroupByList executeMaybe() throws PersistenceException
  {
    return PersistenceService.getInstance().getGroupByList(this);
  }

  @Override
  public void setShowLogicalDeletes(boolean showLogicalDeletes)
  {
    _showLogicalDeletes = showLogicalDeletes;
  }

  @Override
  public boolean getShowLogicalDeletes()
  {
    return _showLogicalDeletes;
  }

  /**
   * Returns null when dataset filtering is switched off. Otherwise the source definition derives
   * the expression from the current filter, so it should be requested after the filter is set.
   */
  public Expression getDatasetExpression()
  {
    Expression datasetExpression = null;

    if(_applyDatasetExpression == true)
      datasetExpression = getFrom().getDatasetExpression(getWhere());

    return datasetExpression;
  }

  public void setApplyDatasetExpression(boolean applyDatasetExpression)
  {
    _applyDatasetExpression = applyDatasetExpression;
  }

  public List<GroupByAggregate> getGroupByAggregates()
  {
    return _groupByAggregates;
  }

  /**
   * Joins the grouping attributes with ", ". For example, [a, b, c] gives "a, b, c", and an empty
   * list gives "".
   */
  private String getGroupByAttributesList()
  {
    StringBuffer sb = new StringBuffer();
    boolean firstAttribute = true;

    for(Attribute groupByAttribute : _groupByAttributes)
    {
      if(firstAttribute == false)
        sb.append(", ");

      sb.append(groupByAttribute);
      firstAttribute = false;
    }

    return sb.toString();
  }

  /**
   * Stores the list as given, with no copy and no default ordering, so passing null or an empty
   * list here does not restore the grouping-attribute sort.
   */
  public void setOrderBy(List<OrderBy> orderBy)
  {
    _orderBy = orderBy;
  }

  public boolean isConvertToBaseCurrencyIfNecessary()
  {
    return _convertToBaseCurrencyIfNecessary;
  }

  public void setConvertToBaseCurrencyIfNecessary(boolean convertToBaseCurrencyIfNecessary)
  {
    _convertToBaseCurrencyIfNecessary = convertToBaseCurrencyIfNecessary;
  }

  public String getForceCurrencyConversionTo()
  {
    return _forceCurrencyConversionTo;
  }

  public void setForceCurrencyConversionTo(String setForceCurrencyConversionTo)
  {
    _forceCurrencyConversionTo = setForceCurrencyConversionTo;
  }

  public boolean isReturnPremitive()
  {
    return _returnPremitive;
  }

  public void setReturnPremitive(boolean returnPremitive)
  {
    _returnPremitive = returnPremitive;
  }

  public String toString()
  {
    return getDescription();
  }

  public void setReturnDistinct(boolean returnDistinct)
  {
    _returnDistinct = returnDistinct;
  }

  public boolean isReturnDistinct()
  {
    return _returnDistinct;
  }

  /**
   * True if any grouping attribute is derived, or any aggregate has a non-null attribute that is
   * derived. Aggregates with no attribute are skipped.
   */
  public boolean includesDerivedAttributes()
  {
    for(Attribute attribute : getGroupByAttributes())
    {
      if(attribute.isDerived() == true)
        return true;
    }
    
    for(GroupByAggregate gba : getGroupByAggregates())
    {
      if(gba.getAttribute() != null && gba.getAttribute().isDerived() == true)
        return true;
    }
    
    return false;
  }

  /**
   * True only for an aggregate whose attribute is a currency with a mapped currency attribute and
   * whose operator is not COUNT. COUNT aggregates over currency attributes are ignored.
   */
  public boolean aggregatesCurrencies()
  {
    for(GroupByAggregate gba : getGroupByAggregates())
    {
      if(gba.getAttribute() != null && gba.getAttribute().isCurrency() == true &&
          gba.getAttribute().getCurrencyAttribute() != null && gba.getAttribute().getCurrencyAttribute().isMapped() == true)
      {
        if(gba.getOperator() != AttributeOperator.COUNT)
          return true;
      }
    }
    
    return false;
  }

  @Override
  public Object clone()
  {
    try
    {
      // Because the class implements Cloneable, super.clone succeeds and copies every field
      // shallowly. The three lists are then re-created so the clone and the original can change
      // their lists independently.
      GroupByQuery clone = (GroupByQuery)super.clone();
      if(_groupByAttributes != null)
        clone._groupByAttributes = new ArrayList<Attribute>(_groupByAttributes);
      if(_groupByAggregates != null)
        clone._groupByAggregates = new ArrayList<GroupByAggregate>(_groupByAggregates);
      if(_orderBy != null)
        clone._orderBy = new ArrayList<OrderBy>(_orderBy);
      return clone;
    }
    catch(CloneNotSupportedException e)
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

  public int getCount()
  {
    // Wraps the generated SQL as a derived table and counts its rows. MySQL requires an alias on a
    // derived table, so the alias is added only for that dialect.
    String sql = PersistenceService.getInstance().getSQL(this);
    sql = "SELECT COUNT(*) FROM (" + sql + ")";

    if(DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
      sql += " AS T1";

    return JDBCUtil.executeCount(sql);
  }

  /**
   * Replaces the grouping attributes without rebuilding the sort order made from them in the
   * constructor.
   */
  public void setGroupByAttributes(List<Attribute> groupByAttributes)
  {
    _groupByAttributes = groupByAttributes;    
  }
}
