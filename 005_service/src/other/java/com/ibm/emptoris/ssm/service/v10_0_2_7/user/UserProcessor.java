/*
 * Web-service operations on one application user, named by the key passed to the constructor:
 * create, update, delete, activate and deactivate, password reset, and editing of linked
 * categories, groups, roles and suite applications. Most edits follow the same path. The stored
 * user is resolved, and createBusinessObjectApplicationUser rebuilds the held key from it. The new
 * category, group or role list is set on that key, and update(true) fills missing name and email
 * fields from the stored user before handing the key to HrBatchServiceProcessor. The lazily built
 * ApplicationUserService is bound to the resolved user before add and remove read the _userService
 * field directly, so the rebuild step must run first.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.user;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_7.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_0_2_7.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Role;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.SuiteApplication;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.RoleKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.SupplierKey;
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
 * Bound to ApplicationUser.DEFINITION; the business-object key held by the base class starts as
 * the constructor argument but is replaced by createBusinessObjectApplicationUser during category,
 * group and role edits.
 */
public class UserProcessor extends WebServiceProcessor {

    /**
     * Stays null until getUserService runs; add and remove read this field directly, so they need
     * an earlier call through getUserService.
     */
    private ApplicationUserService _userService;

    public UserProcessor(ApplicationUserKey user) throws RMException {
        super(ApplicationUser.DEFINITION, user);
    }

    /**
     * Built once with a null argument and then reused, so each setApplicationUser call rebinds the
     * same service instance to a new user.
     */
    private ApplicationUserService getUserService() {
        if (_userService == null) {
            _userService = new ApplicationUserService(null);
        }

        return _userService;
    }

    /**
     * Caches the form processor in the inherited _wsFromProcessor field; the cast holds as long as
     * nothing else assigns that field another type.
     */
    @Override
    protected ApplicationUserServiceFormProcessor getWebServiceFormProcessor() {
        if (_wsFromProcessor == null) {
            _wsFromProcessor = new ApplicationUserServiceFormProcessor(this);
        }
        return (ApplicationUserServiceFormProcessor) _wsFromProcessor;
    }

    /**
     * Category operations accept only internal users that are not suite system users; any other
     * user type raises USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION carrying the user's type.
     */
    private void validateUserForCategories(com.jalvolio.model.mdm.ApplicationUser user) throws RMException {
        if (!user.isInternalUser() || user.isSuiteSystemUser()) {
            throw new RMException(MessageWS.USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION.args(new Object[] { user.getType() }));
        }
    }

    /**
     * Delegate to HrBatchServiceProcessor to execute upload
     */
    public String create(boolean activate) throws RMException {
        // The authorization check runs before any upload work; the batch processor gets true as
        // its second argument and the caller's activate flag, and its returned string is passed
        // back unchanged.
        authorized4Create();

        return new HrBatchServiceProcessor(this, true).update(activate);
    }

    /**
     * Delegate to HrBatchServiceProcessor to execute upload
     */
    public void update(boolean ignoreNullFields) throws RMException {
        // The held key must be the web-service ApplicationUser type or the cast fails; a resolve
        // failure is rethrown as UNABLE_2_UPDATE_BO naming the definition, with the original as
        // cause.
        com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.ApplicationUser wsUser = (com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.ApplicationUser) getBusinessObjectKey();
        com.jalvolio.model.mdm.ApplicationUser user = null;
        try {
            user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve(false);
        } catch (RMException rme) {
            throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(new Object[] { ApplicationUser.DEFINITION.getSimpleName() }), rme);
        }

        // With ignoreNullFields, a partial request keeps stored values: if the request sets only
        // an email, the first name, last name and display name are copied from the stored user
        // onto the key before upload.
        if (ignoreNullFields) {
            // if first name is not set, copy existing value
            if (wsUser.getFirstName() == null) wsUser.setFirstName(user.getFirstName());

            // if last name is not set, copy existing value
            if (wsUser.getLastName() == null) wsUser.setLastName(user.getLastName());

            // if email address is not set, copy existing value
            if (wsUser.getEmail() == null) wsUser.setEmail(user.getEmail());

            // if display name is not set, set value
            if (wsUser.getDisplayName() == null) wsUser.setDisplayName(user.getDisplayName());

        }

