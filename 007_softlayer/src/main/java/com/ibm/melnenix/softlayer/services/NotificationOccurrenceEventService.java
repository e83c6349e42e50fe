/*
 * Exposes a notification occurrence event, meaning a disruption record, through thin remote calls.
 * Each getter passes an attribute name and the expected class to the inherited getAttribute and
 * casts the result, and acknowledgeNotification passes a method name to the inherited execute.
 * Per-event calls pass true as the third argument, and getAllObjects is the only one passing
 * false. Array attributes get an overload taking mask, limit and offset, and single-object
 * attributes get one taking only a mask. The class keeps no fields, so every call goes back
 * through the base class afresh.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Resource;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Status_Code;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Update;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_User;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NotificationOccurrenceEventService extends BaseService {

	/**
	 * Connection-only form; no id or global identifier is handed to the base class.
	 */
	public NotificationOccurrenceEventService(SoftLayerConnection con){
		super(con);
	}
	/**
	 * The id and global identifier go straight to the base class; since no getter here takes an
	 * id, the event each per-event call refers to comes only from these values.
	 */
	public NotificationOccurrenceEventService(SoftLayerConnection con,Integer id, String globalIdentifier) {
		super(con,  id,globalIdentifier); 
	}

	/**
	 * ImpactedAccounts contains a list of SoftLayer customer account that are experiencing impact.
	 * 
	 * @return array
	 */	
	public SoftLayer_Notification_Occurrence_Account[] getImpactedAccounts() throws SoftLayerObjectReadException{
		// The attribute string is the getter name without its get prefix, and the class literal
		// names the same array type as the cast, so a change to one must be made to the other.
		return  (SoftLayer_Notification_Occurrence_Account[] ) super.getAttribute("ImpactedAccounts",SoftLayer_Notification_Occurrence_Account[].class,true );
	}
	/**
	 * The mask, limit and offset are handed on in that order after the flag, and this class does
	 * no checking of null or negative values before the call.
	 */
	public SoftLayer_Notification_Occurrence_Account[] getImpactedAccounts(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Account[] ) super.getAttribute("ImpactedAccounts",SoftLayer_Notification_Occurrence_Account[].class,true, mask,limit,offset );
	}	

	/**
	 * A SoftLayer notification occurrence brand represents a corporate hosting brand.
	 * 
	 * @return object
	 */	
	public SoftLayer_Brand getBrand() throws SoftLayerObjectReadException{
		// A single-object attribute, so its overload below takes a mask but no limit or offset.
		return  (SoftLayer_Brand ) super.getAttribute("Brand",SoftLayer_Brand.class,true );
	}
	public SoftLayer_Brand getBrand(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Brand ) super.getAttribute("Brand",SoftLayer_Brand.class,true, mask );
	}	

	/**
	 * The updates posted for this notification occurrence.
	 * 
	 * @return array
	 */	
	public SoftLayer_Notification_Occurrence_Update[] getUpdates() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Update[] ) super.getAttribute("Updates",SoftLayer_Notification_Occurrence_Update[].class,true );
	}
	public SoftLayer_Notification_Occurrence_Update[] getUpdates(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Update[] ) super.getAttribute("Updates",SoftLayer_Notification_Occurrence_Update[].class,true, mask,limit,offset );
	}	

	/**
	 * Reads one SoftLayer_User_Employee object for the event, unlike getImpactedUsers, which
	 * returns an array of occurrence users.
	 */
	public SoftLayer_User_Employee getEmployee() throws SoftLayerObjectReadException{
		return  (SoftLayer_User_Employee ) super.getAttribute("Employee",SoftLayer_User_Employee.class,true );
	}
	public SoftLayer_User_Employee getEmployee(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_User_Employee ) super.getAttribute("Employee",SoftLayer_User_Employee.class,true, mask );
	}	

	/**
	 * A notification occurrence status code represents the status of an occurrence.
	 * 
	 * @return object
	 */	
	public SoftLayer_Notification_Occurrence_Status_Code getStatusCode() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Status_Code ) super.getAttribute("StatusCode",SoftLayer_Notification_Occurrence_Status_Code.class,true );
	}
	public SoftLayer_Notification_Occurrence_Status_Code getStatusCode(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Status_Code ) super.getAttribute("StatusCode",SoftLayer_Notification_Occurrence_Status_Code.class,true, mask );
	}	

	/**
	 * A notification occurrence represents a scheduled or unscheduled disruption to one or more resources.
	 * 
	 * @return object
	 */	
	public SoftLayer_Notification_Occurrence_Event getObject() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Event ) super.getAttribute("Object",SoftLayer_Notification_Occurrence_Event.class,true );
	}
	public SoftLayer_Notification_Occurrence_Event getObject(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Event ) super.getAttribute("Object",SoftLayer_Notification_Occurrence_Event.class,true, mask );
	}	

	/**
	 * Returns one SoftLayer_Notification_Occurrence_Update, the same type getUpdates returns as an
	 * array; it is fetched under its own attribute name LastUpdate rather than picked from that
	 * array here.
	 */
	public SoftLayer_Notification_Occurrence_Update getLastUpdate() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Update ) super.getAttribute("LastUpdate",SoftLayer_Notification_Occurrence_Update.class,true );
	}
	public SoftLayer_Notification_Occurrence_Update getLastUpdate(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Update ) super.getAttribute("LastUpdate",SoftLayer_Notification_Occurrence_Update.class,true, mask );
	}	

	/**
	 * Acknowledges the receipt of the notice for this event.
	 * 
	 * @return boolean
	 */	
	public Boolean acknowledgeNotification() throws SoftLayerObjectReadException{
		// Goes through execute instead of getAttribute, with no arguments after the flag; the
		// result is cast to Boolean, and the declared exception is the read exception even though
		// this call acts on the event.
		return  (Boolean) super.execute("acknowledgeNotification",Boolean.class,true );
	}	

	/**
	 * The only call in this class passing false as the third argument; it returns events as an
	 * array instead of the single event getObject returns.
	 */
	public SoftLayer_Notification_Occurrence_Event[] getAllObjects() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Event[] ) super.getAttribute("AllObjects",SoftLayer_Notification_Occurrence_Event[].class,false );
	}
	public SoftLayer_Notification_Occurrence_Event[] getAllObjects(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Event[] ) super.getAttribute("AllObjects",SoftLayer_Notification_Occurrence_Event[].class,false, mask,limit,offset );
	}	

	/**
	 * This property contains a list of devices/nodes that are impacted by the incident. The list may be empty.
	 * 
	 * @return array
	 */	
	public SoftLayer_Notification_Occurrence_Resource[] getImpactedResources() throws SoftLayerObjectReadException{
		// An empty array is a normal result for this attribute, so code using it should loop over
		// the array rather than read element 0.
		return  (SoftLayer_Notification_Occurrence_Resource[] ) super.getAttribute("ImpactedResources",SoftLayer_Notification_Occurrence_Resource[].class,true );
	}
	public SoftLayer_Notification_Occurrence_Resource[] getImpactedResources(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_Resource[] ) super.getAttribute("ImpactedResources",SoftLayer_Notification_Occurrence_Resource[].class,true, mask,limit,offset );
	}	

	/**
	 * ImpactedUsers contains a list of SoftLayer users who are experiencing impact.
	 * 
	 * @return array
	 */	
	public SoftLayer_Notification_Occurrence_User[] getImpactedUsers() throws SoftLayerObjectReadException{
		// Same pattern as getImpactedAccounts, but typed to occurrence users; the cast and class
		// literal must stay the same array type.
		return  (SoftLayer_Notification_Occurrence_User[] ) super.getAttribute("ImpactedUsers",SoftLayer_Notification_Occurrence_User[].class,true );
	}
	/**
	 * Paging arguments pass through unchanged, as in the other array overloads of this class.
	 */
	public SoftLayer_Notification_Occurrence_User[] getImpactedUsers(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Occurrence_User[] ) super.getAttribute("ImpactedUsers",SoftLayer_Notification_Occurrence_User[].class,true, mask,limit,offset );
	}	

}
