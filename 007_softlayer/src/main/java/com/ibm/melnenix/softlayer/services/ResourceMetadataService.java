/*
 * Reads a resource's host name, domain and fully qualified name, IP and MAC addresses, datacenter,
 * tags, user metadata, provision state and network service resources. It also looks up a named
 * service resource, and the VLANs and router for a given MAC address. Plain properties go through
 * BaseService.getAttribute by name, while the four lookups that take arguments go through execute
 * with the full method name and their arguments appended. The class keeps no state; its only
 * constructor takes just the connection, and every call passes false as the flag, unlike the group
 * and certificate services, which also accept an id.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Has no id-taking constructor; each method passes only its name, result class, false flag and any
 * caller arguments to BaseService.
 */
public class ResourceMetadataService extends BaseService
{

    public ResourceMetadataService(SoftLayerConnection con)
    {
        super(con);
    }

    public String getPrimaryIpAddress() throws SoftLayerObjectReadException
    {
        return super.getAttribute("PrimaryIpAddress", java.lang.String.class, false);
    }

    /**
     * start and end are forwarded even though the result is one String; BaseService receives them
     * as given.
     */
    public String getPrimaryIpAddress(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("PrimaryIpAddress", java.lang.String.class, false, mask, start, end);
    }

    public String getPrimaryBackendIpAddress() throws SoftLayerObjectReadException
    {
        return super.getAttribute("PrimaryBackendIpAddress", java.lang.String.class, false);
    }

    public String getPrimaryBackendIpAddress(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("PrimaryBackendIpAddress", java.lang.String.class, false, mask, start, end);
    }

    public SoftLayer_Network_Service_Resource [] getServiceResources() throws SoftLayerObjectReadException
    {
        // Returns SoftLayer_Network_Service_Resource objects, while getServiceResource below
        // returns a single String from a name and an index.
        return super.getAttribute("ServiceResources", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource [].class, false);
    }

    public SoftLayer_Network_Service_Resource [] getServiceResources(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("ServiceResources", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource [].class, false, mask, start, end);
    }

