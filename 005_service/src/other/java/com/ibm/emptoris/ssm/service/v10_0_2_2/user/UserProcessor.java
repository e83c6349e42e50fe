package com.ibm.emptoris.ssm.service.v10_0_2_2.user;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_2.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_0_2_2.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Role;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.SuiteApplication;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.RoleKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.SupplierKey;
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
import com.jalvolio.security.GroupManager;
import com.jalvolio.services.mdm.ApplicationUserService;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This is an extension of <code>WebServiceProcessor</code> used to handle web service requests for <code>ApplicationUser</code>.
 */
public class UserProcessor extends WebServiceProcessor {
    // Not Persisted
    private ApplicationUserService _userService;

    /**
     * Constructor.
     * @param businessObjectInstanceKey The key to the business object instance.
     * @throws RMException if an error occurs.
     */
    public UserProcessor(ApplicationUserKey businessObjectInstanceKey) throws RMException {
        super(ApplicationUser.DEFINITION, businessObjectInstanceKey);
    }

    /**
     * Retrieves the user service.
     * @return user service.
     */
    private ApplicationUserService getUserService() {
        if (_userService == null) {
            _userService = new ApplicationUserService(null);
        }
        return _userService;
    }

    /**
     * Gets the form processor for web service requests.
     * @return a <code>ApplicationUserServiceFormProcessor</code>.
     */
    @Override
    protected ApplicationUserServiceFormProcessor getWebServiceFormProcessor() {
        if (_wsFromProcessor == null) {
            _wsFromProcessor = new ApplicationUserServiceFormProcessor(this);
        }
        return ((ApplicationUserServiceFormProcessor) _wsFromProcessor);
    }

    /**
     * Category operations are allowed only for internal users that are not the suite system user.
     * Every other type is refused, and the message names the user type.
     */
    private void validateUserForCategories(com.jalvolio.model.mdm.ApplicationUser user) throws RMException {
        if ((user.isInternalUser()) && (!user.isSuiteSystemUser())) {
            return;
        }

        throw new RMException(MessageWS.USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION.args(user.getType()));
    }

    /**
     * Creates the user.
     * @param activate True to activate the created user.
     * @return the result of the update.
     * @throws RMException if an error occurs.
     */
    public String create(boolean activate) throws RMException {
        // The authorisation check runs before anything is built. The batch processor is created
        // with ignoreNullFields set to true.
        authorized4Create();

        HrBatchServiceProcessor processor = new HrBatchServiceProcessor(this, true);
        return processor.update(activate);
    }

