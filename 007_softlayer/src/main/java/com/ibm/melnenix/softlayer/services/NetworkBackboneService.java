/*
 * Reads network backbone data through BaseService, pairing each call with an overload that also
 * takes a mask set. Attribute reads (health, graph image, record, network component, location and
 * the full backbone list) go through getAttribute with the attribute name. The location-name
 * search goes through execute with its method name. Each call gives the class the reply is read
 * into, such as String, byte[] or a SoftLayer record or array type. The boolean flag is true
 * except in getBackbonesForLocationName and getAllBackbones.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkBackboneService extends BaseService{
	public NetworkBackboneService(SoftLayerConnection con){
		super(con);
	}
	
	/**
	 * The id and globalIdentifier go straight to BaseService with the connection; nothing in this
	 * class reads them itself.
	 */
	public NetworkBackboneService(SoftLayerConnection con, Integer id, String globalIdentifier){
		super(con, id, globalIdentifier);
	}
	
	public String getHealth() throws SoftLayerObjectReadException{
		
		return super.getAttribute("Health", String.class, true);
	}
	
	public String getHealth(Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.getAttribute("Health", String.class, true, mask);
	}
	
	/**
	 * The graph comes back typed as raw byte[] and is returned as is, with no decoding in this
	 * class.
	 */
	public byte[] getGraphImage() throws SoftLayerObjectReadException{
		
		return super.getAttribute("GraphImage", byte[].class, true);
	}
	
	public byte[] getGraphImage(Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.getAttribute("GraphImage", byte[].class, true, mask);
	}
	
	public SoftLayer_Network_Backbone getObject() throws SoftLayerObjectReadException{
		
		return super.getAttribute("Object", SoftLayer_Network_Backbone.class, true);
	}
	
	public SoftLayer_Network_Backbone getObject(Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.getAttribute("Object", SoftLayer_Network_Backbone.class, true, mask);
	}
	
	public SoftLayer_Network_Component getNetworkComponent() throws SoftLayerObjectReadException{
		
		return super.getAttribute("NetworkComponent",SoftLayer_Network_Component.class, true);
	}
	
	public SoftLayer_Network_Component getNetworkComponent(Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.getAttribute("NetworkComponent",SoftLayer_Network_Component.class, true,mask);
	}
	
	public SoftLayer_Network_Backbone[] getBackbonesForLocationName(String locationName) throws SoftLayerObjectReadException{
		
		return super.execute("getBackbonesForLocationName",SoftLayer_Network_Backbone[].class, false, locationName);
	}
	
	public SoftLayer_Network_Backbone[] getBackbonesForLocationName(String locationName, Set<String>mask) throws SoftLayerObjectReadException{
		
		// As in the other execute overloads, the mask precedes the method's own argument,
		// locationName.
		return super.execute("getBackbonesForLocationName",SoftLayer_Network_Backbone[].class, false,mask, locationName);
	}
	
	public SoftLayer_Location getLocation() throws SoftLayerObjectReadException{
		
		return super.getAttribute("Location",SoftLayer_Location.class, true);
	}
	
	public SoftLayer_Location getLocation(Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.getAttribute("Location",SoftLayer_Location.class, true,mask);
	}
	
	public SoftLayer_Network_Backbone[] getAllBackbones() throws SoftLayerObjectReadException{
		
		// Passes false, the same flag as getBackbonesForLocationName; only the mask overload below
		// can narrow the returned list with start and end.
		return super.getAttribute("AllBackbones",SoftLayer_Network_Backbone[].class, false);
	}
	
	public SoftLayer_Network_Backbone[] getAllBackbones(Set<String>mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		
		return super.getAttribute("AllBackbones",SoftLayer_Network_Backbone[].class, false,mask,start,end);
	}
	
}
