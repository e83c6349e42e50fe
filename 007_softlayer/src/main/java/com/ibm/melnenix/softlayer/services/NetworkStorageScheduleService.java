/*
 * Wraps the remote operations on one network storage schedule as thin calls into BaseService. Each
 * read passes an attribute name, such as "Volume" or "Events", together with the class the result
 * should come back as. Edit, delete and create pass only the expected return class. Single related
 * objects can be read plainly or with a property mask, and the two array reads also take limit and
 * offset. The schedule these calls act on comes from the id and global identifier given to the
 * second constructor.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule_Property;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class NetworkStorageScheduleService extends BaseService {

	/**
	 * Takes only the connection, so no schedule id or global identifier is handed to BaseService.
	 */
	public NetworkStorageScheduleService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Binds the service to one schedule by passing its numeric id and global identifier to
	 * BaseService for the calls below.
	 */
	public NetworkStorageScheduleService(SoftLayerConnection connection,
			Integer id, String globalIdentifier) {
		super(connection, id, globalIdentifier);
	}
	
	public SoftLayer_Network_Storage getVolume() throws SoftLayerObjectReadException {
		return super.getAttribute("Volume",
				SoftLayer_Network_Storage.class, true);
	}

	/**
	 * The mask is forwarded unchanged to BaseService, alongside the same attribute name and result
	 * class as the plain overload.
	 */
	public SoftLayer_Network_Storage getVolume(final Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Volume",
				SoftLayer_Network_Storage.class, true, mask);
	}
	
	public SoftLayer_Network_Storage_Schedule_Type getType() throws SoftLayerObjectReadException {
		return super.getAttribute("Type",
				SoftLayer_Network_Storage_Schedule_Type.class, true);
	}

	public SoftLayer_Network_Storage_Schedule_Type getType(final Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Type",
				SoftLayer_Network_Storage_Schedule_Type.class, true, mask);
	}	
	
	/**
	 * "Object" reads the schedule record itself rather than a related item, which is why the
	 * result type is the schedule class.
	 */
	public SoftLayer_Network_Storage_Schedule getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object",
				SoftLayer_Network_Storage_Schedule.class, true);
	}

	public SoftLayer_Network_Storage_Schedule getObject(final Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Object",
				SoftLayer_Network_Storage_Schedule.class, true, mask);
	}	
		
	public SoftLayer_Network_Storage_Schedule_Property[] getProperties() throws SoftLayerObjectReadException {
		return super.getAttribute("Properties",
				SoftLayer_Network_Storage_Schedule_Property[].class, true);
	}

   /**
    * The mask, limit and offset are all forwarded to BaseService with the "Properties" attribute,
    * so the caller chooses which slice of the property array comes back.
    */
   public SoftLayer_Network_Storage_Schedule_Property[] getProperties(final Set<String> mask,
	 final Integer limit, final Integer offset) throws SoftLayerObjectReadException {
		return super.getAttribute("Properties",
				SoftLayer_Network_Storage_Schedule_Property[].class, true, mask, limit, offset);
	}	
   
   /**
    * Hands templateObject to BaseService and returns its Boolean result as it is.
    */
   public Boolean editObject(SoftLayer_Network_Storage_Schedule templateObject) throws SoftLayerObjectUpdateException {
		return super.editObject(Boolean.class, true, templateObject);
	}

	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		return super.deleteObject(Boolean.class, true);
	}
	
	/**
	 * Unlike the other calls here, this one passes no boolean flag to BaseService, and it returns
	 * the created schedule typed as SoftLayer_Network_Storage_Schedule.
	 */
	public SoftLayer_Network_Storage_Schedule createObject(SoftLayer_Network_Storage_Schedule templateObject) throws SoftLayerObjectCreateException {
		return super.createObject(SoftLayer_Network_Storage_Schedule.class, templateObject);
	}  
	
	public SoftLayer_Network_Storage_Partnership getPartnership() throws SoftLayerObjectReadException {
		return super.getAttribute("Partnership",
				SoftLayer_Network_Storage_Partnership.class, true);
	}

	public SoftLayer_Network_Storage_Partnership getPartnership(final Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Partnership",
				SoftLayer_Network_Storage_Partnership.class, true, mask);
	}
	
	public SoftLayer_Network_Storage_Event[] getEvents() throws SoftLayerObjectReadException {
		return super.getAttribute("Events",
				SoftLayer_Network_Storage_Event[].class, true);
	}

   /**
    * Forwards mask, limit and offset with the "Events" attribute, in the same way as the paged
    * properties read.
    */
   public SoftLayer_Network_Storage_Event[] getEvents(final Set<String> mask,
	 final Integer limit, final Integer offset) throws SoftLayerObjectReadException {
		return super.getAttribute("Events",
				SoftLayer_Network_Storage_Event[].class, true, mask, limit, offset);
	}
}
