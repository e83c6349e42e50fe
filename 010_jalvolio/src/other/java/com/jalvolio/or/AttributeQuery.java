package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * This query command is used to return an arbitrary number of objects given a specific definition and filters.  
 */
public class AttributeQuery implements ObjectBasedQuery
{
  private BusinessObjectDefinition<? extends Persistent> _from;
  private Expression _where;
  private List<OrderBy> _orderBy = new ArrayList<OrderBy>();
  private int _firstResult = 0;
  int _pageSize = 0;
  private List<Attribute> _attributes = new ArrayList<Attribute>();
  private AttributeOperator _operator;
  private boolean _distinct;
  private String _hql;
  private String _sql;
  private boolean _showLogicalDeletes = false;
  private boolean _applyDatasetExpression = true;
  private Collection<Attribute> _eagerFetchAttributes;
  private boolean _convertToBaseCurrencyIfNecessary = false;
  private String _forceCurrencyConversionTo;
  private boolean _returnPremitive = true;
  private boolean _returnDistinct;
  private int _threshold;

  /**
   * This constructor is used to query for a SINGLE attribute of an object using the give persistent definition.
   * attribute will always return a list of length of 1 with the result being contained within.
   * @param from
   * @param attribute
   */
  public AttributeQuery(BusinessObjectDefinition<? extends Persistent> from, Attribute attribute)
  {
    // When from is ApplicationUser.DEFINITION, distinctness is switched on for every constructor
    // that takes a definition, so user rows come back once each.
    _from = from;
    _attributes.add(attribute);
    if(from != null && from.equals(ApplicationUser.DEFINITION))
    {
      setDistinct(true);
    }
  }

  /**
   * This constructor is used to query for ONE OR MORE attributes of an object using the give persistent definition.  The
   * query will always return a list of lengths equal to the number of attributes provided.
   * @param from
   * @param attributes
   */
  public AttributeQuery(BusinessObjectDefinition<? extends Persistent> from, List<Attribute> attributes)
  {
    _from = from;
    // The caller's list is kept, not copied, so later changes to it by either side show up in this
    // query's projection.
    _attributes = attributes;
    if(from != null && from.equals(ApplicationUser.DEFINITION))
    {
      setDistinct(true);
    }
  }

  /**
   * This constructor is used to query for a SINGLE (usually aggregate) attribute of an object using the give persistent 
   * definition.  Unlike the other declarations that take attributes, this one will always return a list of length of 1 
   * with the result being contained within.
   * @param from
   * @param attribute
   * @param operator
   */
  public AttributeQuery(BusinessObjectDefinition<? extends Persistent> from, Attribute attribute, AttributeOperator operator)
  {
    _from = from;
    // A null attribute is skipped so that createCountQuery can build a COUNT with no projected
    // attribute, which getDescription then renders as COUNT(*).
    if (attribute != null){
      _attributes.add(attribute);
    }
      _operator = operator;
    if(from != null && from.equals(ApplicationUser.DEFINITION))
    {
      setDistinct(true);
    }
  }

  //HQL or SQL Attribute Query
  public AttributeQuery(String hqlOrSql)
  {
    // Text that begins with "select", ignoring case and leading or trailing whitespace, is taken
    // as SQL and run over JDBC; anything else is kept as HQL for the persistence service.
    if(hqlOrSql.toLowerCase().trim().startsWith("select"))
    {
      _sql = hqlOrSql;
    }else
    {
      _hql = hqlOrSql;
    }
  }
  
  /**
   * Copy constructor. The attribute and order-by lists get new containers, but the where
   * expression and the eager-fetch collection are shared.
   */
  public AttributeQuery(AttributeQuery query)
  {
    this._applyDatasetExpression = query._applyDatasetExpression;
    this._attributes.addAll(query.getAttributes());
    this._eagerFetchAttributes = query.getEagerFetchAttributes();
    this._firstResult = query.getFirstResult();
    this._forceCurrencyConversionTo  = query.getForceCurrencyConversionTo();
    this._from = query.getFrom();
    this._hql = query.getHQL();
    this._sql = query._sql;
    this._distinct = query.isDistinct();
    this._returnDistinct = query.isReturnDistinct();
    this._convertToBaseCurrencyIfNecessary = query.isConvertToBaseCurrencyIfNecessary();
    this._operator = query.getOperator();
    this._orderBy.addAll(query.getOrderBy());
    this._pageSize = query.getPageSize();
    this._returnPremitive = query.isReturnPremitive();
    this._showLogicalDeletes = query.getShowLogicalDeletes();
    this._where = query.getWhere();
    this.setThreshold(query.getThreshold());
  }

