/*
 * Applies a fixed set of attribute assignments to every business object matching a where
 * expression. execute turns the attribute/value pairs into a map and runs a key-attribute query
 * under the same where and logical-delete setting. It then splits the keys into groups of at most
 * fifty. For each group, updateBatch reloads the objects by key, writes every mapped value, saves
 * one field-tracking record per attribute change and saves the object. The returned count is the
 * number of keys found, taken before any batch runs.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
* Performs batch update operations on a set of business objects.
*/
public class UpdateQuery<E extends Persistent> implements ObjectBasedQuery<E> {

  private static final Logger s_log = Logger.getLogger(UpdateQuery.class.getName());

  private BusinessObjectDefinition<E> _from;
  private Expression _where;
  private Collection<AttributeValue> _attributeValues;
  /**
   * Passed to both the key query and each batch reload, so both steps see the same rows.
   */
  private boolean _showLogicalDeletes = false;
  /**
   * When false, getDatasetExpression returns null instead of asking the definition for one.
   */
  private boolean _applyDatasetExpression = true;

  public UpdateQuery(BusinessObjectDefinition<E> from, Expression where, Collection<AttributeValue> attributeValues) {
    _from = from;
    _where = where;
    _attributeValues = attributeValues;
  }
  
  public String getDescription() {
    // Builds readable SQL-like text only; the SET part is the collection's own toString, and the
    // WHERE part is left out when no where is set.
    StringBuffer sb = new StringBuffer();
    sb.append("UPDATE ");
    sb.append(_from.getName());
    sb.append(" SET ");
    sb.append(_attributeValues);
    if (_where != null) {
      sb.append(" WHERE ");
      sb.append(_where);
    }
    return sb.toString();
  }

  //*****************************
  // ObjectBasedQuery interface
  //*****************************
  
  public BusinessObjectDefinition<E> getFrom() {
    return _from;
  }

  public com.jalvolio.or.expression.Expression getWhere() {
    return _where;
  }

  public void setWhere(Expression where) {
    _where = where;
  }

  public List<OrderBy> getOrderBy() {
    return null;
  }

  public Collection<AttributeValue> getAttributeValues() {
    return _attributeValues;
  }
  
  public void setShowLogicalDeletes(boolean showLogicalDeletes) {
    _showLogicalDeletes = showLogicalDeletes;
  }
  
  public boolean getShowLogicalDeletes() {
    return _showLogicalDeletes;
  }

  public Expression getDatasetExpression() {
    Expression datasetExpression = null;
    if (_applyDatasetExpression) {
      // The current where is passed in, so a later setWhere also changes the dataset expression.
      datasetExpression = getFrom().getDatasetExpression(getWhere());
    }
    return datasetExpression;
  }
  public void setApplyDatasetExpression(boolean applyDatasetExpression) {
    _applyDatasetExpression = applyDatasetExpression;
  }

  //******************
  // Public methods
  //******************

  /** 
  * Executes the update statement and returns the number of objects updated.
  */
  public int execute(Message message) throws PersistenceException {
    return execute(message, true);
  }

  /** 
  * Executes the update statement and returns the number of objects updated.
  */
  public int execute(Message message, boolean workflowsEnabled) throws PersistenceException {
    // Built once before the loop and shared by all batches; if the input names an attribute twice,
    // the later value wins.
    Map valuesToUpdate = getValuesToUpdate(_attributeValues);
    // Retrieve the objects which need to be updated according to 'where'
    AttributeQuery query = new AttributeQuery(_from, _from.getKeyAttribute()).where(_where);
    query.setShowLogicalDeletes(_showLogicalDeletes);
    List keys = query.execute();
    // Counted before updating, so this is the number of matched keys even if a later batch reloads
    // fewer objects.
    int numObjectsUpdated = keys.size();
    
    // Update all the objects, each batch in its own transaction
    int batchSize = 50;
    while (!keys.isEmpty()) {
      List<Object> keyBatch = new ArrayList<Object>();
      while (!keys.isEmpty()) {
        // Taking from the front keeps the query's key order; for 120 keys this yields batches of
        // 50, 50 and 20.
        keyBatch.add(keys.remove(0));
        if (keyBatch.size() == batchSize) {
          break;
        }
      }
      if (!keyBatch.isEmpty()) {
        // Objects are reselected by key membership rather than by the original where, so a batch
        // sees exactly the keys chosen earlier even when the values being written would change
        // whether a row matches.
        updateBatch(_from, _from.getKeyAttribute().isContainedIn(keyBatch), valuesToUpdate, message, workflowsEnabled, _showLogicalDeletes);
      }
    }

    return numObjectsUpdated;
  }

  //*****************************
  // Private methods
  //*****************************

  @Transactional(propagation=Propagation.REQUIRES_NEW, rollbackFor=Throwable.class)
  private void updateBatch(BusinessObjectDefinition<? extends Persistent> bod, Expression where, Map<Attribute,Object> valuesToUpdate, Message message, boolean workflowsEnabled, boolean showLogicalDeletes) throws PersistenceException {
    ObjectQuery query = bod.select().where(where);
    query.setShowLogicalDeletes(showLogicalDeletes);
    PersistenceService ps = PersistenceService.getInstance();
    for (Iterator i = query.execute().iterator(); i.hasNext(); ) {
      Persistent object = (Persistent)i.next();

      if (!workflowsEnabled) {
        // Only ever switched off here; when workflows are enabled the object's own setting is left
        // untouched.
        object.setWorkflowsEnabled(false);
      }

      for (Iterator j = valuesToUpdate.keySet().iterator(); j.hasNext(); ) {
        Attribute attribute = (Attribute)j.next();
        Object oldValue = object.getValue(attribute);
        if ( oldValue instanceof Persistent ) ((Persistent)oldValue).refresh();
        Object valueToUpdate = valuesToUpdate.get(attribute);
        if ( valueToUpdate instanceof Persistent ) ( (Persistent) valueToUpdate).refresh();
        else if ( valueToUpdate instanceof RuntimeParameter ) {
          try {
             valueToUpdate = ((RuntimeParameter) valueToUpdate).resolve();
          }
          catch (RMException e) {
            // On a failed resolve the error is logged and the unresolved parameter object itself
            // is what gets assigned.
            s_log.error(e);
          }
        }
        object.setValue(attribute, valueToUpdate);
        // One tracking record is saved per attribute per object, before the object itself is
        // saved.
        FieldTracking fieldTracking = FieldTracking.createTrackingForUpdate(object, attribute, oldValue, valueToUpdate, message, true);
        ps.saveOrUpdate(fieldTracking);
      }
      ps.saveOrUpdate(object);
    }
  }
  
  /**
   * An empty input yields an empty map, in which case matched objects are still reloaded and saved
   * with no values changed.
   */
  private static Map<Attribute, Object> getValuesToUpdate(Collection<AttributeValue> attributeValues) {
    Map<Attribute, Object> valuesToUpdate = new HashMap<Attribute, Object>();
    for (AttributeValue attributeValue : attributeValues) {
      valuesToUpdate.put(attributeValue.getAttribute(), attributeValue.getValue());
    }
    return valuesToUpdate;
  }


}
