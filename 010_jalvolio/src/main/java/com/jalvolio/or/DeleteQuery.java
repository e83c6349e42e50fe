package com.jalvolio.or;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.expression.Expression;

import java.util.List;

/**
 * The DeleteQuery is used to remove a set of objects matching a particular where clause.
 */
public class DeleteQuery<E extends Persistent> implements ObjectBasedQuery<E>
{
  private BusinessObjectDefinition<E> _from;
  private Expression _where;
  private boolean _doPhysicalDelete = false;
  /**
   * Unlike the other queries, logically deleted entities are included by default.
   */
  private boolean _showLogicalDeletedEntities = true;
  private boolean _applyDatasetExpression = true;

  public DeleteQuery(BusinessObjectDefinition<E> from, Expression where)
  {
    _from = from;
    _where = where;
  }

  @Override
  public String getDescription()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("DELETE ");
    sb.append(_from.getName());
    if(_where != null)
    {
      sb.append(" WHERE ");
      sb.append(_where);
    }
    return sb.toString();
  }

  @Override
  public BusinessObjectDefinition<E> getFrom()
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
    // A delete has no ordering, so callers get null here, not an empty list.
    return null;
  }

  @Override
  public Expression getDatasetExpression()
  {
   // The dataset filter is built from the current where, so setWhere after construction changes
   // it.
   Expression datasetExpression = null;
   if(_applyDatasetExpression)
   {
     datasetExpression = getFrom().getDatasetExpression(getWhere());
   }
   return datasetExpression;
  }

  @Override
  public boolean getShowLogicalDeletes()
  {
    return _showLogicalDeletedEntities;
  }

  @Override
  public void setShowLogicalDeletes(boolean showLogicalDeletedEntities)
  {
    _showLogicalDeletedEntities = showLogicalDeletedEntities;
  }

  public boolean getPhysicalDelete()
  {
    return _doPhysicalDelete;
  }

  public void setPhysicalDelete(boolean doPhysicalDelete)
  {
    _doPhysicalDelete = doPhysicalDelete;
  }

  /**
   * Commits right after deleting, so the delete cannot be part of a larger transaction that is
   * rolled back later.
   */
  public int execute() throws PersistenceException
  {
    int numObjectsDeleted = PersistenceService.getInstance().deleteObjects(this);
    PersistenceService.getInstance().commit();
    return numObjectsDeleted;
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
}
