package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Action;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Role;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Initialization parameter is an instance of SoftLayer_User_Permission_Role.
 *
 */
public class UserPermissionRoleService extends BaseService {

	/**
	 * Builds the service with only a connection. createObject() passes no flag, unlike the
	 * per-role calls.
	 */
	public UserPermissionRoleService(final SoftLayerConnection con) {
		super(con);
	}
	/**
	 * Binds the service to one role. The link, edit, delete and user calls pass true as the flag.
	 */
	public UserPermissionRoleService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 *  All users associated with this role.
	 *  
	 */
	public SoftLayer_User_Customer[] getUsers() throws SoftLayerObjectReadException {
		// Lists the users linked to this role.
		return super.getAttribute("Users", SoftLayer_User_Customer[].class, true);
	}

	/**
	 *  All users associated with this role.
	 *  
	 */
	public SoftLayer_User_Customer[] getUsers(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// Paged user listing. resultOffset skips users and resultLimit caps how many are returned.
		return super.getAttribute("Users", SoftLayer_User_Customer[].class, true, mask, resultLimit, resultOffset);
	}

	/**
	 * Allows you to explicitly link a group of actions to a role.
	 *  
	 */
	public void linkGroup(SoftLayer_User_Permission_Group userPermissionGroup) throws SoftLayerAccessException {
		// Runs remote "linkGroup" with the group as its argument. The result is read as Void and
		// nothing is returned.
		super.execute("linkGroup", Void.class, true, userPermissionGroup);
	}

	public SoftLayer_User_Permission_Role getObject() throws SoftLayerObjectReadException {
		// Reads the bound role record.
		return super.getAttribute("Object", SoftLayer_User_Permission_Role.class, true);
	}

	public SoftLayer_User_Permission_Role getObject(Set<String> mask) throws SoftLayerObjectReadException {
		// Reads the bound role record with a mask.
		return super.getAttribute("Object", SoftLayer_User_Permission_Role.class, true, mask);
	}

	/**
	 * All actions that have been linked to this role.
	 *  
	 */
	public SoftLayer_User_Permission_Action[] getActions() throws SoftLayerObjectReadException {
		// Lists the actions linked to this role.
		return super.getAttribute("Actions", SoftLayer_User_Permission_Action[].class, true);
	}

	/**
	 * All actions that have been linked to this role.
	 *  
	 */
	public SoftLayer_User_Permission_Action[] getActions(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// Paged and masked listing of the role's actions.
		return super.getAttribute("Actions", SoftLayer_User_Permission_Action[].class, true, mask, resultLimit, resultOffset);
	}

	/**
	 * The account that owns the role.
	 *  
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		// Reads the account that owns the role.
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	/**
	 * The account that owns the role.
	 *  
	 */
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		// Same as getAccount(), with a mask applied to the account.
		return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}

	/**
	 * Edits the base information for the role object.
	 *   
	 */
	public SoftLayer_User_Permission_Role editObject(SoftLayer_User_Permission_Role templateObject) throws SoftLayerObjectUpdateException {
		// Sends the template for the bound role and returns the role mapped to
		// SoftLayer_User_Permission_Role.
		return super.editObject(SoftLayer_User_Permission_Role.class, true, templateObject);
	}

	/**
	 * All groups that this role has been associated with.
	 *  
	 */
	public SoftLayer_User_Permission_Group[] getGroups() throws SoftLayerObjectReadException {
		// Lists the groups associated with this role.
		return super.getAttribute("Groups", SoftLayer_User_Permission_Group[].class, true);
	}

	/**
	 * All groups that this role has been associated with.
	 *  
	 */
	public SoftLayer_User_Permission_Group[] getGroups(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// Paged and masked listing of the role's groups.
		return super.getAttribute("Groups", SoftLayer_User_Permission_Group[].class, true, mask, resultLimit, resultOffset);
	}

	/**
	 *  Deletes this role.
	 *  
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		// Deletes the bound role and returns the Boolean result.
		return super.deleteObject(Boolean.class, true);
	}

	/**
	 * Creates a new role.
	 *  
	 */
	public SoftLayer_User_Permission_Role createObject(SoftLayer_User_Permission_Role templateObject) throws SoftLayerObjectCreateException {
		// Creates a role from the template. Unlike editObject, this call passes no flag.
		return super.createObject(SoftLayer_User_Permission_Role.class, templateObject);
	}

	/**
	 * Allows you to explicitly unlink a group and role from one another.
	 *  
	 */
	public void unlinkGroup(SoftLayer_User_Permission_Group userPermissionGroup) throws SoftLayerAccessException {
		// The counterpart of linkGroup. Its result is read as Void.
		super.execute("unlinkGroup", Void.class, true, userPermissionGroup);
	}

	/**
	 * Adds a user link element to the current role object.
	 *  
	 */
	public void addUser(SoftLayer_User_Customer userLink) throws SoftLayerAccessException {
		// Runs remote "addUser" with the user as its argument. Nothing is returned.
		super.execute("addUser", Void.class, true, userLink);
	}

	/**
	 * Removes an existing user link to the current role object.
	 *  
	 */
	public void removeUser(SoftLayer_User_Customer userlink) throws SoftLayerAccessException {
		// The counterpart of addUser, taking the user to unlink.
		super.execute("removeUser", Void.class, true, userlink);
	}
}
