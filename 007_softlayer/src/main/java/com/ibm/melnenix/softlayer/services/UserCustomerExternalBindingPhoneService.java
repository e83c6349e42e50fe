package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_User_Customer_External_Binding_Phone_Mode;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_User_Data_Phone;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Phone;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

/**
* The SoftLayer_User_Customer_External_Binding_Phone service allows you to interact directly with phone authentication apps.
*
*/
public class UserCustomerExternalBindingPhoneService extends BaseService {

    /**
     * Builds the service without an id; almost every call here passes true and so acts on a bound
     * binding.
     */
    public UserCustomerExternalBindingPhoneService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one phone binding, which the reads, the updates and deleteObject act
     * on.
     */
    public UserCustomerExternalBindingPhoneService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
    * Get the user of a customer external binding phone.
    * 
    * @return Get the user of a customer external binding phone.
    */
    public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException {
        return super.getAttribute("User", SoftLayer_User_Customer.class, true);
    }

    /**
    * Get the user of a customer external binding phone.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return Get the user of a customer external binding phone.
    */
    public SoftLayer_User_Customer getUser(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("User", SoftLayer_User_Customer.class, true, mask);
    }

    /**
    * Get the binding status.This may have the same value as the related $SoftLayer_Container_User_Customer_External_Binding_Phone::status$ property value. If multiple bindings are associated with a user, this may differ from $SoftLayer_Container_User_Customer_External_Binding_Phone::status$.
    * 
    * @return The binding status.
    */
    public String getBindingStatus() throws SoftLayerObjectReadException {
        // The status is returned as a String; it may differ from the container status when a user
        // has several bindings.
        return super.getAttribute("BindingStatus", String.class, true);
    }

    /**
    * Get the binding status.This may have the same value as the related $SoftLayer_Container_User_Customer_External_Binding_Phone::status$ property value. If multiple bindings are associated with a user, this may differ from $SoftLayer_Container_User_Customer_External_Binding_Phone::status$.
    * 
    * @param mask         An object mask with optional parameters
    * @param start          The start-th item to return.
    * @param end   The end-th item to return.
    * 
    * @return The binding status.
    */
    public String getBindingStatus(java.util.Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        // start and end are forwarded to a call that returns one String, with no range check made
        // here.
        return super.getAttribute("BindingStatus", String.class, true, mask, start, end);
    }

    /**
    * Return the phone data associated to the binding.
    * 
    * @return phones related with the binding.
    */
    public SoftLayer_Container_User_Data_Phone[] getPhoneData() throws SoftLayerObjectReadException {
        return super.getAttribute("PhoneData", SoftLayer_Container_User_Data_Phone[].class, true);
    }

    /**
    * Return the phone data associated to the binding.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return phones related with the binding.
    */
    public SoftLayer_Container_User_Data_Phone[] getPhoneData(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("PhoneData", SoftLayer_Container_User_Data_Phone[].class, true, mask);
    }

    /**
    * This method allows an external binding to be enabled for a customer.
    * 
    * @return Whether the binding was enabled.
    */
    public Boolean enable() throws SoftLayerObjectReadException {
        // Actions go through execute with the remote method name; the result is the Boolean
        // returned by the service.
        return super.execute("enable", Boolean.class, true);
    }

    /**
    * Updates the specific binding authentication mode.
    * 
    * @param mode         The binding mode to be added.
    * 
    * @return Whether the mode was updated.
    */
    public Boolean updateAuthenticationMode(SoftLayer_Container_User_Customer_External_Binding_Phone_Mode mode) throws SoftLayerObjectReadException {
        // The mode container is sent as the only argument of the remote call.
        return super.execute("updateAuthenticationMode", Boolean.class, true, mode);
    }

    /**
    * This method is used to the customer update its cellphone number.
    * 
    * @param phoneData          Phone data about the customer.
    * 
    * @return Whether the phone was updated.
    */
    public Boolean updatePhone(SoftLayer_Container_User_Data_Phone[] phoneData) throws SoftLayerObjectReadException {
        // Sends the whole array in one call, so every phone entry is updated together.
        return super.execute("updatePhone", Boolean.class, true, phoneData);
    }

