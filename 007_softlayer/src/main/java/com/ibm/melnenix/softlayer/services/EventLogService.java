/*
 * Reads event-log data from the remote service through BaseService. getUser passes true and so
 * needs the global identifier given at construction; the other calls pass false and list data for
 * the whole log, such as every entry, user type, event name or object name. Each list read has an
 * overload that adds a mask and a start/end range.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Event_Log;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * This class provides access to information returned by the Event Log Service
 */
public class EventLogService extends BaseService {
	
	public EventLogService( SoftLayerConnection con ){
		super( con );
	}
	
	/**
	 * Takes only a global identifier, with no numeric id, unlike the DNS services.
	 */
	public EventLogService( SoftLayerConnection con, String globalIdentifier ){
		super( con, globalIdentifier );
	}
	
	public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException{
		// Reads the customer user tied to the log entry chosen by this service's global
		// identifier.
		return super.getAttribute( "User", SoftLayer_User_Customer.class, true );
	}
	
	public SoftLayer_User_Customer getUser( Set<String> mask ) throws SoftLayerObjectReadException{
		return super.getAttribute( "User", SoftLayer_User_Customer.class, true, mask );
	}
	
	public String[] getAllUserTypes() throws SoftLayerObjectReadException{
		// Passes false, so no particular entry's identifier is used.
		return super.getAttribute( "AllUserTypes", String[].class, false );
	}
	
	public String[] getAllUserTypes( Set<String> mask, Integer start,
			Integer end ) throws SoftLayerObjectReadException{
		
		return super.getAttribute( "AllUserTypes", String[].class, false, mask, start, end );
	}
	
	public SoftLayer_Event_Log[] getAllObjects() throws SoftLayerObjectReadException{
		// Without a range, the call sends no start or end, so the size of the returned array is up
		// to the remote service.
		return super.getAttribute( "AllObjects", SoftLayer_Event_Log[].class, false );
	}
	
	public SoftLayer_Event_Log[] getAllObjects( Set<String> mask, Integer start, Integer end ) throws SoftLayerObjectReadException{
		return super.getAttribute( "AllObjects", SoftLayer_Event_Log[].class, false, mask, start, end );
	}
	
	/**
	 * objectName is sent as the call's argument.
	 */
	public String[] getAllEventNames( String objectName ) throws SoftLayerObjectReadException{
		return super.execute( "getAllEventNames", String[].class, false, objectName );
	}
	
	/**
	 * As above, with the mask and range on the result.
	 */
	public String[] getAllEventNames( String objectName, Set<String> mask, Integer start, Integer end ) throws SoftLayerObjectReadException{
		// Here objectName is wrapped in an Object array placed after mask, start and end, whereas
		// the one-argument overload passes it bare.
		return super.execute( "getAllEventNames", String[].class, false, mask, start, end, new Object[] {objectName} );
	}
	
	public String[] getAllEventObjectNames() throws SoftLayerObjectReadException{
		// Lists the object names events can belong to; a name from this list can be given to
		// getAllEventNames.
		return super.getAttribute( "AllEventObjectNames", String[].class, false );
	}
	
	public String[] getAllEventObjectNames( Set<String> mask, Integer start, 
			Integer end ) throws SoftLayerObjectReadException{
		
		return super.getAttribute( "AllEventObjectNames", String[].class, false, mask, start, end );
	}
}