  /**
   * List of attributes to be returned.
   */
  public List<Attribute> getAttributes()
  {
    return _attributes;
  }

  public void setAttributes(List<Attribute> attributes)
  {
    _attributes = attributes;
  }

  /**
   * Optional operator used to produce a scalar as opposed to an array by passing this 
   * operator it is expected that the user is not looking for an array of results rather 
   * a scalar.  For example, SUM(opportunity.amount)
   */
  public AttributeOperator getOperator()
  {
    return _operator;
  }
  
  void setOperator(AttributeOperator operator)
  {
    _operator = operator;
  }
  
  public void setDistinct(boolean distinct)
  {
    _distinct = distinct;
  }
  
  public boolean isDistinct()
  {
    return _distinct;
  }  
  

  /**
   * Executes this query and returns a result set describing the results.
   * 
   * Generally the result set will be a tuple of attribute values which 
   * could also be known as the projection of a relation.
   *
   * @return
   */
  public AttributeList execute()
  {
    try
    {
      return executeMaybe();
    } catch (PersistenceException e)
    {
      throw new RMRuntimeException(e);
    }
  }

  /**
   * Executes this query and returns a result set describing the results.
   * 
   * Generally the result set will be a tuple of attribute values which 
   * could also be known as the projection of a relation.
   *
   * @return
   */  
  public AttributeList executeMaybe() throws PersistenceException
  {
    // Raw SQL goes straight to JDBC and skips the persistence service, so the where clause,
    // order-by, paging and dataset expression play no part in it.
    if(_sql != null)
    {
      ResultSet rs = JDBCUtil.executeQuery(_sql);
      return new AttributeList(rs);
    }
    return PersistenceService.getInstance().getAttributes(this);
  }

  /**
   * Only valid for queries built from SQL text; for any other query it throws instead of returning
   * a count.
   */
  public Integer executeCountFromSQL()
  {
    if(_sql != null)
    {
      return JDBCUtil.executeCount(_sql);
    }
    throw new RMRuntimeException("Execute count from sql called with no SQL");
  }

  public AttributeQuery where(Expression where)
  {
    addAnd(where);
    return this;
  }

  /**
   * A null clause is ignored. The first clause becomes the whole where, and later ones are ANDed
   * onto it, so calling addAnd(a) then addAnd(b) yields a AND b.
   */
  public void addAnd(Expression additionalWhereClause)
  {
    if(additionalWhereClause != null)
    {
      if(_where == null)
      {
        _where = additionalWhereClause;
      }else
      {
        _where = _where.and(additionalWhereClause);
      }
    }
  }

  /**
   * Unlike addAnd, an OR is placed on top of everything before it, so addAnd(a), addAnd(b),
   * addOr(c) yields (a AND b) OR c.
   */
  public void addOr(Expression additionalWhereClause)
  {
    if(additionalWhereClause != null)
    {
      if(_where == null)
      {
        _where = additionalWhereClause;
      }else
      {
        _where = _where.or(additionalWhereClause);
      }
    }
  }

  public AttributeQuery orderBy(Attribute attribute)
  {
    return orderBy(attribute, SortDirection.ASCENDING);
  }

  public AttributeQuery orderBy(Attribute attribute, SortDirection direction)
  {
    _orderBy.add(new OrderBy(attribute, direction));
    return this;
  }

  /**
   * Unlike the attribute overloads, this returns a new copy that uses the given list and leaves
   * this query's ordering untouched.
   */
  public AttributeQuery orderBy(List<OrderBy> orderBy)
  {
    AttributeQuery query = new AttributeQuery(this);
    query.setOrderBy(orderBy);
    return query;
  }

  @Override
  public BusinessObjectDefinition<? extends Persistent> getFrom()
  {
    return _from;
  }

  @Override
  public Expression getWhere()
  {
    return _where;
  }

  @Override
  public void setWhere(Expression where)
  {
    _where = where;
  }

  @Override
  public List<OrderBy> getOrderBy()
  {
    return _orderBy;
  }

  public String getSQL()
  {
    if(_sql != null)
    {
      return _sql;
    }
    // When there is no raw SQL, the SQL text comes from the persistence service rather than from
    // this object.
    return PersistenceService.getInstance().getSQL(this);   
  }
  