    /**
    * Get customer&apos;s pin length.
    * 
    * @return pin length.
    */
    public String getPinLength() throws SoftLayerObjectReadException {
        // The pin length arrives as a String; callers must parse it before using it as a number.
        return super.getAttribute("PinLength", String.class, true);
    }

    /**
    * Get customer&apos;s pin length. Apply a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return pin length.
    */
    public String getPinLength(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("PinLength", String.class, true, mask);
    }

    /**
    * This method allows disabling the SoftLayer_User_Customer_External_Binding_Phone associated with the API user.
    * 
    * @param reason         Reason disabling external binding for this user.
    * 
    * @return The 'disabled' property will be true if the external binding was successfully disabled.
    */
    public Boolean disable(String reason) throws SoftLayerObjectReadException {
        // The reason string is sent as the only argument of the remote disable call.
        return super.execute("disable", Boolean.class, true, reason);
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
    * Get binding notes. Apply a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return binding notes.
    */
    public String getNote(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Note", String.class, true, mask);
    }

    /**
    * The API user&apos;s $SoftLayer_User_Customer_External_Binding_Phone$ object can be deleted by calling this method.
    * 
    * @return The 'deleted' property will be true if the external binding was successfully deleted.
    */
    public Boolean deleteObject() throws SoftLayerObjectDeleteException {
        // Unlike the reads, this signals failure with SoftLayerObjectDeleteException.
        return super.deleteObject(Boolean.class, true);
    }

    /**
    * Phone app activation code used to validate customer&apos;s device.
    * 
    * @return Phone app activation code.
    */
    public SoftLayer_User_External_Binding_Attribute[] getPhoneAppActivationCode() throws SoftLayerObjectReadException {
        return super.getAttribute("PhoneAppActivationCode", SoftLayer_User_External_Binding_Attribute[].class, true);
    }

    /**
    * Phone app activation code used to validate customer&apos;s device. Apply a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return Phone app activation code.
    */
    public SoftLayer_User_External_Binding_Attribute[] getPhoneAppActivationCode(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("PhoneAppActivationCode", SoftLayer_User_External_Binding_Attribute[].class, true, mask);
    }

    /**
    * This method is used to get all the authentication modes available to the Phone authenticator.
    * 
    * @return All configured authentication modes.
    */
    public String[] getAllAuthenticationModes() throws SoftLayerObjectReadException {
        return super.getAttribute("AllAuthenticationModes", String[].class, true);
    }

    /**
    * This method is used to get all the authentication modes available to the Phone authenticator. Apply an object mask as a filter.
    * 
    * @param mask         An object mask with optional parameters
    * @param start          The start-th item to return.
    * @param end   The end-th item to return.
    * 
    * @return All configured authentication modes.
    */
    public String[] getAllAuthenticationModes(java.util.Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("AllAuthenticationModes", String[].class, true, mask, start, end);
    }

    /**
    * Get the binding attributes.
    * 
    * @return The binding attributes.
    */
    public SoftLayer_User_External_Binding_Attribute[] getAttributes() throws SoftLayerObjectReadException {
        // The attribute name passed here is "Attributes".
        return super.getAttribute("Attributes", SoftLayer_User_External_Binding_Attribute[].class, true);
    }

    /**
    * Get the binding attributes. Apply a mask as a filter.
    * 
    * @param mask         An object mask with optional parameters
    * @param start          The start-th item to return.
    * @param end   The end-th item to return.
    * 
    * @return The binding attributes.
    */
    public SoftLayer_User_External_Binding_Attribute[] getAttributes(java.util.Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        // The same literal attribute name is used with the mask and the start and end window.
        return super.getAttribute("Attributes", SoftLayer_User_External_Binding_Attribute[].class, true, mask, start, end);
    }

    /**
    * Get binding type.
    * 
    * @return The binding type.
    */
    public SoftLayer_User_External_Binding_Type getType() throws SoftLayerObjectReadException {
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
    * This property indicates the user active pin mode and exists when using pin mode methods.
    * 
    * @return The active authentication mode.
    */
    public SoftLayer_Container_User_Customer_External_Binding_Phone_Mode getAuthenticationMode() throws SoftLayerObjectReadException {
        return super.getAttribute("AuthenticationMode", SoftLayer_Container_User_Customer_External_Binding_Phone_Mode.class, true);
    }

    /**
    * This property indicates the user active pin mode and exists when using pin mode methods.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The active authentication mode.
    */
    public SoftLayer_Container_User_Customer_External_Binding_Phone_Mode getAuthenticationMode(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("AuthenticationMode", SoftLayer_Container_User_Customer_External_Binding_Phone_Mode.class, true, mask);
    }

    /**
    * Get the external binding phone object.
    * 
    * @return The external binding phone object.
    */
    public SoftLayer_User_Customer_External_Binding_Phone getObject() throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_User_Customer_External_Binding_Phone.class, true);
    }

