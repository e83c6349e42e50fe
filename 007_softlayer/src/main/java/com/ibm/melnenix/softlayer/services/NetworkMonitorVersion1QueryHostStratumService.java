/*
 * Gives read-only access to a query host stratum record and the query and response types tied to
 * it, forwarding each call to BaseService.getAttribute with an attribute name, the reply type and
 * a flag, then casting the result. Getters for the single object and the hardware pass true, while
 * the two "All" lists pass false and read an array. Each getter has an overload: a mask set for
 * single values, and a mask plus start and end for the lists, all passed through unchanged.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_ResponseType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkMonitorVersion1QueryHostStratumService extends BaseService {
	/**
	 * Hands BaseService only the connection.
	 */
	public NetworkMonitorVersion1QueryHostStratumService (SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Also hands BaseService an id and a global identifier along with the connection.
	 */
	public NetworkMonitorVersion1QueryHostStratumService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		super (con, id, globalIdentifier);
	}
	
	public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Monitor_Version1_Query_Host_Stratum) super.getAttribute ("Object", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true);
	}

	public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getObject(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Monitor_Version1_Query_Host_Stratum) super.getAttribute("Object", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true, mask);
	}
	
	/**
	 * Passes false, unlike the single-record getters, and asks for an array of query types.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Type[] getAllQueryTypes() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Monitor_Version1_Query_Type[]) super.getAttribute ("AllQueryTypes", SoftLayer_Network_Monitor_Version1_Query_Type[].class, false);
	}

	/**
	 * Adds the mask set and the start and end values to the call, in that order after the flag.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Type[] getAllQueryTypes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Monitor_Version1_Query_Type[]) super.getAttribute("AllQueryTypes", SoftLayer_Network_Monitor_Version1_Query_Type[].class, false, mask, start, end);
	}
	
	/**
	 * Passes false and reads an array of response types, in the same way as getAllQueryTypes.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_ResponseType[] getAllResponseTypes() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Monitor_Version1_Query_ResponseType[]) super.getAttribute ("AllResponseTypes", SoftLayer_Network_Monitor_Version1_Query_ResponseType[].class, false);
	}

	/**
	 * Passes mask, start and end through in the same order as the query type overload.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_ResponseType[] getAllResponseTypes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Monitor_Version1_Query_ResponseType[]) super.getAttribute("AllResponseTypes", SoftLayer_Network_Monitor_Version1_Query_ResponseType[].class, false, mask, start, end);
	}
	
	/**
	 * Passes true and reads the reply as one hardware record.
	 */
	public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware) super.getAttribute ("Hardware", SoftLayer_Hardware.class, true);
	}

	public SoftLayer_Hardware getHardware(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Hardware) super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}

}