        // delegate upload to HrBatchServiceProcessor
        new HrBatchServiceProcessor(this, ignoreNullFields).update(false);
    }

    /**
     * Returns null for a null key; otherwise it resolves the supplier and may substitute its
     * master record.
     */
    private Supplier getSupplier(SupplierKey wsSupplier, com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.ApplicationUser wsUser) throws RMException {

        if (wsSupplier == null) {
            return null;
        }
        // Default datasource 'Master' if not specified.
        if (wsSupplier.getDataSource() == null) {
            // This writes the default Master data source into the caller's key, so the key stays
            // changed after the call.
            wsSupplier.setDataSource(new DataSourceKey("Master"));
        }

        Supplier supplier = (Supplier) wsSupplier.resolve(false);

        // Checks run only when the key names a source other than Master and the supplier's source
        // is not external. A master record from a non-master source fails, and so does a missing
        // master record with a non-internal source.
        if (!"Master".equals(wsSupplier.getDataSource().getName()) && !supplier.getDataSource().isExternal()) {
            if (supplier.getMasterRecord() != null && supplier.getMasterRecord().getDataSource() != null && !supplier.getMasterRecord().getDataSource().isMaster())
                throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(new Object[] { wsUser.getKeyIdentifier() }));
            else if (supplier.getMasterRecord() == null && supplier.getDataSource() != null && !supplier.getDataSource().isIsInternal())
                throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(new Object[] { wsUser.getKeyIdentifier() }));
            // Example: a key naming a non-Master, non-external source whose supplier has a master
            // record in the master source passes both checks and returns that master record
            // instead.
            if ((supplier.getMasterRecord() != null) && (supplier.getMasterRecord().getDataSource() != null) && (supplier.getMasterRecord().getDataSource().isMaster()))
            {
                return supplier.getMasterRecord();
            }
        }
        return supplier;

    }

    /**
     * Commits the user first, then syncs it; delete calls this after its action.
     */
    public void commit(com.jalvolio.model.mdm.ApplicationUser user) throws PersistenceException {
        user.commit();
        user.sync();
    }

    public void delete() throws RMException {
        // Resolves with true here, as in activate and deactivate, while the read and category
        // paths pass false.
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);

        // The delete action runs on the resolved model user, and then commit persists and syncs
        // it.
        performAction(user, ApplicationUser.DEFINITION.createDataAction(DeleteUserAction.class));
        commit(user);
    }

    /**
     * Activates the user if it is not active; contacts are unsuspended.
     */
    public void activate() throws PersistenceException, RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);
        // Does nothing when the user is already active; contact-type users are unsuspended, and
        // all others go through ActivateUserAction.
        if (!user.isActive()) {
            if (user.isContactType()) {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactUnsuspendAction.class));
            } else {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(ActivateUserAction.class));
            }
        }
    }

    public void deactivate() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);
        // Mirror of activate: only an active user is changed; contacts are suspended with
        // ContactSuspendAction, and others with SuspendUserAction.
        if (user.isActive()) {
            if (user.isContactType()) {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactSuspendAction.class));
            } else {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(SuspendUserAction.class));
            }
        }
    }

    public void resetPassword() throws RMException {
        // The user is resolved with false, and the reset action runs with no commit call here.
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);

        performAction(user, ApplicationUser.DEFINITION.createDataAction(ResetPasswordAction.class));
    }

    /**
     * A null list makes this a no-op; otherwise the stored assignments are merged into the
     * requested list and the result is uploaded through update(true).
     */
    public void addCategories(List<CategoryKey> wsCategories) throws RMException {
        if (wsCategories != null) {
            com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
            validateUserForCategories(user);

            // setList is the caller's own list, not a copy, so the caller sees the appended
            // entries and the list must accept add.
            List<CategoryKey> setList = wsCategories;

            if (user.getUserCategories() != null) {
                for (UserCategory cat : user.getUserCategories()) {
                    // Each existing assignment becomes a key by category code with the Master data
                    // source, so current categories are kept alongside the new ones.
                    setList.add(new CategoryKey(cat.getCategory().getCode(), new DataSourceKey("Master")));
                }
            }

            ((InternalUser) getBusinessObjectKey()).setLinkedCategories(setList);

            update(true);
        }
    }

    /**
     * Joins category codes with commas; a null list gives null and an empty list gives an empty
     * string. A key with no code is resolved against Master to fetch its code, so keys coded A and
     * uncoded-but-resolving-to B give "A,B".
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
        // Forces the Master data source onto the key, overwriting any source the caller gave,
        // before resolving.
        category.setDataSource(new DataSourceKey("Master"));
        return (Category) category.resolve(false);
    }

    public List<com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Category> getAssignedCategories() throws RMException {
        // Reads the stored user without rebuilding the held key; each linked category is converted
        // to its web-service form in stored order.
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        validateUserForCategories(user);
        List<com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Category> categories = new ArrayList<com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Category>();
        for (UserCategory userCategory : user.getUserCategories()) {
            categories.add((com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Category) ConverterFactory.getInstance().convert(userCategory.getCategory(), false, com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Category.class));
        }
        return categories;
    }

    /**
     * A null list is a no-op; otherwise the user's new category list is built from the kept
     * assignments.
     */
    public void removeCategories(List<CategoryKey> wsCategories) throws RMException {
        if (wsCategories != null) {
            com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
            validateUserForCategories(user);

            List<CategoryKey> setList = new ArrayList<CategoryKey>();
            List<String> codeList = new ArrayList<String>();
            // Requested keys that resolve against Master add their code to the removal set; keys
            // that fail to resolve are not removed but passed on unchanged in the new list.
            for (CategoryKey category : wsCategories) {
                try {
                    codeList.add(resolve(category).getCode());
                } catch (RMException e) {
                    setList.add(category);
                }
            }

            // Example: with A, B and C assigned and a request to remove B, setList ends as A and
            // C, each keyed by code in Master.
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
     * Replaces the linked categories with exactly the given list; unlike addCategories and
     * removeCategories, there is no null check here.
     */
    public void setCategories(List<CategoryKey> wsCategories) throws RMException {

        com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
        validateUserForCategories(user);

        ((InternalUser) getBusinessObjectKey()).setLinkedCategories(wsCategories);
        update(true);
    }

    public List<SuiteApplication> getApplications() throws RMException {

        // Binds the user service to the resolved user before reading applications; each model
        // application is converted to the web-service SuiteApplication type.
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        getUserService().setApplicationUser(user);

        List<SuiteApplication> wsApps = new ArrayList<SuiteApplication>();

        for (com.jalvolio.model.suiteapplication.SuiteApplication app : user.getApplications()) {
            wsApps.add((SuiteApplication) ConverterFactory.getInstance().convert(app, false, SuiteApplication.class));
        }

        return wsApps;
    }

    /**
     * The three upload exception types are each rethrown as RMException carrying the same reason
     * and cause, so callers handle a single type.
     */
    public void updateApplications(List<SuiteApplication> applications) throws RMException {
        try {
            new HrBatchServiceProcessor(this, false).updateApplications(applications);
        } catch (UploadException up) {
            throw new RMException(up.getReason(), up.getCause());
        } catch (UploadRowErrorException ure) {
            throw new RMException(ure.getReason(), ure.getCause());
        } catch (UploadRowSkippedException uls) {
            throw new RMException(uls.getReason(), uls.getCause());
        }

    }

    /**
     * isGroup picks both the group type asked of the service (GROUP or ROLE) and the conversion
     * target (Group or Role); the cast to T is unchecked, so T must match that choice.
     */
    public <T extends AdfGroupKey> List<T> getGroups(boolean isGroup) throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        getUserService().setApplicationUser(user);

        List<T> wsGroups = new ArrayList<T>();
        for (AdfGroup group : getUserService().getRelatedGroups(isGroup ? Group.GroupType.GROUP : Group.GroupType.ROLE)) {
            wsGroups.add((T) ConverterFactory.getInstance().convert(group, false,
                    isGroup ? com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Group.class : Role.class));
        }

        return wsGroups;
    }

    public void setGroups(List<GroupKey> wsGroups) throws RMException {
        // A null list becomes an empty one, so the key's group list is replaced with exactly the
        // given entries; setRoles below does the same for roles.
        wsGroups = (wsGroups == null ? new ArrayList<GroupKey>() : wsGroups);
        createBusinessObjectApplicationUser();
        ((User) getBusinessObjectKey()).setGroups(wsGroups);
        update(true);
    }

    public void setRoles(List<RoleKey> wsGroups) throws RMException {
        wsGroups = (wsGroups == null ? new ArrayList<RoleKey>() : wsGroups);
        createBusinessObjectApplicationUser();
        ((User) getBusinessObjectKey()).setRoles(wsGroups);
        update(true);
    }

    /**
     * Resolves the stored user, binds the user service to it, and builds a fresh web-service key
     * from the stored data that carries the internal id. It then makes this the held key, so later
     * casts to InternalUser or User and update(true) act on it.
     */
    private com.jalvolio.model.mdm.ApplicationUser createBusinessObjectApplicationUser() throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
        getUserService().setApplicationUser(user);

        ApplicationUserKey wsUser = ServiceUtility.getInstance().createApplicationUserPojo(user, false);
        wsUser.setInternalId(user.getId());
        setBusinessObjectKey(wsUser);

        return user;
    }

    public void addGroups(List<GroupKey> wsGroups) throws RMException {
        if (wsGroups != null) {
            // The rebuild must precede add, because add reads _userService, which this call
            // creates and binds.
            createBusinessObjectApplicationUser();

            // Appends the user's current non-default groups to the caller's list, so the uploaded
            // list holds both the requested and the existing groups.
            add(wsGroups, Group.GroupType.GROUP);

            ((User) getBusinessObjectKey()).setGroups(wsGroups);
            update(true);
        }
    }

    public void addRoles(List<RoleKey> wsRoles) throws RMException {
        if (wsRoles != null) {
            createBusinessObjectApplicationUser();
            add(wsRoles, Group.GroupType.ROLE);

            ((User) getBusinessObjectKey()).setRoles(wsRoles);
            update(true);
        }
    }

    /**
     * Builds the names first, then appends a RoleKey or GroupKey per name to the caller's list;
     * built-in (default) memberships are never added, so they are not part of the list passed on.
     */
    private <T extends AdfGroupKey> void add(List<T> items, Group.GroupType type) {
        List<String> nameList = new ArrayList<String>();
        for (AdfGroup group : _userService.getRelatedGroups(type)) {
            if (!group.isDefault()) {
                nameList.add(group.getName());
            }
        }
        for (String name : nameList) {
            if (type.equals(Group.GroupType.ROLE))
                items.add((T) new RoleKey(name));
            else
                items.add((T) new GroupKey(name));
        }
    }

    /**
     * Builds the list to keep: the current non-default memberships minus the requested removals,
     * plus any requested entries that cannot be matched.
     */
    private <T extends AdfGroupKey> List<T> remove(List<T> items, Group.GroupType type, com.jalvolio.model.mdm.ApplicationUser user) throws RMException {

        List<T> setList = new ArrayList<T>();
        List<String> removeList = new ArrayList<String>();
        List<String> allowedNames = new ArrayList<String>();
        // Names from getAllowedGroups decide which resolved requests count as removals.
        for (AdfGroup group : _userService.getAllowedGroups(type, null)) {
            allowedNames.add(group.getName());
        }

        List<T> illegalArguments = new ArrayList<T>();
        for (T group : items) {
            AdfGroup adfGroup = null;
            // A key that fails to resolve leaves adfGroup null, so it skips the removal checks and
            // reaches the final else branch.
            try {
                adfGroup = (AdfGroup) group.resolve(false);
            } catch (RMException e) {
                // ignore if the group passed in does not exist
            }
            Object grp = null;
            if (adfGroup != null && adfGroup.isGroup()) {
                grp = GroupManager.getInstance().getGroup(adfGroup.getRef());
            } else if (adfGroup != null && adfGroup.isRole()) {
                grp = GroupManager.getInstance().getRole(adfGroup.getRef());
            }

            // Checks run in this order: built-in entries, the System Administrator role on admin
            // users, and dynamic memberships go to illegalArguments. Allowed names are marked for
            // removal.
            if (adfGroup != null && adfGroup.isDefault()) {
                // Built-in groups and roles cannot be removed
                illegalArguments.add(group);
            } else if (user.isAdminUser() && adfGroup != null && "System Administrator".equalsIgnoreCase(adfGroup.getName())) {
                // Disallow removal of System Admin role from admin users
                illegalArguments.add(group);
            } else if (grp != null && ((Group) grp).isDynamicMember(user)) {
                // Disallow removal of dynamic group memberships
                illegalArguments.add(group);
            } else if (adfGroup != null && allowedNames.contains(adfGroup.getName())) {
                removeList.add(adfGroup.getName());
            } else {
                // An unresolved key with an empty name gets a name from the IDENTIFIED_BY text,
                // with commas replaced by colons, before it is kept.
                if (adfGroup == null && StringUtil.isEmptyString(group.getName())) {
                    group.setName(MessageWS.IDENTIFIED_BY.args(new Object[] { group.getKeyIdentifier() }).getTranslatedText().replace(",", ":"));
                }
                // Resolved entries whose names are not among the allowed names also land here and
                // stay in the list passed on.
                setList.add(group);
            }
        }
        // if our list of illegal-to-remove-groups is not empty, throw exception
        if (!illegalArguments.isEmpty()) {
            StringBuilder arguments = new StringBuilder();
            for (T group : illegalArguments) {
                arguments.append((arguments.length() > 0) ? ", " : "");
                arguments.append(MessageWS.IDENTIFIED_BY.args(new Object[] { group.getKeyIdentifier() }));
            }
            Message msg = (type.equals(Group.GroupType.ROLE) ? MessageWS.VALIDATION_CANT_REMOVE_ROLE : MessageWS.VALIDATION_CANT_REMOVE_GROUP);
            throw new RMException(msg.args(new Object[] { arguments.toString() }));
        }
        // Example: current roles R1 and R2, with R1 requested and allowed, leave removeList
        // holding R1, so setList gets only R2.
        for (AdfGroup group : _userService.getRelatedGroups(type)) {
            if (!group.isDefault() && !removeList.contains(group.getName())) {
                if (type.equals(Group.GroupType.ROLE))
                    setList.add((T) new RoleKey(group.getName()));
                else
                    setList.add((T) new GroupKey(group.getName()));
            }
        }
        return setList;
    }

    public void removeGroups(List<GroupKey> wsGroups) throws RMException {
        // The rebuild step binds _userService, which remove reads; a null list is not handled
        // before remove iterates it.
        com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
        ((User) getBusinessObjectKey()).setGroups(remove(wsGroups, Group.GroupType.GROUP, user));
        update(true);
    }

    public void removeRoles(List<RoleKey> wsRoles) throws RMException {
        // Same flow as removeGroups for roles; the returned list becomes the key's roles and is
        // uploaded through update(true).
        com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
        ((User) getBusinessObjectKey()).setRoles(remove(wsRoles, Group.GroupType.ROLE, user));
        update(true);
    }
}
