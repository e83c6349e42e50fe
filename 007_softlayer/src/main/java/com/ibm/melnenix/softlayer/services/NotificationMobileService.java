/*
 * Serves mobile notification records through thin remote calls. Each getter hands an attribute
 * name and the expected result class to the inherited getAttribute, then casts the result back.
 * The one action, createSubscriberForMobileDevice, hands a method name and its arguments to the
 * inherited execute. The per-record getters pass true as the third argument, while getAllObjects
 * and the subscriber call pass false; keep that flag matched to the kind of call when adding
 * methods.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Mobile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NotificationMobileService extends BaseService {

	/**
	 * Connection-only form; no id or global identifier is handed to the base class.
	 */
	public NotificationMobileService(SoftLayerConnection con){
		super(con);
	}
	/**
	 * No getter here takes an id, so the record a per-record call is about comes only from the id
	 * and global identifier this constructor passes to the base.
	 */
	public NotificationMobileService(SoftLayerConnection con,Integer id, String globalIdentifier) {
		super(con,  id,globalIdentifier); 
	}

	public SoftLayer_Notification_Preference[] getPreferences() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Preference[] ) super.getAttribute("Preferences",SoftLayer_Notification_Preference[].class,true );
	}
	/**
	 * The mask, limit and offset are handed on in that order with no null or range checks in this
	 * class.
	 */
	public SoftLayer_Notification_Preference[] getPreferences(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Preference[] ) super.getAttribute("Preferences",SoftLayer_Notification_Preference[].class,true, mask,limit,offset );
	}	

	public SoftLayer_Notification_Preference[] getRequiredPreferences() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Preference[] ) super.getAttribute("RequiredPreferences",SoftLayer_Notification_Preference[].class,true );
	}
	public SoftLayer_Notification_Preference[] getRequiredPreferences(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Preference[] ) super.getAttribute("RequiredPreferences",SoftLayer_Notification_Preference[].class,true, mask,limit,offset );
	}	

	public SoftLayer_Notification_Mobile getObject() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Mobile ) super.getAttribute("Object",SoftLayer_Notification_Mobile.class,true );
	}
	public SoftLayer_Notification_Mobile getObject(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification_Mobile ) super.getAttribute("Object",SoftLayer_Notification_Mobile.class,true, mask );
	}	

	/**
	 * Passes false instead of true and returns the general SoftLayer_Notification type, not the
	 * mobile type that getObject returns.
	 */
	public SoftLayer_Notification[] getAllObjects() throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification[] ) super.getAttribute("AllObjects",SoftLayer_Notification[].class,false );
	}
	public SoftLayer_Notification[] getAllObjects(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Notification[] ) super.getAttribute("AllObjects",SoftLayer_Notification[].class,false, mask,limit,offset );
	}	

	/**
	 * @param $mobileDeviceType string
	 * @param $notificationId integer
	 * @param $userRecordId integer
	 * @return boolean
	 */	
	public Boolean createSubscriberForMobileDevice(String mobileDeviceType,Integer notificationId,Integer userRecordId) throws SoftLayerObjectReadException{
		// The arguments reach execute in the order mobileDeviceType, notificationId, userRecordId,
		// so reordering them here changes what the remote method receives; the flag is false, as
		// in getAllObjects.
		return (Boolean)	 super.execute("createSubscriberForMobileDevice",Boolean.class,false ,mobileDeviceType,notificationId,userRecordId);
	}	

}