    /**
     * Updates the user.
     * @param ignoreNullFields True to keep the current values of fields that are not given.
     * @throws RMException if an error occurs.
     */
    public void update(boolean ignoreNullFields) throws RMException {
        // The key must be the ApplicationUser web type, or the cast fails. With ignoreNullFields,
        // any null name, email or display name is filled from the stored user, so the batch update
        // does not clear it. Fields not listed here are left to the batch processor.
        com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ApplicationUser wsUser = (com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ApplicationUser) getBusinessObjectKey();
        com.jalvolio.model.mdm.ApplicationUser user = null;
        try {
            user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve(false);
        } catch (RMException rme) {
            throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(ApplicationUser.DEFINITION.getSimpleName()), rme);
        }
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
        HrBatchServiceProcessor processor = new HrBatchServiceProcessor(this, ignoreNullFields);
        processor.update(false);
    }

    private Supplier getSupplier(SupplierKey wsSupplier, com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ApplicationUser wsUser) throws RMException {
        if (wsSupplier == null) {
            return null;
        }
        if (wsSupplier.getDataSource() == null) {
            wsSupplier.setDataSource(new DataSourceKey("Master"));
        }

        // A supplier given without a data source is looked up in Master. A supplier from any other
        // non-external source must be linked to a Master record, unless its source is internal.
        // When it is linked, the Master record is returned in its place.
        Supplier supplier = (Supplier) wsSupplier.resolve(false);
        if (!"Master".equals(wsSupplier.getDataSource().getName())) {
            if (!supplier.getDataSource().isExternal()) {
                if (supplier.getMasterRecord() == null) {
                    if ((supplier.getDataSource() != null) && (!supplier.getDataSource().isIsInternal())) {
                        throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(wsUser.getKeyIdentifier()));
                    }
                    // Else Internal data source the user can indicate the supplier
                    // for internal user as long as its part of Master data set.
                } else if ((supplier.getMasterRecord().getDataSource() != null) && // Not part of existing data set.
                        (!supplier.getMasterRecord().getDataSource().isMaster())) {
                    throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(wsUser.getKeyIdentifier()));
                }

                if ((supplier.getMasterRecord() != null) && (supplier.getMasterRecord().getDataSource() != null) && (supplier.getMasterRecord().getDataSource().isMaster())) {
                    supplier = supplier.getMasterRecord();
                }
            }
        }

        return supplier;
    }

    /**
     * Commits the changes and syncs them.
     * @param user The application user.
     * @throws PersistenceException if an error occurs.
     */
    public void commit(com.jalvolio.model.mdm.ApplicationUser user) throws PersistenceException {
        user.commit();
        user.sync();
    }

    /**
     * The user is resolved with resolve(true), the delete action is performed, and then the change
     * is committed and synced. activate and deactivate do not commit here.
     */
    public void delete() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);
        performAction(user, ApplicationUser.DEFINITION.createDataAction(DeleteUserAction.class));
        commit(user);
    }

    /**
     * Does nothing if the user is already active. Contact-type users are unsuspended, and all
     * other users are activated.
     */
    public void activate() throws PersistenceException, RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);
        if (!user.isActive()) {
            if (user.isContactType()) {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactUnsuspendAction.class));
            } else {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(ActivateUserAction.class));
            }
        }
    }

    /**
     * Does nothing if the user is already inactive. Contact-type users are suspended, and all
     * other users are suspended through the user action.
     */
    public void deactivate() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);
        if (user.isActive()) {
            if (user.isContactType()) {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactSuspendAction.class));
            } else {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(SuspendUserAction.class));
            }
        }
    }

    public void resetPassword() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        performAction(user, ApplicationUser.DEFINITION.createDataAction(ResetPasswordAction.class));
    }

    /**
     * Add categories to the set of categories for the user.
     * @param wsCategories The list of categories.
     * @throws RMException if an error occurs.
     */
    public void addCategories(List<CategoryKey> wsCategories) throws RMException {
        if (wsCategories != null) {
            com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
            validateUserForCategories(user);

            // The caller's list is changed in place: every category the user already has is
            // appended, because setLinkedCategories replaces the whole set. Duplicates are not
            // removed.
            if (user.getUserCategories() != null) {
                for (UserCategory cat : user.getUserCategories()) {
                    wsCategories.add(new CategoryKey(cat.getCategory().getCode(), new DataSourceKey("Master")));
                }
            }

            ((InternalUser) getBusinessObjectKey()).setLinkedCategories(wsCategories);
            update(true);
        }
    }

    /**
     * Converts a set of categories to a comma separate list of codes.
     * @param categories The <code>Category</code>s.
     * @return a comma separate list of codes.
     * @throws RMException if an error occurs.
     */
    public String convertCategories(List<CategoryKey> categories) throws RMException {

        // A null list gives null, and an empty list gives an empty string. A key with no code is
        // resolved in Master to get its code, so a key that does not resolve throws.
        if (categories == null) {
            return null;
        }

        StringBuffer buf = new StringBuffer();
        for (CategoryKey category : categories) {
            if (buf.length() > 0) {
                buf.append(",");
            }

            String code;
            if (StringUtil.isEmptyString(category.getCode())) {
                code = resolve(category).getCode();
            } else {
                code = category.getCode();
            }
            buf.append(code);
        }
        return buf.toString();
    }

    public Category resolve(CategoryKey category) throws RMException {
        // Overwrites any data source set on the key. Categories are always looked up in Master.
        category.setDataSource(new DataSourceKey("Master"));
        return (Category) category.resolve(false);
    }

    /**
     * Gets the categories assigned to this user.
     * @return A list of assigned categories.
     * @throws RMException if an error occurs.
     */
    public List<com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Category> getAssignedCategories() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        validateUserForCategories(user);

        List<com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Category> categories = new ArrayList<com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Category>();
        for (UserCategory userCategory : user.getUserCategories()) {
            categories.add((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Category) ConverterFactory.getInstance().convert(userCategory.getCategory(), false, com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Category.class));
        }

        return categories;
    }

    /**
     * Removes the categories from the user.
     * @param wsCategories The set of category keys to remove.
     * @throws RMException if an error occurs.
     */
    public void removeCategories(List<CategoryKey> wsCategories) throws RMException {
        if (wsCategories != null) {
            com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
            validateUserForCategories(user);

            List<CategoryKey> setList = new ArrayList<CategoryKey>();
            List<String> codeList = new ArrayList<String>();
            // A key that does not resolve is kept in the new set rather than dropped, so the
            // update reports it. Resolved codes are removed from the user's current categories,
            // and the rest are kept.
            for (CategoryKey category : wsCategories) {
                try {
                    codeList.add(resolve(category).getCode());
                } catch (RMException e) {
                    setList.add(category);
                }
            }

            for (UserCategory userCategory : user.getUserCategories()) {
                if (!codeList.contains(userCategory.getCategory().getCode())) {
                    setList.add(new CategoryKey(userCategory.getCategory().getCode(), new DataSourceKey("Master")));
                }
            }
            ((InternalUser) getBusinessObjectKey()).setLinkedCategories(setList);
            update(true);
        }
    }

    /**
     * Sets the categories for the user.
     * @param wsCategories The set of categories assigned to this user.
     * @throws RMException if an error occurs.
     */
    public void setCategories(List<CategoryKey> wsCategories) throws RMException {
        // Replaces all linked categories. A null list is passed through as given, without the
        // empty-list handling used for groups.
        com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
        validateUserForCategories(user);
        ((InternalUser) getBusinessObjectKey()).setLinkedCategories(wsCategories);
        update(true);
    }

    public List<SuiteApplication> getApplications() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        getUserService().setApplicationUser(user);

        List<SuiteApplication> wsApps = new ArrayList<SuiteApplication>();
        for (com.jalvolio.model.suiteapplication.SuiteApplication app : user.getApplications()) {
            wsApps.add((SuiteApplication) ConverterFactory.getInstance().convert(app, false, SuiteApplication.class));
        }
        return wsApps;
    }

    public void updateApplications(List<SuiteApplication> applications) throws RMException {
        try {
            HrBatchServiceProcessor processor = new HrBatchServiceProcessor(this, false);
            processor.updateApplications(applications);
        } catch (UploadException up) {
            throw new RMException(up.getReason(), up.getCause());
        } catch (UploadRowErrorException ure) {
            throw new RMException(ure.getReason(), ure.getCause());
        } catch (UploadRowSkippedException uls) {
            throw new RMException(uls.getReason(), uls.getCause());
        }
    }

    /**
     * Gets the groups or roles related to this user.
     * @param isGroup True indicates to only return groups, else only return roles.
     * @return the related groups or roles of this user.
     * @throws RMException if an error occurs.
     */
    @SuppressWarnings("unchecked")
    public <T extends AdfGroupKey> List<T> getGroups(boolean isGroup) throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        getUserService().setApplicationUser(user);

        List<T> wsGroups = new ArrayList<T>();
        // Returns only groups when isGroup is true, or only roles when it is false. The unchecked
        // cast relies on the caller choosing T to match the flag.
        for (AdfGroup group : getUserService().getRelatedGroups(isGroup ? Group.GroupType.GROUP : Group.GroupType.ROLE)) {
            wsGroups.add((T) ConverterFactory.getInstance().convert(group, false, isGroup ? com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Group.class : Role.class));
        }
        return wsGroups;
    }

    /**
     * Sets the groups of the user, all others will be dropped from the user.
     * @param wsGroups The groups to set. A null or empty list indicates this user does not have any groups.
     * @throws RMException if an error occurs.
     */
    public void setGroups(List<GroupKey> wsGroups) throws RMException {
        // A null list is treated as empty, which drops every group the update is allowed to
        // change.
        if (wsGroups == null) {
            wsGroups = new ArrayList<GroupKey>();
        }

        createBusinessObjectApplicationUser();

        ((User) getBusinessObjectKey()).setGroups(wsGroups);
        update(true);
    }

    /**
     * Sets the roles of the user, all others will be dropped from the user.
     * @param wsGroups The roles to set. A null or empty list indicates this user does not have any roles.
     * @throws RMException if an error occurs.
     */
    public void setRoles(List<RoleKey> wsGroups) throws RMException {
        // A null list is treated as empty, which drops every role the update is allowed to change.
        if (wsGroups == null) {
            wsGroups = new ArrayList<RoleKey>();
        }

        createBusinessObjectApplicationUser();
        ((User) getBusinessObjectKey()).setRoles(wsGroups);
        update(true);
    }

    private com.jalvolio.model.mdm.ApplicationUser createBusinessObjectApplicationUser() throws RMException {

        // Replaces the request key with one built from the stored user, carrying its internal id.
        // Later setters then edit only the field being changed, and update(true) fills names and
        // email from the stored record. It also primes the user service that add and remove depend
        // on.
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        getUserService().setApplicationUser(user);

        ApplicationUserKey wsUser = ServiceUtility.getInstance().createApplicationUserPojo(user, false);
        wsUser.setInternalId(user.getId());
        setBusinessObjectKey(wsUser);

        return user;
    }

    /**
     * Adds the groups to the user, keeping the groups the user already has.
     * @param wsGroups The groups to be added. A null list leaves the user unchanged.
     * @throws RMException if an error occurs.
     */
    public void addGroups(List<GroupKey> wsGroups) throws RMException {
        // A null list leaves the user unchanged.
        if (wsGroups != null) {
            createBusinessObjectApplicationUser();
            add(wsGroups, Group.GroupType.GROUP);
            ((User) getBusinessObjectKey()).setGroups(wsGroups);
            update(true);
        }
    }

    /**
     * Adds the roles to the user.
     * @param wsRoles The roles to add.
     * @throws RMException if an error occurs.
     */
    public void addRoles(List<RoleKey> wsRoles) throws RMException {
        // A null list leaves the user unchanged. Otherwise the current non-default roles are
        // appended before the set is replaced.
        if (wsRoles != null) {
            createBusinessObjectApplicationUser();
            add(wsRoles, Group.GroupType.ROLE);
            ((User) getBusinessObjectKey()).setRoles(wsRoles);
            update(true);
        }
    }

    /**
     * Generic method for adding the user's current non-default roles or groups to the given list.
     * @param items The list of roles or groups.
     * @param type ROLE or GROUP.
     */
    private <T extends AdfGroupKey> void add(List<T> items, Group.GroupType type) {
        // Appends the user's current non-default memberships to the caller's list, which is
        // changed in place. Because the setter replaces the whole set, this turns it into an add.
        // A name already present in the list is added again. Needs _userService to be primed by
        // createBusinessObjectApplicationUser.
        List<String> nameList = new ArrayList<String>();
        for (AdfGroup group : _userService.getRelatedGroups(type)) {
            if (!group.isDefault()) {
                nameList.add(group.getName());
            }
        }
        for (String name : nameList) {
            if (type.equals(Group.GroupType.ROLE)) {
                items.add((T) new RoleKey(name));
            } else {
                items.add((T) new GroupKey(name));
            }
        }
    }

    /**
     * Generic method for removing roles or groups.
     * @param items The list of roles or groups.
     * @param type Identifies if these are roles or groups.
     * @param user The application user.
     * @return the set list of roles or groups.
     * @throws RMException if an user attempts to remove a default, dynamic or protected group or role.
     */
    private <T extends AdfGroupKey> List<T> remove(List<T> items, Group.GroupType type, com.jalvolio.model.mdm.ApplicationUser user) throws RMException {
        // Works in three passes: sort each requested key, fail if any is illegal, then rebuild the
        // full list. The result is everything the user keeps plus keys that could not be matched,
        // and that list is handed to a setter that replaces all of the user's groups or roles.
        // Uses _userService directly, so the caller must run createBusinessObjectApplicationUser
        // first.
        List<T> setList = new ArrayList<T>();
        List<String> removeList = new ArrayList<String>();
        List<String> allowedNames = new ArrayList<String>();
        for (AdfGroup group : _userService.getAllowedGroups(type, null)) {
            allowedNames.add(group.getName());
        }

        List<T> illegalArguments = new ArrayList<T>();
        for (T group : items) {
            AdfGroup adfGroup = null;
            try {
                // A key that does not resolve leaves adfGroup null. It then falls through to the
                // final branch and is passed back as a key, so the update step reports it.
                adfGroup = (AdfGroup) group.resolve(false);
            } catch (RMException e) {
                // do nothing.
            }
            Object o = null;
            if ((adfGroup != null) && (adfGroup.isGroup())) {
                o = GroupManager.getInstance().getGroup(adfGroup.getRef());
            } else if ((adfGroup != null) && (adfGroup.isRole())) {
                o = GroupManager.getInstance().getRole(adfGroup.getRef());
            }

            // Order matters. Default, System Administrator (only for an admin user) and dynamic
            // memberships are all refused before the allowed-name check. One refused key fails the
            // whole call before any change is made.
            if ((adfGroup != null) && (adfGroup.isDefault())) {
                illegalArguments.add(group);
            } else if ((user.isAdminUser()) && (adfGroup != null) && ("System Administrator".equalsIgnoreCase(adfGroup.getName()))) {
                illegalArguments.add(group);
            } else if ((o != null) && (((Group) o).isDynamicMember(user))) {
                illegalArguments.add(group);
            } else if ((adfGroup != null) && (allowedNames.contains(adfGroup.getName()))) {
                removeList.add(adfGroup.getName());
            } else {
                // If there is no name attempt to create one for error reporting.
                if ((adfGroup == null) && (StringUtil.isEmptyString(group.getName()))) {
                    // Gives an unnamed, unresolved key a readable name for the later error. Commas
                    // are replaced with colons, which keeps the name from looking like a list
                    // separator.
                    group.setName(MessageWS.IDENTIFIED_BY.args(group.getKeyIdentifier()).getTranslatedText().replace(",", ":"));
                }
                setList.add(group);
            }
        }

        // Illegal operation
        if (!illegalArguments.isEmpty()) {
            StringBuilder arguments = new StringBuilder();
            for (T group : illegalArguments) {
                if (arguments.length() > 0) {
                    arguments.append(", ");
                }

                arguments.append(MessageWS.IDENTIFIED_BY.args(group.getKeyIdentifier()));
            }

            Message msg = type.equals(Group.GroupType.ROLE) ? MessageWS.VALIDATION_CANT_REMOVE_ROLE : MessageWS.VALIDATION_CANT_REMOVE_GROUP;
            throw new RMException(msg.args(arguments.toString()));
        }

        // Keeps every current non-default membership that was not asked to be removed. Defaults
        // are left out because the setter is not expected to manage them.
        for (AdfGroup group : _userService.getRelatedGroups(type)) {
            if ((!group.isDefault()) && (!removeList.contains(group.getName()))) {
                if (type.equals(Group.GroupType.ROLE)) {
                    setList.add((T) new RoleKey(group.getName()));
                } else {
                    setList.add((T) new GroupKey(group.getName()));
                }
            }
        }

        return setList;
    }

    /**
     * Removes the groups from the user.
     * @param wsGroups The groups to remove.
     * @throws RMException if an error occurs.
     */
    public void removeGroups(List<GroupKey> wsGroups) throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
        ((User) getBusinessObjectKey()).setGroups(remove(wsGroups, Group.GroupType.GROUP, user));
        update(true);
    }

    /**
     * Removes the roles from the user.
     * @param wsRoles The roles to remove.
     * @throws RMException if an error occurs.
     */
    public void removeRoles(List<RoleKey> wsRoles) throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
        ((User) getBusinessObjectKey()).setRoles(remove(wsRoles, Group.GroupType.ROLE, user));
        update(true);
    }
}
