package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Authentication_Token;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Client for the content delivery authentication token service; each method forwards a named
 * remote call or attribute read through BaseService, using the connection and optional id and
 * global identifier given at construction.
 */
public class NetworkContentDeliveryAuthenticationTokenService extends BaseService {

    public NetworkContentDeliveryAuthenticationTokenService(SoftLayerConnection con) {
        super(con);
    }
    /**
     * Use this form when calls must target one token object; the id and global identifier are
     * handed to BaseService unchanged.
     */
    public NetworkContentDeliveryAuthenticationTokenService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }


    // Methods

    /**
     * This method will revoke a managed token
     */
    public Boolean revokeManagedToken(Integer cdnAccountId, String token) throws SoftLayerObjectReadException
    {
        // The account id and token are passed in this order as the positional arguments of the
        // remote call.
        return super.<Boolean>execute("revokeManagedToken", java.lang.Boolean.class, false, cdnAccountId, token);
    }
    /**
     * This method will revoke a list of managed tokens
     */
    public Boolean revokeManagedTokens(SoftLayer_Network_ContentDelivery_Authentication_Token[] templateObjects) throws SoftLayerObjectReadException
    {
        // The cast makes the compiler use the array itself as the variable argument list, so each
        // template object is sent as its own argument rather than the whole array being wrapped as
        // one.
        return super.<Boolean>execute("revokeManagedTokens", java.lang.Boolean.class, false, (java.lang.Object[]) templateObjects);
    }
    /**
     * This method will revoke all the tokens that are authenticated via a call to validateToken.
     */
    public Boolean revokeAllTokens(Integer cdnAccountId, String mediaType) throws SoftLayerObjectReadException
    {
        // Account id comes before media type; swapping them changes which positional argument the
        // remote call receives.
        return super.<Boolean>execute("revokeAllTokens", java.lang.Boolean.class, false, cdnAccountId, mediaType);
    }

    // Attributes

    /**
     * The object property contains the actual authentication token object.  This property is only available during creation of the authentication token object and will not be available when listing a customers authentication tokens
     */
    public SoftLayer_Network_ContentDelivery_Authentication_Token getObject() throws SoftLayerObjectReadException
    {
        // Passes true like the other single-object getters, whereas the account-level token reads
        // below pass false.
        return super.<SoftLayer_Network_ContentDelivery_Authentication_Token>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Authentication_Token.class, true);
    }
    /**
     * The object property contains the actual authentication token object.  This property is only available during creation of the authentication token object and will not be available when listing a customers authentication tokens
     */
    public SoftLayer_Network_ContentDelivery_Authentication_Token getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_ContentDelivery_Authentication_Token>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Authentication_Token.class, true,  mask);
    }
    /**
     * This is a read-only service call that will return a caller-generated time-based authentication token as an encoded and signed string
     */
    public String getTimedToken(Integer cdnAccountId, Integer tokenLife, String clientIp, String referrer, String mediaType) throws SoftLayerObjectReadException
    {
        // The account id and token parameters are passed in this order as the positional arguments
        // of the remote call.
        return super.<String>execute("getTimedToken", java.lang.String.class, false, cdnAccountId, tokenLife, clientIp, referrer, mediaType);
    }
    /**
     * This is a read-only service call that will return a caller-generated time-based authentication token as an encoded and signed string
     */
    public String getTimedToken(Integer cdnAccountId, Integer tokenLife, String clientIp, String referrer, String mediaType, Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<String>execute("getTimedToken", java.lang.String.class, false, mask, cdnAccountId, tokenLife, clientIp, referrer, mediaType);
    }

    // Factory Methods

    /**
     * This method will create an authentication token object, assigning attributes listed in the objectTemplate to the new authentication token object.
     */
    public SoftLayer_Network_ContentDelivery_Authentication_Token createObject(SoftLayer_Network_ContentDelivery_Authentication_Token templateObject) throws SoftLayerObjectCreateException
    {
        return super.<SoftLayer_Network_ContentDelivery_Authentication_Token>createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Authentication_Token.class, templateObject);
    }

    /**
     * This service will revoke all managed tokens associated to a content delivery account
     */
    public Boolean revokeAllManagedTokens(Integer cdnAccountId) throws SoftLayerObjectReadException
    {
        // Passes false, like the other revoke calls, which take an account id rather than working
        // on this service's own object.
        return super.<Boolean>execute("revokeAllManagedTokens", java.lang.Boolean.class, false, cdnAccountId);
    }
    /**
     * This service will return a list of all managed and valid tokens associated to a account
     */
    public SoftLayer_Network_ContentDelivery_Authentication_Token[] getAllManagedTokens(Integer cdnAccountId) throws SoftLayerObjectReadException
    {
        // Returns an array; passes false, like the other account-level reads in this class.
        return super.<SoftLayer_Network_ContentDelivery_Authentication_Token[]>execute("getAllManagedTokens", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Authentication_Token[].class, false, cdnAccountId);
    }
    /**
     * This service will return a list of all managed and valid tokens associated to a account
     */
    public SoftLayer_Network_ContentDelivery_Authentication_Token[] getAllManagedTokens(Integer cdnAccountId, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // The mask limits the fields returned, and start and end are passed on as the result
        // window.
        return super.<SoftLayer_Network_ContentDelivery_Authentication_Token[]>execute("getAllManagedTokens", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Authentication_Token[].class, false, mask, start, end, new Object[] {cdnAccountId});
    }

}
