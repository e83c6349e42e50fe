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
 * Defines a query based on an attribute.
 *
 * @see AttributeList
 */
public class AttributeQuery implements ObjectBasedQuery {
    /**
     * The object definition queried from. It may be null only for queries built from a raw HQL or
     * SQL string.
     */
    private BusinessObjectDefinition<? extends Persistent> _from;
    private Expression _where;
    private List<OrderBy> _orderBy = new ArrayList<OrderBy>();
    private int _firstResult = 0;
    /**
     * A page size of zero is the initial value. It is passed unchanged to the persistence service.
     */
    int _pageSize = 0;

    private List<Attribute> _attributes = new ArrayList<Attribute>();
    private AttributeOperator _operator;
    /**
     * Distinct is forced on by every object-based constructor when querying
     * ApplicationUser.DEFINITION.
     */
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

    public AttributeQuery(BusinessObjectDefinition<? extends Persistent> from, Attribute attribute) {
        _from = from;
        _attributes.add(attribute);
        if (from != null && from.equals(ApplicationUser.DEFINITION)) {
            setDistinct(true);
        }
    }
    
    public AttributeQuery(BusinessObjectDefinition<? extends Persistent> from, List<Attribute> attributes) {
        _from = from;
        // The caller's list is stored, not copied, so later changes to it change this query's
        // selected attributes.
        _attributes = attributes;
        if (from != null && from.equals(ApplicationUser.DEFINITION)) {
            setDistinct(true);
        }
    }

    public AttributeQuery(BusinessObjectDefinition<? extends Persistent> from, Attribute attribute, AttributeOperator operator) {
        _from = from;
        // A null attribute is allowed here so that a COUNT(*) query can be built with no selected
        // attribute; see createCountQuery.
        if (attribute != null) {
            _attributes.add(attribute);
        }
        _operator = operator;
        if (from != null && from.equals(ApplicationUser.DEFINITION)) {
            setDistinct(true);
        }
    }

    public AttributeQuery(String hqlOrSql) {
        // Text that starts with "select", ignoring case and leading whitespace, is kept as raw SQL
        // and run through JDBC. Anything else is treated as HQL. A null argument throws
        // NullPointerException.
        if (hqlOrSql.toLowerCase().trim().startsWith("select")) {
            _sql = hqlOrSql;
        } else {
            _hql = hqlOrSql;
        }
    }

    /**
     * The copy takes new lists for the attributes and order-by entries, but shares the where
     * expression.
     */
    public AttributeQuery(AttributeQuery query) {
        _applyDatasetExpression = query._applyDatasetExpression;
        _attributes.addAll(query.getAttributes());
        _eagerFetchAttributes = query.getEagerFetchAttributes();
        _firstResult = query.getFirstResult();
        _forceCurrencyConversionTo = query.getForceCurrencyConversionTo();
        _from = query.getFrom();
        _hql = query.getHQL();
        _sql = query._sql;
        _distinct = query.isDistinct();
        _returnDistinct = query.isReturnDistinct();
        _convertToBaseCurrencyIfNecessary = query.isConvertToBaseCurrencyIfNecessary();
        _operator = query.getOperator();
        _orderBy.addAll(query.getOrderBy());
        _pageSize = query.getPageSize();
        _returnPremitive = query.isReturnPremitive();
        _showLogicalDeletes = query.getShowLogicalDeletes();
        _where = query.getWhere();
        // The threshold is copied through the setter; every other field is assigned directly.
        setThreshold(query.getThreshold());
    }

    /**
     * Returns a list of attributes.
     */
    public List<Attribute> getAttributes() {
        return _attributes;
    }
    
    /**
     * Sets the attributes being returned by the query.
     * @param attributes the attributes
     */
    public void setAttributes(List<Attribute> attributes) {
    	_attributes = attributes;
    }

    /**
     * Returns the operator that is used for this query.
     *
     * @return The operator
     */
    public AttributeOperator getOperator() {
        return _operator;
    }

    void setOperator(AttributeOperator operator) {
        _operator = operator;
    }

    /**
     * Sets whether or not the query should return distinct results.
     *
     * @param distinct True to make the results distinct.
     */
    public void setDistinct(boolean distinct) {
        _distinct = distinct;
    }

    /**
     * True if the results are distinct.
     *
     * @return True if the results are distinct.
     */
    public boolean isDistinct() {
        return _distinct;
    }

    /**
     * Returns an attribute list containing the attribute values
     * that result from the query.
     *
     * Executes the query and the returns results.
     *
     * @return The attribute list
     */
    public AttributeList execute() {
        try {
            return executeMaybe();
        } catch (PersistenceException e) {
            throw new RMRuntimeException(e);
        }
    }
    
