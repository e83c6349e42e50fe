/*
 * Wraps remote calls on network monitor query host records: each method hands a BaseService helper
 * a remote method or attribute name, the Java type to read the reply as and a boolean flag, then
 * casts what comes back to that type. Most getters come in pairs, the second adding a set of mask
 * strings that is passed through unchanged. Single and bulk creates and edits, and the single
 * delete, use the matching BaseService helpers, while the bulk delete and the hardware lookup go
 * through the generic execute path. The flag is true on every call about one record and false on
 * the bulk and lookup calls.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_ResponseType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Result;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Holds no state of its own; everything it needs sits in BaseService, set up by one of the two
 * constructors.
 */
public class NetworkMonitorVersion1QueryHostService extends BaseService {
	/**
	 * Hands BaseService only the connection, with no id or global identifier.
	 */
	public NetworkMonitorVersion1QueryHostService (SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Also hands BaseService an id and a global identifier along with the connection.
	 */
	public NetworkMonitorVersion1QueryHostService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		super (con, id, globalIdentifier);
	}
	
	/**
	 * Goes through execute rather than a delete helper, so a failure shows up as the read
	 * exception and not the delete exception thrown by deleteObject. The Object[] cast makes the
	 * template array itself the argument list of execute.
	 */
	public Boolean deleteObjects(SoftLayer_Network_Monitor_Version1_Query_Host[] templateObjects) throws SoftLayerObjectReadException {
		return super.execute ("deleteObjects", Boolean.class, false, (Object[])templateObjects);
	}
	
	/**
	 * Passes true, like deleteObject, while the bulk editObjects passes false; the reply is read
	 * as a Boolean.
	 */
	public Boolean editObject(SoftLayer_Network_Monitor_Version1_Query_Host templateObject) throws SoftLayerObjectUpdateException {
		return super.editObject (Boolean.class, true, templateObject);
	}
	
	public SoftLayer_Network_Monitor_Version1_Query_Result getLastResult() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Monitor_Version1_Query_Result) super.getAttribute ("LastResult", SoftLayer_Network_Monitor_Version1_Query_Result.class, true);
	}

	/**
	 * Same call as getLastResult() plus the mask set.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Result getLastResult(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Monitor_Version1_Query_Result) super.getAttribute("LastResult", SoftLayer_Network_Monitor_Version1_Query_Result.class, true, mask);
	}
	
	/**
	 * Takes no argument; the record it acts on comes from BaseService, and the reply is read as a
	 * Boolean.
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		return (Boolean) super.deleteObject(Boolean.class, true);
	}
	
	/**
	 * The Object[] cast passes the templates as one flat list of arguments, and the flag is false
	 * as on the other bulk calls.
	 */
	public Boolean editObjects(SoftLayer_Network_Monitor_Version1_Query_Host[] templateObjects) throws SoftLayerObjectUpdateException {
		return (Boolean) super.editObjects(Boolean.class, false, (Object[])templateObjects);
	}
	
	public SoftLayer_Network_Monitor_Version1_Query_Type getQueryType() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Monitor_Version1_Query_Type) super.getAttribute ("QueryType", SoftLayer_Network_Monitor_Version1_Query_Type.class, true);
	}

	public SoftLayer_Network_Monitor_Version1_Query_Type getQueryType(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Monitor_Version1_Query_Type) super.getAttribute("QueryType", SoftLayer_Network_Monitor_Version1_Query_Type.class, true, mask);
	}
	
	public SoftLayer_Network_Monitor_Version1_Query_ResponseType getResponseAction() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Monitor_Version1_Query_ResponseType) super.getAttribute ("ResponseAction", SoftLayer_Network_Monitor_Version1_Query_ResponseType.class, true);
	}

	public SoftLayer_Network_Monitor_Version1_Query_ResponseType getResponseAction(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Monitor_Version1_Query_ResponseType) super.getAttribute("ResponseAction", SoftLayer_Network_Monitor_Version1_Query_ResponseType.class, true, mask);
	}
	
	/**
	 * The only argument is hardwareId, and the reply type is the array class, so the cast to an
	 * array of hosts matches the type asked for.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host[] findByHardwareId(Integer hardwareId) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Monitor_Version1_Query_Host[]) super.execute ("findByHardwareId", SoftLayer_Network_Monitor_Version1_Query_Host[].class, false, hardwareId);
	}
	
	public SoftLayer_Network_Subnet getSubnet() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet) super.getAttribute ("Subnet", SoftLayer_Network_Subnet.class, true);
	}

	public SoftLayer_Network_Subnet getSubnet(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Subnet) super.getAttribute("Subnet", SoftLayer_Network_Subnet.class, true, mask);
	}
	
	public SoftLayer_Network_Monitor_Version1_Query_Host getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Monitor_Version1_Query_Host) super.getAttribute ("Object", SoftLayer_Network_Monitor_Version1_Query_Host.class, true);
	}

	public SoftLayer_Network_Monitor_Version1_Query_Host getObject(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Monitor_Version1_Query_Host) super.getAttribute("Object", SoftLayer_Network_Monitor_Version1_Query_Host.class, true, mask);
	}
	
	/**
	 * Unlike createObject this reads the reply as an array of hosts, one per template sent.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host[] createObjects(SoftLayer_Network_Monitor_Version1_Query_Host[] templateObjects) throws SoftLayerObjectCreateException {
		return (SoftLayer_Network_Monitor_Version1_Query_Host[]) super.createObjects (SoftLayer_Network_Monitor_Version1_Query_Host[].class, templateObjects);
	}
	
	/**
	 * Reads the reply as a single host record.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host createObject(SoftLayer_Network_Monitor_Version1_Query_Host templateObject) throws SoftLayerObjectCreateException {
		return (SoftLayer_Network_Monitor_Version1_Query_Host) super.createObject (SoftLayer_Network_Monitor_Version1_Query_Host.class, templateObject);
	}
	
	public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware) super.getAttribute ("Hardware", SoftLayer_Hardware.class, true);
	}

	public SoftLayer_Hardware getHardware(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Hardware) super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}

}
