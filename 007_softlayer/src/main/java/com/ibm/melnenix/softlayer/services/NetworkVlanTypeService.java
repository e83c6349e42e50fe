package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Read-only service for the VLAN type record. It exposes only getObject, with or without a mask.
 */
public class NetworkVlanTypeService extends BaseService {

	public NetworkVlanTypeService(SoftLayerConnection con){
		super(con);
	}
	/**
	 * The id or global identifier must be set, because getObject passes true and so works on the
	 * bound instance.
	 */
	public NetworkVlanTypeService(SoftLayerConnection con,Integer id, String globalIdentifier) {
		super(con,  id,globalIdentifier); 
	}

	/**
	 * The network vlan type object is a possible value of the type property on the network vlan object which identifies the type of traffic this VLAN can handle.
	 * 
	 * @return object
	 */	
	public SoftLayer_Network_Vlan_Type getObject() throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan_Type ) super.getAttribute("Object",SoftLayer_Network_Vlan_Type.class,true );
	}
	public SoftLayer_Network_Vlan_Type getObject(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan_Type ) super.getAttribute("Object",SoftLayer_Network_Vlan_Type.class,true, mask );
	}	

}
