/*
 * Gives typed access to one external credential binding. Property reads go through
 * BaseService.getAttribute, the actions enable, disable, unlock, updateNote and
 * validateCredentialId go through BaseService.execute, and removal goes through
 * BaseService.deleteObject; each result is cast to the declared type where needed. No field here
 * keeps state between calls, so the target is whatever the constructor handed to BaseService. Most
 * reads come in pairs, a plain form and one adding a mask set. The boolean flag is true on every
 * call except validateCredentialId and both getActivationCodeForMobileClient overloads.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;

public class UserCustomerExternalBindingVerisignService extends BaseService {
    public UserCustomerExternalBindingVerisignService(SoftLayerConnection con)
    {
        super(con);
    }
    /**
     * id and globalIdentifier are passed up to BaseService as given; no method in this class
     * passes them again.
     */
    public UserCustomerExternalBindingVerisignService(SoftLayerConnection con, Integer id,
            String globalIdentifier) 
    {
	    super(con,id,globalIdentifier);        
    }	
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUser()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // A null from getAttribute passes the cast unchanged, so callers may see a null user.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer)super.getAttribute("User", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUser(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The mask set is forwarded as an extra argument and not inspected here; the property name
        // and flag match the plain overload, which keeps the two forms consistent.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer)super.getAttribute("User", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer.class, true, mask);
    }

    public Boolean enable()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Returns the Boolean object from execute; unboxing it into a primitive boolean throws
        // NullPointerException if execute yields null.
        return (Boolean)super.execute("enable", Boolean.class, true);
    }
    public Boolean unlock(String securityCode)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // securityCode is the only trailing argument; null or empty codes are not rejected here,
        // and failures are declared as SoftLayerObjectReadException because the call runs through
        // execute.
        return (Boolean)super.execute("unlock", Boolean.class, true, securityCode);
    }	
    public String getCredentialState()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The state comes back as a plain String, so any check against expected states is a string
        // comparison done by the caller.
        return (String)super.getAttribute("CredentialState", String.class, true);
    }

    public String getCredentialState(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (String)super.getAttribute("CredentialState", String.class, true, mask);
    }

    public String getCredentialType()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Same pattern as getCredentialState: property name, String.class and true; a new
        // credential getter should copy it exactly.
        return (String)super.getAttribute("CredentialType", String.class, true);
    }

    public String getCredentialType(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (String)super.getAttribute("CredentialType", String.class, true, mask);
    }

    public Boolean validateCredentialId(Integer userId, String externalId)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // This is the only execute call here that passes false, and the only one with two trailing
        // arguments; userId must come before externalId, since swapping them still compiles.
        return (Boolean)super.execute("validateCredentialId", Boolean.class, false, userId, externalId);
    }
    public Boolean disable(String reason)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // reason is the only trailing argument; as with enable, the result is the Boolean from
        // execute, returned uncast beyond the type.
        return (Boolean)super.execute("disable", Boolean.class, true, reason);
    }	
    public String getNote()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Reads the note as a String; updateNote below sends its text through execute rather than
        // BaseService.editObject.
        return (String)super.getAttribute("Note", String.class, true);
    }

    public String getNote(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (String)super.getAttribute("Note", String.class, true, mask);
    }

    public Boolean deleteObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException
    {
        // Goes through BaseService.deleteObject rather than execute, so failures arrive as
        // SoftLayerObjectDeleteException and the Boolean result needs no cast.
        return super.deleteObject(Boolean.class, true);
    }	public String getCredentialExpirationDate()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The expiration date is returned as a raw String; parsing it, and any time zone, is left
        // to callers.
        return (String)super.getAttribute("CredentialExpirationDate", String.class, true);
    }

    public String getCredentialExpirationDate(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (String)super.getAttribute("CredentialExpirationDate", String.class, true, mask);
    }

    /**
     * Its name differs by one letter from the inherited getAttribute it calls, so keep the super
     * prefix and the singular name in the body.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute[] getAttributes()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The property name passed here is Attributes, following the pattern of the other getters.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute[])super.getAttribute("Attributes", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute[].class, true);
    }

    /**
     * Same property name as above, with mask and paging added.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute[] getAttributes(java.util.Set<String> mask, Integer start, Integer end)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // start and end are forwarded unchecked, so null or reversed values reach getAttribute as
        // given.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute[])super.getAttribute("Attributes", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute[].class, true, mask, start, end);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type getType()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Returns the binding's type record, a SoftLayer_User_External_Binding_Type, distinct from
        // the vendor record returned by getVendor.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type)super.getAttribute("Type", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type getType(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type)super.getAttribute("Type", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Verisign getObject()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Returns the Verisign-specific binding record itself, a different type from the generic
        // vendor record getVendor returns.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Verisign)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Verisign.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Verisign getObject(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Verisign)super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding_Verisign.class, true, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The billing item is read like any other property: name BillingItem, its class, and true.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item)super.getAttribute("BillingItem", com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item)super.getAttribute("BillingItem", com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item.class, true, mask);
    }

    public String getCredentialLastUpdateDate()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Also a raw String date, like getCredentialExpirationDate; no conversion happens here.
        return (String)super.getAttribute("CredentialLastUpdateDate", String.class, true);
    }

    public String getCredentialLastUpdateDate(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (String)super.getAttribute("CredentialLastUpdateDate", String.class, true, mask);
    }
    public Boolean updateNote(String text)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // text is sent as the single trailing argument with flag true; the Boolean from execute is
        // returned unchanged.
        return (Boolean)super.execute("updateNote", Boolean.class, true, text);
    }	
    public String getActivationCodeForMobileClient()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // Passes false, unlike every other property read in this class; the mask overload below
        // does the same, so edit both if the flag changes.
        return (String)super.getAttribute("ActivationCodeForMobileClient", String.class, false);
    }

    public String getActivationCodeForMobileClient(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (String)super.getAttribute("ActivationCodeForMobileClient", String.class, false, mask);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor getVendor()
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        // The result is cast to the vendor type; a mismatch between cast and class argument would
        // throw ClassCastException at run time.
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor)super.getAttribute("Vendor", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor.class, true);
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor getVendor(java.util.Set<String> mask)
        throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
    {
        return (com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor)super.getAttribute("Vendor", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor.class, true, mask);
    }

}
