/*
 * Declares the user operations as a JAX-WS endpoint interface. Each method becomes one SOAP
 * operation, and each @WebParam name is the XML element a caller must send for that argument.
 * Users are addressed by ApplicationUserKey for delete, activate, deactivate and application
 * calls, by UserKey for password, group, role and category calls, and by ContactKey only for
 * converting a contact. The checked SSMFaultException declared on every method is what reaches the
 * caller as the declared fault.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.user;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ApplicationUser;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Group;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Role;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.SuiteApplication;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ContactKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RoleKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.UserKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.ApplicationUserResults;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the UserService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "UserService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/user")
public interface UserServiceSEI {

	String create(@WebParam(name = "user") ApplicationUser user, @WebParam(name = "active") boolean active) throws SSMFaultException;

	/**
	 * Create and update both send the user under the element name user, so one ApplicationUser
	 * payload fits either call. The extra boolean travels as its own ignoreNullFields element.
	 */
	void update(@WebParam(name = "user") ApplicationUser user, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	/**
	 * This is the only search operation here. It takes a Criteria and returns the matches wrapped
	 * in ApplicationUserResults.
	 */
	ApplicationUserResults getApplicationUsers(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;

	/**
	 * Delete, activate and deactivate send an ApplicationUserKey under the element userKey. Other
	 * calls use that same element name for a UserKey.
	 */
	void delete(@WebParam(name = "userKey") ApplicationUserKey userKey) throws SSMFaultException;

	void activate(@WebParam(name = "userKey") ApplicationUserKey userKey) throws SSMFaultException;

	/**
	 * This is the one call keyed by ContactKey. The id for the new user travels as the plain
	 * string element userId.
	 */
	void convertContactToUser(@WebParam(name = "contactKey") ContactKey contactKey, @WebParam(name = "userId") String userId) throws SSMFaultException;

	void deactivate(@WebParam(name = "userKey") ApplicationUserKey userKey) throws SSMFaultException;

	void resetPassword(@WebParam(name = "userKey") UserKey userKey) throws SSMFaultException;

	/**
	 * setGroups, addGroups and removeGroups all take a UserKey plus a GroupKey list under
	 * groupKeyList. getAssignedGroups reads back with the same key type.
	 */
	void setGroups(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "groupKeyList") List<GroupKey> groupKeyList) throws SSMFaultException;

	void addGroups(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "groupKeyList") List<GroupKey> groupKeyList) throws SSMFaultException;

	void removeGroups(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "groupKeyList") List<GroupKey> groupKeyList) throws SSMFaultException;

	List<Group> getAssignedGroups(@WebParam(name = "userKey") UserKey userKey) throws SSMFaultException;

	/**
	 * The role list of setRoles travels as the element wsGroups, while addRoles and removeRoles
	 * send theirs as roleKeyList.
	 */
	void setRoles(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "wsGroups") List<RoleKey> wsGroups) throws SSMFaultException;

	void addRoles(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "roleKeyList") List<RoleKey> roleKeyList) throws SSMFaultException;

	void removeRoles(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "roleKeyList") List<RoleKey> roleKeyList) throws SSMFaultException;

	List<Role> getAssignedRoles(@WebParam(name = "userKey") UserKey userKey) throws SSMFaultException;

	/**
	 * Application calls use the element name applicationUserKey rather than userKey. They exchange
	 * full SuiteApplication objects instead of keys.
	 */
	void updateApplications(@WebParam(name = "applicationUserKey") ApplicationUserKey applicationUserKey, @WebParam(name = "applications") List<SuiteApplication> applications) throws SSMFaultException;

	List<SuiteApplication> getApplications(@WebParam(name = "applicationUserKey") ApplicationUserKey applicationUserKey) throws SSMFaultException;

	/**
	 * Category calls follow the group pattern: a UserKey plus a CategoryKey list under
	 * categoryKeyList, with getAssignedCategories for reading back.
	 */
	void addCategories(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "categoryKeyList") List<CategoryKey> categoryKeyList) throws SSMFaultException;

	List<Category> getAssignedCategories(@WebParam(name = "userKey") UserKey userKey) throws SSMFaultException;

	void removeCategories(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "categoryKeyList") List<CategoryKey> categoryKeyList) throws SSMFaultException;

	void setCategories(@WebParam(name = "userKey") UserKey userKey, @WebParam(name = "categoryKeyList") List<CategoryKey> categoryKeyList) throws SSMFaultException;
}
