/*
 * Reads backbone location-dependency records through a SoftLayerConnection by handing each request
 * to BaseService. Getters pass an attribute name such as "Object" or "SourceLocation" to
 * getAttribute, and the by-name lookup passes a method name to execute. Each call names the
 * SoftLayer type the reply is read into, plus a boolean flag that is false only in
 * getSourceDependentsByName and getAllObjects. Every read has a twin that also takes a mask set,
 * and the array read also takes start and end.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkBackboneLocationDependentService extends BaseService{
	
	public NetworkBackboneLocationDependentService(SoftLayerConnection con){
		super(con);
	}
	
	/**
	 * Passes id and globalIdentifier to BaseService along with the connection, while the
	 * single-argument constructor passes only the connection; nothing in this class reads them
	 * itself.
	 */
	public NetworkBackboneLocationDependentService(SoftLayerConnection con, Integer id, String globalIdentifier){
		super(con,id,globalIdentifier);
	}
	
	public SoftLayer_Network_Backbone_Location_Dependent getObject() throws SoftLayerObjectReadException{
		
		return super.getAttribute("Object", SoftLayer_Network_Backbone_Location_Dependent.class, true);
	}
	
	public SoftLayer_Network_Backbone_Location_Dependent getObject(Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.getAttribute("Object", SoftLayer_Network_Backbone_Location_Dependent.class, true, mask);
	}
	
	public SoftLayer_Location getSourceLocation() throws SoftLayerObjectReadException{
		
		return super.getAttribute("SourceLocation", SoftLayer_Location.class, true);
	}
	
	public SoftLayer_Location getSourceLocation(Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.getAttribute("SourceLocation", SoftLayer_Location.class, true, mask);
	}
	
	public SoftLayer_Location getSourceDependentsByName(String locationName) throws SoftLayerObjectReadException{
		
		return super.execute("getSourceDependentsByName", SoftLayer_Location.class, false, locationName);
	}
	
	public SoftLayer_Location getSourceDependentsByName(String locationName, Set<String>mask) throws SoftLayerObjectReadException{
		
		// The mask goes ahead of locationName in execute's argument list, whereas getAttribute
		// takes the mask after the flag.
		return super.execute("getSourceDependentsByName", SoftLayer_Location.class, false, mask, locationName);
	}
	
	public SoftLayer_Network_Backbone_Location_Dependent[] getAllObjects() throws SoftLayerObjectReadException{
		
		return super.getAttribute("AllObjects", SoftLayer_Network_Backbone_Location_Dependent[].class,false);
	}
	
	public SoftLayer_Network_Backbone_Location_Dependent[] getAllObjects(Set<String>mask,Integer start, Integer end) throws SoftLayerObjectReadException{
		
		// start and end follow the mask here; this array read is the only one in the class that
		// takes them, as the single-record getters have no range.
		return super.getAttribute("AllObjects", SoftLayer_Network_Backbone_Location_Dependent[].class,false,mask,start, end);
	}
	
	public SoftLayer_Location getDependentLocation() throws SoftLayerObjectReadException{
		
		return super.getAttribute("DependentLocation", SoftLayer_Location.class, true);
	}
	
	public SoftLayer_Location getDependentLocation(Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.getAttribute("DependentLocation", SoftLayer_Location.class, true, mask);
	}
}
