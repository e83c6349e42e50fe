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

/**
 * A query that updates a collection of object values.  The collection of values is expressed as a list
 * of AttributeValue objects.  The query evicts objects from memory as it processes them in batches.
 */
public class UpdateQuery<E extends Persistent> implements ObjectBasedQuery<E> {
	private BusinessObjectDefinition<E> _from;
	private Expression _where;
	
	private Collection<AttributeValue> _attributeValues;
	private boolean _showLogicalDeletes = false;
	private boolean _applyDatasetExpression = true;
	
	
	/**
	 * Constructor - creates a new UpdateQuery
	 */
	public UpdateQuery(BusinessObjectDefinition<E> from, Expression where, Collection<AttributeValue> attributeValues) {
		_from = from;
		_where = where;
		_attributeValues = attributeValues;
	}
	
	
	/**
	 * @see com.jalvolio.or.Query#getDescription()
	 */
	public String getDescription() {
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
	
	/**
	 * @see com.jalvolio.or.Query#getFrom()
	 */
	public BusinessObjectDefinition<E> getFrom() {
		return _from;
	}

	
	/**
	 * @see com.jalvolio.or.Query#getWhere()
	 */
	public Expression getWhere() {
		return _where;
	}
	
	public void setWhere(Expression where) {
		_where = where;
	}

	
	/**
	 * @see com.jalvolio.or.Query#getOrderBy()
	 */
	public List<OrderBy> getOrderBy() {
		// Updates do not require sorting
		return null;
	}
	
	
	/**
	 * Returns the values to update.
	 * 
	 * @return the values to update
	 */
	public Collection<AttributeValue> getAttributeValues() {
		return _attributeValues;
	}

	
	/**
	 * @see com.jalvolio.or.Query#setShowLogicalDeletes(boolean)
	 */
	public void setShowLogicalDeletes(boolean showLogicalDeletes) {
		_showLogicalDeletes = showLogicalDeletes;
	}

	
	/**
	 * @see com.jalvolio.or.Query#getShowLogicalDeletes()
	 */
	public boolean getShowLogicalDeletes() {
		return _showLogicalDeletes;
	}
	
	/**
	 * @see com.jalvolio.or.ObjectBasedQuery#getDatasetExpression()
	 */
	public Expression getDatasetExpression() {
		Expression datasetExpression = null;
		if (_applyDatasetExpression) {
			datasetExpression = getFrom().getDatasetExpression(getWhere());
		}
		
		return datasetExpression;
	}
	

	public void setApplyDatasetExpression(boolean applyDatasetExpression) {
		_applyDatasetExpression = applyDatasetExpression;
	}
	

	/**
	 * Executes the update query with workflows enabled.
	 * 
	 * @param message the reason log entry will be persisted
	 * @return the number of objects updated
	 * @see #execute(Message, boolean)
	 */
	public int execute(Message message) throws PersistenceException {
		return execute(message, true);
	}


	/**
	 * Executes the update query.
	 * 
	 * @param message the reason log entry will be persisted
	 * @param workflowsEnabled should workflows should be run during the update
	 * @return the number of objects updated
	 * @throws PersistenceException
	 */
	public int execute(Message message, boolean workflowsEnabled) throws PersistenceException {

		// Detach the current PersistenceService instance.
		// We're working on a batch of objects from the database only - don't accidentally save other things
		// that are already in memory!
		PersistenceService ps = PersistenceService.getInstance();
		if (ps != null) {
			PersistenceService.clearInstance();
		}

		// Set up a temporary PersistenceService instance for our updates
		PersistenceService temp = new PersistenceService();
		// Updates run against a fresh PersistenceService so that a commit only flushes objects
		// loaded here, never unsaved objects the caller already had in memory.
		PersistenceService.setInstance(temp);	
		
		
		try {
			// Convert the attribute values to a map for use directly
			Map<Attribute, Object> valuesToUpdate = getValuesToUpdate(_attributeValues);
			// Perform an attribute query for the candidate set
			AttributeQuery query = new AttributeQuery(_from, _from.getKeyAttribute()).where(_where);
			query.setShowLogicalDeletes(_showLogicalDeletes);
			// Only the key attribute is fetched first, so the full candidate set is fixed before
			// any update and later changes to matched fields cannot add or drop objects mid-run.
			List keys = query.execute();
			
			// original # of objects selected
			int numObjectsUpdated = keys.size();
			
			// Each batch selects at most 50 objects, so at most 50 are loaded and changed between
			// commits; the last batch holds the remainder, e.g. 120 keys give batches of 50, 50
			// and 20.
			int batchSize = 50;
			temp.evictAll();
			
			while(!keys.isEmpty()) {
				List keyBatch = new ArrayList();
				
				while(!keys.isEmpty()) {
					// Keys are removed from the front of the list, so the outer loop ends once
					// every key has been put in some batch.
					Object key = keys.remove(0);
					keyBatch.add(key);
					if (keyBatch.size() == batchSize) break;
				}
				
				if(!keyBatch.isEmpty()) {
					updateBatch(_from, _from.getKeyAttribute().isContainedIn(keyBatch), valuesToUpdate, message, workflowsEnabled, _showLogicalDeletes);
					// Evicting after each committed batch keeps the temporary session from holding
					// every updated object at once.
					temp.evictAll();
				}
			}
			
			return numObjectsUpdated;
		}
		finally {
			// Restoring the caller's PersistenceService in finally puts the caller's session back
			// in place even when a batch throws; batches committed before the failure stay
			// committed.
			PersistenceService.closeInstance();
			PersistenceService.clearInstance();
			PersistenceService.setInstance(ps);
		}
	}
	
	private static void updateBatch(BusinessObjectDefinition<? extends Persistent> bod, Expression where, Map<Attribute, Object> valuesToUpdate, Message message, boolean workflowsEnabled, boolean showLogicalDeletes) throws PersistenceException {
		ObjectQuery<? extends Persistent> query = bod.select().where(where);
		query.setShowLogicalDeletes(showLogicalDeletes);

		// Update each of the values
		PersistenceService ps = PersistenceService.getInstance();
		
		for (Persistent object : query.execute()) {
			if (!workflowsEnabled) object.setWorkflowsEnabled(false);
			
			for (Attribute attribute : valuesToUpdate.keySet()) {
				Object oldValue = object.getValue(attribute);
				
				// Referenced persistent values are refreshed before use because the session is
				// evicted between batches and these objects come from outside the current batch.
				if (oldValue instanceof Persistent) {
					((Persistent)oldValue).refresh();
				}
				
				if (valuesToUpdate.get(attribute) instanceof Persistent) {
					((Persistent)valuesToUpdate.get(attribute)).refresh();
				}
				
				object.setValue(attribute, valuesToUpdate.get(attribute));
				// One tracking record is saved per attribute per object, holding the value read
				// before setValue as the old value.
				FieldTracking tracking = FieldTracking.createTrackingForUpdate(object, attribute, oldValue, valuesToUpdate.get(attribute), message, true);
				ps.saveOrUpdate(tracking);
			}
			
			ps.saveOrUpdate(object);
		}
		// Each batch is committed on its own, so a later failing batch does not undo earlier ones.
		ps.commit();
	}
	
	private static Map<Attribute, Object> getValuesToUpdate(Collection<AttributeValue> attributeValues) {
		Map<Attribute, Object> valuesToUpdate = new HashMap<Attribute, Object>();
		for (AttributeValue attributeValue : attributeValues) {
			// A repeated attribute in the collection keeps only its last value.
			valuesToUpdate.put(attributeValue.getAttribute(), attributeValue.getValue());
		}
		return valuesToUpdate;
	}
	
	
}
