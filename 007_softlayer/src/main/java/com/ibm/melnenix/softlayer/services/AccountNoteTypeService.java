package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Note_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service wrapper for note types; each method forwards to BaseService with the remote method name,
 * the expected result class and a boolean flag.
 */
public class AccountNoteTypeService extends BaseService {

    public AccountNoteTypeService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * This constructor binds the service to one object through its id and global identifier; the
     * single-argument form binds none.
     */
    public AccountNoteTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

	/**
	* Get a SoftLayer_Account_Note_Type object.
	*
	* @return SoftLayer_Account_Note_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Note_Type getObject() throws SoftLayerObjectReadException {
		// "Object" is the attribute name; the result is read into
		// SoftLayer_Account_Note_Type.class. The flag is true here, as in every single-object call
		// in this class.
		return super.getAttribute("Object", SoftLayer_Account_Note_Type.class, true);
	}

	/**
	* Get a SoftLayer_Account_Note_Type object.
	*
	* @param objectMask
	* @return SoftLayer_Account_Note_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Note_Type getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Note_Type.class, true, objectMask);
	}

	/**
	* Get all SoftLayer_Account_Note_Type objects.
	*
	* @return SoftLayer_Account_Note_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Note_Type[] getAllObjects() throws SoftLayerObjectReadException {
		// The flag is false here, unlike getObject. The array class makes the result come back as
		// an array.
		return super.getAttribute("AllObjects", SoftLayer_Account_Note_Type[].class, false);
	}

	/**
	* Get all SoftLayer_Account_Note_Type objects.
	*
	* @param objectMask
	* @param resultLimit
	* @param resultOffset
	* @return SoftLayer_Account_Note_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Note_Type[] getAllObjects(Set<String> objectMask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The object mask, limit and offset are passed on as given, nulls included.
		return super.getAttribute("AllObjects", SoftLayer_Account_Note_Type[].class, false, objectMask, resultLimit, resultOffset);
	}

	/**
	* Persist object changes to an existing SoftLayer_Account_Note_Type object.
	*
	* @param objectTemplate
	* @return Boolean
	* @throws SoftLayerObjectUpdateException
	*/
	public Boolean editObject(SoftLayer_Account_Note_Type objectTemplate) throws SoftLayerObjectUpdateException {
		// Only a Boolean comes back, so reload with getObject to see the stored values.
		return super.editObject(Boolean.class, true, objectTemplate);
	}

	/**
	* Delete an existing SoftLayer_Account_Note_Type object.
	*
	* @return Boolean
	* @throws SoftLayerObjectDeleteException
	*/
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		return super.deleteObject(Boolean.class, true);
	}

	/**
	* Create a new SoftLayer_Account_Note_Type object.
	*
	* @return SoftLayer_Account_Note_Type
	* @throws SoftLayerObjectCreateException
	*/
	public SoftLayer_Account_Note_Type createObject(SoftLayer_Account_Note_Type templateObject) throws SoftLayerObjectCreateException {
		// The created object is read back as SoftLayer_Account_Note_Type, not as a Boolean.
		return super.createObject(SoftLayer_Account_Note_Type.class, templateObject);
	}
}
