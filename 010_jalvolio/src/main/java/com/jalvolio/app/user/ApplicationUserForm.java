/*
 * Edits an application user: name and login fields, phone and email groups, address, read-only
 * login info, and tabs for linked application accounts, groups and roles. Saving a new user sets
 * _needToResetPassword, links the user to the current application account through processNewUser,
 * leaves it suspended and commits. If the post-action prompt is then cancelled, a password reset
 * runs and is reported. Saving an existing user whose username changed carries the new name into
 * the HR info handle and the personal group. Validation checks the required name fields, the
 * username policy, a manager that is not among the user's reports, and that a default group
 * exists.
 */
package com.jalvolio.app.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.SecurityPolicyException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.ApplicationUserAccount;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SecurityPolicyHelper;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.util.UuidUtil;

import java.util.List;

import nextapp.echo2.app.Label;

public class ApplicationUserForm extends BaseForm {

    /**
     * Set by saveChanges for an unsaved user and consumed once by handlePostActionPromptCancelled,
     * which clears it after resetting.
     */
    private boolean _needToResetPassword = false;

    public ApplicationUserForm() {
        super(ApplicationUser.DEFINITION);

        setPreferredWidth(800);
        setPrefersMaximized(true);

        addUserInfoGroup();
        addGroup(Message.PHONE_NUMBERS, 2);
        addControl(ApplicationUser.contact().phone());
        addControl(ApplicationUser.contact().phoneExt());
        addControl(ApplicationUser.contact().alternatePhone());
        addControl(ApplicationUser.contact().alternatePhoneExt());
        addControl(ApplicationUser.contact().fax());
        addControl(ApplicationUser.contact().pager());

        addGroup(Message.EMAIL_ADDRESSES, 1);
        addControl(ApplicationUser.contact().email());
        addControl(ApplicationUser.contact().alternateEmail());

        addAddressInfoGroup();
        addGroup(Message.LOGIN_INFO, 2);
        addControl(ApplicationUser.LAST_ACCESS_DATE).setEditable(false);
        addControl(ApplicationUser.EXPIRATION_DATE).setEditable(false);
        addControl(ApplicationUser.LOGIN_FAILED_ATTEMPTS_COUNT).setEditable(false);
        addControl(ApplicationUser.USER_STATUS).setEditable(false);
        addRelatedTabs();
    }

    /**
     * The empty label only occupies a cell in the three-column grid. MANAGER must stay a
     * POPUP_LIST control because setObject casts its control to PopupListControl.
     */
    protected void addUserInfoGroup() {
        addGroup(Message.USER_INFO, 3);
        addControl(ApplicationUser.contact().firstName());
        addMiddleInitialControl();
        addControl(ApplicationUser.contact().lastName());
        addControl(ApplicationUser.DISPLAY_NAME);
        addControl(new Label(""));
        addControl(ApplicationUser.USERNAME);
        addControl(ApplicationUser.HR_INFO);
        addControl(ApplicationUser.MANAGER, ControlType.POPUP_LIST);
    }

    /**
     * A separate protected method, so a subclass can replace or drop the middle-initial control
     * without rebuilding the whole user-info group.
     */
    protected void addMiddleInitialControl() {
        addControl(ApplicationUser.contact().middleInit());
    }

    protected void addAddressInfoGroup() {
        addGroup(Message.ADDRESS);
        addControl(ApplicationUser.contact().addressLine1());
        startNewRow();
        addControl(ApplicationUser.contact().addressLine2());
        startNewRow();
        addControl(ApplicationUser.contact().city());
        addControl(ApplicationUser.contact().state());
        addControl(ApplicationUser.contact().postalCode());
        addControl(ApplicationUser.contact().country());
    }

    protected void addRelatedTabs() {
        addRelatedTab(new AssociatedApplicationAccountsTab());
        addRelatedTab(new AssociatedGroupsTab(Group.GroupType.GROUP));
        addRelatedTab(new AssociatedGroupsTab(Group.GroupType.ROLE));
    }

