/*
 * Describes a serializable query over one persistent type: the type it reads from, a filter that
 * can be replaced, its ordering, whether logically deleted rows are shown, and a separate dataset
 * expression.
 */
package com.jalvolio.or;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.expression.Expression;

import java.io.Serializable;
import java.util.List;

public interface ObjectBasedQuery<E extends Persistent> extends Serializable {

    public String getDescription();

    public BusinessObjectDefinition<E> getFrom();

    public Expression getWhere();

    public void setWhere(Expression where);

    public List<OrderBy> getOrderBy();

    public void setShowLogicalDeletes(boolean showLogicalDeletes);

    public boolean getShowLogicalDeletes();
    
    public Expression getDatasetExpression();

}