    /**
     * Returns an attribute list containing the attribute values
     * that result from the query.
     *
     * @return The attribute list
     */
    public AttributeList executeMaybe() throws PersistenceException {
    	// Raw SQL bypasses the persistence service, so the where clause, ordering, paging and
    	// dataset expression do not apply to it.
    	if (_sql != null) {
    		ResultSet rs = JDBCUtil.executeQuery(_sql);
    		return new AttributeList(rs);
    	} else {
    		return PersistenceService.getInstance().getAttributes(this);
    	}
    }
    
    /*
     * Executes the count query from an sql
     */
    public Integer executeCountFromSQL() {
    	if (_sql != null) {
    		// Only raw-SQL queries can be counted this way. Object-based queries should use
    		// createCountQuery instead.
    		return JDBCUtil.executeCount(_sql);
    	} else {
    		throw new RMRuntimeException("Execute count from sql called with no SQL");
    	}
    }

    /**
     * Adds an "AND" where clause to this query.
     *
     * @param where The where clause to add
     * @return This query
     */
    public AttributeQuery where(Expression where) {
    	addAnd(where);
        return this;
    }

    /**
     * Adds an "AND" where clause to the current query.
     *
     * @param additionalWhereClause the additional where clause to add
     */
    public void addAnd(Expression additionalWhereClause) {
        if (additionalWhereClause != null) {
            // A null clause is ignored. The first clause becomes the whole where, and later ones
            // are combined with the existing where, so the order of the calls sets how the
            // conditions nest.
            if (_where == null) {
                _where = additionalWhereClause;
            } else {
                _where = _where.and(additionalWhereClause);
            }
        }
    }

    /**
     * Adds an "OR" where clause to an expression.
     *
     * @param additionalWhereClause the additional where clause to add
     */
    public void addOr(Expression additionalWhereClause) {
        if (additionalWhereClause != null) {
            if (_where == null) {
                _where = additionalWhereClause;
            } else {
                _where = _where.or(additionalWhereClause);
            }
        }
    }

    /**
     * Adds the orderBy attribute in ascending order to this query.
     *
     * @param attribute The attribute of the order by
     * @return This query
     */
    public AttributeQuery orderBy(Attribute attribute) {
        return orderBy(attribute, SortDirection.ASCENDING);
    }

    /**
     * Adds an OrderBy clause to this query.
     *
     * @param attribute The attribute of the order by
     * @param direction The sort direction
     * @return This query
     */
    public AttributeQuery orderBy(Attribute attribute, SortDirection direction) {
        _orderBy.add(new OrderBy(attribute, direction));
        return this;
    }

    /**
     * Creates a copy of the query, sets the order by to the specified order,
     * and returns the copy.
     *
     * @param orderBy The orderBy clause
     */
    public AttributeQuery orderBy(List<OrderBy> orderBy) {
    	// This works on a copy and returns it, unlike the other orderBy overloads, which change
    	// this query and return it. The given list is stored in the copy, not duplicated.
    	AttributeQuery query = new AttributeQuery(this);
        query.setOrderBy(orderBy);
        return query;
    }

    /**
     * Returns the business object from which this query is being performed.
     *
     * @return The business object
     */
    public BusinessObjectDefinition<? extends Persistent> getFrom() {
        return _from;
    }

    /**
     * Returns the where clause of the query.
     *
     * @return The where clause
     */
    public Expression getWhere() {
        return _where;
    }
    
    /* (non-Javadoc)
     * @see com.jalvolio.or.ObjectBasedQuery#setWhere(com.jalvolio.or.expression.Expression)
     */
    public void setWhere(Expression where) {
    	_where = where;
    }

    /**
     * Returns the order by clause of the query.
     *
     * @return The orderby clause
     */
    public List<OrderBy> getOrderBy() {
        return _orderBy;
    }

    public String getSQL() {
    	if (_sql != null) {
    		return _sql;
    	} else {
    		return PersistenceService.getInstance().getSQL(this);
    	}
    }

    /**
     * Returns the result number of the first result being returned.
     *
     * @return The result number
     */
    public int getFirstResult() {
        return _firstResult;
    }

    /**
     * Sets the result number of the first result being returned.
     *
     * @param firstResult The result number
     */
    public void setFirstResult(int firstResult) {
        _firstResult = firstResult;
    }

    /**
     * Returns the page size of the result being returned.
     *
     * @return The page size
     */
    public int getPageSize() {
        return _pageSize;
    }

    /**
     * Sets the page size of the result being returned.
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        _pageSize = pageSize;
    }

    public void setOrderBy(List<OrderBy> orderBy) {
        _orderBy = orderBy;
    }

    public void setOrderBy(OrderBy[] orderBy) {
        // The existing list is cleared in place. Because setOrderBy(List) stores the caller's list
        // directly, that caller's list is cleared too.
        _orderBy.clear();
        if (orderBy != null) {
            for (int i = 0; i < orderBy.length; i++) {
                _orderBy.add(orderBy[i]);
            }
        }
    }

    public void setShowLogicalDeletes(boolean showLogicalDeletes) {
        _showLogicalDeletes = showLogicalDeletes;
    }
    
    /**
     * Returns true if logically deleted elements are being shown.
     * @return true if delete elements are shown
     */
    public boolean getShowLogicalDeletes() {
        return _showLogicalDeletes;
    }