    /**
     * Runs the deferred password reset for a newly saved user. Clearing the flag afterwards stops
     * a later cancel from resetting again.
     */
    protected void handlePostActionPromptCancelled() {
        if (_needToResetPassword) {
            resetPassword();
            _needToResetPassword = false;
        }
    }

    public void setObject(Persistent object) {
        super.setObject(object);
        ApplicationUser user = (ApplicationUser) getObject();
        // The username lock and the manager list and editability are set only for saved users;
        // unsaved users keep the form defaults.
        if (object.isSaved()) {
            if (!user.isUsernameEditable()) {
                getControl(ApplicationUser.USERNAME).setEditable(false);
            }
            // Manager choices are users visible under row-level security, excluding this user and
            // limited to IDs starting with "AU", sorted by display name.
            ObjectQuery<ApplicationUser> userQuery = ApplicationUser.DEFINITION.getRowLevelSecurity().where(
                    ApplicationUser.ID.isNotEqualTo(user.getId()).and(ApplicationUser.ID.startsWith("AU")))
                    .orderBy(ApplicationUser.DISPLAY_NAME);
            userQuery.setName(Message.ALL_USERS);
            PopupListControl managerControl = (PopupListControl) getControl(ApplicationUser.MANAGER);
            managerControl.setRowLevelSecurity(userQuery);
            ApplicationUser loginUser = Application.getInstance().getApplicationUser();
            // Only administrators, or a login user for whom isManagerOf returns true for this
            // user, may change the manager; for everyone else the control is read-only.
            if (!Application.getInstance().isAdministrator() && !loginUser.isManagerOf(user)) {
                managerControl.setEditable(false);
            } else {
                managerControl.setEditable(true);
            }
        }
        // HR info is never edited here for any user; applyChanges refreshes it through
        // updateHrInfo instead.
        getControl(ApplicationUser.HR_INFO).setEditable(false);
    }

    /**
     * The contact and HR info records are saved before super.commitChanges runs.
     */
    public void commitChanges() throws PersistenceException {
        ApplicationUser user = (ApplicationUser) getObject();
        PersistenceService.getInstance().saveOrUpdate(user.getContact());

        if (user.isSaved()) {
            // For a saved user, a username that differs from the original in getOrigValues becomes
            // the HR info handle. For example, original "alpha" and current "beta" set the handle
            // to "beta"; a missing original value skips this.
            if (user.isUsernameEditable() && getOrigValues() != null
                    && getOrigValues().get(ApplicationUser.USERNAME) != null) {
                String originalUser = (String) getOrigValues().get(ApplicationUser.USERNAME);
                if (!originalUser.equals(user.getUsername())) {
                    user.getHrInfo().setHandle(user.getUsername());
                }
            }
        }

        PersistenceService.getInstance().saveOrUpdate(user.getHrInfo());

        super.commitChanges();
    }

    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        ApplicationUser user = (ApplicationUser) getObject();
        boolean newUser = false;
        // newUser is captured before super.saveChanges, because after that call the object may
        // report isSaved as true.
        if (!getObject().isSaved()) {
            newUser = true;
            _needToResetPassword = true;
        }

        String originalUser = null;
        if (newUser) {
            ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();
            user.setDefaultApplicationAccount(appAcct);
        } else if (user.isUsernameEditable() && getOrigValues() != null
                && getOrigValues().get(ApplicationUser.USERNAME) != null) {
            // The original username is read before saving for the same reason, so a rename can
            // still be detected after the base save.
            originalUser = (String) getOrigValues().get(ApplicationUser.USERNAME);
        }

        super.saveChanges();

