/*
 * Wraps one load balancer virtual IP address as a set of remote calls. Each getter asks the base
 * class for a named attribute, such as "Services", "Account" or "BillingItem", and gets the reply
 * back as the Java type whose Class it passes in. Action methods such as enable, disable,
 * upgradeConnectionLimit and kickAllConnections invoke a named remote method and return its
 * Boolean reply. Every base call in this class passes true as its third argument. Mask overloads
 * forward the mask after that flag, and the Services list overload also forwards start and end.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Service;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class NetworkLoadBalancerVirtualIpAddressService extends BaseService
{
    /**
     * Passes only the connection to the base class, with no id or global identifier.
     */
    public NetworkLoadBalancerVirtualIpAddressService(final SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * Hands the id and global identifier to the base class along with the connection; this class
     * does not check either value.
     */
    public NetworkLoadBalancerVirtualIpAddressService(final SoftLayerConnection con, final Integer id, final String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * Invokes upgradeConnectionLimit with no arguments; failures surface as
     * SoftLayerObjectReadException, as for the other action methods here.
     */
    public Boolean upgradeConnectionLimit() throws SoftLayerObjectReadException
    {
        return super.execute("upgradeConnectionLimit", Boolean.class, true);
    }

    /**
     * @return boolean
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public Boolean getManagedResourceFlag() throws SoftLayerObjectReadException
    {
        // Returns a Boolean, unlike CustomerManagedFlag below, which comes back as an Integer.
        return super.getAttribute("ManagedResourceFlag", Boolean.class, true);
    }

    /**
     * @param mask
     * @return boolean
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public Boolean getManagedResourceFlag(Set<String> mask) throws SoftLayerObjectReadException
    {
        // The mask follows the flag; no start or end is sent because the reply is a single value.
        return super.getAttribute("ManagedResourceFlag", Boolean.class, true, mask);
    }

    /**
     * This method will enable the server monitor for each service
     *
     * @return result
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public Boolean enable() throws SoftLayerObjectReadException
    {
        // The Boolean reply is returned without any check.
        return super.execute("enable", Boolean.class, true);
    }

    /**
     * @return Network_LoadBalancer_Service[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_LoadBalancer_Service[] getServices() throws SoftLayerObjectReadException
    {
        // Fetches the whole Services list in one array; the overload below takes start and end to
        // bound it.
        return super.getAttribute("Services", SoftLayer_Network_LoadBalancer_Service[].class, true);
    }

    /**
     * @param mask
     * @param start
     * @param end
     * @return Network_LoadBalancer_Service[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_LoadBalancer_Service[] getServices(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Sends mask, start and end in that order after the flag, the same order the other list
        // getters use.
        return super.getAttribute("Services", SoftLayer_Network_LoadBalancer_Service[].class, true, mask, start, end);
    }

    /**
     * @return Network_LoadBalancer_VirtualIpAddress
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_LoadBalancer_VirtualIpAddress getObject() throws SoftLayerObjectReadException
    {
        // Fetches the virtual IP address record itself as the attribute named "Object".
        return super.getAttribute("Object", SoftLayer_Network_LoadBalancer_VirtualIpAddress.class, true);
    }

    /**
     * @param mask
     * @return Network_LoadBalancer_VirtualIpAddress
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_LoadBalancer_VirtualIpAddress getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", SoftLayer_Network_LoadBalancer_VirtualIpAddress.class, true, mask);
    }

    /**
     * @return int
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public Integer getCustomerManagedFlag() throws SoftLayerObjectReadException
    {
        // Typed as Integer rather than Boolean, so callers compare it to a number instead of
        // testing it as true or false.
        return super.getAttribute("CustomerManagedFlag", Integer.class, true);
    }

    /**
     * @param mask
     * @return int
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public Integer getCustomerManagedFlag(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("CustomerManagedFlag", Integer.class, true, mask);
    }

    /**
     * @return Account
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException
    {
        // Fetches the related account as a SoftLayer_Account.
        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    /**
     * @param mask
     * @return Account
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    /**
     * @return Billing_Item
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException
    {
        // Fetches the billing item linked to this address.
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
    }

    /**
     * @param mask
     * @return Billing_Item
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
    }

    /**
     * This method will disable the server monitor for each service
     *
     * @return result
     * @throws SoftLayerObjectReadException
     */
    public Boolean disable() throws SoftLayerObjectReadException
    {
        // Counterpart of enable, invoked the same way with no arguments.
        return super.execute("disable", Boolean.class, true);
    }

    /**
     * Sends the template object to the base edit call, which reports failures as
     * SoftLayerObjectUpdateException rather than the read exception the other methods throw.
     */
    public Boolean editObject(final SoftLayer_Network_LoadBalancer_VirtualIpAddress templateObject) throws SoftLayerObjectUpdateException
    {
        return super.editObject(Boolean.class, true, templateObject);
    }

    /**
     * Invokes kickAllConnections with no arguments and returns its Boolean reply.
     */
    public Boolean kickAllConnections() throws SoftLayerObjectReadException
    {
        return super.execute("kickAllConnections", Boolean.class, true);
    }
}
