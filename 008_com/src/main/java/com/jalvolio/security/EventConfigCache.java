/*
 * Per-group cache of enabled event configurations, grouped by form reference and then by each
 * entry's key. On a miss, getEventConfigData loads every config of the group whose ref starts with
 * the form reference. The result, even an empty one, stays cached until resetEventConfigByFormRef
 * drops that form, and the next lookup then reloads it. The outer and inner maps are accessed only
 * through methods synchronized on this object.
 */
package com.jalvolio.security;

import com.jalvolio.config.component.eventconfig.EventConfigData;
import com.jalvolio.log.Logger;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.expression.Expression;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventConfigCache 
implements Serializable {

    private static final Logger s_log = Logger.getLogger(PropertyCache.class.getName());
    
    private Group _group;
    
    private Map<String, Map<String, EventConfigData>> _eventConfigDataByFormRef;
  
    EventConfigCache(Group group) {
  	  _eventConfigDataByFormRef = new HashMap<String, Map<String,EventConfigData>>();
  	  _group = group;
    }
    /**
     * Registers the new map before filling it; the load holds the cache lock, so readers wait
     * until the map is filled.
     */
    private synchronized Map<String, EventConfigData> loadEventConfigByForm(String formRef) {
    	// If the map is already registered, the rows are queried again and put into it,
    	// overwriting equal keys. Monitors are reentrant, so the synchronized helpers called here
    	// do not block.
    	Map<String, EventConfigData> eventConfigDataByKey =  _eventConfigDataByFormRef.get(formRef);
    	if(null == eventConfigDataByKey) {
    		eventConfigDataByKey =  new HashMap<String, EventConfigData>();
    		addEventConfigDataByFormRef(formRef, eventConfigDataByKey);
    	}
		// This is a prefix match: formRef "orders" also selects refs such as
		// "ordersArchive.submit".
		Expression where = 
			EventConfig.group().id().isEqualTo(_group.getId())
			.and(EventConfig.REF.startsWith(formRef));
		AttributeQuery countQuery = EventConfig.selectCount().where(where);
		AttributeList countList = countQuery.execute();
		// A zero count returns the empty map, which stays registered, so later lookups for this
		// form skip the database until it is reset.
		Integer count = (Integer) countList.get(0);
		if(count.intValue() == 0) {
			return eventConfigDataByKey;
		}
		ObjectQuery<EventConfig> query = EventConfig.select().where(where);
		ObjectList<EventConfig> list = query.execute();
		if (list.isEmpty()){
		    return eventConfigDataByKey;
		}
		for (EventConfig config : list) {
			if (config.isEnabled()){
			    EventConfigData data = new EventConfigData(config);
			    addEventConfigData(eventConfigDataByKey, data);
			}
		}
		s_log.debug( "Event Config for form:" + formRef + "load" );
		return eventConfigDataByKey;
    }
    private synchronized void addEventConfigDataByFormRef(String formRef, Map<String, EventConfigData> eventConfigDataByKey) {
    	_eventConfigDataByFormRef.put(formRef, eventConfigDataByKey);
    }
    private synchronized void addEventConfigData(
    		Map<String, EventConfigData> eventConfigDataByKey, 
    		EventConfigData config) {
    	eventConfigDataByKey.put(config.getKey(), config);
    }
    private synchronized Map<String, EventConfigData> getEventConfigDataByFormRef(String formRef) {
    	return _eventConfigDataByFormRef.get(formRef);
    }
    private synchronized EventConfigData getEventConfigDataByKey(
    		Map<String, EventConfigData> eventConfigDataByKey, 
    		String ref, String eventType) {
    	// An entry is found only when the stored data's getKey() equals ref + "." + eventType. For
    	// example, ref "orders.submit" with type "click" gives "orders.submit.click".
    	return eventConfigDataByKey.get(ref + "." + eventType);
    }
    EventConfigData getEventConfigData(String formRef, String ref, String eventType) {
    	Map<String, EventConfigData> eventConfigDataByKey = getEventConfigDataByFormRef(formRef);
		// The miss check and the load are separate locked calls, so two threads can both miss and
		// both load.
		if(null == eventConfigDataByKey) {
			eventConfigDataByKey = loadEventConfigByForm(formRef);
		}
		
		return getEventConfigDataByKey(eventConfigDataByKey, ref, eventType);
    }
    synchronized void resetEventConfigByFormRef(String formRef) {
    	_eventConfigDataByFormRef.remove(formRef);
    }
}
