package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Hook;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Hook_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Provisioning hooks are scripts on a web-accessible server that you'd like executed at various points during the
 * provisioning cycle.
 */
public class ProvisioningHookService extends BaseService {


    public ProvisioningHookService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Both values go straight to BaseService. The edit and delete calls below pass no id of their
     * own, so they depend on what is given here.
     */
    public ProvisioningHookService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    //return : SoftLayer_Provisioning_Hook_Type
    //Accessors
    public SoftLayer_Provisioning_Hook_Type getHookType() throws SoftLayerObjectReadException {
        // The class argument and the cast must name the same type, or the cast throws
        // ClassCastException.
        return (SoftLayer_Provisioning_Hook_Type) super.getAttribute(
                "HookType",
                SoftLayer_Provisioning_Hook_Type.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Hook_Type getHookType(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Hook_Type) super.getAttribute(
                "HookType",
                SoftLayer_Provisioning_Hook_Type.class,
                true,
                mask);
    }

    //object of SoftLayer_Provisioning_Hook
    //Accessors
    public SoftLayer_Provisioning_Hook getObject() throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Hook) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Hook.class,
                true);
    }

    //Accessors
    public SoftLayer_Provisioning_Hook getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Provisioning_Hook) super.getAttribute(
                "Object",
                SoftLayer_Provisioning_Hook.class,
                true,
                mask);
    }

    //The account which this external hook serves.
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

    /**
     * Update provisioning hook information.
     *
     * @param templateObject the hook object with the desired modified fields set.
     */
    public Boolean editObject(SoftLayer_Provisioning_Hook templateObject) throws SoftLayerObjectUpdateException {
        // The template is the only data passed besides the flag. Which fields change is decided by
        // what the caller set on it.
        return (Boolean) super.editObject(
                Boolean.class,
                true,
                templateObject);
    }

    /**
     * Permanently delete hook.
     *
     * @return returns true if the external hook is successfully deleted
     */
    public Boolean deleteObject() throws SoftLayerObjectDeleteException {
        // Only the flag is passed, with no template or id. The record removed has to come from
        // state held by BaseService, such as the constructor values.
        return (Boolean) super.deleteObject(
                Boolean.class,
                true);
    }

    /**
     * Create provisioning hook
     *
     * @param templateObject the hook object defining the new record.
     */
    public Boolean createObject(SoftLayer_Provisioning_Hook templateObject) throws SoftLayerObjectCreateException {
        // Unlike editObject and deleteObject, no boolean flag is passed here, only the result type
        // and the template.
        return (Boolean) super.createObject(
                Boolean.class,
                templateObject);
    }
}
