/*
 * Handles web-service requests about one application user, identified by the business-object key
 * that each public method resolves. Delete, activate, deactivate and password reset run data
 * actions on the stored user directly. Category, group and role changes follow a different path.
 * createBusinessObjectApplicationUser replaces the key with a pojo built from the stored user and
 * sets that user on the lazily created ApplicationUserService. The merged list is then written
 * onto the pojo and sent through update(true) to HrBatchServiceProcessor. The private add and
 * remove helpers read _userService directly, so createBusinessObjectApplicationUser must run
 * before them.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.user;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_0_2_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.Role;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.SuiteApplication;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.RoleKey;
import com.jalvolio.app.mdm.user.ContactSuspendAction;
import com.jalvolio.app.mdm.user.ContactUnsuspendAction;
import com.jalvolio.app.mdm.user.DeleteUserAction;
import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.app.user.ResetPasswordAction;
import com.jalvolio.app.user.SuspendUserAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.security.Group.GroupType;
import com.jalvolio.security.GroupManager;
import com.jalvolio.services.mdm.ApplicationUserService;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserProcessor extends WebServiceProcessor {

   /**
    * Created on first use by getUserService. add and remove read this field without that method,
    * so it is null for them unless createBusinessObjectApplicationUser has already run in this
    * processor.
    */
   private ApplicationUserService _userService = null;

   /**
    * The key passed here is the one every operation later validates or resolves, and the update
    * path also reads fields from it.
    */
   public UserProcessor(ApplicationUserKey user) throws RMException {
	   super(ApplicationUser.DEFINITION, user);
   }
   
   /**
    * Builds the service once with a null argument and reuses it. Every caller sets the current
    * user on it with setApplicationUser before asking it for related groups.
    */
   private ApplicationUserService getUserService(){
	   if (_userService == null) {
		   _userService = new ApplicationUserService(null);
	   }
	   return _userService;
   }

   @Override
   protected ApplicationUserServiceFormProcessor getWebServiceFormProcessor() {
       if (_wsFromProcessor == null) {
           _wsFromProcessor = new ApplicationUserServiceFormProcessor(this);
       }
       return (ApplicationUserServiceFormProcessor)_wsFromProcessor;
   }
   
   /**
    * Category operations accept only internal users that are not the suite system user; any other
    * user fails with a message that carries the user's type.
    */
   private void validateUserForCategories(com.jalvolio.model.mdm.ApplicationUser user) throws RMException
   {
       if (!user.isInternalUser() || user.isSuiteSystemUser())
           throw new RMException(MessageWS.USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION.args(user.getType()));
   }

   /**
    * Checks create permission and validates the key before resolving it, so bad keys fail early. A
    * successful resolve means the user already exists, and an exception from resolve is taken as
    * "not found". The activate flag and the result are passed through from
    * HrBatchServiceProcessor.
    */
   public String create(boolean activate) throws com.jalvolio.exception.RMException {
	   authorized4Create();
	   com.jalvolio.model.mdm.ApplicationUser user = null;
	   getBusinessObjectKey().validate();
       try {
           user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();
       } catch (RMException me) {
            // a key that cannot be resolved means the user does not exist yet
       }

       if (user != null){
            throw new RMException(MessageWS.CREATE_ALREADY_EXISTS_ERROR.args(ApplicationUser.DEFINITION.getSimpleName(), getBusinessObjectKey().getKeyIdentifier()));
       }
       // Both constructor flags are true on the create path; update passes false and its own
       // ignoreNullFields instead.
       return new HrBatchServiceProcessor(this, true, true).update(activate);
   }

    /**
         * Update user
         * @param ignoreNullFields - ignore null value fields
         * @throws RMException
         */
    @SuppressWarnings("deprecation")
	public void update(boolean ignoreNullFields) throws RMException {
        // The key is cast to the full web-service ApplicationUser, not a bare key. A failed
        // resolve is rethrown as an update failure that keeps the original cause.
        com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.ApplicationUser wsUser = (com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.ApplicationUser) getBusinessObjectKey();
        com.jalvolio.model.mdm.ApplicationUser user = null;
        try {
            user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
        } catch (RMException rme) {
            throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(ApplicationUser.DEFINITION.getSimpleName()), rme);
        }
        // With ignoreNullFields, a null first name, last name, email or display name is copied
        // from the stored user, so those four fields keep their stored values. Other null fields
        // are not touched here.
        if (ignoreNullFields) {
            if (wsUser.getFirstName() == null) {
                wsUser.setFirstName(user.getFirstName());
            }
            if (wsUser.getLastName() == null) {
                wsUser.setLastName(user.getLastName());
            }
            if (wsUser.getEmail() == null) {
                wsUser.setEmail(user.getEmail());
            }
            if (wsUser.getDisplayName() == null) {
                wsUser.setDisplayName(user.getDisplayName());
            }
        }
        // Passes false as the activate argument, so an update never activates the user through
        // this call.
        new HrBatchServiceProcessor(this, false, ignoreNullFields).update(false);
    }

   /**
    * A null supplier key gives null. A key with no data source defaults to "Master" and returns
    * the resolved supplier at once. A supplier from another source is rejected in two cases: its
    * master record lies in a non-master source, or it has no master record and its own source is
    * not internal. Example: an internal-source supplier whose master record is in Master returns
    * that master record. One with no master record is returned as is.
    */
   private Supplier getSupplier(com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.SupplierKey wsSupplier, com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.ApplicationUser wsUser) throws RMException
   {
       if (wsSupplier == null)
           return null;

       if (wsSupplier.getDataSource() == null)
           wsSupplier.setDataSource(new com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.DataSourceKey("Master"));

       Supplier supplier = (Supplier)wsSupplier.resolve();
       if ("Master".equals(wsSupplier.getDataSource().getName()))
           return supplier;

       if ((supplier.getMasterRecord() != null && supplier.getMasterRecord().getDataSource() != null && !supplier.getMasterRecord().getDataSource().isMaster())
           || (supplier.getMasterRecord() == null && supplier.getDataSource() != null && !supplier.getDataSource().isIsInternal()))
       {
           throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(wsUser.getKeyIdentifier()));
       }

       if ((supplier.getMasterRecord() != null) && (supplier.getMasterRecord().getDataSource() != null) && supplier.getMasterRecord().getDataSource().isMaster())
           return supplier.getMasterRecord();
       else
           return supplier;
   }

   /**
    * Persists the user and then syncs it. delete calls this after its action; activate, deactivate
    * and resetPassword do not call it.
    */
   public void commit(com.jalvolio.model.mdm.ApplicationUser user) throws PersistenceException {
       user.commit();
       user.sync();
   }

   public void delete() throws RMException {
       com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();
       // The resolve cast fails with an exception if the key does not lead to an existing user, so
       // the action never runs on null.
       performAction(user, ApplicationUser.DEFINITION.createDataAction(DeleteUserAction.class));

       commit(user);
   }

   /**
    * Does nothing for a user that is already active. An inactive contact-type user gets the
    * contact unsuspend action; any other user gets the activate action.
    */
   public void activate() throws PersistenceException, RMException {
       com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();
       if (!user.isActive())
       {
           if (user.isContactType())
               performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactUnsuspendAction.class));
           else
               performAction(user, ApplicationUser.DEFINITION.createDataAction(ActivateUserAction.class));
       }
   }

   /**
    * Mirrors activate: an inactive user is left as is, and an active user is suspended through the
    * contact or the regular suspend action depending on its type.
    */
   public void deactivate() throws RMException {
       com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();
       if (user.isActive())
       {
           if (user.isContactType())
               performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactSuspendAction.class));
           else
               performAction(user, ApplicationUser.DEFINITION.createDataAction(SuspendUserAction.class));
       }
   }

   public void resetPassword() throws RMException {
       com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();
       performAction(user, ApplicationUser.DEFINITION.createDataAction(ResetPasswordAction.class));
   }
   
     /**
      * A null list is a no-op. For each category already linked to the user, a Master key is
      * appended to the caller's own list, which is changed in place. The combined list then
      * replaces the linked categories. A category that is both requested and already linked
      * appears twice, since nothing removes duplicates.
      */
     public void addCategories(List<CategoryKey> wsCategories) throws RMException {
        if (wsCategories != null)
        {
            com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();

            validateUserForCategories(user);

            if (user.getUserCategories() != null)
            {
                for (UserCategory cat : user.getUserCategories())
                    wsCategories.add(new CategoryKey(cat.getCategory().getCode(),new DataSourceKey("Master")));
            }
            ((InternalUser)getBusinessObjectKey()).setLinkedCategories(wsCategories);
            update(true);
        }
    }
    
    /**
     * Joins category codes with commas, resolving against Master only the keys whose code is
     * empty. Example: a key with code "A" and a codeless key that resolves to "B" give "A,B". A
     * null list gives null and an empty list gives an empty string.
     */
    public String convertCategories(List<CategoryKey> categories) throws RMException
    {
        if (categories == null) return null;

        StringBuffer buf = new StringBuffer();

        for (CategoryKey category : categories)
        {
            if (buf.length() > 0) buf.append(",");
            String code;
            if (StringUtil.isEmptyString(category.getCode()))
                code = (resolve(category)).getCode();
            else
                code = category.getCode();
            buf.append(code);
        }
        return buf.toString();
    }
    /**
     * Overwrites the key's data source with Master before resolving, so any data source the caller
     * set is lost.
     */
    public Category resolve(CategoryKey category) throws RMException
    {
        category.setDataSource(new DataSourceKey("Master"));
        return (Category)category.resolve();
    }
    
    /**
     * Converts each category linked to the user into the web-service Category type, in the order
     * the user returns them.
     */
    public List<com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.Category> getAssignedCategories() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();

        validateUserForCategories(user);
        List<com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.Category> categories = new ArrayList<com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.Category>();
        
        for (UserCategory userCategory : user.getUserCategories())
        {
            categories.add((com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.Category)ConverterFactory.getInstance().convert(userCategory.getCategory(), false, com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.Category.class));
        }
        return categories;
    }
    
    /**
     * Requested keys that resolve in Master supply codes to drop. Keys that fail to resolve are
     * kept in the new list unchanged for the update to handle. Then every current category whose
     * code was not dropped is kept. Example: linked A, B, C; removing B plus an unresolvable X
     * gives X, A, C.
     */
    public void removeCategories(List<CategoryKey> wsCategories) throws RMException {
        if (wsCategories != null)
        {
            com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
            validateUserForCategories(user);
            List<CategoryKey> setList = new ArrayList<CategoryKey>();
            List<String> codeList = new ArrayList<String>();

            for (CategoryKey category : wsCategories){
            	try {
            		codeList.add(resolve(category).getCode());
            	} catch (RMException rme) {
            		setList.add(category);
            	}
            }
            for (UserCategory userCategory : user.getUserCategories()){
                if (!codeList.contains(userCategory.getCategory().getCode()))
                    setList.add(new CategoryKey(userCategory.getCategory().getCode(), new DataSourceKey("Master")));
            }
            ((InternalUser)getBusinessObjectKey()).setLinkedCategories(setList);
            update(true);
        }
    }
    
    /**
     * Replaces the linked categories wholesale with the given list; unlike the add and remove
     * methods, a null list is not skipped.
     */
    public void setCategories(List<CategoryKey> wsCategories) throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
        validateUserForCategories(user);
        ((InternalUser)getBusinessObjectKey()).setLinkedCategories(wsCategories);
        update(true);
    }
    
   public List<SuiteApplication> getApplications() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();
        // Sets the user on the service, although the applications are read from the user object
        // itself.
        getUserService().setApplicationUser(user);
        List<SuiteApplication> wsApps = new ArrayList<SuiteApplication>();

        for (com.jalvolio.model.suiteapplication.SuiteApplication app : user.getApplications())
        {
          wsApps.add((SuiteApplication)ConverterFactory.getInstance().convert(app, false, SuiteApplication.class));
        }
        return wsApps;
    }
    
     /**
      * Rethrows the three upload exceptions as RMException with the same reason and cause, so
      * callers only deal with RMException.
      */
     public void updateApplications(List<SuiteApplication> applications) throws RMException {
        try
        {
            new HrBatchServiceProcessor(this, false, false).updateApplications(applications);
        }
        catch(UploadException up)
        {
           throw new RMException(up.getReason(), up.getCause());
        }
        catch(UploadRowErrorException ure)
        {
           throw new RMException(ure.getReason(), ure.getCause());
        }
        catch(UploadRowSkippedException uls)
        {
           throw new RMException(uls.getReason(), uls.getCause());
        }
    }
     
     @SuppressWarnings("unchecked")
	public <T extends AdfGroupKey> List<T> getGroups(boolean isGroup) throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();
        getUserService().setApplicationUser(user);
        List<T> wsGroups = new ArrayList<T>();

        for (AdfGroup group : getUserService().getRelatedGroups((isGroup ? GroupType.GROUP : GroupType.ROLE)))
        {
        	wsGroups.add((T)ConverterFactory.getInstance().convert(group, false, (isGroup ? com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.Group.class : Role.class)));
        }
        return wsGroups;
    }

   /**
    * A null list becomes an empty one, which removes every group the update is able to remove.
    */
   public void setGroups(List<GroupKey> wsGroups) throws RMException {
    	if (wsGroups == null)
    		wsGroups = new ArrayList<GroupKey>();
        createBusinessObjectApplicationUser();
        ((User)getBusinessObjectKey()).setGroups(wsGroups);
        update(true);
    }
    
    /**
     * Same as setGroups but for roles: a null list becomes empty and replaces the roles.
     */
    public void setRoles(List<RoleKey> wsGroups) throws RMException {
    	if (wsGroups == null)
    		wsGroups = new ArrayList<RoleKey>();
        createBusinessObjectApplicationUser();
        ((User)getBusinessObjectKey()).setRoles(wsGroups);
        update(true);
    }
    
    /**
     * Resolves the stored user and sets it on the service for later group lookups. It then swaps
     * the business-object key for a pojo built from that user and carrying the stored id. The
     * casts to User and InternalUser in the callers rely on this pojo.
     */
    private com.jalvolio.model.mdm.ApplicationUser createBusinessObjectApplicationUser() throws RMException{
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve();
        getUserService().setApplicationUser(user);
        
        ApplicationUserKey wsUser = ServiceUtility.getInstance().createApplicationUserPojo(user, false);
        wsUser.setInternalId(user.getId());
        setBusinessObjectKey(wsUser);
        return user;
    }
    
        /**
         * A null list is a no-op. The user's current non-default groups are appended to the
         * caller's list, in place, so the update sends the union of old and new groups.
         */
        public void addGroups(List<GroupKey> wsGroups) throws RMException{
            if (wsGroups != null)
            {
                createBusinessObjectApplicationUser();
                add(wsGroups, GroupType.GROUP);
                ((User)getBusinessObjectKey()).setGroups(wsGroups);
                update(true);
            }
        }

         public void addRoles(List<RoleKey> wsRoles) throws RMException{
            if (wsRoles != null)
            {
                createBusinessObjectApplicationUser();
                add(wsRoles, GroupType.ROLE);
                ((User)getBusinessObjectKey()).setRoles(wsRoles);
                update(true);
            }
        }
    
        /**
         * Collects the names of the non-default related groups or roles and appends a RoleKey or
         * GroupKey for each. Default memberships are left out of the list the update receives.
         */
        private <T extends AdfGroupKey> void add(List<T> items, GroupType type)
        {
            List<String> nameList = new ArrayList<String>();
            for (AdfGroup group : _userService.getRelatedGroups(type))
                if (!group.isDefault())
                    nameList.add(group.getName());

            for (String name : nameList)
                if (type.equals(GroupType.ROLE))
                    items.add((T)new RoleKey(name));
                else
                    items.add((T)new GroupKey(name));
        }
        @SuppressWarnings("unchecked")
		private <T extends AdfGroupKey> List<T> remove(List<T> items, GroupType type, com.jalvolio.model.mdm.ApplicationUser user) throws RMException
        {
            List<T> setList = new ArrayList<T>();
            List<String> removeList = new ArrayList<String>();

            List<String> allowedNames = new ArrayList<String>();
            // The null second argument is passed as is to getAllowedGroups.
            for (AdfGroup group: _userService.getAllowedGroups(type, null))
                allowedNames.add(group.getName());

            List<T> illegalArguments = new ArrayList<T>();
            for (T group : items)
            {
            	AdfGroup adfGroup = null;
            	try {
            		adfGroup = (AdfGroup)group.resolve();
            	} catch (RMException rme) {
            		// suppress
            	}
            	// Both getGroup and getRole results are later cast to Group for the
            	// dynamic-membership test; o stays null when the key did not resolve.
            	Object o = null;
            	if((adfGroup != null) && adfGroup.isGroup()){
            		o = GroupManager.getInstance().getGroup(adfGroup.getRef());
            	}else if((adfGroup != null) && adfGroup.isRole()){
            		o = GroupManager.getInstance().getRole(adfGroup.getRef());
            	}
                if((adfGroup != null) && adfGroup.isDefault())
                    illegalArguments.add(group);
                else if (user.isAdminUser() && ((adfGroup != null) && "System Administrator".equalsIgnoreCase(adfGroup.getName())))
                    illegalArguments.add(group);
                else if ((o != null) && ((Group)o).isDynamicMember(user))
                    illegalArguments.add(group);
                else if ((adfGroup != null) && allowedNames.contains(adfGroup.getName()))
                    removeList.add(adfGroup.getName());
                else
                {
                    // An unresolvable key with no name gets one from the translated "identified
                    // by" message, with commas replaced by colons.
                    if ((adfGroup == null) && StringUtil.isEmptyString(group.getName()))
                        group.setName( MessageWS.IDENTIFIED_BY.args(group.getKeyIdentifier()).getTranslatedText().replace(",", ":"));
                    setList.add(group);
                }
            }
            // Any blocked item aborts the whole call before the list is rebuilt. One exception
            // names every blocked item, using the role or group message that matches the type.
            if (!illegalArguments.isEmpty())
            {
                StringBuilder arguments = new StringBuilder();
                for (T group : illegalArguments)
                {
                    if (arguments.length() > 0) arguments.append(", ");
                    arguments.append(MessageWS.IDENTIFIED_BY.args(group.getKeyIdentifier()));
                }
                Message msg = type.equals(GroupType.ROLE) ? MessageWS.VALIDATION_CANT_REMOVE_ROLE : MessageWS.VALIDATION_CANT_REMOVE_GROUP;
                throw new RMException(msg.args(arguments.toString()));
            }

            // Rebuilds the kept memberships from the user's current relations, skipping defaults
            // and the names queued for removal.
            for (AdfGroup group :_userService.getRelatedGroups(type))
            {
                if (!group.isDefault() && !removeList.contains(group.getName()))
                    if (type.equals(GroupType.ROLE))
                        setList.add((T)new RoleKey(group.getName()));
                    else
                        setList.add((T)new GroupKey(group.getName()));
            }
            return setList;
        }

         /**
          * The resolved user is needed by remove for the admin and dynamic-membership checks. The
          * returned list replaces the user's groups.
          */
         public void removeGroups(List<GroupKey> wsGroups) throws RMException {
            com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
            ((User)getBusinessObjectKey()).setGroups(remove(wsGroups, GroupType.GROUP, user));
            update(true);
        }
         /**
          * Same flow as removeGroups for roles: the list kept by remove replaces the user's roles,
          * and then update(true) applies it.
          */
         public void removeRoles(List<RoleKey> wsRoles) throws RMException {
            com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
            ((User)getBusinessObjectKey()).setRoles(remove(wsRoles, GroupType.ROLE, user));
            update(true);
        }

}
