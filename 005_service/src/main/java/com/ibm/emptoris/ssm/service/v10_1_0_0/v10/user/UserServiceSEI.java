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

/**
 * The operations of the UserService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface UserServiceSEI {

	String create(ApplicationUser user, boolean active) throws SSMFaultException;

	void update(ApplicationUser user, boolean ignoreNullFields) throws SSMFaultException;

	ApplicationUserResults getApplicationUsers(Criteria criteria) throws SSMFaultException;

	void delete(ApplicationUserKey userKey) throws SSMFaultException;

	void activate(ApplicationUserKey userKey) throws SSMFaultException;

	void convertContactToUser(ContactKey contactKey, String userId) throws SSMFaultException;

	void deactivate(ApplicationUserKey userKey) throws SSMFaultException;

	void resetPassword(UserKey userKey) throws SSMFaultException;

	void setGroups(UserKey userKey, List<GroupKey> groupKeyList) throws SSMFaultException;

	void addGroups(UserKey userKey, List<GroupKey> groupKeyList) throws SSMFaultException;

	void removeGroups(UserKey userKey, List<GroupKey> groupKeyList) throws SSMFaultException;

	List<Group> getAssignedGroups(UserKey userKey) throws SSMFaultException;

	void setRoles(UserKey userKey, List<RoleKey> wsGroups) throws SSMFaultException;

	void addRoles(UserKey userKey, List<RoleKey> roleKeyList) throws SSMFaultException;

	void removeRoles(UserKey userKey, List<RoleKey> roleKeyList) throws SSMFaultException;

	List<Role> getAssignedRoles(UserKey userKey) throws SSMFaultException;

	void updateApplications(ApplicationUserKey applicationUserKey, List<SuiteApplication> applications) throws SSMFaultException;

	List<SuiteApplication> getApplications(ApplicationUserKey applicationUserKey) throws SSMFaultException;

	void addCategories(UserKey userKey, List<CategoryKey> categoryKeyList) throws SSMFaultException;

	List<Category> getAssignedCategories(UserKey userKey) throws SSMFaultException;

	void removeCategories(UserKey userKey, List<CategoryKey> categoryKeyList) throws SSMFaultException;

	void setCategories(UserKey userKey, List<CategoryKey> categoryKeyList) throws SSMFaultException;
}