    /**
    * Get the external binding phone object applying a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The external binding phone object.
    */
    public SoftLayer_User_Customer_External_Binding_Phone getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_User_Customer_External_Binding_Phone.class, true, mask);
    }

    /**
    * This method is used as the first step in the process of authenticating a customer's ownership of their cell phone.
    * 
    * @param phoneData          Phone data about the customer.
    * 
    * @return Returns a temporary authentication token which should be passed to checkPhoneValidationResult.
    */
    public String requestPhoneValidation(SoftLayer_Container_User_Data_Phone phoneData) throws SoftLayerObjectReadException {
        // First of two steps: the returned token must be kept and passed to
        // checkPhoneValidationResult.
        return super.execute("requestPhoneValidation", String.class, true, phoneData);
    }

    /**
    * Get the billing item for this External Binding.
    * 
    * @return Billing item that will be associated with the corresponding vendor and binding.
    */
    public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
    }

    /**
    * Get the billing item for this External Binding.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return Billing item that will be associated with the corresponding vendor and binding.
    */
    public SoftLayer_Billing_Item getBillingItem(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
    }

    /**
    * Enters the text provided within the external binding note field.
    * 
    * @param text         Customer external binding note.
    * 
    * @return Whether the note was updated.
    */
    public Boolean updateNote(String text) throws SoftLayerObjectReadException {
        // The text is sent as given and becomes the note of the binding.
        return super.execute("updateNote", Boolean.class, true, text);
    }

    /**
    * This method is used as the second and last step in the process of authenticating a customer's ownership of their cell phone.  It takes the token returned by requestPhoneValidation.
    * 
    * @param token         Token returned by requestPhoneValidation.
    * 
    * @return Returns a boolean value representing the authentication attempt's success
    */
    public Boolean checkPhoneValidationResult(String token) throws SoftLayerObjectReadException {
        // Second step: it only succeeds with a token from requestPhoneValidation, and it reports
        // the result as a Boolean.
        return super.execute("checkPhoneValidationResult", Boolean.class, true, token);
    }

    /**
    * Get the vendor for this external binding.
    * 
    * @return Type of vendor that will be associated with the corresponding binding.
    */
    public SoftLayer_User_External_Binding_Vendor getVendor() throws SoftLayerObjectReadException {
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

    /**
    * This method is used to get all the authentication pin modes available to the Phone authenticator.
    * 
    * @param authenticationModeKeyName         The Phone Authentication mode; sent as the call's argument.
    * 
    * @return The configured pin options.
    */
    public String[] getAllAuthenticationPinModes(String authenticationModeKeyName) throws SoftLayerObjectReadException {
        // authenticationModeKeyName is sent as the call's argument.
        return super.execute("getAllAuthenticationPinModes", String[].class, true, authenticationModeKeyName);
    }

    /**
    * This method is used to get all the authentication pin modes available to the Phone authenticator.
    * 
    * @param authenticationModeKeyName         The Phone Authentication mode; sent as the call's argument.
    * @param mask         An object mask with optional parameters
    * @param start          The start-th item to return.
    * @param end   The end-th item to return.
    * 
    * @return The configured pin options.
    */
    public String[] getAllAuthenticationPinModes(String authenticationModeKeyName, java.util.Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        // As in the overload above, the key name is sent, with the mask and the start and end
        // window on the result.
        return super.execute("getAllAuthenticationPinModes", String[].class, true, mask, start, end, new Object[] {authenticationModeKeyName});
    }

}
