package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service wrapper for account passwords. It offers reads and editObject but no create or delete.
 */
public class AccountPasswordService extends BaseService {

    public AccountPasswordService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Reads and editObject here pass true, so they go through the id and global identifier given
     * in this constructor.
     */
    public AccountPasswordService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

	/**
	* The type of the password.
	*
	* @return SoftLayer_Account_Password_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Password_Type getType() throws SoftLayerObjectReadException {
		// "Type" is read into SoftLayer_Account_Password_Type, not into the password class itself.
		return super.getAttribute("Type", SoftLayer_Account_Password_Type.class, true);
	}

	/**
	* The type of the password.
	*
	* @param objectMask
	* @return SoftLayer_Account_Password_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Password_Type getType(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_Account_Password_Type.class, true, objectMask);
	}

	/**
	* The SoftLayer_Account_Password object.
	*
	* @return SoftLayer_Account_Password
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Password getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Password.class, true);
	}

	/**
	* The SoftLayer_Account_Password object.
	*
	* @param objectMask
	* @return SoftLayer_Account_Password
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Password getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Password.class, true, objectMask);
	}

	/**
	* The SoftLayer_Account that is associated with the credential.
	*
	* @return SoftLayer_Account
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	/**
	* The SoftLayer_Account that is associated with the credential.
	*
	* @param objectMask
	* @return SoftLayer_Account
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account getAccount(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, objectMask);
	}

	/**
	* Persist object changes to an existing SoftLayer password object.
	*
	* @param objectTemplate
	* @return Boolean
	* @throws SoftLayerObjectUpdateException
	*/
	public Boolean editObject(SoftLayer_Account_Password objectTemplate) throws SoftLayerObjectUpdateException {
		// Only a Boolean comes back; the edited password is not returned.
		return super.editObject(Boolean.class, true, objectTemplate);
	}
}