  public int getFirstResult()
  {
    return _firstResult;
  }
  
  public void setFirstResult(int firstResult){
    _firstResult = firstResult;
  }
  
  public int getPageSize()
  {
    return _pageSize;
  }

  public void setPageSize(int pageSize){
    _pageSize = pageSize;
  }

  public void setOrderBy(List<OrderBy>  orderBy)
  {
    _orderBy = orderBy;
  }

  /**
   * Replaces the current ordering in place. A null array leaves the ordering empty.
   */
  public void setOrderBy(OrderBy[] orderBy)
  {
    _orderBy.clear();
    if(orderBy != null)
    {
      for(int i=0; i < orderBy.length; i++)
      {
        _orderBy.add(orderBy[i]);
      }
    }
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

  public String getHQL()
  {
    return _hql;
  }
  
  @Override
  public String getDescription()
  {
    // HQL or SQL text is returned as it stands. Only a query built from a definition gets a
    // rendered SELECT, and that rendering needs getFrom() to be non-null.
    if(_hql != null)
    {
      return _hql;
    }else if(_sql != null)
    {
      return _sql;
    }
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT ");
    if(this.getOperator() != null)
    {
      sb.append(this.getOperator());
      sb.append("(");
      if(getOperator() == AttributeOperator.COUNT){
        sb.append("*");
      }else{
        sb.append(getAttributes());
      }
      sb.append(")");
    }else
    {
      sb.append(getAttributes());
    }
    sb.append(" FROM ");
    sb.append(getFrom().getClassName());
    if(this.getWhere() != null)
    {
      sb.append(" WHERE ");
      sb.append("" + this.getWhere());
    }
    if(this.getOrderBy() != null && !this.getOrderBy().isEmpty())
    {
      sb.append(" ORDER BY ");
      for(int i=0; i < this.getOrderBy().size(); i++)
      {
        if(i > 0)
        {
          sb.append(", ");
        }
        sb.append(getOrderBy().get(i));
      }
    }
    return sb.toString();
  }

  @Override
  public Expression getDatasetExpression()
  {
    Expression datasetExpression = null;
    if(_applyDatasetExpression)
    {
      // The definition builds the dataset filter from the current where clause, so the result
      // depends on any where set before this call.
      datasetExpression = getFrom().getDatasetExpression(_where);
    }
    return datasetExpression;
  }

  /**
   * Set this to false if you don't want the dataset expression used in the query.  The other
   * alternative is to pass a dataset expression in as part of the where clause yourself
   * @param applyDatasetExpression
   */
  public void setApplyDatasetExpression(boolean applyDatasetExpression)
  {
    _applyDatasetExpression = applyDatasetExpression;
  }

  public void setEagerFetchAttributes(ArrayList<Attribute> eagerFetchAttributes)
  {
    _eagerFetchAttributes = eagerFetchAttributes;
  }

  public Collection<Attribute> getEagerFetchAttributes()
  {
    if (_eagerFetchAttributes != null)
    {
      // Callers get a read-only view, but the collection underneath is still shared and can
      // change.
      return Collections.unmodifiableCollection(_eagerFetchAttributes);
    }else
    {
      return null;
    }
  }

  /**
   * If true, currency fields that get selected that have a data type of ApplicationCurrency will automatically
   * be converted to the base currency. 
   * @return true if currency should be converted to the base
   */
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

  public AttributeQuery createCountQuery()
  {
    // The count copies the where clause, the logical-delete setting and distinctness, but never
    // the ordering or paging. When this query has no dataset expression, the count has none
    // either, so both apply the same filter.
    AttributeQuery query = new AttributeQuery(getFrom(), null, AttributeOperator.COUNT);
    query.setShowLogicalDeletes(getShowLogicalDeletes());
    if(this.getDatasetExpression() == null)
    {
      query.setApplyDatasetExpression(false);
    }
    // where() returns the same instance, so the reassignment does not change what query points to.
    query = query.where(this.getWhere());
    query.setDistinct(this.isDistinct());
    return query;
  }

  @Override
  public String toString()
  {
    return this.getDescription();
  }

  public void setReturnDistinct(boolean returnDistinct)
  {
    _returnDistinct = returnDistinct;
  }

  public boolean isReturnDistinct()
  {
    return _returnDistinct;
  }

  public void setThreshold(int threshold)
  {
    _threshold = threshold;
  }

  public int getThreshold()
  {
    return _threshold;
  }
}
