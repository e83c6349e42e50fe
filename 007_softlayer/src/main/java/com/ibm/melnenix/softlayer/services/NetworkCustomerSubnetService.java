/*
 * Gives typed Java access to a customer subnet record on the remote service, along with the IP
 * addresses listed under it. Every method is a one-line hand-off to an inherited BaseService
 * helper. Each call passes a fixed remote name string and the class the reply is to be turned
 * into. Reads go through getAttribute and creation goes through createObject, and no state is held
 * here beyond what the constructors pass up.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkCustomerSubnetService extends BaseService {

    /**
     * Passes only the connection to BaseService, so no id or global identifier is supplied on this
     * path.
     */
    public NetworkCustomerSubnetService(SoftLayerConnection con) {
        super(con);
    }
    /**
     * Forwards the connection, id and global identifier to BaseService unchanged; how the reads
     * below use them is settled there.
     */
    public NetworkCustomerSubnetService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }


    // Attributes

    public SoftLayer_Network_Customer_Subnet getObject() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Customer_Subnet>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet.class, true);
    }
    public SoftLayer_Network_Customer_Subnet getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Customer_Subnet>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet.class, true,  mask);
    }
    public SoftLayer_Network_Customer_Subnet_IpAddress[] getIpAddresses() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Customer_Subnet_IpAddress[]>getAttribute("IpAddresses", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet_IpAddress[].class, true);
    }
    /**
     * The mask, start and end values go to getAttribute unchanged after the name, array class and
     * flag, so any null among them is left for the helper to handle.
     */
    public SoftLayer_Network_Customer_Subnet_IpAddress[] getIpAddresses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Customer_Subnet_IpAddress[]>getAttribute("IpAddresses", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet_IpAddress[].class, true, mask, start, end);
    }

    // Factory Methods

    public SoftLayer_Network_Customer_Subnet createObject(SoftLayer_Network_Customer_Subnet templateObject) throws SoftLayerObjectCreateException
    {
        // The template's fields are sent as given, and the reply is mapped back into the subnet
        // type; a failed creation reaches the caller as SoftLayerObjectCreateException.
        return super.<SoftLayer_Network_Customer_Subnet>createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet.class, templateObject);
    }

}
