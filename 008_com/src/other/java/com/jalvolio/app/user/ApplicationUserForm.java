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
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SecurityPolicyHelper;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.Iterator;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * A default user form which can be used by any application. The form will typically
 * be subclassed by individual applications to provide application-specific changes
 * to the form.
 *
 */
public class ApplicationUserForm extends BaseForm {

  /**
   * Instantiates a new application user form.
   */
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
    addControl(ApplicationUser.contact().mobilePhone());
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
    ApplicationUser user = (ApplicationUser)ApplicationUser.getInstance();
    // External authentication is checked on ApplicationUser.getInstance() once, when the form is
    // built, not on the user being edited. Expiry date and failed-attempt count are hidden in that
    // case.
    if (user.isExternalAuthentication()) {
      getControl(ApplicationUser.EXPIRATION_DATE).setVisible(false);
      getControl(ApplicationUser.LOGIN_FAILED_ATTEMPTS_COUNT).setVisible(false);
    }
  }

  /**
   * Adds the user info group.
   */
  protected void addUserInfoGroup() {
    addGroup(Message.USER_INFO, 3);
    addControl(ApplicationUser.contact().firstName());
    addMiddleInitialControl();
    addControl(ApplicationUser.contact().lastName());
    addControl(ApplicationUser.DISPLAY_NAME);
    addControl(new BaseLabel(Message.BLANK));
    addControl(ApplicationUser.USERNAME);
    addControl(ApplicationUser.HR_INFO);
    addControl(ApplicationUser.MANAGER, ControlType.POPUP_LIST);
  }

  /**
   * Adds the middle initial control; subclasses may override this to leave it out.
   */
  protected void addMiddleInitialControl() {
    addControl(ApplicationUser.contact().middleInit());
  }

  /**
   * Adds the address info group.
   */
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

  @Override
  protected void handlePostActionPromptCancelled() {    
    if(_needToResetPassword) {
      resetPassword();
      _needToResetPassword = false;
    }
  }
  /**
   * Set any additional field restrictions, e.g. UserName is read only once a user has been saved
   * and the username is not editable.
   *
   */
  @Override
  public void setObject(Persistent object) {
    super.setObject(object);
    ApplicationUser user = (ApplicationUser)getObject();
    
      // The BLUE_ID_USERNAME control is optional, so it is made read-only only when the form has
      // it.
      if (getControl(ApplicationUser.BLUE_ID_USERNAME) != null) {
        getControl(ApplicationUser.BLUE_ID_USERNAME).setEditable(false);
      }    
    // The restrictions below apply only to saved users. An unsaved user keeps the username and
    // manager controls as they were built.
    if (object.isSaved()) {
      /* Check to see if the username can be edited. */
      if (!user.isUsernameEditable()) {
        getControl(ApplicationUser.USERNAME).setEditable(false);     
      }

      /* Set row level security. */
      /* Must not be able to be own manager. */
      ObjectQuery userQuery = ApplicationUser.DEFINITION.getRowLevelSecurity().where(
          ApplicationUser.ID.isNotEqualTo(user.getId()).and(
          ApplicationUser.ID.startsWith("AU"))).orderBy(
          ApplicationUser.DISPLAY_NAME);
      userQuery.setName(Message.ALL_USERS);

      PopupListControl managerControl = (PopupListControl)getControl(ApplicationUser.MANAGER);
      managerControl.setRowLevelSecurity(userQuery);
      
      /* Only administrators can change the manager if they are not the manager for the user. */
      ApplicationUser loginUser = Application.getInstance().getApplicationUser();
      // The manager control is editable for administrators and for the user's manager, and
      // read-only for everyone else. It is set both ways on each call, because the same form can
      // be reused for a different object.
      if (!Application.getInstance().isAdministrator() &&
          !loginUser.isManagerOf(user)) {
        managerControl.setEditable(false);
      }
      else {
        managerControl.setEditable(true);
      }
    }
    // HR info is read-only for every user, saved or not. applyChanges keeps it up to date instead.
    getControl(ApplicationUser.HR_INFO).setEditable(false);
  }

  @Transactional(propagation=Propagation.MANDATORY, rollbackFor={Throwable.class})  
  @Override    
  public void commitChanges() throws PersistenceException {
    ApplicationUser user = (ApplicationUser)getObject();
    /* Manually save the contact. */
    user.getContact().saveOrUpdate();
    // The contact is saved first, then the HR info, and only then the user itself. The HR handle
    // follows a username change only when the original value was recorded and differs from the
    // current one. A null original username leaves the handle as it is.
    if (user.isSaved() && user.isUsernameEditable() && getOrigValues() != null) {
      if (getOrigValues().get(ApplicationUser.USERNAME) != null) {
        String originalUser = (String)getOrigValues().get(ApplicationUser.USERNAME);
        if (!originalUser.equals(user.getUsername())) {
          user.getHrInfo().setHandle(user.getUsername());
        }
      }
    }

    user.getHrInfo().saveOrUpdate();
    super.commitChanges();
  }

  @Transactional(propagation=Propagation.MANDATORY, rollbackFor={Throwable.class})  
  @Override
  public void saveChanges() throws ValidationException, PersistenceException, RMException {
    ApplicationUser user = (ApplicationUser)getObject();
    // Both flags are set on every save. They must be computed before super.saveChanges() runs,
    // because afterwards the object counts as saved and a new user could no longer be told apart.
    if (!getObject().isSaved()) {
      _isNewUser = true;
      // A new user gets a password reset only when the post-action prompt is cancelled. That path
      // clears this flag again, so the reset happens at most once per save.
      _needToResetPassword = true;
    }
    else {
      _isNewUser = false;
      _needToResetPassword = false;
    }

    /* Set the user's default account if it's a new user */
    String originalUser = null;
    if (_isNewUser) {
      ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();
      user.setDefaultApplicationAccount(appAcct);
    }
    /* If this is a change to an existing user, save the original username in case we have to change their 
     * personal group properties.
     */
    else if (user.isUsernameEditable() && getOrigValues() != null) {
      if (getOrigValues().get(ApplicationUser.USERNAME) != null) {
        originalUser = (String)getOrigValues().get(ApplicationUser.USERNAME);
      }
    }
    super.saveChanges();

    // processNewUser runs after super.saveChanges() so the account link refers to a user that
    // already has an identity. The user is saved again afterwards to store the default account and
    // suspended state it sets.
    if (_isNewUser) {
      processNewUser(user);
      user.saveOrUpdate();
      if (!ServiceRequestContext.isServiceRequest()) {
        doRefresh();
      }
    }
    /* If this is an update to an existing user's username, their personal group
     * has to follow the new username.
     */
    else if (originalUser != null && !originalUser.equals(user.getUsername()) ) {
      /* Create an old version of the user. */
      ApplicationUser oldUser = (ApplicationUser)ApplicationUser.DEFINITION.newInstance();
      oldUser.setUsername((String)getOrigValues().get(ApplicationUser.USERNAME));
      oldUser.setId(user.getId());
      PersonalGroup pg = PersonalGroup.getInstance(oldUser, false);
      if (pg != null) {
        /* Let the personal group pick up the new username. */
        pg.usernameChanged(user);
        // A second lookup uses the updated user. Its result is not kept.
        PersonalGroup.getInstance(user, false);
      }
    }
  }

  @Override
  protected void doPostSaveProcessing() {
    super.doPostSaveProcessing();
    switch (_lastAction) {
      case SAVED:        
        // A new user is refreshed again after post-save processing, except in service requests,
        // which have no screen to refresh.
        if (_isNewUser && (!ServiceRequestContext.isServiceRequest())) {
          doRefresh();
        }
        break;
    }
  }

  /**
   * Processes or "does stuff" that needs to be done when a new user is saved. 
   *
   * @param user User to be saved
   * @throws PersistenceException Thrown when there's a problem of the persistence variety
   */
  protected void processNewUser(ApplicationUser user) throws PersistenceException {
    /* Set the user's default account */
    ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();
    ApplicationUserAccount appUserAcct = (ApplicationUserAccount)ApplicationUserAccount.DEFINITION.newInstance();
    appUserAcct.setUser(user);
    appUserAcct.setAccount(appAcct);
    // Set the inverse as well so the object graph is consistent.
    user.addApplicationUserAccount(appUserAcct);
    // The link is saved only after both directions of the relation have been set.
    appUserAcct.saveOrUpdate();
    user.setDefaultApplicationAccount(appAcct);
    // New users start out suspended.
    user.setSuspended();
  }

  /**
   * Do additional application specific validation. In this case we make sure the user
   * name isn't in violation of a security policy.
   *
   * @throws ValidationException See parent
   */
  @Override
  public void validateObject() throws ValidationException {
    super.validateObject();

    ApplicationUser applicationUser = (ApplicationUser)getObject();
    String userName = applicationUser.getUsername();

    SecurityPolicyHelper securityPolicyHelper = new SecurityPolicyHelper();
    /*
     * Passing the new username for validation.
     */
    if (!applicationUser.isSaved() || (applicationUser.isSaved() && 
        isUsenameInUse())) {
      try {
        // A policy failure is rethrown as a ValidationException so that callers see a single kind
        // of validation error.
        securityPolicyHelper.validateNewUsername(null, userName);
      }
      catch (SecurityPolicyException e) {
        throw new ValidationException(e);
      }
    }
  }

  private boolean isUsenameInUse() {
    ApplicationUser user = (ApplicationUser)getObject();
    AttributeQuery applicationUserQuery = ApplicationUser.select(ApplicationUser.USERNAME)
        .where(ApplicationUser.ID.isEqualTo(user.getId()));
    /*
     * Flag this query to include logically deleted users.
     */
    applicationUserQuery.setShowLogicalDeletes(true);
    AttributeList applicationUserList = applicationUserQuery.execute();

    // Exactly one row is expected, since the query filters on the id. When no row comes back, or
    // more than one, the username is treated as unchanged.
    if (!applicationUserList.isEmpty() && applicationUserList.size() == 1) {
      String savedName = (String)applicationUserList.get(0);
      return (!savedName.equalsIgnoreCase(user.getUsername()));
    }
    return false;
  }
  @Transactional(propagation=Propagation.MANDATORY, rollbackFor={Throwable.class})  
  private void resetPassword() {    
    ApplicationUser user = (ApplicationUser)getObject();
      try {
        user.resetPassword();
        if (!ServiceRequestContext.isServiceRequest()) {
          new MessageDialog(Message.CREATE_USER, 
              MessageAdministration.PASSWORD_HAS_BEEN_RESET_AND_SENT_VIA_EMAIL, 
              Buttons.OK).setVisible(true);        
        }
      }
      catch (RMException e) {
        // A failed reset is reported in a dialog, even in a service request, and is not rethrown.
        new MessageDialog(Message.CREATE_USER, e.getReason(), 
            Buttons.OK).setVisible(true);
      }
  }
  

  /**
   * Apply default values to the fields before saving (if they do not have any
   * values).
   *
   * @throws ValidationException See parent
   */
  @Override  
  public void applyChanges() throws ValidationException {
    super.applyChanges();
    ApplicationUser user = (ApplicationUser)getObject();

    // When no primary group is set, the first group marked as default, in the order GroupManager
    // returns them, becomes the primary group. When no group is marked as default, this is a
    // runtime error rather than a validation error. validateControls checks the same condition
    // earlier as a validation error.
    if (user.getPrimaryApplicationGroup() == null) {

      boolean foundDefaultGroup = false;
      Iterator<Group> gi = GroupManager.getInstance().getGroups().iterator();
      while (gi.hasNext()) {
        Group group = (Group)gi.next();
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

    /* Make sure the HR info is up to date. */
    user.updateHrInfo();
  }

  /**
   * Allows us to validate controls.
   */
  @Override
  public void validateControls() throws ValidationException {
    super.validateControls();
    ApplicationUser user = (ApplicationUser)getObject();
    if (user.isSaved()) {

      /* Make sure we aren't trying to set the manager to someone that reports (directly
       * or indirectly) to the current user.
       */
      FormControl managerControl = getControl(ApplicationUser.MANAGER);
      // The reporting-chain check is skipped when the manager control is absent or hidden.
      if (managerControl != null && managerControl.isVisible()) {
        Object mgrAssigned = managerControl.getValue();
        if (mgrAssigned != null) {
          List reportIds = user.getReportIds(false, true);
          String mgrId = ((ApplicationUser)mgrAssigned).getId();
          // A manager who reports to this user, directly or indirectly, would create a cycle in
          // the reporting chain.
          if (reportIds.contains(mgrId)) {
            String managerName = ((ApplicationUser)mgrAssigned).getDisplayName();
            String userName = user.getDisplayName();
            throw new ValidationException(MessageAdministration.YOU_CANNOT_ASSIGN_MANAGER_AS_MANAGER_OF_USER_SINCE_MANAGER_REPORTS_TO_USER.args(
                managerName, userName));
          }
        }
      }
    }

    /* A user without a primary group needs a default group to fall back on. */
    if (user.getPrimaryApplicationGroup() == null) {
      boolean foundDefaultGroup = false;
      Iterator<Group> gi = GroupManager.getInstance().getGroups().iterator();
      while (gi.hasNext()) {
        Group group = (Group)gi.next();
        if (group.isDefault()) {
          foundDefaultGroup = true;
          break;
        }
      }
      if (!foundDefaultGroup) {
        throw new ValidationException(Message.COULD_NOT_FIND_THE_DEFAULT_GROUP);
      }
    }
  }

  /**
   * This method should check for full info for the object (exclusive of any references)
   * based on the fields marked as required.
   * @return a Message noting that all fields marked as required have to be filled.
   * @throws ValidationException if any of the minimum required fields is empty.
   */
  @Override
  protected Message validateMinimumRequiredFields() throws ValidationException {
    MessageBuffer errors = new MessageBuffer(); 

    // Missing field labels are joined with ", ". For example, a missing first name and username
    // give "First Name, Username" when those are the labels.
    if (getControl(ApplicationUser.contact().firstName()).getValue() == null) {
      errors.append(getControl(ApplicationUser.contact().firstName()).getLabel());
    }
    if (getControl(ApplicationUser.contact().lastName()).getValue() == null) {
      if (errors.toString().length() > 0) {
        errors.append(", ");
      }
      errors.append(getControl(ApplicationUser.contact().lastName()).getLabel());
    }    
    if (getControl(ApplicationUser.DISPLAY_NAME).getValue() == null) {
      if (errors.toString().length() > 0) {
        errors.append(", ");
      }
      errors.append(getControl(ApplicationUser.DISPLAY_NAME).getLabel());
    }
    if (getControl(ApplicationUser.USERNAME).getValue() == null) {
      if (errors.toString().length() > 0) {
        errors.append(", ");
      }
      errors.append(getControl(ApplicationUser.USERNAME).getLabel());
    }
    // The method throws when any listed field is empty. When none is, it returns the general
    // incomplete message, and it never returns null.
    if (errors.toString().length() > 0) {
      throw new ValidationException(Message.TO_SAVE_THIS_OBJECTS.args(getObject().getDefinition().getName(), errors.toMessage()));
    }
    else {
      Message incompleteMessage = Message.ALL_FIELD_S_MARKED_AS_REQUIRED_HAVE_NOT_BEEN_FILLED_OBJECTS.args(getObject().getDefinition().getName());
      return incompleteMessage;
    }
  }

  private boolean _needToResetPassword = false;
  private boolean _isNewUser = false;

  /**
   * Returns the text for the privacy link.
   *
   * @return Message for privacy link text
   */
  @Override
  public Message getPrivacyLink() {
    return Message.PRIVACY_NOTICE;
  }
}
