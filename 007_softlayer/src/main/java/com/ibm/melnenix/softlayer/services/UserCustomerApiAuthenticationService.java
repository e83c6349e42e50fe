package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_ApiAuthentication;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

/**
* Use the SoftLayer_User_Customer_ApiAuthentication service to modify a user's API authentication key.
*
*/
public class UserCustomerApiAuthenticationService extends BaseService {

    /**
     * Builds the service without an id; the reads and editObject below pass true, so they expect a
     * bound key.
     */
    public UserCustomerApiAuthenticationService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one API authentication record, which the reads and editObject act on.
     */
    public UserCustomerApiAuthenticationService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
    * Get the user associated with API Key.
    * 
    * @return The user associated with the API Key.
    */
    public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException {
        // Reads the owning user through the same bound id as the key object.
        return super.getAttribute("User", SoftLayer_User_Customer.class, true);
    }

    /**
    * Get the user associated with API Key appliying an object mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The user associated with the API Key.
    */
    public SoftLayer_User_Customer getUser(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("User", SoftLayer_User_Customer.class, true, mask);
    }

    /**
    * Get the API Key Customer object.
    * 
    * @return The API authentication object.
    */
    public SoftLayer_User_Customer_ApiAuthentication getObject() throws SoftLayerObjectReadException {
        // "Object" returns the authentication record itself, as opposed to the related user.
        return super.getAttribute("Object", SoftLayer_User_Customer_ApiAuthentication.class, true);
    }

    /**
    * Get the API Key Customer object applying an object mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The API authentication object.
    */
    public SoftLayer_User_Customer_ApiAuthentication getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_User_Customer_ApiAuthentication.class, true, mask);
    }

    /**
    * Modify an existing user authentication key.
    * 
    * @param templateObject         An user authentication object template of SoftLayer_User_Customer_ApiAuthentication type.
    * 
    * @return The modified API authentication object.
    */
    public SoftLayer_User_Customer_ApiAuthentication editObject(SoftLayer_User_Customer_ApiAuthentication templateObject) throws SoftLayerObjectUpdateException {
        // The template is sent as given; editObject signals a failure with
        // SoftLayerObjectUpdateException rather than a read exception.
        return super.editObject(SoftLayer_User_Customer_ApiAuthentication.class, true, templateObject);
    }

}