    public String getHostname() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Hostname", java.lang.String.class, false);
    }

    public String getHostname(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Hostname", java.lang.String.class, false, mask);
    }

    /**
     * serviceName and index are sent as the call's arguments, in that order.
     */
    public String getServiceResource(String serviceName, Integer index) throws SoftLayerObjectReadException
    {
        // execute gets the full name getServiceResource, whereas getAttribute reads such as
        // ServiceResources above drop the get prefix; the two forms are not interchangeable.
        return super.execute("getServiceResource", java.lang.String.class, false, serviceName, index);
    }

    public String getServiceResource(String serviceName, Integer index, Set<String> mask) throws SoftLayerObjectReadException
    {
        // Here the mask comes straight after the flag, and serviceName and index follow as loose
        // arguments, not in an Object array as in the getVlans paging form.
        return super.execute("getServiceResource", java.lang.String.class, false, mask, serviceName, index);
    }

    public String [] getTags() throws SoftLayerObjectReadException
    {
        // Tags come back as a plain String array rather than as tag objects.
        return super.getAttribute("Tags", java.lang.String [].class, false);
    }

    public String [] getTags(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Tags", java.lang.String [].class, false, mask, start, end);
    }

    public String getUserMetadata() throws SoftLayerObjectReadException
    {
        // UserMetadata is returned as one String, unparsed by this class.
        return super.getAttribute("UserMetadata", java.lang.String.class, false);
    }

    public String getUserMetadata(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("UserMetadata", java.lang.String.class, false, mask);
    }

    public Integer getDatacenterId() throws SoftLayerObjectReadException
    {
        // DatacenterId is the numeric form; getDatacenter below reads a separate Datacenter
        // property as a String.
        return super.getAttribute("DatacenterId", java.lang.Integer.class, false);
    }

    public Integer getDatacenterId(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("DatacenterId", java.lang.Integer.class, false, mask);
    }

    /**
    * Returns an array of MAC addresses for a resource's back-end network interfaces.
    */
    public String [] getBackendMacAddresses() throws SoftLayerObjectReadException
    {
        return super.getAttribute("BackendMacAddresses", java.lang.String [].class, false);
    }

    public String [] getBackendMacAddresses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("BackendMacAddresses", java.lang.String [].class, false, mask, start, end);
    }

    public Integer getId() throws SoftLayerObjectReadException
    {
        // Reads the Id property through BaseService on each call instead of returning a value
        // given at construction, since no constructor here takes one.
        return super.getAttribute("Id", java.lang.Integer.class, false);
    }

    public Integer getId(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Id", java.lang.Integer.class, false, mask);
    }

    public String getProvisionState() throws SoftLayerObjectReadException
    {
        // ProvisionState comes back as a String, not as a typed status object.
        return super.getAttribute("ProvisionState", java.lang.String.class, false);
    }

    public String getProvisionState(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("ProvisionState", java.lang.String.class, false, mask);
    }

    public String getDatacenter() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Datacenter", java.lang.String.class, false);
    }

    public String getDatacenter(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Datacenter", java.lang.String.class, false, mask);
    }

    public String getFullyQualifiedDomainName() throws SoftLayerObjectReadException
    {
        // FullyQualifiedDomainName is read as its own property; nothing here joins getHostname and
        // getDomain to build it.
        return super.getAttribute("FullyQualifiedDomainName", java.lang.String.class, false);
    }

    public String getFullyQualifiedDomainName(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("FullyQualifiedDomainName", java.lang.String.class, false, mask);
    }

    /**
     * The macAddress is sent as the call's argument, plus the mask and paging values in the
     * overload below.
     */
    public Integer [] getVlans(String macAddress) throws SoftLayerObjectReadException
    {
        return super.execute("getVlans", java.lang.Integer [].class, false, macAddress);
    }

    public Integer [] getVlans(String macAddress, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // macAddress is wrapped in a one-element Object array placed after mask, start and end,
        // unlike the loose argument in the one-parameter form above.
        return super.execute("getVlans", java.lang.Integer [].class, false, mask, start, end, new Object[] {macAddress});
    }

    public String getDomain() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Domain", java.lang.String.class, false);
    }

    public String getDomain(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Domain", java.lang.String.class, false, mask);
    }

    /**
    * Returns an array of MAC addresses for a resource's front-end network interfaces.
    */
    public String [] getFrontendMacAddresses() throws SoftLayerObjectReadException
    {
        return super.getAttribute("FrontendMacAddresses", java.lang.String [].class, false);
    }

    public String [] getFrontendMacAddresses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Front-end and back-end MAC reads share the String array type and the overload shape;
        // only the property name separates them.
        return super.getAttribute("FrontendMacAddresses", java.lang.String [].class, false, mask, start, end);
    }

    /**
     * VlanIds and Vlans both map to Integer arrays. Only the method name tells them apart.
     */
    public Integer [] getVlanIds(String macAddress) throws SoftLayerObjectReadException
    {
        return super.execute("getVlanIds", java.lang.Integer [].class, false, macAddress);
    }

    public Integer [] getVlanIds(String macAddress, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.execute("getVlanIds", java.lang.Integer [].class, false, mask, start, end, new Object[] {macAddress});
    }

    /**
     * Returns a String. As with the other MAC-taking methods here, the address itself is sent
     * as the call's argument.
     */
    public String getRouter(String macAddress) throws SoftLayerObjectReadException
    {
        return super.execute("getRouter", java.lang.String.class, false, macAddress);
    }

    public String getRouter(String macAddress, Set<String> mask) throws SoftLayerObjectReadException
    {
        // As with getServiceResource, the masked form puts mask right after the flag and
        // macAddress loose after it, with no start or end.
        return super.execute("getRouter", java.lang.String.class, false, mask, macAddress);
    }



}