    public String getHQL() {
        return _hql;
    }

    /**
     * The HQL or SQL text takes precedence when present. Otherwise a readable pseudo-SELECT is
     * built, which needs a non-null from.
     */
    public String getDescription() {
        if (_hql != null) {
            return _hql;
        } else if (_sql != null) {
            return _sql;
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT ");
            if (this.getOperator() != null) {
                sb.append(this.getOperator());
                sb.append("(");
                
                // The identity comparison is sound because only the shared constants exist. For
                // example, a count over Foo with no where gives "SELECT COUNT(*) FROM " followed
                // by Foo's class name.
                if (this.getOperator() == AttributeOperator.COUNT) {
                    sb.append("*");
                } else {
                    sb.append(getAttributes());
                }
                sb.append(")");
            } else {
                sb.append(getAttributes());
            }
            sb.append(" FROM "); 
            sb.append(getFrom().getClassName());
            if (this.getWhere() != null) {
                sb.append(" WHERE ");
                sb.append(this.getWhere());
            }
            if (this.getOrderBy() != null && (!getOrderBy().isEmpty())) {
                sb.append(" ORDER BY ");
                
                for (int i = 0; i < this.getOrderBy().size(); i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(getOrderBy().get(i));
                }
            }
            return sb.toString();
        }
    }

    /**
     * @see com.jalvolio.or.ObjectBasedQuery#getDatasetExpression()
     */
    public Expression getDatasetExpression() {
    	Expression datasetExpression = null;
    	
    	// When applying is turned off, this returns null whatever the from definition would
    	// supply.
    	if (_applyDatasetExpression) {
    		datasetExpression = getFrom().getDatasetExpression(_where);
    	}
    	return datasetExpression;
    }

    public void setApplyDatasetExpression(boolean applyDatasetExpression) {
    	_applyDatasetExpression = applyDatasetExpression;
    }
    
	public void setEagerFetchAttributes(ArrayList<Attribute> eagerFetchAttributes) {
		_eagerFetchAttributes = eagerFetchAttributes;
	}
	
	public Collection<Attribute> getEagerFetchAttributes() {
		if (_eagerFetchAttributes != null) {
			// Callers get a read-only view over the stored list, so later sets are still visible
			// through it.
			return Collections.unmodifiableCollection(_eagerFetchAttributes);
		} else {
			return null;
		}
	}
	
	public boolean isConvertToBaseCurrencyIfNecessary() {
		return _convertToBaseCurrencyIfNecessary;
	}
	
	public void setConvertToBaseCurrencyIfNecessary(boolean convertToBaseCurrencyIfNecessary) {
		_convertToBaseCurrencyIfNecessary = convertToBaseCurrencyIfNecessary;
	}

	public String getForceCurrencyConversionTo() {
		return _forceCurrencyConversionTo;
	}
	
	public void setForceCurrencyConversionTo(String forceCurrencyConversionTo) {
		_forceCurrencyConversionTo = forceCurrencyConversionTo;
	}
	
	public boolean isReturnPremitive() {
		return _returnPremitive;
	}
	
	public void setReturnPremitive(boolean returnPremitive) {
		_returnPremitive = returnPremitive;
	}
    
    /*
     * Creates a count that will return the number of objects returned
     * by this query.
     */
    public AttributeQuery createCountQuery() {
    	AttributeQuery query = new AttributeQuery(getFrom(), (Attribute) null, AttributeOperator.COUNT);
    	query.setShowLogicalDeletes(getShowLogicalDeletes());
        // If this query contributes no dataset expression, the count query is made to skip it too,
        // so that the count matches the rows the original query returns.
        if (getDatasetExpression() == null) {
            query.setApplyDatasetExpression(false);
        }
        // The where expression is shared, not copied. Paging and order-by are left off the count
        // query.
        query = query.where(getWhere());
        query.setDistinct(isDistinct());
        return query;
    }
    
    public String toString() {
        return getDescription();
    }

    /**
     * Sets whether the results should be made distinct.
     * 
     * @param returnDistinct  True if the distinct objects should be returned
     */
	public void setReturnDistinct(boolean returnDistinct) {
		_returnDistinct = returnDistinct;
	}

	/**
	 * Returns if returnDistinct is set.
	 *
	 * @return True if the result set should be verified for distinct results
	 */
	public boolean isReturnDistinct() {
		return _returnDistinct;
	}

	public void setThreshold(int threshold) {
		_threshold = threshold;
	}

	public int getThreshold() {
		return _threshold;
	}
}
