package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment_File;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update_Employee;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

/**
* The ticket update object contains all notes/activities added to a ticket.
*
* This ticket update service is used when an employee interacts with the ticket.
*
*/
public class TicketUpdateEmployeeService extends BaseService {

    /**
     * Builds the service without an id; every read here passes true, so most calls need the
     * id-bound constructor.
     */
    public TicketUpdateEmployeeService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one ticket update, which all of the reads and addResponseRating act on.
     */
    public TicketUpdateEmployeeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
    * Get the type of the ticket update.
    * 
    * @return The ticket update type.
    */
    public SoftLayer_Ticket_Update_Type getType() throws SoftLayerObjectReadException {
        // Each getter pairs a remote attribute name with the class the reply is mapped to; both
        // must agree with the remote type.
        return super.getAttribute("Type", SoftLayer_Ticket_Update_Type.class, true);
    }

    /**
    * Get the type of the ticket update and aply the defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The ticket update type.
    */
    public SoftLayer_Ticket_Update_Type getType(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Type", SoftLayer_Ticket_Update_Type.class, true, mask);
    }

    /**
    * Get the ticket of the update.
    * 
    * @return The ticket of the update.
    */
    public SoftLayer_Ticket getTicket() throws SoftLayerObjectReadException {
        return super.getAttribute("Ticket", SoftLayer_Ticket.class, true);
    }

    /**
    * Get the ticket of the update and aply the defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The ticket of the update.
    */
    public SoftLayer_Ticket getTicket(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Ticket", SoftLayer_Ticket.class, true, mask);
    }

    /**
    * Unless an update is added by a SoftLayer employee, this attribute will be blank. 
    * 
    * @return Employee that added this update
    */
    public SoftLayer_User_Employee getEditor() throws SoftLayerObjectReadException {
        // The result may be empty when no employee added the update, so callers should not assume
        // an editor exists.
        return super.getAttribute("Editor", SoftLayer_User_Employee.class, true);
    }

    /**
    * Unless an update is added by a SoftLayer employee, this attribute will be blank. Get employee that added this update aplying a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return Employee that added this update
    */
    public SoftLayer_User_Employee getEditor(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Editor", SoftLayer_User_Employee.class, true, mask);
    }

    /**
    * Get the ticket update object.
    * 
    * @return The ticket update object.
    */
    public SoftLayer_Ticket_Update_Employee getObject() throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Ticket_Update_Employee.class, true);
    }

    /**
    * Get the ticket update object applying a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The ticket update object.
    */
    public SoftLayer_Ticket_Update_Employee getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Ticket_Update_Employee.class, true, mask);
    }

    /**
    * Customers and SoftLayer employees can attach files to updates. This function will return any file attachments on the update.
    * 
    * @return An array of $SoftLayer_Ticket_Attachment_File$ objects
    */
    public SoftLayer_Ticket_Attachment_File[] getFileAttachment() throws SoftLayerObjectReadException {
        // Returns an array, which may hold no entries when the update carries no attachments.
        return super.getAttribute("FileAttachment", SoftLayer_Ticket_Attachment_File[].class, true);
    }

    /**
    * Customers and SoftLayer employees can attach files to updates. This function will return any file attachments on the update.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return An array of $SoftLayer_Ticket_Attachment_File$ objects
    */
    public SoftLayer_Ticket_Attachment_File[] getFileAttachment(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("FileAttachment", SoftLayer_Ticket_Attachment_File[].class, true, mask);
    }

    /**
    * Get the change owner activity of the update.
    * 
    * @return The change owner activity.
    */
    public String getChangeOwnerActivity() throws SoftLayerObjectReadException {
        // The activity comes back as a plain String, not as a typed object.
        return super.getAttribute("ChangeOwnerActivity", String.class, true);
    }

    /**
    * Get the change owner activity of the update applying a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The change owner activity.
    */
    public String getChangeOwnerActivity(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("ChangeOwnerActivity", String.class, true, mask);
    }

    /**
    * After ticket resolution, it may be helpful to add response ratings. By setting the response rating on a resolved ticket, you can let the responding employee know how well they performed in resolving the issue.
    * 
    * @param responseRating         Rating for the employee&apos;s response.
    * 
    * @return Whether the rating was added.
    */
    public Boolean addResponseRating(Integer responseRating) throws SoftLayerObjectReadException {
        // Unlike the getters, this goes through execute with a method name, and the rating is sent
        // as its only argument.
        return super.execute("addResponseRating", Boolean.class, true, responseRating);
    }

}
