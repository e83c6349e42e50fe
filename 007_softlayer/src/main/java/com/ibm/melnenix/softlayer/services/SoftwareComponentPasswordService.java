/*
 * Wraps remote calls for one software component password record over a SoftLayerConnection. Each
 * method hands a remote method or attribute name and the expected result class to an inherited
 * BaseService helper, then returns what that helper yields. Reads go through getAttribute.
 * Creation, edits and deletion use the inherited createObject, createObjects, editObject,
 * editObjects, deleteObject and execute helpers. The boolean flag given to the helpers is true for
 * single-record calls and false for the batch edit and batch delete.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

public class SoftwareComponentPasswordService extends BaseService {
    /**
     * Supplies only the connection, with no id or global identifier for the record.
     */
    public SoftwareComponentPasswordService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Also hands the record's id and global identifier to BaseService along with the connection.
     */
    public SoftwareComponentPasswordService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    public SoftLayer_Software_Component_Password getObject() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Component_Password>getAttribute("Object", SoftLayer_Software_Component_Password.class, true);
    }

    /**
     * Same read as getObject(), with the mask set passed along to the helper.
     */
    public SoftLayer_Software_Component_Password getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Component_Password>getAttribute("Object", SoftLayer_Software_Component_Password.class, true, mask);
    }

    public SoftLayer_Security_Ssh_Key[] getSshKeys() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Security_Ssh_Key[]>getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true);
    }

    /**
     * Because the result is an array, this overload passes a limit and an offset as well as the
     * mask, exactly as the caller gives them.
     */
    public SoftLayer_Security_Ssh_Key[] getSshKeys(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Security_Ssh_Key[]>getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true, mask, i_limit, i_offset);
    }

    /**
    * This method is used to create new software component passwords.
    */

    public Boolean createObjects(SoftLayer_Software_Component_Password[] templateObjects) throws SoftLayerObjectCreateException {
        // Takes no flag, unlike editObject and deleteObject, and returns a single Boolean for the
        // whole batch of templates.
        return super.<Boolean>createObjects(Boolean.class, templateObjects);
    }

    /**
    * This method will edit the software component password information.
    */

    public Boolean editObject(SoftLayer_Software_Component_Password templateObject) throws SoftLayerObjectUpdateException {
        return super.<Boolean>editObject(Boolean.class, true, templateObject);
    }

    /**
    * This interface is used to delete software password objects.
    */

    public Boolean deleteObjects(SoftLayer_Software_Component_Password[] templateObjects) throws SoftLayerObjectReadException {
        // Uses the generic execute helper with the remote method name written out and the flag
        // false, so failures are declared as SoftLayerObjectReadException and not as the delete
        // exception that deleteObject throws.
        return super.<Boolean>execute("deleteObjects", Boolean.class, false, (Object[]) templateObjects);
    }

    /**
    * This interface is used to edit multiple software password objects.
    */

    public Boolean editObjects(SoftLayer_Software_Component_Password[] templateObjects) throws SoftLayerObjectUpdateException {
        // Batch counterpart of editObject: it passes false where the single edit passes true.
        return super.<Boolean>editObjects(Boolean.class, false, (Object[]) templateObjects);
    }

    /**
    * This method is used to delete this software component password.
    */

    public Boolean deleteObject() throws SoftLayerObjectDeleteException {
        return super.<Boolean>deleteObject(Boolean.class, true);
    }

    /**
     * Unlike createObjects, returns the created password record typed as
     * SoftLayer_Software_Component_Password, not a Boolean.
     */
    public SoftLayer_Software_Component_Password createObject(SoftLayer_Software_Component_Password templateObject) throws SoftLayerObjectCreateException {
        return super.<SoftLayer_Software_Component_Password>createObject(SoftLayer_Software_Component_Password.class, templateObject);
    }

    public SoftLayer_Software_Component getSoftware() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Component>getAttribute("Software", SoftLayer_Software_Component.class, true);
    }

    /**
     * Mask-only overload, because the software component is a single record and not an array.
     */
    public SoftLayer_Software_Component getSoftware(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Software_Component>getAttribute("Software", SoftLayer_Software_Component.class, true, mask);
    }
}
