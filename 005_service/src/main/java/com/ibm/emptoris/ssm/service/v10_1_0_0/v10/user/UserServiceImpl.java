package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.user;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.ApplicationUserCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.user.UserProcessor;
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
import com.jalvolio.exception.RMException;

import java.util.List;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * User Service.
 * <p>
 * Each operation sets up the application instance, delegates to a transactional helper and
 * wraps any failure into an <code>SSMFaultException</code>.
 */
abstract class UserServiceImpl implements UserServiceSEI {

	/**
	 * Web service context used to set up the application instance for each call.
	 */
	@Resource
	private WebServiceContext _context;

	/**
	 * Creates a new <code>ApplicationUser</code> object.
	 * 
	 * @param user the new <code>ApplicationUser</code> object to create.
	 * @param active the requested active state of the new user.
	 * @return the ID of the newly created user.
	 * @throws SSMFaultException if the operation fails.
	 */
    public String create(
				ApplicationUser user,	
				boolean active
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.create");
			// The application instance is set up before the transactional helper runs, so the
			// processor work happens with it already in place. Every public operation in this
			// class follows the same order: set up, delegate, wrap failures, clear.
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			
			// The ID comes from the processor's create call and is returned to the caller
			// unchanged.
			return createTransactional(user, active);
		}
		catch (Throwable t) {
			// Catching Throwable means any failure surfaces to the web service caller as an
			// SSMFaultException. This covers checked RMException, runtime exceptions and errors,
			// including a failure inside createApplicationInstance itself. The operation name
			// passed here identifies the failing call in the fault.
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.create", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			// This finally block runs on success, on failure, and when set-up itself threw. Each
			// call therefore ends with the application instance cleared. Keep the clear here
			// rather than in the try block, or a failed call would leave the instance set.
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	/**
	 * rollbackFor=Throwable asks for rollback on checked exceptions such as RMException as well,
	 * not only on runtime exceptions. REQUIRED joins an existing transaction rather than starting
	 * a nested one. Every helper in this class uses the same settings.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private String createTransactional(ApplicationUser user, boolean active) throws RMException {
		// The active flag is handed to the processor as given. Whether the new user starts active
		// is decided there.
		return new UserProcessor(user).create(active);
	}


	/**
	 * Updates an existing <code>ApplicationUser</code>.
	 * 
	 * @param user the updated <code>ApplicationUser</code> object to update.
	 * @param ignoreNullFields if <code>true</code>, null attributes of the user are left untouched.
	 * @throws SSMFaultException if the update fails.
	 */
    public void update(
				ApplicationUser user,
				boolean ignoreNullFields
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.update");
			// Set-up uses ApplicationUser.class for this operation, as it does for every other
			// operation in this class, including the contact, group, role and category calls.
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			// With ignoreNullFields set to true, null attributes on the incoming user leave the
			// stored values untouched. With false, the processor receives the user as sent, nulls
			// included.
			updateTransactional(user, ignoreNullFields);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.update", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void updateTransactional(ApplicationUser user, boolean ignoreNullFields) throws RMException {
		new UserProcessor(user).update(ignoreNullFields);
	}




	/**
	 * Retrieves the users which satisfy the given criteria.
	 * 
	 * @param criteria search criteria that specifies how to find the users
	 * @return relevant users
	 * @throws SSMFaultException if find fails
	 */
    public ApplicationUserResults getApplicationUsers(
				Criteria criteria
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.getApplicationUsers");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			return getApplicationUsersTransactional(criteria);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.getApplicationUsers", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private ApplicationUserResults getApplicationUsersTransactional( Criteria criteria )  throws RMException {
		// The true argument is passed to find for every user search from this service. The search
		// result is wrapped as it is returned, with no filtering here.
		AnyResults result = new ApplicationUserCriteria(criteria).find(true);        
		return new ApplicationUserResults(result);
	}




	/**
	 * Deletes an <code>ApplicationUser</code>.
	 * 
	 * @param userKey the unique identifier of the <code>ApplicationUser</code>
	 * @throws SSMFaultException if the delete fails
	 */
    public void delete(
				ApplicationUserKey userKey
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.delete");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			deleteTransactional(userKey);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.delete", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void deleteTransactional(ApplicationUserKey userKey) throws RMException {
		// Delete, activate and deactivate all build the processor from an ApplicationUserKey. The
		// password and membership calls build it from the more general UserKey.
		new UserProcessor(userKey).delete();
	}




	/**
	 * Activates the application user specified by the <code>userKey</code> argument.
	 * 
	 * @param userKey the unique identifier of the <code>ApplicationUser</code> to activate
	 * @throws SSMFaultException if the activate user fails
	 */
    public void activate(
				ApplicationUserKey userKey
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.activate");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			activateTransactional(userKey);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.activate", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void activateTransactional(ApplicationUserKey userKey) throws RMException {
		new UserProcessor(userKey).activate();
	}




	/**
	 * Converts a contact to an application user.
	 * 
	 * @param contactKey the contact to convert to an application user.
	 * @param userId the user ID of the application user that will be added.
	 * @throws SSMFaultException if the operation fails
	 */
    public void convertContactToUser(
				ContactKey contactKey, 
				String userId
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.convertContactToUser");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			convertContactToUserTransactional(contactKey, userId);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.convertContactToUser", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void convertContactToUserTransactional(ContactKey contactKey, String userId)  throws RMException {
		// The processor is built from the contact's key, not from a user key. The new user ID is
		// supplied separately as the login to be added.
		new UserProcessor(contactKey).convertContactToUser(userId);
	}




	/**
	 * Deactivates an <code>ApplicationUser</code> object.
	 * 
	 * @param userKey the unique identifier of the <code>ApplicationUser</code> object
	 * @throws SSMFaultException if the deactivate fails.
	 */
    public void deactivate(
				ApplicationUserKey userKey
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.deactivate");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			deactivateTransactional(userKey);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.deactivate", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void deactivateTransactional(ApplicationUserKey userKey) throws RMException {
		new UserProcessor(userKey).deactivate();
	}




	/**
	 * Resets the password of an application user.
	 * 
	 * @param userKey the unique identifier of the user.
	 * @throws SSMFaultException if the password reset fails.
	 */
    public void resetPassword(
				UserKey userKey
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.resetPassword");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			resetPasswordTransactional(userKey);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.resetPassword", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void resetPasswordTransactional(UserKey userKey)  throws RMException {
		new UserProcessor(userKey).resetPassword();
	}




	/**
	 * Sets the groups referenced by the <code>groupKeyList</code> argument to the user.
	 * 
	 * @param userKey the unique identifier of the user.
	 * @param groupKeyList list of <code>GroupKey</code> objects to be assigned to the specified user.
	 * @throws SSMFaultException if the set groups operation fails
	 */
	public void setGroups(
			UserKey userKey,
			List<GroupKey> groupKeyList
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.setGroups");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class); 
			setGroupsTransactional(userKey, groupKeyList);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.setGroups", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void setGroupsTransactional(UserKey userKey, List<GroupKey> groupKeyList) throws RMException {
		// setGroups passes the whole list as the new assignment. addGroups and removeGroups change
		// only the listed entries. An empty list here is passed through as it is, with no check in
		// this class.
		new UserProcessor(userKey).setGroups(groupKeyList);
	}




	/**
	 * Adds the groups referenced by the <code>groupKeyList</code> argument to the user.
	 * 
	 * @param userKey the unique identifier of the user.
	 * @param groupKeyList list of <code>GroupKey</code> objects to be assigned to the user.
	 * @throws SSMFaultException if the add groups operation fails
	 */
	public void addGroups(
			UserKey userKey,
			List<GroupKey> groupKeyList
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.addGroups");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			addGroupsTransactional(userKey, groupKeyList);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.addGroups", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void addGroupsTransactional(UserKey userKey, List<GroupKey> groupKeyList) throws RMException {
		// Only the listed groups are added. Existing assignments are handed to the processor
		// untouched.
		new UserProcessor(userKey).addGroups(groupKeyList);
	}




	/**
	 * Removes the groups referenced by the <code>groupKeyList</code> argument from the user.
	 * 
	 * @param userKey the unique identifier of the user.
	 * @param groupKeyList list of group key objects to be removed from the user.
	 * @throws SSMFaultException if the remove groups operation fails
	 */
	public void removeGroups(
			UserKey userKey,
			List<GroupKey> groupKeyList
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.removeGroups");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			removeGroupsTransactional(userKey, groupKeyList);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.removeGroups", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void removeGroupsTransactional(UserKey userKey, List<GroupKey> groupKeyList) throws RMException {
		new UserProcessor(userKey).removeGroups(groupKeyList);
	}




	/**
	 * Retrieves the list of <code>Group</code> objects assigned to the specified user.
	 * 
	 * @param userKey the unique identifier of the user whose assigned groups are to be retrieved.
	 * @return list of group objects assigned to the user.
	 * @throws SSMFaultException if the fetching of the assigned groups fails
	 */
	public java.util.List<Group> getAssignedGroups(
			UserKey userKey
			) throws SSMFaultException {
		try {
			// The debug label reads getGroups while the fault name reads getAssignedGroups. Search
			// logs and faults by their own label.
			ServiceUtility.s_log.debug("UserServiceImpl.getGroups");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			return getAssignedGroupsTransactional(userKey);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.getAssignedGroups", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private List<Group> getAssignedGroupsTransactional(UserKey userKey) throws RMException {
		// The boolean passed to getGroups selects the kind of assignment: true is used for groups
		// here, and false is used for roles in getAssignedRolesTransactional.
		return new UserProcessor(userKey).getGroups(true);
	}



	/**
	 * Sets the roles referenced by the <code>wsGroups</code> argument to the user.
	 * 
	 * @param userKey the unique identifier of the user.
	 * @param wsGroups list of <code>RoleKey</code> objects to be assigned to the specified user.
	 * @throws SSMFaultException if the set roles operation fails
	 */
	public void setRoles(
			UserKey userKey,
			List<RoleKey> wsGroups
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.setRoles");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class); 
			// The parameter named wsGroups carries RoleKey objects. It is passed on as the role
			// list.
			setRolesTransactional(userKey, wsGroups);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.setRoles", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void setRolesTransactional(UserKey userKey, List<RoleKey> roleList) throws RMException {
		new UserProcessor(userKey).setRoles(roleList);
	}




	/**
	 * Adds the roles referenced by the <code>roleKeyList</code> argument to the user.
	 * 
	 * @param userKey the unique identifier of the user.
	 * @param roleKeyList list of <code>RoleKey</code> objects to be assigned to the user.
	 * @throws SSMFaultException if the add roles operation fails
	 */
	public void addRoles(
			UserKey userKey,
			List<RoleKey> roleKeyList
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.addRoles");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			addRolesTransactional(userKey, roleKeyList);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.addRoles", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void addRolesTransactional(UserKey userKey, List<RoleKey> roleKeyList) throws RMException {
		new UserProcessor(userKey).addRoles(roleKeyList);
	}




	/**
	 * Removes the roles referenced by the <code>roleKeyList</code> argument from the user.
	 * 
	 * @param userKey the unique identifier of the user.
	 * @param roleKeyList list of role key objects to be removed from the user.
	 * @throws SSMFaultException if the remove roles operation fails
	 */
	public void removeRoles(
			UserKey userKey,
			List<RoleKey> roleKeyList
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.removeRoles");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			removeRolesTransactional(userKey, roleKeyList);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.removeRoles", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}


	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void removeRolesTransactional(UserKey userKey, List<RoleKey> roleKeyList) throws RMException {
		new UserProcessor(userKey).removeRoles(roleKeyList);
	}




	/**
	 * Retrieves the list of roles assigned to the specified user.
	 * 
	 * @param userKey the unique identifier of the user whose assigned roles are to be retrieved.
	 * @return list of role objects assigned to the user.
	 * @throws SSMFaultException if the fetching of the assigned roles fails
	 */
	public java.util.List<Role> getAssignedRoles(
			UserKey userKey
			) throws SSMFaultException {
		try {
			// The debug label reads getRoles while the fault name reads getAssignedRoles.
			ServiceUtility.s_log.debug("UserServiceImpl.getRoles");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			return getAssignedRolesTransactional(userKey);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.getAssignedRoles", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private List<Role> getAssignedRolesTransactional(UserKey userKey) throws RMException {
		// Roles are read through the same getGroups call as groups, with false instead of true.
		// Swapping the flag would return the other kind of assignment.
		return new UserProcessor(userKey).getGroups(false);
	}




	/**
	 * Updates the list of applications associated with the specified application user.
	 * 
	 * @param applicationUserKey the unique identifier of the user whose associated applications are to be updated.
	 * @param applications list of {@link SuiteApplication}
	 * @throws SSMFaultException if the update of the applications fails
	 */
	public void updateApplications(
			ApplicationUserKey applicationUserKey,
			List<SuiteApplication> applications
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.updateApplications");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			updateApplicationsTransactional(applicationUserKey, applications);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.updateApplications", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void updateApplicationsTransactional(ApplicationUserKey applicationUserKey, List<SuiteApplication> applications) throws RMException {
		// The given application list is handed to the processor in a single call, inside one
		// transaction.
		new UserProcessor(applicationUserKey).updateApplications(applications);
	}




	/**
	 * Retrieves the list of applications associated with the specified application user.
	 * 
	 * @param applicationUserKey the unique identifier of the user whose associated applications are to be retrieved.
	 * @return list of {@link SuiteApplication}
	 * @throws SSMFaultException if the fetching of the applications fails
	 */
	public java.util.List<SuiteApplication> getApplications(
			ApplicationUserKey applicationUserKey
			) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.getApplications");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			return getApplicationsTransactional(applicationUserKey);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.getApplications", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private List<SuiteApplication> getApplicationsTransactional(ApplicationUserKey applicationUserKey) throws RMException {
		return new UserProcessor(applicationUserKey).getApplications();
	}

	
	/**
	 * Assigns categories to the user specified by the <code>userKey</code> argument.
	 * 
	 * @param userKey the unique identifier of the user.
	 * @param categoryKeyList the list of category keys to be assigned to the user.
	 * @throws SSMFaultException if the assign categories operation fails.
	 */
	public void addCategories(
					UserKey userKey, 
					List<CategoryKey> categoryKeyList) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.addCategories");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);	    
			addCategoriesTransactional(userKey, categoryKeyList);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.addCategories", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void addCategoriesTransactional(UserKey userKey, List<CategoryKey> categoryKeyList) throws RMException {
		// Adding, removing and setting categories share the add, remove and set split used for
		// groups and roles. Only the set operation passes the full assignment.
		new UserProcessor(userKey).addCategories(categoryKeyList);
	}

	
	/**
	 * Retrieves the list of categories assigned to the user specified by the <code>userKey</code> argument.
	 * 
	 * @param userKey the unique identifier of the user whose assigned categories are to be retrieved.
	 * @return list of <code>Category</code> objects assigned to the specified user.
	 * @throws SSMFaultException if operation fails.
	 */
	public List<Category> getAssignedCategories(
					UserKey userKey) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.getAssignedCategories");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			return getAssignedCategoriesTransactional(userKey);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.getAssignedCategories", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private List<Category> getAssignedCategoriesTransactional(UserKey userKey) throws RMException {
		return new UserProcessor(userKey).getAssignedCategories();
	}

	/**
	 * Removes the categories referenced by the <code>categoryKeyList</code> argument from the user.
	 * 
	 * @param userKey the unique identifier of the user whose associated categories are to be removed
	 * @param categoryKeyList list of category keys of categories that are to be removed from the specified user.
	 * @throws SSMFaultException if operation fails.
	 */
	public void removeCategories(
					UserKey userKey, 
					List<CategoryKey> categoryKeyList) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.removeCategories");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			removeCategoriesTransactional(userKey, categoryKeyList);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.removeCategories", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void removeCategoriesTransactional(UserKey userKey, List<CategoryKey> categoryKeyList) throws RMException {
		new UserProcessor(userKey).removeCategories(categoryKeyList);
	}


	/**
	 * Sets the categories referenced by the <code>categoryKeyList</code> argument to the user.
	 * 
	 * @param userKey the unique identifier of the user to whom categories are to be set.
	 * @param categoryKeyList list of <code>CategoryKey</code> objects to be assigned to the specified user.
	 * @throws SSMFaultException if the set categories operation fails
	 */
	public void setCategories(
					UserKey userKey, 
							List<CategoryKey> categoryKeyList) throws SSMFaultException {
		try {
			ServiceUtility.s_log.debug("UserServiceImpl.setCategories");
			ServiceUtility.getInstance().createApplicationInstance(_context, ApplicationUser.class);
			setCategoriesTransactional(userKey, categoryKeyList);
		}
		catch (Throwable t) {
			throw ServiceUtility.getInstance().createSSMFaultException( "UserService.setCategories", t );
		}
		finally {
			ServiceUtility.s_log.debug("UserServiceImpl.finally");
			ServiceUtility.getInstance().clearApplicationInstance();
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void setCategoriesTransactional(UserKey userKey, List<CategoryKey> categoryKeyList) throws RMException {
		// The list is passed as the complete new set of categories for the user.
		new UserProcessor(userKey).setCategories(categoryKeyList);
	}
}