        if (newUser) {
            // processNewUser runs after the base save, then the user is saved again and committed,
            // so the account link, uuid and suspended status are persisted.
            processNewUser(user);
            PersistenceService.getInstance().saveOrUpdate(user);
            PersistenceService.getInstance().commit();
            // Service requests skip the UI refresh.
            if (!isServiceRequest()) {
                doRefresh();
            }
        } else if (originalUser != null && !originalUser.equals(user.getUsername())) {
            // A temporary user with the old username and the real ID is used to find the personal
            // group under the old name. A null group means there is nothing to rename; otherwise
            // usernameChanged is applied and the group is looked up again for the renamed user.
            ApplicationUser oldUser = ApplicationUser.DEFINITION.newInstance();
            oldUser.setUsername((String) getOrigValues().get(ApplicationUser.USERNAME));
            oldUser.setId(user.getId());

            PersonalGroup pg = PersonalGroup.getInstance(oldUser, false);
            if (pg != null) {
                pg.usernameChanged(user);
                PersonalGroup.getInstance(user, false);
            }
        }
    }

    /**
     * Links the new user to the current application account, gives it the uuId its reset-password
     * link names it by and leaves the user suspended until activated.
     */
    protected void processNewUser(ApplicationUser user) throws PersistenceException {
        ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();
        ApplicationUserAccount appUserAcct = ApplicationUserAccount.DEFINITION.newInstance();
        appUserAcct.setUser(user);
        appUserAcct.setAccount(appAcct);
        user.addApplicationUserAccount(appUserAcct);
        PersistenceService.getInstance().saveOrUpdate(appUserAcct);

        user.setDefaultApplicationAccount(appAcct);
        user.setUuId(UuidUtil.newUuid());
        user.setSuspended();
    }

    public void validateObject() throws ValidationException {
        super.validateObject();
        ApplicationUser applicationUser = (ApplicationUser) getObject();
        String userName = applicationUser.getUsername();
        SecurityPolicyHelper securityPolicyHelper = new SecurityPolicyHelper();
        // The username policy check runs for every new user. For a saved user it runs only when
        // isUsenameInUse reports that the stored name differs from the form's.
        if (!applicationUser.isSaved() || (applicationUser.isSaved() && isUsenameInUse())) {
            try {
                securityPolicyHelper.validateNewUsername(null, userName);
            } catch (SecurityPolicyException e) {
                throw new ValidationException(e);
            }
        }
    }

    /**
     * Returns true when the stored username for this ID differs from the current one, ignoring
     * case. For example, stored "Alpha" and current "alpha" gives false. Logically deleted rows
     * are included in the query; zero rows or several rows give false.
     */
    private boolean isUsenameInUse() {
        ApplicationUser user = (ApplicationUser) getObject();
        AttributeQuery applicationUserQuery = ApplicationUser.select(ApplicationUser.USERNAME).where(
                ApplicationUser.ID.isEqualTo(user.getId()));
        applicationUserQuery.setShowLogicalDeletes(true);
        AttributeList applicationUserList = applicationUserQuery.execute();
        if (!applicationUserList.isEmpty() && applicationUserList.size() == 1) {
            String savedName = (String) applicationUserList.get(0);
            return !savedName.equalsIgnoreCase(user.getUsername());
        }
        return false;
    }

    /**
     * Resets and commits the new user's password. A failure is shown in a dialog even for service
     * requests, while success is announced only in interactive use.
     */
    private void resetPassword() {
        ApplicationUser user = (ApplicationUser) getObject();
        try {
            user.resetPassword();
            user.commit();

            if (!isServiceRequest()) {
                new MessageDialog(Message.CREATE_USER,
                        MessageAdministration.PASSWORD_HAS_BEEN_RESET_AND_SENT_VIA_EMAIL, Buttons.OK).setVisible(true);
            }
        } catch (RMException e) {
            new MessageDialog(Message.CREATE_USER, e.getReason(), Buttons.OK).setVisible(true);
        }
    }

    /**
     * After the base apply, a user without a primary group gets the first group GroupManager marks
     * as default. If there is none, an unchecked RMRuntimeException is thrown. updateHrInfo then
     * runs for every user.
     */
    public void applyChanges() throws ValidationException {
        super.applyChanges();

        ApplicationUser user = (ApplicationUser) getObject();
        if (user.getPrimaryApplicationGroup() == null) {
            boolean foundDefaultGroup = false;
            for (Group group : GroupManager.getInstance().getGroups()) {
                if (group.isDefault()) {
                    foundDefaultGroup = true;
                    user.setPrimaryApplicationGroup(group.getAdfGroup().getApplicationGroup());
                    break;
                }
            }
            if (!foundDefaultGroup) {
                throw new RMRuntimeException("Could not find the default group!");
            }
        }
        user.updateHrInfo();
    }

    public void validateControls() throws ValidationException {
        super.validateControls();
        ApplicationUser user = (ApplicationUser) getObject();
        // Cycle check: for a saved user with a visible manager control, the chosen manager must
        // not appear in the user's report IDs, so a user cannot be managed by someone who reports
        // to them.
        if (user.isSaved()) {
            FormControl managerControl = getControl(ApplicationUser.MANAGER);
            if (managerControl != null && managerControl.isVisible()) {
                Object mgrAssigned = managerControl.getValue();
                if (mgrAssigned != null) {
                    List<String> reportIds = user.getReportIds(false, true);
                    String mgrId = ((ApplicationUser) mgrAssigned).getId();
                    if (reportIds.contains(mgrId)) {
                        String managerName = ((ApplicationUser) mgrAssigned).getDisplayName();
                        String userName = user.getDisplayName();
                        throw new ValidationException(
                                MessageAdministration.YOU_CANNOT_ASSIGN_MANAGER_AS_MANAGER_OF_USER_SINCE_MANAGER_REPORTS_TO_USER
                                        .args(managerName, userName));
                    }
                }
            }
        }
        // Same default-group requirement as applyChanges, but reported here as a
        // ValidationException rather than an RMRuntimeException.
        if (user.getPrimaryApplicationGroup() == null) {
            boolean foundDefaultGroup = false;
            for (Group group : GroupManager.getInstance().getGroups()) {
                if (group.isDefault()) {
                    foundDefaultGroup = true;
                    break;
                }
            }
            if (!foundDefaultGroup) {
                throw new ValidationException(Message.COULD_NOT_FIND_THE_DEFAULT_GROUP);
            } else {
                return;
            }
        }
    }

    /**
     * Collects the labels of the empty first-name, last-name, display-name and username controls.
     * A ", " separator is added only once the buffer already holds text, so if last name and
     * username are empty the result is their two labels joined by ", ". If any field is empty it
     * throws; otherwise it returns the generic incomplete-fields message for the object's
     * definition.
     */
    protected Message validateMinimumRequiredFields() throws ValidationException {
        MessageBuffer errors = new MessageBuffer();
        if (getControl(ApplicationUser.contact().firstName()).getValue() == null) {
            errors.append(((getControl(ApplicationUser.contact().firstName()).getLabel())));
        }
        if ((getControl(ApplicationUser.contact().lastName()).getValue() == null)) {
            if (errors.toString().length() > 0) {
                errors.append(", ");
            }
            errors.append(((getControl(ApplicationUser.contact().lastName()).getLabel())));
        }
        if (getControl(ApplicationUser.DISPLAY_NAME).getValue() == null) {
            if (errors.toString().length() > 0) {
                errors.append(", ");
            }
            errors.append((getControl(ApplicationUser.DISPLAY_NAME).getLabel()));
        }
        if (getControl(ApplicationUser.USERNAME).getValue() == null) {
            if (errors.toString().length() > 0) {
                errors.append(", ");
            }
            errors.append(getControl(ApplicationUser.USERNAME).getLabel());
        }
        if (errors.toString().length() > 0) {
            throw new ValidationException(Message.TO_SAVE_THIS_OBJECTS.args(getObject().getDefinition().getName(),
                    errors.toMessage()));
        }
        Message incompleteMessage = Message.ALL_FIELD_S_MARKED_AS_REQUIRED_HAVE_NOT_BEEN_FILLED_OBJECTS
                .args(getObject().getDefinition().getName());
        return incompleteMessage;
    }
}
