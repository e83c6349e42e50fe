package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_LoadBalancer_StatusEntry;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Service;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Client wrapper for one load balancer service object; every call is bound to the id given at
 * construction, or to none when built from the connection alone.
 */
public class NetworkLoadBalancerServiceService extends BaseService
{
    public NetworkLoadBalancerServiceService(final SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * Use this constructor for calls that pass true as the third argument, since those name a
     * specific object by id or global identifier.
     */
    public NetworkLoadBalancerServiceService(final SoftLayerConnection con, final Integer id, final String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * getGraphImage returns a binary of the graph image from the SoftLayer graphing library.
     * The graphType and metric arguments are sent to the service.
     *
     * @param graphType
     * @param metric
     * @return GraphImage
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public byte[] getGraphImage(String graphType, String metric) throws SoftLayerObjectReadException
    {
        // graphType and metric are sent as the call's arguments, so they pick the graph.
        return super.execute("getGraphImage", byte[].class, true, graphType, metric);
    }

    /**
     * getGraphImage returns a binary of the graph image from the SoftLayer graphing library.
     * The graphType and metric arguments are sent to the service.
     *
     * @param graphType
     * @param metric
     * @param mask
     * @return GraphImage
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public byte[] getGraphImage(String graphType, String metric, Set<String> mask) throws SoftLayerObjectReadException
    {
        // graphType and metric are sent as in the overload above, with the mask on the result.
        return super.execute("getGraphImage", byte[].class, true, mask, graphType, metric);
    }

    /**
     * @return Network_LoadBalancer_Service
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_LoadBalancer_Service getObject() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", SoftLayer_Network_LoadBalancer_Service.class, true);
    }

    /**
     * @param mask
     * @return Network_LoadBalancer_Service
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_LoadBalancer_Service getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", SoftLayer_Network_LoadBalancer_Service.class, true, mask);
    }

    /**
     * This method will reset the peak connections of a network load balancer service.
     *
     * @return boolean
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public Boolean resetPeakConnections() throws SoftLayerObjectReadException
    {
        // Uses execute, not getAttribute, because this changes state on the server; the Boolean
        // reports the outcome and may be null if the reply carries no value.
        return super.execute("resetPeakConnections", Boolean.class, true);
    }

    /**
     * @return Network_LoadBalancer_VirtualIpAddress
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_LoadBalancer_VirtualIpAddress getVip() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Vip", SoftLayer_Network_LoadBalancer_VirtualIpAddress.class, true);
    }

    /**
     * @param mask
     * @return Network_LoadBalancer_VirtualIpAddress
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_LoadBalancer_VirtualIpAddress getVip(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Vip", SoftLayer_Network_LoadBalancer_VirtualIpAddress.class, true, mask);
    }

    /**
     * @return Network_LoadBalancer_StatusEntry[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_LoadBalancer_StatusEntry[] getStatus() throws SoftLayerObjectReadException
    {
        // Without start and end the whole status list is requested at once, which may be large.
        return super.getAttribute("Status", SoftLayer_Container_Network_LoadBalancer_StatusEntry[].class, true);
    }

    /**
     * @param mask
     * @param start
     * @param end
     * @return Network_LoadBalancer_StatusEntry[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_LoadBalancer_StatusEntry[] getStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // start and end are passed through unchanged to limit the status list; the range check, if
        // any, happens on the server.
        return super.getAttribute("Status", SoftLayer_Container_Network_LoadBalancer_StatusEntry[].class, true, mask, start, end);
    }

    /**
     * @return boolean
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException
     */
    public Boolean deleteObject() throws SoftLayerObjectDeleteException
    {
        // Declares the delete exception rather than the read one, so callers must catch a
        // different type than for the getters.
        return super.deleteObject(Boolean.class, true);
    }

}
