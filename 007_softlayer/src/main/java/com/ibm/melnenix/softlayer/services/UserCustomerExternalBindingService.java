package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

/**
* The SoftLayer_User_Customer_External_Binding service allows you to interact directly with external binding of authentication.
*
*/
public class UserCustomerExternalBindingService extends BaseService {

    /**
     * Builds the service without an id; the calls below pass true and so expect a bound binding.
     */
    public UserCustomerExternalBindingService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one external binding, which every call in this class acts on.
     */
    public UserCustomerExternalBindingService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
    * Get binding type.
    * 
    * @return The binding type.
    */
    public SoftLayer_User_External_Binding_Type getType() throws SoftLayerObjectReadException {
        // The reply is mapped to the binding type class, so the attribute name and the class must
        // match the remote type.
        return super.getAttribute("Type", SoftLayer_User_External_Binding_Type.class, true);
    }

    /**
    * Get binding type.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The binding type.
    */
    public SoftLayer_User_External_Binding_Type getType(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Type", SoftLayer_User_External_Binding_Type.class, true, mask);
    }

    /**
    * Get the user of a customer external binding.
    * 
    * @return The user of the binding.
    */
    public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException {
        return super.getAttribute("User", SoftLayer_User_Customer.class, true);
    }

    /**
    * Get the user of a customer external binding.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The user of the binding.
    */
    public SoftLayer_User_Customer getUser(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("User", SoftLayer_User_Customer.class, true, mask);
    }

    /**
    * This method allows an external binding to be enabled for a customer.
    * 
    * @return true or false as the updated element's status.
    */
    public Boolean enable() throws SoftLayerObjectReadException {
        // Goes through execute with no arguments; the Boolean reports the status of the updated
        // binding.
        return super.execute("enable", Boolean.class, true);
    }

    /**
    * Get the external binding object.
    * 
    * @return The external binding object.
    */
    public SoftLayer_User_Customer_External_Binding getObject() throws SoftLayerObjectReadException {
        // Reads the generic binding type, unlike the phone-specific object of the phone service.
        return super.getAttribute("Object", SoftLayer_User_Customer_External_Binding.class, true);
    }

    /**
    * Get the external binding object applying a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The external binding object.
    */
    public SoftLayer_User_Customer_External_Binding getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_User_Customer_External_Binding.class, true, mask);
    }

    /**
    * Get binding notes.
    * 
    * @return binding notes.
    */
    public String getNote() throws SoftLayerObjectReadException {
        return super.getAttribute("Note", String.class, true);
    }

    /**
    * Get binding notes.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return binding notes.
    */
    public String getNote(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Note", String.class, true, mask);
    }

    /**
    * Get the billing item for this external binding.
    * 
    * @return The billing item of the binding.
    */
    public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
    }

    /**
    * Get the billing item for this external binding.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The billing item of the binding.
    */
    public SoftLayer_Billing_Item getBillingItem(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
    }

    /**
    * This method allows disabling the SoftLayer_User_Customer_External_Binding associated with the API user.
    * 
    * @param reason         Reason disabling external binding for this user.
    * 
    * @return Whether the binding was disabled.
    */
    public Boolean disable(String reason) throws SoftLayerObjectReadException {
        // The reason string is the only argument sent with the disable call.
        return super.execute("disable", Boolean.class, true, reason);
    }

    /**
    * The API user&apos;s $SoftLayer_User_Customer_External_Binding$ object can be deleted by calling this method.
    * 
    * @return The 'deleted' property will be true if the external binding was successfully deleted.
    */
    public Boolean deleteObject() throws SoftLayerObjectDeleteException {
        // Failure is signalled with SoftLayerObjectDeleteException rather than a read exception.
        return super.deleteObject(Boolean.class, true);
    }

    /**
    * Enters the text provided within the external binding note field.
    * 
    * @param text         Customer external binding note.
    * 
    * @return Updated success or false.
    */
    public Boolean updateNote(String text) throws SoftLayerObjectReadException {
        // The text is sent unchanged as the new note of the binding.
        return super.execute("updateNote", Boolean.class, true, text);
    }

    /**
    * Get the binding attributes.
    * 
    * @return The binding attributes.
    */
    public SoftLayer_User_External_Binding_Attribute[] getAttributes() throws SoftLayerObjectReadException {
        // The attribute name passed here is the remote attributes property of the binding.
        return super.getAttribute("Attributes", SoftLayer_User_External_Binding_Attribute[].class, true);
    }

    /**
    * Get the binding attributes. Apply an object mask as a filter.
    * 
    * @param mask         An object mask with optional parameters
    * @param start          The start-th item to return.
    * @param end   The end-th item to return.
    * 
    * @return The binding attributes.
    */
    public SoftLayer_User_External_Binding_Attribute[] getAttributes(java.util.Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        // The same attribute name is used here along with the mask and the start and end
        // window.
        return super.getAttribute("Attributes", SoftLayer_User_External_Binding_Attribute[].class, true, mask, start, end);
    }

    /**
    * Get the vendor for this external binding.
    * 
    * @return Type of vendor that will be associated with the corresponding binding.
    */
    public SoftLayer_User_External_Binding_Vendor getVendor() throws SoftLayerObjectReadException {
        // Reads the vendor through the same bound id as the other per-binding reads.
        return super.getAttribute("Vendor", SoftLayer_User_External_Binding_Vendor.class, true);
    }

    /**
    * Get the vendor for this external binding.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return Type of vendor that will be associated with the corresponding binding.
    */
    public SoftLayer_User_External_Binding_Vendor getVendor(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Vendor", SoftLayer_User_External_Binding_Vendor.class, true, mask);
    }

}
