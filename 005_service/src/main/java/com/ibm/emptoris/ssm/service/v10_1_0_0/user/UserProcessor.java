package com.ibm.emptoris.ssm.service.v10_1_0_0.user;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Role;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.SuiteApplication;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RoleKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;
import com.jalvolio.app.mdm.user.ContactSuspendAction;
import com.jalvolio.app.mdm.user.ContactUnsuspendAction;
import com.jalvolio.app.mdm.user.ConvertContactToUserAction;
import com.jalvolio.app.mdm.user.ConvertContactToUserHeadlessAction;
import com.jalvolio.app.mdm.user.DeleteUserAction;
import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.app.user.ResetPasswordAction;
import com.jalvolio.app.user.SuspendUserAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.services.mdm.ApplicationUserService;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserProcessor extends WebServiceProcessor {

	private ApplicationUserService _userService;

	public UserProcessor(ApplicationUserKey user) throws RMException {
		super(ApplicationUser.DEFINITION,user);
	}
	private ApplicationUserService getUserService(){
		if (_userService == null){
			_userService = new ApplicationUserService(null);
		}
		return _userService;
	}
	/* (non-Javadoc)
	 * @see com.jalvolio.app.ssm.service.WebServiceProcessor#getWebServiceFormProcessor()
	 */
	@Override
	protected ApplicationUserServiceFormProcessor getWebServiceFormProcessor() {
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new ApplicationUserServiceFormProcessor(this);
		}
		return (ApplicationUserServiceFormProcessor)_wsFromProcessor;
	}
	/**
	 * Validates that the user is appropriate for assigning and removing categories.
	 * @param user the user business object - must not be null
	 * @throws RMException thrown if no categories can be assigned to this user
	 */
	private void validateUserForCategories(final com.jalvolio.model.mdm.ApplicationUser user) throws RMException {
		// only support internal users.
		if (!user.isInternalUser() || user.isSuiteSystemUser()) {
			throw new RMException(MessageWS.USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION.args(user.getType()));
		}
	}
	/**
	 * Creates a new business object 
	 * @param activate - if true the user will be created as active 
	 * @return the user created
	 * @throws RMException 
	 */
	public String create(boolean activate ) throws RMException {
		
		authorized4Create();
		return (new HrBatchServiceProcessor(this,true)).update(activate );
	}
	/**
	 * Updates user either fully or partially
	 * @param ignoreNullFields - flag indicating whether null fields should be taken as is or ignored
	 * @throws RMException
	 */
	public void update(boolean ignoreNullFields) throws RMException {
		
		com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ApplicationUser wsUser = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ApplicationUser) this.getBusinessObjectKey();

		com.jalvolio.model.mdm.ApplicationUser user = null;
		// Resolution failures are wrapped in a generic update error, with the original exception
		// kept as the cause.
		try {
			user = wsUser.resolve(false);
		} catch (RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(ApplicationUser.DEFINITION.getSimpleName()),rme);
		}
		// With ignoreNullFields, missing name and email fields are filled from the stored user, so
		// a partial request does not clear them.
		if (ignoreNullFields) {

			// if the value of an attribute in ssmUser is null, then it should be set to the same value of in current user
			if (null == wsUser.getFirstName()) {
				wsUser.setFirstName(user.getFirstName());
			}
			if (null == wsUser.getLastName()) {
				wsUser.setLastName(user.getLastName());
			}
			if (null == wsUser.getEmail()) {
				wsUser.setEmail(user.getEmail());
			}
			if (wsUser.getDisplayName() == null) {
				wsUser.setDisplayName(user.getDisplayName());
			}
		} 
		(new HrBatchServiceProcessor(this,ignoreNullFields)).update(false);
	}
	/**
	 * Resolves supplier business object
	 * @param wsSupplier - supplier key identifying the supplier
	 * @param wsUser - the user which is associated with supplier
	 * @return the resolved business object
	 * @throws RMException
	 */
	private Supplier getSupplier(SupplierKey wsSupplier, com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ApplicationUser wsUser) throws RMException {
		
		if (wsSupplier==null) {
			return null;
		}
				
		// A supplier key with no data source is looked up in Master.
		if (wsSupplier.getDataSource()==null){//maps suppliers with master
			wsSupplier.setDataSource(new DataSourceKey("Master"));
		}
		
		Supplier s = (Supplier)wsSupplier.resolve(false);
		
		//only master, external, or internal ones are allowed by ssm business logic
		if (!"Master".equals(wsSupplier.getDataSource().getName()) && !s.getDataSource().isExternal()) {
			if (s.getMasterRecord()!=null && s.getMasterRecord().getDataSource()!=null && !s.getMasterRecord().getDataSource().isMaster() ||
					(s.getMasterRecord()==null && s.getDataSource()!=null && !s.getDataSource().isIsInternal())) {
				throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(wsUser.getKeyIdentifier()));			
			}
		
			//linking with master
			if (s.getMasterRecord()!=null && s.getMasterRecord().getDataSource()!=null && s.getMasterRecord().getDataSource().isMaster()) {
				s = s.getMasterRecord();
			}
		}
		
		return s;
	}
	/**
	 * Commits the user to the database and synchronizes the session with the database.
	 * @param appUser
	 * @throws PersistenceException
	 */
	public void commit(com.jalvolio.model.mdm.ApplicationUser appUser) throws PersistenceException {
		// Commit must come before sync so that the session reloads the stored state.
		appUser.commit();
		appUser.sync();
	}
	/**
	 * Deletes the user business object
	 * @throws RMException
	 */
	public void delete() throws RMException {
		
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(true);
		
		performAction(user,ApplicationUser.DEFINITION.createDataAction(DeleteUserAction.class));
		commit(user);
	}
	/**
	 * Activates the user
	 * @throws PersistenceException
	 * @throws RMException
	 */
	public void activate() throws PersistenceException,RMException {
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(true);
		// Does nothing if the user is already active. Contacts are unsuspended, other users are
		// activated.
		if (!user.isActive()) {
			if (user.isContactType()) {
				performAction(user,ApplicationUser.DEFINITION.createDataAction(ContactUnsuspendAction.class));
			} else {
				performAction(user,ApplicationUser.DEFINITION.createDataAction(ActivateUserAction.class));
			}
		}
	}
	/**
	 * Deactivates the user
	 * @throws RMException
	 */
	public void deactivate() throws RMException {
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(true);
		// Does nothing if the user is already inactive. Contacts are suspended, other users are
		// suspended through the user action.
		if (user.isActive()) {
			if (user.isContactType()) {
				performAction(user,ApplicationUser.DEFINITION.createDataAction(ContactSuspendAction.class));
			} else {	
				performAction(user,ApplicationUser.DEFINITION.createDataAction(SuspendUserAction.class));
			}
		}
	}
	/**
	 * Converts contact into user
	 * @param username - the username of new SSM user
	 * @throws RMException
	 */
	public void convertContactToUser(String username) throws RMException {
		
		com.jalvolio.model.mdm.ApplicationUser contact = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(false);
		
		// Contacts that are neither internal nor external are rejected only when unaffiliated; any
		// other type returns without doing anything.
		if (!contact.isInternalContact() && !contact.isExternalContact()) {
			if (contact.isUnaffiliatedContact()) {
				throw new RMException(MessageWS.CONVERT_CONTACT_2_USER_UNAFFILIATED_CONTACT_ERROR
        				.args(this.getBusinessObjectKey().getKeyIdentifier()));
			}
		} else {
			// A null username is checked as length 0.
			BusinessObjectDefinition.validateAttributeSize(ApplicationUser.USERNAME, username == null ? 0 : username.length());
			ConvertContactToUserHeadlessAction convertContactToUserAction = new ConvertContactToUserAction();
			convertContactToUserAction.setCurrentUser(contact);
			convertContactToUserAction.setUserName(username);
			performAction(contact,convertContactToUserAction);
			
		}
	}
	/**
	 * Resets password on related SLM account for this user. 
	 * @throws RMException
	 */
	public void resetPassword() throws RMException {
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(false);
		performAction(user,ApplicationUser.DEFINITION.createDataAction(ResetPasswordAction.class));
	}
	/**
	 * Adds specific list of categories to the user
	 * @param wsCategories
	 * @throws RMException
	 */
	public void addCategories(List<CategoryKey> wsCategories) throws RMException {
		if (wsCategories!=null) {
			
			com.jalvolio.model.mdm.ApplicationUser user = this.createBusinessObjectApplicationUser();
			
			validateUserForCategories(user);
			
			if (user.getUserCategories()!=null) {
				for (UserCategory cat: user.getUserCategories()) {
					// Merges the user's current categories into the caller's list, which is
					// changed in place, so setLinkedCategories adds to them instead of replacing
					// them. Existing codes are always keyed against the Master data source.
					wsCategories.add(new CategoryKey(cat.getCategory().getCode(), new DataSourceKey("Master")));					
				}
			}			
			((InternalUser)this.getBusinessObjectKey()).setLinkedCategories(wsCategories);
			this.update(true);
		}
	}
	/**
	 * Converts list of CategoryKey-s into comma separated list of codes
	 * @param categories -  the list of CategoryKey
	 * @return the comma separated list of category codes
	 * @throws RMException
	 */
	public String convertCategories(List<CategoryKey> categories) throws RMException {
		
		if (categories == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer();
		for (CategoryKey category : categories) {
			
			if (buf.length() > 0) {
				buf.append(",");
			}
			
			String code;
			// A key without a code is resolved against Master to get one, for example keys [A, (no
			// code)] become "A,B" when the second resolves to B.
			if (StringUtil.isEmptyString(category.getCode())) {
				code = resolve(category).getCode();
			} else {
				code = category.getCode();
			}
			buf.append(code);
		}
		return buf.toString();
	}
	/**
	 * Resolves a business object based on category key
	 * @param category - the key of the category
	 * @return the resolved business object
	 * @throws RMException
	 */
	public Category resolve(CategoryKey category) throws RMException {
		
		// Forces the Master data source, overwriting whatever the caller set on the key.
		category.setDataSource(new DataSourceKey("Master"));
		return (Category)category.resolve(false);
	}
	/**
	 * Retrieves the list of categories assigned to this user
	 * @return list of assigned categories
	 * @throws RMException
	 */
	public List<com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category> getAssignedCategories() throws RMException {
		
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(false);
		
		validateUserForCategories(user);
		
		List<com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category> categories = new ArrayList<com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category>();
		for (UserCategory userCategory : user.getUserCategories()) {
			categories.add(ConverterFactory.getInstance().convert(userCategory.getCategory(),false,com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category.class));
		}
		return categories;
	}
	/**
	 * This method extracts business object and re-sets `linked categories` attribute by removing the categories given from it
	 * @param wsCategories - list of categories to be removed.
	 * @throws RMException
	 */
	public void removeCategories(List<CategoryKey> wsCategories) throws RMException {		
		if (wsCategories!=null) {
			com.jalvolio.model.mdm.ApplicationUser user = this.createBusinessObjectApplicationUser();
			
			validateUserForCategories(user);
			
			List<CategoryKey> setList = new ArrayList<CategoryKey>();
			List<String> codeList = new ArrayList<String>();
			for (CategoryKey category : wsCategories) {
				// A category that cannot be resolved is kept in the list rather than dropped, so
				// the update reports it, not this loop.
				try {
					codeList.add(resolve(category).getCode());
				} catch (RMException e) {
					setList.add(category);					
				}
			}
			// Builds the full list to keep: every current category whose code was not asked to be
			// removed.
			for (UserCategory userCategory : user.getUserCategories()){
				if (!codeList.contains(userCategory.getCategory().getCode())){
					setList.add(new CategoryKey(userCategory.getCategory().getCode(), new DataSourceKey("Master")));
				}
			}
			((InternalUser)this.getBusinessObjectKey()).setLinkedCategories(setList);
			this.update(true);
		}
	}
	/**
	 * Sets the list of categories for this user. The method overrides existing set of categories of the user.
	 * @param wsCategories - the list of categories to be assigned to the user
	 * @throws RMException
	 */
	public void setCategories(List<CategoryKey> wsCategories) throws RMException {
		com.jalvolio.model.mdm.ApplicationUser user = this.createBusinessObjectApplicationUser();
		
		validateUserForCategories(user);
		
		((InternalUser)this.getBusinessObjectKey()).setLinkedCategories(wsCategories);
		this.update(true);
	}
	/**
	 * Retrieves list of suite applications assigned to this user
	 * @return the list of suite applications
	 * @throws RMException
	 */
	public List<SuiteApplication> getApplications() throws RMException {
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(false);
		getUserService().setApplicationUser(user);
		List<SuiteApplication> wsApps = new ArrayList<SuiteApplication>();
		for(com.jalvolio.model.suiteapplication.SuiteApplication app : user.getApplications() ){
			wsApps.add(ConverterFactory.getInstance().convert(app, false,SuiteApplication.class));
		}
		return wsApps;
	}
	/**
	 * Updates assigned suite applications to this user
	 * @param applications
	 * @throws RMException
	 */
	public void updateApplications(List<SuiteApplication> applications) throws RMException {
		// The upload exceptions are rewrapped as RMException with the same reason and cause, so
		// callers see a single exception type.
		try {
			(new HrBatchServiceProcessor(this,false)).updateApplications(applications);
		} catch (UploadException up) {
			// repack the exception
			throw new RMException(up.getReason(),up.getCause());
		} catch (UploadRowErrorException ure) {
			// repack the exception
			throw new RMException(ure.getReason(),ure.getCause());
		} catch (UploadRowSkippedException uls) {
			// repack the exception
			throw new RMException(uls.getReason(),uls.getCause());
		}
	}
	/**
	 * Provides a list of group/roles assigned to this user
	 * @param isGroup - true for groups, false for roles
	 * @return the list of groups assigned to the user
	 * @throws RMException
	 */
	@SuppressWarnings("unchecked")
	public <T extends AdfGroupKey> List<T> getGroups(boolean isGroup) throws RMException {
		// retrieve the user
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(false);
		// synchronize the user with the service
		getUserService().setApplicationUser(user);
		List<T> wsGroups = new ArrayList<T>();
		for(AdfGroup group : getUserService().getRelatedGroups(isGroup ? Group.GroupType.GROUP : Group.GroupType.ROLE) ){
			wsGroups.add((T)(AdfGroupKey)ConverterFactory.getInstance()
					.convert(group, false,(Class<? extends AdfGroupKey>) (isGroup?com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Group.class:Role.class)));
		}
		return wsGroups;
	}
	/**
	 * Sets the list of groups for this user.
	 * @param wsGroups
	 * @throws RMException
	 */
	public void setGroups(List<GroupKey> wsGroups) throws RMException {
		// A null list becomes empty, which removes every group the update allows to be removed.
		if (wsGroups == null) {
			wsGroups = new ArrayList<GroupKey>();
		}
		this.createBusinessObjectApplicationUser();
		((User)this.getBusinessObjectKey()).setGroups(wsGroups);
		this.update(true);
	}
	/**
	 * Sets the list of roles for this user
	 * @param wsRoles
	 * @throws RMException
	 */
	public void setRoles(List<RoleKey> wsRoles) throws RMException {
		// A null list becomes empty, which removes every role the update allows to be removed.
		if (wsRoles == null) {
			wsRoles = new ArrayList<RoleKey>();
		}
		this.createBusinessObjectApplicationUser();
		((User)this.getBusinessObjectKey()).setRoles(wsRoles);
		this.update(true);
	}
	/**
	 * Re-instantiates <code>user</code> property
	 * @throws RMException 
	 */
	private com.jalvolio.model.mdm.ApplicationUser createBusinessObjectApplicationUser() throws RMException {
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser)this.getBusinessObjectKey().resolve(false);
		getUserService().setApplicationUser(user);
		ApplicationUserKey wsUser = ServiceUtility.getInstance()
											.createApplicationUserPojo(user, false);
		wsUser.setInternalId(user.getId());
		this.setBusinessObjectKey(wsUser);
		return user;
	}
	/**
	 * Adds a list of groups to the user. 
	 * @param wsGroups - the list of groups to be added
	 * @throws RMException
	 */
	public void addGroups(List<GroupKey> wsGroups) throws RMException {
		if (wsGroups!=null) {
			this.createBusinessObjectApplicationUser();
			this.add(wsGroups,Group.GroupType.GROUP);
			((User)this.getBusinessObjectKey()).setGroups(wsGroups);
			this.update(true);
		}
	}
	/**
	 * Adds a list of roles to the user. 
	 * @param wsRoles - the list of roles to be added
	 * @throws RMException
	 */
	public void addRoles(List<RoleKey> wsRoles) throws RMException {
		if (wsRoles!=null) {
			this.createBusinessObjectApplicationUser();
			this.add(wsRoles,Group.GroupType.ROLE);
			((User)this.getBusinessObjectKey()).setRoles(wsRoles);
			this.update(true);
		}
	}
	/**
	 * Adds the existing non-default groups of the user to the given list of groups.
	 * @param items - list of groups to be added. 
	 * @param type - type of group/role
	 */
	@SuppressWarnings("unchecked")
	private <T extends AdfGroupKey> void add(List<T> items, Group.GroupType type) {
		
		List<String> nameList = new ArrayList<String>();
		
		// Uses _userService directly, so createBusinessObjectApplicationUser must run first; it
		// creates the service and binds the current user, and without it this line fails with a
		// NullPointerException.
		for (AdfGroup group : _userService.getRelatedGroups(type)){
			if (!group.isDefault()){
				nameList.add(group.getName());
			}
		}
		// Appends the user's existing non-default groups to the caller's list, so the later full
		// replacement keeps them. Duplicates of names the caller already passed are not removed.
		for (String name : nameList){
			if (type.equals(Group.GroupType.ROLE)){
				items.add((T)new RoleKey(name));
			}else {
				items.add((T)new GroupKey(name));
			}
		}
	}
	/**
	 * Computes the list of groups the user keeps after removing the given list of groups from the existing list of groups of the user.
	 * @param items - list of groups to be removed
	 * @param type - type of group/role
	 * @param user - the user business object
	 * @return the list of groups remaining for the user
	 * @throws RMException
	 */
	@SuppressWarnings("unchecked")
	private <T extends AdfGroupKey> List<T> remove(List<T> items, Group.GroupType type,com.jalvolio.model.mdm.ApplicationUser user) throws RMException {
		
		List<T> setList = new ArrayList<T>();
		List<String> removeList = new ArrayList<String>();
		List<String> allowedNames = new ArrayList<String>();
		
		// Also relies on _userService having been set up by createBusinessObjectApplicationUser
		// before this method is called.
		for (AdfGroup g : this._userService.getAllowedGroups(type, null)){
			allowedNames.add(g.getName());
		}
		List<T> illegalArguments = new ArrayList<T>();
		
		for (T group : items){
			AdfGroup adfGroup = null;
			try {
				// A key that cannot be resolved is not an error here; with no group behind it, the
				// key is carried into the kept list under its own name, and the update downstream
				// reports it as invalid.
				adfGroup = group.resolve(false);
			} catch (RMException e){
				// if unable to resolve, try and use specified name.
			}
			Object g = null;
			// retrieve the group/role for the associated key
			if (adfGroup!=null && adfGroup.isGroup()){
				g = GroupManager.getInstance().getGroup(adfGroup.getRef());
			} else if (adfGroup!=null && adfGroup.isRole()){
				g = GroupManager.getInstance().getRole(adfGroup.getRef());
			}
			// A group is refused when it is a default group, when it is "System Administrator" on
			// an admin user, or when the user belongs to it dynamically. All refused keys are
			// collected and reported together in one exception instead of failing on the first.
			if (adfGroup!=null && adfGroup.isDefault() || // default groups can't be removed
					user.isAdminUser() && adfGroup!=null && "System Administrator".equalsIgnoreCase(adfGroup.getName()) ||
						g!=null && ((Group)g).isDynamicMember(user)) {
				
				illegalArguments.add(group);
				continue;
			}
			if (adfGroup!=null && allowedNames.contains(adfGroup.getName())){
				removeList.add(adfGroup.getName());
			}else {
				// we only need to warn if not specified - this will be invalid.
				if (adfGroup==null && StringUtil.isEmptyString(group.getName())) {
					// Gives an unnamed, unresolvable key a readable name built from its
					// identifier, with commas replaced by colons, so it does not break
					// comma-separated output further on.
					group.setName(MessageWS.IDENTIFIED_BY.args(group.getKeyIdentifier()).getTranslatedText().replace(",",":"));
				}
				setList.add(group);
			}			
		}
		if (!illegalArguments.isEmpty()) {
			StringBuilder arguments = new StringBuilder();
			for (T group : illegalArguments) {
				if (arguments.length() > 0) {
					arguments.append(", ");
				}
				arguments.append(MessageWS.IDENTIFIED_BY.args(group.getKeyIdentifier()));
			}
			Message msg =  type.equals(Group.GroupType.ROLE) ? MessageWS.VALIDATION_CANT_REMOVE_ROLE : MessageWS.VALIDATION_CANT_REMOVE_GROUP;
			throw new RMException(msg.args(arguments.toString()));
		}
		
		// The result is the set of groups to keep, not the set to remove: every current
		// non-default group not named in removeList is kept. Default groups are left out because
		// the update does not need them listed.
		for (AdfGroup group : _userService.getRelatedGroups(type)){
			if (!group.isDefault() && !removeList.contains(group.getName())){
				if (type.equals(Group.GroupType.ROLE)){
					setList.add((T)new RoleKey(group.getName()));
				} else {
					setList.add((T)new GroupKey(group.getName()));
				}
			}
		}
		
		return setList;
	}
	/**
	 * Removes a list of groups from the user
	 * @param wsGroups - list of groups to be removed
	 * @throws RMException
	 */
	public void removeGroups(List<GroupKey> wsGroups) throws RMException {
		final com.jalvolio.model.mdm.ApplicationUser user = this.createBusinessObjectApplicationUser();
		((User)this.getBusinessObjectKey()).setGroups(remove(wsGroups,Group.GroupType.GROUP,user));
		this.update(true);
	}
	/**
	 * Removes a list of roles from the user
	 * @param wsRoles - list of roles to be removed
	 * @throws RMException
	 */
	public void removeRoles(List<RoleKey> wsRoles) throws RMException {
		
		final com.jalvolio.model.mdm.ApplicationUser user = this.createBusinessObjectApplicationUser();		
		((User)this.getBusinessObjectKey()).setRoles(remove(wsRoles,Group.GroupType.ROLE,user));
		this.update(true);
	}
}
