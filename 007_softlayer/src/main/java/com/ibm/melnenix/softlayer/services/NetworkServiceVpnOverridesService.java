/*
 * Reads a VPN override record and the user and subnet linked to it, and creates or deletes such
 * records. Getters forward to BaseService.getAttribute with an attribute name, the reply type and
 * the flag true, with overloads that add a mask set. Bulk creation reads its reply as a Boolean,
 * bulk deletion goes through the generic execute path with the flag false, and the single delete
 * uses BaseService.deleteObject.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Vpn_Overrides;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkServiceVpnOverridesService extends BaseService {
	/**
	 * Hands BaseService only the connection.
	 */
	public NetworkServiceVpnOverridesService (SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Also hands BaseService an id and a global identifier along with the connection.
	 */
	public NetworkServiceVpnOverridesService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		super (con, id, globalIdentifier);
	}
	
	public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException {
		return (SoftLayer_User_Customer) super.getAttribute ("User", SoftLayer_User_Customer.class, true);
	}

	public SoftLayer_User_Customer getUser(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_User_Customer) super.getAttribute("User", SoftLayer_User_Customer.class, true, mask);
	}
	
	public SoftLayer_Network_Subnet getSubnet() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet) super.getAttribute ("Subnet", SoftLayer_Network_Subnet.class, true);
	}

	public SoftLayer_Network_Subnet getSubnet(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Subnet) super.getAttribute("Subnet", SoftLayer_Network_Subnet.class, true, mask);
	}
	
	public SoftLayer_Network_Service_Vpn_Overrides getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Service_Vpn_Overrides) super.getAttribute ("Object", SoftLayer_Network_Service_Vpn_Overrides.class, true);
	}

	public SoftLayer_Network_Service_Vpn_Overrides getObject(Set<String> mask) throws SoftLayerObjectReadException {
	        return (SoftLayer_Network_Service_Vpn_Overrides) super.getAttribute("Object", SoftLayer_Network_Service_Vpn_Overrides.class, true, mask);
	}
	
	/**
	 * Reads the reply as a single Boolean rather than as the created records.
	 */
	public Boolean createObjects(SoftLayer_Network_Service_Vpn_Overrides[] templateObjects) throws SoftLayerObjectCreateException {
		return (Boolean) super.createObjects (Boolean.class, templateObjects);
	}
	
	/**
	 * Runs through execute, so it declares the read exception, and the Object[] cast makes the
	 * template array the argument list.
	 */
	public Boolean deleteObjects(SoftLayer_Network_Service_Vpn_Overrides[] templateObjects) throws SoftLayerObjectReadException {
		return super.execute ("deleteObjects", Boolean.class, false, (Object[])templateObjects);
	}
	
	/**
	 * Acts on the record BaseService holds and reads the reply as a Boolean.
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		return (Boolean) super.deleteObject(Boolean.class, true);
	}

}
