/*
 * Reads a presale event and its product item, location and orders, and lists all presale events,
 * each through one BaseService.getAttribute call that names the property and the class expected
 * back. Reads of one event pass true as the flag, while both getAllObjects forms pass false.
 * Single results take only a Set<String> mask; the order and all-event arrays also take start and
 * end, which are passed through unchanged.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class SalesPresaleEventService extends BaseService
{

    /**
     * Passes only the connection; no event id or global identifier is set.
     */
    public SalesPresaleEventService(SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * Connection, id and global identifier go to BaseService in that order, unchecked here.
     */
    public SalesPresaleEventService(SoftLayerConnection con, Integer id, String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
    * This method will return the 'Sales Presale Event' object from the specified 'Sales Presale Event'
    * id
    */
    public SoftLayer_Sales_Presale_Event getObject() throws SoftLayerObjectReadException
    {
        // Requests the Object property with the event's own type as the result class.
        return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event.class, true);
    }

    public SoftLayer_Sales_Presale_Event getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event.class, true, mask);
    }

    /**
    * Returns the product item associated with the presale event.
    */
    public SoftLayer_Product_Item getItem() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Item", com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item.class, true);
    }

    public SoftLayer_Product_Item getItem(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Item", com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item.class, true, mask);
    }

    /**
    * This method will return all 'Sales Presale Event' objects.
    */
    public SoftLayer_Sales_Presale_Event [] getAllObjects() throws SoftLayerObjectReadException
    {
        // false here and in the paging form below, the only calls in this class that do not pass
        // true.
        return super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event [].class, false);
    }

    public SoftLayer_Sales_Presale_Event [] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event [].class, false, mask, start, end);
    }

    /**
    * Returns zero or more orders related to the presale event.
    */
    public SoftLayer_Billing_Order [] getOrders() throws SoftLayerObjectReadException
    {
        // Orders are SoftLayer_Billing_Order records read through this event, returned as an
        // array, with a paging overload below.
        return super.getAttribute("Orders", com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order [].class, true);
    }

    public SoftLayer_Billing_Order [] getOrders(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Orders", com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order [].class, true, mask, start, end);
    }

    public SoftLayer_Location getLocation() throws SoftLayerObjectReadException
    {
        // Location is one object, so its overload takes a mask but no start or end.
        return super.getAttribute("Location", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location.class, true);
    }

    public SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Location", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location.class, true, mask);
    }



}
