/*
 * Reads a maintenance ticket, its underlying ticket, its available slots and its maintenance
 * class, each through the inherited getAttribute with its own attribute name and a matching class.
 * Every accessor passes true as the flag and casts the returned object to that class. The ticket
 * and object reads take only a mask in their second form, while the slots and class reads take
 * mask, start and end and are still cast to a single object. Both constructors only forward to the
 * base class.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Classification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Slots;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Maintenance_Ticket;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Provisioning_Maintenance_Ticket data type contains
 * general information relating to a Provisioning Maintenance Ticket
 */
public class ProvisioningMaintenanceTicketService extends BaseService {


    /**
     * The connection alone reaches the base class here.
     */
    public ProvisioningMaintenanceTicketService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * id and globalIdentifier are forwarded as given, with no check for null.
     */
    public ProvisioningMaintenanceTicketService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    //return : SoftLayer_Ticket
    /**
     * Gets underlying SoftLayer_Ticket associated with this maintenance ticket.
     */
    //Accessors
    public SoftLayer_Ticket getTicket() throws SoftLayerObjectReadException {
        // The cast to SoftLayer_Ticket relies on the base method returning an instance of the
        // class literal; changing one without the other fails at run time.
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

    //The available provisioning maintenance slots for this maintenance ticket
    //return : SoftLayer_Provisioning_Maintenance_Slots
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Slots getAvailableSlots() throws SoftLayerObjectReadException {
        // The attribute name AvailableSlots and the class literal are all that set this call apart
        // from getObject, so both must stay in step.
        return (SoftLayer_Provisioning_Maintenance_Slots) super.getAttribute(
                "AvailableSlots",
                SoftLayer_Provisioning_Maintenance_Slots.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Slots getAvailableSlots(
            Set<String> mask,
            Integer start,
            Integer end) throws SoftLayerObjectReadException {
        // Mask, start and end are passed after the flag in the same order as the other ranged
        // reads; the result is still cast to one slots object, not an array.
        return (SoftLayer_Provisioning_Maintenance_Slots) super.getAttribute(
                "AvailableSlots",
                SoftLayer_Provisioning_Maintenance_Slots.class,
                true,
                mask,
                start,
                end);
    }

    //object of SoftLayer_Provisioning_Maintenance_Ticket
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Ticket getObject() throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Maintenance_Ticket) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Maintenance_Ticket.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Ticket getObject(Set<String> mask)
            throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Maintenance_Ticket) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Maintenance_Ticket.class,
                true,
                mask);
    }

    //The maintenance class attached to this provisioning maintenance ticket.
    //return : SoftLayer_Provisioning_Maintenance_Classification
    //see also : SoftLayer_Provisioning_Maintenance_Classification
    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification getMaintenanceClass()
            throws SoftLayerObjectReadException {
        // The attribute name is MaintenanceClass, not MaintenanceClassification; keep the string
        // as written, since it is what is sent to the base class.
        return (SoftLayer_Provisioning_Maintenance_Classification) super.getAttribute(
                "MaintenanceClass",
                SoftLayer_Provisioning_Maintenance_Classification.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Maintenance_Classification getMaintenanceClass(
            Set<String> mask,
            Integer start,
            Integer end) throws SoftLayerObjectReadException {
        // Forwards mask, start and end unchanged; the cast target is a single classification,
        // matching the class literal.
        return (SoftLayer_Provisioning_Maintenance_Classification) super.getAttribute(
                "MaintenanceClass",
                SoftLayer_Provisioning_Maintenance_Classification.class,
                true,
                mask,
                start,
                end);
    }
}
