package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Block_Device_Template_Group;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * SoftLayer_Security_Ssh_Key
 *
 */
public class SecuritySshKeyService extends com.ibm.melnenix.softlayer.services.BaseService {

	/**
	 * Builds the service from the connection alone, with no key id given to the base service.
	 */
	public SecuritySshKeyService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Passes the id and global identifier to the base service. The key-specific reads, the edit
	 * and the delete below act on the key they identify.
	 */
	public SecuritySshKeyService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * The SSH key data record of a record for a given ID. Though, you can get all the SSH keys through SoftLayer_Account this call is useful to get the SSH Key of the individual id.
	 *
	 * @return Type - SoftLayer_Security_Ssh_Key
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Ssh_Key getObject() throws SoftLayerObjectReadException {
		// The string "Object" must match the remote attribute name exactly, since it is sent as
		// given.
		return super.getAttribute("Object", SoftLayer_Security_Ssh_Key.class, true);
	}

	/**
	 * The SSH key data record of a record for a given ID. Though, you can get all the SSH keys through SoftLayer_Account this call is useful to get the SSH Key of the individual id.
	 *
	 * @return Type - SoftLayer_Security_Ssh_Key
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Ssh_Key getObject(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as above, with the caller's mask passed through unchanged.
		return super.getAttribute("Object", SoftLayer_Security_Ssh_Key.class, true, mask);
	}

	/**
	 * This returns the account to which this SSH key is assigned.
	 *
	 * @return Type - SoftLayer_Account
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		// Reads the owning account as a single object, not an array.
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	/**
	 * This returns the account to which this SSH key is assigned.
	 *
	 * @return Type - SoftLayer_Account
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		// Same account read as above, with the mask forwarded unchanged.
		return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}

	/**
	 * SoftLayer_Security_Ssh_Key
	 *
	 * @param templateObject - type: SoftLayer_Security_Ssh_Key
	 *
	 * @return Type - Boolean
	 *
	 * @throws SoftLayerObjectUpdateException
	 */
	public Boolean editObject(SoftLayer_Security_Ssh_Key templateObject) throws SoftLayerObjectUpdateException {
		// Sends the template object as the edit payload and returns the Boolean result reported by
		// the call.
		return super.editObject(Boolean.class, true, templateObject);
	}

	/**
	 * This method will only delete the ssh key. It will not revoke the ssh keys from the servers installed with the key. However, you will only be able to see keys on devices that have the key installed and the private keys on the client side that have the key installed.
	 *
	 *
	 * @return Type - Boolean
	 *
	 * @throws SoftLayerObjectDeleteException
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		// Deletes only the key record identified by this instance. The method comment notes that
		// servers holding the key keep it.
		return super.deleteObject(Boolean.class, true);
	}

	/**
	 * getSoftwarePasswords
	 *
	 * @return Type - SoftLayer_Software_Component_Password
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_Password[] getSoftwarePasswords() throws SoftLayerObjectReadException {
		// Returns an array because one key can be linked to several software passwords.
		return super.getAttribute("SoftwarePasswords", SoftLayer_Software_Component_Password[].class, true);
	}

	/**
	 * getSoftwarePasswords
	 *
	 * @return Type - SoftLayer_Software_Component_Password
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_Password[] getSoftwarePasswords(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged and in this order.
		return super.getAttribute("SoftwarePasswords", SoftLayer_Software_Component_Password[].class, true, mask, start, end);
	}

	/**
	 * If a block device template group was created using this SSH Key, this field represents the block device template group.
	 *
	 * @return Type - SoftLayer_Virtual_Guest_Block_Device_Template_Group
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getBlockDeviceTemplateGroups() throws SoftLayerObjectReadException {
		// Returns an array of template groups, even though the method comment speaks of a single
		// group.
		return super.getAttribute("BlockDeviceTemplateGroups", SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, true);
	}

	/**
	 * If a block device template group was created using this SSH Key, this field represents the block device template group.
	 *
	 * @return Type - SoftLayer_Virtual_Guest_Block_Device_Template_Group
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getBlockDeviceTemplateGroups(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged and in this order, with the same true
		// flag as the no-argument overload.
		return super.getAttribute("BlockDeviceTemplateGroups", SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, true, mask, start, end);
	}

	/**
	 * Add a new Ssh / Gpg Key.  You can generate a key pair on your local computer by using the 'ssh-keygen' utility or the 'gpg' utility. After you generate the key pair, copy /paste the contents of the public key as the key 'notes' parameter.  The public key is usually stored in ~/.ssh/id_rsa.pub or ~/.gnugp/ In addition, you would need to set the label of the key as 'notes' parameter.
	 *
	 * @param templateObject - type: SoftLayer_Security_Ssh_Key
	 *
	 * @return Type - SoftLayer_Security_Ssh_Key
	 *
	 * @throws SoftLayerObjectCreateException
	 */
	public SoftLayer_Security_Ssh_Key createObject(SoftLayer_Security_Ssh_Key templateObject) throws SoftLayerObjectCreateException {
		// Sends the template to create a new key and returns the key built from the reply, not the
		// template passed in.
		return super.createObject(SoftLayer_Security_Ssh_Key.class, templateObject);
	}
}
