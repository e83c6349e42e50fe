/*
 * Describes and carries out an update of every stored object of one business object definition
 * that matches a filter, setting each given attribute to its given value. The attribute/value
 * pairs are turned into a map once, the matching key values are read with one key-only query, and
 * those keys are then handed in groups of up to 50 to the batch step. The batch step reloads the
 * objects by key, writes each new value, records a field tracking entry holding the old and new
 * value, and saves the object. The logical-delete flag set on the query applies to the key read
 * and to every batch reload.
 */
package com.jalvolio.or;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class UpdateQuery<E extends Persistent> implements ObjectBasedQuery<E>
{
    /**
     * Definition of the objects being updated; it also supplies the key attribute used to split
     * the work into batches.
     */
    private BusinessObjectDefinition<E> _from;
    /**
     * Filter for the objects to update; when null, no WHERE part is written in the description.
     */
    private Expression _where;
    private Collection<AttributeValue> _attributeValues;
    private boolean _showLogicalDeletes  = false;
    /**
     * When false, the definition's dataset expression is left out of this query.
     */
    private boolean _applyDatasetExpression = true;

    public UpdateQuery(BusinessObjectDefinition<E> from,
                       Expression where,
                       Collection<AttributeValue> attributeValues)
    {
        _from = from;
        _where = where;
        _attributeValues = attributeValues;
    }

    @Override
    public String getDescription()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("UPDATE ");
        sb.append(_from.getName());
        sb.append(" SET ");
        sb.append(_attributeValues);

        if (_where != null)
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

    /**
     * Updates have no ordering, so callers get null here, not an empty list.
     */
    @Override
    public List<OrderBy> getOrderBy()
    {
        return null;
    }

    public Collection<AttributeValue> getAttributeValues()
    {
        return _attributeValues;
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
     * Returns null when the dataset expression is switched off; otherwise the definition builds it
     * from the current filter.
     */
    @Override
    public Expression getDatasetExpression()
    {
        Expression datasetExpression = null;
        
        if (_applyDatasetExpression) {
            datasetExpression = getFrom().getDatasetExpression(getWhere());
        }

        return datasetExpression;
    }
    
    public void setApplyDatasetExpression(boolean applyDatasetExpression)
    {
       _applyDatasetExpression = applyDatasetExpression; 
    }
    
    public int execute(Message message)
        throws PersistenceException
    {
        return execute(message, true);
    }

    public int execute(Message message, boolean workflowsEnabled)
        throws PersistenceException
    {
        // Built once before any batch runs, so every object gets the same values.
        Map valuesToUpdate = getValuesToUpdate(_attributeValues);

        // Get the OID's of the Instances to be updated.
        AttributeQuery query = new AttributeQuery(_from, _from.getKeyAttribute()).
                                               where(_where);
        query.setShowLogicalDeletes(_showLogicalDeletes);
        List keys = query.execute();
        // The result counts the keys found by this first read, not the objects the batches later
        // reload and save.
        int numObjectsUpdated = keys.size();

        // Update objects in batches of 'batchSize', each batch in its own
        // transaction rather than only once at the end.
        int batchSize = 50;

        // Keys are taken from the front of the list the query returned, so that list is emptied as
        // the batches go. For example, 120 keys give batches of 50, 50 and 20, and the method
        // returns 120.
        while (!keys.isEmpty())
        {
            List keyBatch = new ArrayList();

            // Create the list of keys
            while (!keys.isEmpty())
            {
                keyBatch.add(keys.remove(0));

                if (keyBatch.size() == batchSize)
                {
                    break;
                }
            }

            // Update the entire batch at once
            if (!keyBatch.isEmpty())
            {
                // Each batch reloads its objects by key, so it sees their current state rather
                // than the state at the time of the key read.
                updateBatch(_from,
                            _from.getKeyAttribute().isContainedIn(keyBatch),
                            valuesToUpdate,
                            message,
                            workflowsEnabled,
                            _showLogicalDeletes);
            }
        }

        return numObjectsUpdated;
    }

    /**
     * Works on one group of objects: it loads the objects matching the given filter, applies every
     * value in the map, and saves one tracking entry per attribute plus the object itself.
     */
    @Transactional(propagation=Propagation.REQUIRES_NEW, rollbackFor=Throwable.class)
    private void updateBatch(BusinessObjectDefinition<? extends Persistent> bod, 
                             Expression where,
                             Map<Attribute, Object> valuesToUpdate,
                             Message message,
                             boolean workflowsEnabled,
                             boolean showLogicalDeletes)
        throws PersistenceException
    {
        ObjectQuery query = bod.select().where(where);
        query.setShowLogicalDeletes(showLogicalDeletes);

        PersistenceService ps = PersistenceService.getInstance();
        ObjectList<Persistent> objects = query.execute();

        for (Persistent object : objects)
        {
            // Only switches workflows off; when workflows are enabled, the object's own setting is
            // left unchanged.
            if (!workflowsEnabled)
            {
                object.setWorkflowsEnabled(false);
            }

            for (Attribute attribute : valuesToUpdate.keySet())
            {
                // Read before the new value is set, so the tracking entry holds the value being
                // replaced.
                Object oldValue = object.getValue(attribute);

                // Both the old and new values are refreshed when they are persistent objects,
                // before they are used in the update and the tracking entry.
                if (oldValue instanceof Persistent) {
                    ((Persistent) oldValue).refresh();
                }
                
                if (valuesToUpdate.get(attribute) instanceof Persistent) {
                    ((Persistent) valuesToUpdate.get(attribute)).refresh();
                }
                
                object.setValue(attribute, valuesToUpdate.get(attribute));

                FieldTracking tracking =
                    FieldTracking.createTrackingForUpdate(object,
                                                          attribute,
                                                          oldValue,
                                                          valuesToUpdate.get(attribute),
                                                          message,
                                                          true);

                ps.saveOrUpdate(tracking);
            }

            // Saved once after all of its attributes have been set, even when the map is empty and
            // no tracking entries were written.
            ps.saveOrUpdate(object);
        }
    }

    /**
     * Turns the pairs into an attribute-keyed map. If the same attribute appears twice, the later
     * value replaces the earlier one. An empty collection gives an empty map, and a null
     * collection throws NullPointerException in the loop.
     */
    private static Map<Attribute, Object> getValuesToUpdate(Collection<AttributeValue> attributeValues)
    {
        Map valuesToUpdate = new HashMap();

        for (AttributeValue attributeValue : attributeValues)
        {
            valuesToUpdate.put(attributeValue.getAttribute(), attributeValue.getValue());
        }

        return valuesToUpdate;
    }
}
