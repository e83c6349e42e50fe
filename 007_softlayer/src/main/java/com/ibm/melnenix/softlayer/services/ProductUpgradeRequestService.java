package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Upgrade_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Upgrade_Request_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

/**
 * A product upgrade request is an object that stores information on pending upgrades for a hardware or virtual guest
 * object. This may be considered an order container and can be updated accordingly before it is approved.
 */
public class ProductUpgradeRequestService extends BaseService {


    public ProductUpgradeRequestService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * The id and globalIdentifier are handed straight to BaseService. This class stores nothing,
     * so the upgrade calls below rely on whatever record the base was given.
     */
    public ProductUpgradeRequestService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    //The user that requested the upgrades.
    //return : SoftLayer_User_Customer
    //Accessors
    public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException {
        // The class argument and the cast must name the same type. If they differ, the cast throws
        // ClassCastException instead of returning a wrong object.
        return (SoftLayer_User_Customer) super.getAttribute(
                "User",
                SoftLayer_User_Customer.class,
                true);
    }

    //Accessors
    public SoftLayer_User_Customer getUser(Set<String> mask) throws SoftLayerObjectReadException {
        // Same read as getUser() with mask passed through unchecked. A null mask goes to
        // BaseService as is.
        return (SoftLayer_User_Customer) super.getAttribute(
                "User",
                SoftLayer_User_Customer.class,
                true,
                mask);
    }

    //The ticket that was created from this upgrade request.
    //return : SoftLayer_Ticket
    //Accessors
    public SoftLayer_Ticket getTicket() throws SoftLayerObjectReadException {
        return (SoftLayer_Ticket) super.getAttribute(
                "Ticket",
                SoftLayer_Ticket.class,
                true);
    }

    //Accessors
    public SoftLayer_Ticket getTicket(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Ticket) super.getAttribute(
                "Ticket",
                SoftLayer_Ticket.class,
                true,
                mask);
    }

    //The virtual guest object associated with this product upgrade.
    //return : SoftLayer_Virtual_Guest
    //Accessors
    public SoftLayer_Virtual_Guest getVirtualGuest() throws SoftLayerObjectReadException {
        return (SoftLayer_Virtual_Guest) super.getAttribute(
                "VirtualGuest",
                SoftLayer_Virtual_Guest.class,
                true);
    }

    //Accessors
    public SoftLayer_Virtual_Guest getVirtualGuest(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Virtual_Guest) super.getAttribute(
                "VirtualGuest",
                SoftLayer_Virtual_Guest.class,
                true,
                mask);
    }

    //object of SoftLayer_Product_Upgrade_Request
    //Accessors
    public SoftLayer_Product_Upgrade_Request getObject() throws SoftLayerObjectReadException {
        // Every read goes to BaseService on each call, and this class caches nothing. Calling
        // getObject() twice makes two separate reads.
        return (SoftLayer_Product_Upgrade_Request) super.getAttribute(
                "Object",
                SoftLayer_Product_Upgrade_Request.class,
                true);
    }

    //Accessors
    public SoftLayer_Product_Upgrade_Request getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Product_Upgrade_Request) super.getAttribute(
                "Object",
                SoftLayer_Product_Upgrade_Request.class,
                true,
                mask);
    }


    /**
     * Marks the upgrade request as ready for processing. Use this function to
     * set up the request for a provisioning service to process.
     *
     * @return returns true on successful execution of the function.
     */
    public Boolean approveChanges() throws SoftLayerObjectReadException {
        // The reply is cast to Boolean, and a null reply stays null through the cast. A caller
        // that unboxes the result to boolean gets a NullPointerException in that case.
        return (Boolean) super.execute(
                "approveChanges",
                Boolean.class,
                true);
    }

    //The user account that requested the upgrades.
    //return : SoftLayer_Account
    //Accessors
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
        return (SoftLayer_Account) super.getAttribute(
                "Account",
                SoftLayer_Account.class,
                true);
    }

    //Accessors
    public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Account) super.getAttribute(
                "Account",
                SoftLayer_Account.class,
                true,
                mask);
    }

    //The status of this request.
    //return : SoftLayer_Product_Upgrade_Request_Status
    //Accessors
    public SoftLayer_Product_Upgrade_Request_Status getStatus() throws SoftLayerObjectReadException {
        return (SoftLayer_Product_Upgrade_Request_Status) super.getAttribute(
                "Status",
                SoftLayer_Product_Upgrade_Request_Status.class,
                true);
    }

    //Accessors
    public SoftLayer_Product_Upgrade_Request_Status getStatus(
            Set<String> mask,
            Integer start,
            Integer end) throws SoftLayerObjectReadException {
        // Mask, start and end are forwarded in that order with the true flag, as in the
        // single-record reads.
        return (SoftLayer_Product_Upgrade_Request_Status) super.getAttribute(
                "Status",
                SoftLayer_Product_Upgrade_Request_Status.class,
                true,
                mask,
                start,
                end);
    }

    //The billing order generated after it has been approved.
    //return : SoftLayer_Billing_Order
    //Accessors
    public SoftLayer_Billing_Order getOrder() throws SoftLayerObjectReadException {
        // The flag is true, as for every relation read on this request.
        return (SoftLayer_Billing_Order) super.getAttribute(
                "Order",
                SoftLayer_Billing_Order.class,
                true);
    }

    //Accessors
    public SoftLayer_Billing_Order getOrder(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Billing_Order) super.getAttribute(
                "Order",
                SoftLayer_Billing_Order.class,
                true,
                mask);
    }

    //The hardware object associated with this product upgrade.
    //return : SoftLayer_Hardware
    //Accessors
    public SoftLayer_Hardware getServer() throws SoftLayerObjectReadException {
        return (SoftLayer_Hardware) super.getAttribute(
                "Server",
                SoftLayer_Hardware.class,
                true);
    }

    //Accessors
    public SoftLayer_Hardware getServer(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Hardware) super.getAttribute(
                "Server",
                SoftLayer_Hardware.class,
                true,
                mask);
    }

    //Sets the maintenance window for this request from a start time and a maintenance window id.
    public Boolean updateMaintenanceWindow(
            Calendar maintenanceStartTime,
            Integer maintenanceWindowId) throws SoftLayerObjectReadException {
        // The start time and window id follow the flag in this order, and execute receives them
        // positionally. Swapping them changes what the service gets. Neither value is checked here
        // for null.
        return (Boolean) super.execute(
                "updateMaintenanceWindow",
                Boolean.class,
                true,
                maintenanceStartTime,
                maintenanceWindowId);
    }
}
