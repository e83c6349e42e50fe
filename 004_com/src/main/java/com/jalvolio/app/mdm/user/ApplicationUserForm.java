/*
 * Edits an ApplicationUser record of any user type: internal or external user, internal or
 * external contact, or unaffiliated contact. The type select drives which controls and related
 * tabs are shown, required or editable. updateControls does this work and runs on every type
 * change, at the end of setObject and from setDefaultType. setObject reads the logged-in actor and
 * whether the record is saved to set type options, warnings, default supplier or organization and
 * edit rights. For a new record opened from a supplier, setSupplier and setUserType must be called
 * before setObject, because setObject reads _supplier, _userType and _invokedFromSupplier only for
 * unsaved records. Saving runs saveChanges, which delegates and then syncs, followed by
 * commitChanges, which sets up suite applications.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.app.user.AssociatedApplicationAccountsTab;
import com.jalvolio.app.user.ViewPreferencesAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.SecurityPolicyException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.Country;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Contact;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.BasicControlGroup;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.ExpressionUtil;
import com.jalvolio.ui.misc.expression.SubExpression;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.event.ActionEvent;

public class ApplicationUserForm extends com.jalvolio.app.user.ApplicationUserForm
{
	private static final Logger s_log = Logger.getLogger(ApplicationUserForm.class.getName());

	/**
	 * Created only when ViewPreferencesAction is allowed, so it may stay null; every use checks
	 * for null first.
	 */
	private UserPreferencesTab _userPrefTab;
	/**
	 * Created in addRelatedTabs together with _rolesTab. updateControls uses both without a null
	 * check, so addRelatedTabs must have run before any type change or setObject.
	 */
	private GatewayAssociatedGroupsTab _groupsTab;
	private GatewayAssociatedGroupsTab _rolesTab;
	/**
	 * updateControls casts this group to CollapsableControlGroup to switch its title between
	 * contact info and user info.
	 */
	private ControlGroup _userInfoGroup;
	private BasicControlGroup _warningsGroup;
	private BaseLabel _enableAppsLabel; // shows warning


	// REDEFINED CONTROLS
	private BaseLabel _nonEditUserLabel;			// warning, user cannot be updated

	/**
	 * Its value is the UserType enum name as a String, which isContact, isExternal and friends
	 * compare against. A null value makes all of them false.
	 */
	private SelectControl _typeControl;
	private FormControl _usernameControl;
	private FormControl _supplierControl;
	private FormControl _hrInfoControl;
	private FormControl _managerControl;
	private FormControl _organizationControl;
	private FormControl _countryControl;
	/**
	 * Country seen at the last refresh. doCountryChanged clears the state only when the selection
	 * differs from this value.
	 */
	private Country _lastCountrySelected;
	private FormControl _externalSourceNameControl;
	private FormControl _externalSourceNameIdControl;
	private FormControl _userIdentifierControl;


	// END REDEFINED CONTROLS

	private Supplier _supplier;
	/**
	 * True only after setSupplier gets a non-null supplier. While set, setTypeOptions leaves out
	 * internal users, internal contacts and unaffiliated contacts.
	 */
	private boolean _invokedFromSupplier;
	/**
	 * Type to preselect for a new record opened from a supplier; setObject reads it only in that
	 * case.
	 */
	private ApplicationUser.UserType _userType;

	/**
	 * Passed to addOrUpdateSuiteApplications in commitChanges for external users opened from a
	 * supplier; it stays null unless the setter is called.
	 */
	private Supplier _masteredDataSourceSupplier;

	/**
	 * Shown only for saved internal users who are not contacts and not ECM system users.
	 */
	private RelatedCategoryTab _relatedCategoryTab;

	/**
	 * Shown for every saved record, whatever its type.
	 */
	private SuiteApplicationsTab _suiteApplicationsTab;

	public ApplicationUserForm()
	{
		// call base constructor
		super();

		// Tabs are added after the base constructor has run; the preferences tab is skipped when
		// the action is not allowed, which leaves _userPrefTab null.
		_suiteApplicationsTab = new SuiteApplicationsTab();
		addRelatedTab(_suiteApplicationsTab);

		ViewPreferencesAction viewPreferencesAction = new ViewPreferencesAction();

		if (viewPreferencesAction.isAllowed()) {
			_userPrefTab = new UserPreferencesTab();
			addRelatedTab(_userPrefTab);
		}

		// hide login info group on New dialog
		getGroup(Message.LOGIN_INFO).setHideOnNew(true);

		_relatedCategoryTab = new RelatedCategoryTab(this);
		addRelatedTab(_relatedCategoryTab);
	}

	// warning messages
	protected void addWarningsGroup()
	{
		// One-column group holding two red warning labels. Both start hidden and only setObject
		// makes them visible.
		_warningsGroup = new BasicControlGroup(this, 1, true, null);
		addGroup(_warningsGroup);
		_nonEditUserLabel = new BaseLabel(MessageVSM.THIS_SYSTEM_USER_CANNOT_BE_EDITED);
		_nonEditUserLabel.setForeground(Color.RED);
		_nonEditUserLabel.setVisible(false);
		addControl(_nonEditUserLabel);

		_enableAppsLabel = new BaseLabel(MessageVSM.PLEASE_GO_TO_APPLICATIONS_TO_CONFIGURE_USER);
		_enableAppsLabel.setForeground(Color.RED);
		_enableAppsLabel.setVisible(false);
		addControl(_enableAppsLabel);

	}

	// REDEFINED
	protected void addUserInfoGroup()
	{
		// Added first so the warnings appear above the user info fields.
		addWarningsGroup();

		_userInfoGroup = addGroup(Message.USER_INFO, 3);
		addControl(ApplicationUser.contact().firstName());
		addMiddleInitialControl();
		addControl(ApplicationUser.contact().lastName());

		addControl(ApplicationUser.DISPLAY_NAME);

		addControl(ApplicationUser.contact().title());
		addControl(ApplicationUser.contact().append(Contact.SALUTATION));

		// The type is required and has no empty option, so the user cannot pick a blank type in
		// the select.
		_typeControl = (SelectControl) addControl(ApplicationUser.TYPE);
		_typeControl.setRequired(true);
		_typeControl.setDisplayNullOption(false);
		// Each type change recomputes the visibility and rules of the dependent controls and tabs.
		_typeControl.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				updateControls();
			}
		});

		_usernameControl = addControl(ApplicationUser.USERNAME);
		_hrInfoControl = addControl(ApplicationUser.HR_INFO);
		// HR info is added to the form but kept hidden.
		_hrInfoControl.setVisible(false);

		startNewRow(true);
		_supplierControl = addControl(ApplicationUser.SUPPLIER, ControlType.POPUP_LIST);

		// The popup's filter is the base supplier row-level security with its data-source
		// condition moved into the non-Master branch. For example, with a where of "data source
		// name = X and status = A", the result is "status = A and (data source name = Master or
		// (no master record and internal data source and data source name = X))".
		if (_supplierControl instanceof PopupListControl) {
			PopupListControl popup = (PopupListControl) _supplierControl;
			ObjectQuery<Supplier> supplierRLS = Supplier.DEFINITION.getRowLevelSecurity();
			Expression additionalWhere = Supplier.MASTER_RECORD.isNull().and(Supplier.dataSource().isInternal().isTrue());
			Expression dataSourceWhere = extractDataSourceWhere(supplierRLS);
			if(dataSourceWhere != null){
				additionalWhere = additionalWhere.and(dataSourceWhere);
			}
			// supplierRLS has already been rewritten by extractDataSourceWhere here, so the
			// data-source condition is not applied to Master suppliers.
			ObjectQuery<Supplier> rls = supplierRLS.and(Supplier.dataSource().name().isEqualTo("Master").or(additionalWhere));

			popup.setRowLevelSecurity(rls);
		}

		_supplierControl.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Caches the picked supplier; setObject overwrites it with the stored supplier for
				// external users.
				_supplier = (Supplier) _supplierControl.getValue();
			}
		});
		_organizationControl = addControl(ApplicationUser.ORGANIZATION, ControlType.POPUP_LIST);
		_managerControl = addControl(ApplicationUser.MANAGER, ControlType.POPUP_LIST);
	}

	/**
	 * Splits the where clause into sub-expressions and pulls out the one on the data source name
	 * or data source attribute. It rewrites supplierRLS in place with the remaining parts and
	 * returns the pulled-out part as its own expression. It returns null when there is no where
	 * clause, no match, or the expression cannot be rebuilt.
	 */
	private Expression extractDataSourceWhere(ObjectQuery<Supplier> supplierRLS)
	{
		if(supplierRLS.getWhere() == null){
			return null;
		}
		SubExpression dataSourceSubExpr = null;
		List<SubExpression> subExpressions = ExpressionUtil.createSubExpressions(supplierRLS.getWhere());
		ArrayList<SubExpression> newSubExpressions = new ArrayList<SubExpression>();
		for (SubExpression subExpression : subExpressions)
		{
			if(subExpression.getAttribute().equals(Supplier.dataSource().name()) 
					|| subExpression.getAttribute().equals(Supplier.DATA_SOURCE)){
				dataSourceSubExpr = subExpression;
			}else{
				newSubExpressions.add(subExpression);
			}	
		}

		if(dataSourceSubExpr != null){
			try
			{
				// If every part was a data-source condition, the where is set to null so the base
				// query no longer filters on it.
				if(!newSubExpressions.isEmpty()){
					Expression newRLSWhere = ExpressionUtil.createExpression(new ArrayList<SubExpression>(newSubExpressions));
					supplierRLS.setWhere(newRLSWhere);
				}else{
					supplierRLS.setWhere(null);
				}
			}
			catch (ValidationException e1)
			{
				// On failure the original where is kept and only a log entry is written.
				s_log.error("Error occurred while constructing RLS for Supplier Control " + e1);
			}
		}
		if(dataSourceSubExpr != null){
			ArrayList<SubExpression> list = new ArrayList<SubExpression>();
			list.add(dataSourceSubExpr);
			try
			{
				// Wraps the single data-source condition back into an Expression; if this fails,
				// the method falls through and returns null.
				return ExpressionUtil.createExpression(list );
			}
			catch (ValidationException e1)
			{
				s_log.error("Error occurred while constructing RLS for Supplier Control " + e1);
			}
		}
		return null;
	}

	protected void addMiddleInitialControl()
	{
		// Kept in its own protected method so a subclass can replace or drop the middle name
		// field.
		addControl(ApplicationUser.contact().append(Contact.MIDDLE_NAME));
	}

	/**
	 * A listener is added to the country control so that when the country is
	 * changed, the list of available states is updated accordingly.
	 */
	protected void addAddressInfoGroup()
	{
		addGroup(MessagePGM.STREET_ADDRESS);
		addControl(ApplicationUser.contact().addressLine1());
		startNewRow();
		addControl(ApplicationUser.contact().addressLine2());
		startNewRow();
		addControl(ApplicationUser.contact().city());
		addControl(ApplicationUser.contact().append(Contact.STATE_OBJECT));
		addControl(ApplicationUser.contact().postalCode());
		// Kept in a field because doCountryChanged, saveChanges and setObject read the chosen
		// country from it.
		_countryControl = addControl(ApplicationUser.contact().append(Contact.COUNTRY_OBJECT));
		_countryControl.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doCountryChanged();
			}
		});

		addGroup(MessagePGM.PO_BOX_ADDRESS);
		addControl(ApplicationUser.contact().append(Contact.PO_BOX_NUMBER));
		addControl(ApplicationUser.contact().append(Contact.PO_CITY));
		addControl(ApplicationUser.contact().append(Contact.PO_ZIP));

		// The miscellaneous group is placed after the PO box group.
		addMiscellaneousInfoGroup();

	}

	private void addMiscellaneousInfoGroup()
	{
		addGroup(MessagePGM.MISCELLANEOUS_INFO);
		_externalSourceNameControl = addControl(ApplicationUser.EXTERNAL_SOURCE_NAME);
		_externalSourceNameIdControl = addControl(ApplicationUser.EXTERNAL_SOURCE_ID);
		_userIdentifierControl = addControl(ApplicationUser.USER_IDENTIFIER);

		FormControl remoteID = addControl(ApplicationUser.contact().remoteId());
		// Remote id is always shown read-only.
		remoteID.setEditable(false);
	}

	/**
	 * Called by the country listener and at the end of setObject. The state is cleared only on a
	 * real change: switching from country A to B clears it, while reselecting B keeps it. The
	 * state options are then reloaded for the country, ordered by name, or emptied when no country
	 * is set.
	 */
	protected void doCountryChanged()
	{
		Country country = (Country) _countryControl.getValue();
		boolean isCountryChanged = !ObjectUtil.equals(country, _lastCountrySelected);
		// Assumes the state control is a SelectControl; the cast fails otherwise.
		SelectControl stateCtrl = (SelectControl) getControl(ApplicationUser.contact().append(Contact.STATE_OBJECT));
		if (isCountryChanged) {
			stateCtrl.setValue(null);
			_lastCountrySelected = country;
		}

		if (country != null) {
			ObjectQuery<State> query = State.DEFINITION.getRowLevelSecurity()
				.where(State.COUNTRY.isEqualTo(country))
				.orderBy(State.NAME);
			stateCtrl.setQuery(query);
		} else {
			stateCtrl.removeAllOptions();
		}
	}

	public void saveChanges() throws ValidationException, PersistenceException, RMException
	{
		// if entered new state...
		FormControl stateCtrl = getControl(ApplicationUser.contact().append(Contact.STATE_OBJECT));
		// A state typed in but not yet saved is replaced by the country's existing or newly
		// created state with the same non-blank short name. Without a country or a short name it
		// is kept as entered.
		State state = (State) stateCtrl.getValue();
		if (state != null && !state.isSaved()) {
			String shortName = state.getShortName();
			if (shortName != null && shortName.trim().length() > 0) {
				Country country = (Country) _countryControl.getValue();
				if (country != null) {
					state = country.getOrCreateState(shortName);
				}
			}
		}
		stateCtrl.setValue(state);

		// New records get their uuid and contact user name before the base save, using the type
		// from the control.
		ApplicationUser user = (ApplicationUser) getObject();
		if (!user.isSaved()) {
			user.setUuidAndContactUserName(isContact());
		}

		// reset the organization picker table if the org was changed
		Organization primaryOrg = (Organization) _organizationControl.getValue();

		if (primaryOrg != null) {
			if (!ObjectUtil.equals(primaryOrg, user.getOrganization())) {
				((PopupListControl) _organizationControl).getTable().reset();
			}
		}

		// Sync runs only after the base save has succeeded and is skipped for service requests.
		super.saveChanges();

		if (!isServiceRequest()) {
			user.sync();
		}

	}

	protected void processNewUser(com.jalvolio.model.ApplicationUser user) throws PersistenceException
	{
		// Both rules below read the type from the control, not from the user object.
		super.processNewUser(user);

		if (isContact()) {
			user.setUserStatus("None");
		}

		if (isUnaffiliatedContact()) {
			user.setManager(null);
		}

	}

	// REDEFINED
	public void commitChanges() throws PersistenceException
	{
		// The base commit runs first. After that, external users opened from a supplier get their
		// suite applications added or updated for the mastered supplier, and every other user only
		// has them fetched or created.
		super.commitChanges();
		ApplicationUser user = (ApplicationUser) getObject();
		if (isExternal() && isInvokedFromSupplier()) {
			user.addOrUpdateSuiteApplications(getMasteredDataSourceSupplier());
		}
		else {
			user.getOrCreateSuiteApplications();
		}
	}

	public void validateControls() throws ValidationException
	{
		// Only saved users are checked here. Type and supplier cannot change after creation,
		// except that an unaffiliated contact may change type. Both errors are collected into one
		// exception, and it is thrown before the base checks run.
		ApplicationUser user = (ApplicationUser) getObject();
		if (user.isSaved()) {

			ArrayList<Message> errors = new ArrayList<Message>();

			if (!user.isUnaffiliatedContact() && !ObjectUtil.equals(user.getType(), _typeControl.getValue())) {
				errors.add(MessageVSM.OBJECT_CANNOT_BE_MODIFIED.args(ApplicationUser.TYPE));
			}

			// Example: a saved external user with supplier A whose control now shows B gets the
			// supplier error.
			if (user.isExternal() && !ObjectUtil.equals(user.getSupplier(), _supplierControl.getValue())) {
				errors.add(MessageVSM.OBJECT_CANNOT_BE_MODIFIED.args(ApplicationUser.SUPPLIER));
			}

			if (errors.size() > 0) {
				throw new ValidationException(errors);
			}
		}

		super.validateControls();
	}

	/**
	 * Built once per form from the configured maximum length. validateObject compares it with
	 * equals against the reason of a base validation error.
	 */
	private Message USERNAME_TOO_LONG = Message.USERNAME_LENGTH_CANNOT_BE_MORE_THAN.args(ApplicationProperties.getUserNameMaximumLength());

	/**
	 * Checks the stored object rather than the type control. External users may not point at a
	 * deleted supplier or have an internal manager, and internal users may not have an external
	 * manager. Only when all of these pass does the base validation run.
	 */
	public void validateObject() throws ValidationException
	{
		ApplicationUser user = (ApplicationUser) getObject();
		ApplicationUser manager = (ApplicationUser) user.getManager();
		ArrayList<Message> errors = new ArrayList<Message>();

		if (user.isExternal()) {
			// make sure you can't skate around linking of a user with deleted supplier through the user edit UI
			Supplier savedSup = user.getSupplier();
			if (savedSup.isDeleted()) {
				errors.add(MessageVSM.USER_CONTACT_DELETED_SUPPLIER.args(savedSup));
			}

			if (manager != null && manager.isInternal()) {
				errors.add(MessageVSM.USER_MANAGER_INTERNAL_ERROR);
			}
		}
		else if (user.isInternal()) {
			if (manager != null && manager.isExternal()) {
				errors.add(MessageVSM.USER_MANAGER_EXTERNAL_ERROR);
			}
		}

		if (errors.size() > 0) {
			throw new ValidationException(errors);
		}
		else {
			try {
				// A username-too-long error caused by a SecurityPolicyException is swallowed for
				// contacts only; every other base error is rethrown unchanged.
				super.validateObject();
			}
			catch (ValidationException e) {
				// allow contacts to have a username longer than the allowed value
				if (!isContact() || !(e.getCause() instanceof SecurityPolicyException) || !e.getReason().equals(USERNAME_TOO_LONG)) {
					throw e;
				}
			}
		}
	}

	private boolean isContact()
	{
		// Contacts are Internal_Contact, External_Contact and the unaffiliated Contact type.
		String type = (String) _typeControl.getValue();
		return ApplicationUser.UserType.Internal_Contact.name().equals(type) || ApplicationUser.UserType.External_Contact.name().equals(type) || ApplicationUser.UserType.Contact.name().equals(type);
	}

	private boolean isUnaffiliatedContact()
	{
		String type = (String) _typeControl.getValue();
		// Only the plain Contact type counts, and it is neither internal nor external.
		return ApplicationUser.UserType.Contact.name().equals(type);

	}

	private boolean isExternal()
	{
		String type = (String) _typeControl.getValue();
		// External covers External_User and External_Contact.
		return ApplicationUser.UserType.External_User.name().equals(type) || ApplicationUser.UserType.External_Contact.name().equals(type);
	}

	private boolean isInternal()
	{
		String type = (String) _typeControl.getValue();
		// Internal covers Internal_User and Internal_Contact.
		return ApplicationUser.UserType.Internal_User.name().equals(type) || ApplicationUser.UserType.Internal_Contact.name().equals(type);
	}

	private void updateControls()
	{
		// An admin actor is treated as having no organization. This makes the organization
		// optional and lets the clear button show.
		ApplicationUser actor = (ApplicationUser) Application.getInstance().getApplicationUser();
		Organization actorOrganization = actor.getOrganization();
		if (actor.isAdminUser()) {
			actorOrganization = null;
		}

		boolean isInternal = isInternal();
		boolean isExternal = isExternal();
		boolean isContact = isContact();
		boolean isSaved = getObject().isSaved();

		// Contacts have no username, so the field is hidden and not required for them.
		_usernameControl.setVisible(!isContact);
		_usernameControl.setRequired(!isContact);

		_supplierControl.setVisible(isExternal);
		_supplierControl.setRequired(isExternal);

		_organizationControl.setVisible(isInternal);
		// Organization is required only for internal users edited by an actor who has an
		// organization.
		_organizationControl.setRequired(isInternal && actorOrganization != null);

		ApplicationUser user = (ApplicationUser) getObject();
		// An admin user being edited has no organization and email is optional. Otherwise the
		// organization is editable when the actor can administer this user or contact, is not
		// editing themself, and may see organizations. In every other case it is locked and, for
		// an internal user without one, filled with the actor's organization.
		if (user.isAdminUser()) {
			_organizationControl.setValue(null);
			_organizationControl.setRequired(false);
			_organizationControl.setEditable(false);
			getControl(ApplicationUser.contact().email()).setRequired(false);
		}
		else if ((actor.canAdministerUsers(user) || actor.canAdministerContacts(user)) && !actor.getId().equals(user.getId())
			&& Organization.DEFINITION.isAllowed()) {
			_organizationControl.setEditable(true);
			// allow clearing the value ONLY if the actor does NOT have one
			((PopupListControl) _organizationControl).setShowClearButton(actorOrganization == null);
		}
		else {
			_organizationControl.setEditable(false);
			if (isInternal && user.getOrganization() == null) {
				if (actorOrganization != null) {
					_organizationControl.setValue(actorOrganization);
				}
			}
		}

		_managerControl.setVisible(!isUnaffiliatedContact());
		// For actors allowed to pick a manager, the choices are limited to users on the same side
		// (internal or external), excluding the user being edited. External users are further
		// limited to their own supplier, and the manager is locked while no supplier is set.
		if (actor.isAdminUser() || actor.canAdministerUsers(user) || actor.canAdministerContacts(user) || actor.isManagerOf(user)) {
			if (!isUnaffiliatedContact()) {
				if (_managerControl instanceof PopupListControl) {
					ObjectQuery rls = null;
					if (isExternal) {
						rls = ApplicationUser.DEFINITION.getRowLevelSecurity().and(
							(ApplicationUser.TYPE.isContainedIn(Arrays.asList(ApplicationUser.UserType.External_User.name(), ApplicationUser.UserType.External_Contact.name()))).and(
								ApplicationUser.ID.isNotEqualTo(user.getId())));
						Supplier supplier = user.getSupplier();
						if (supplier != null) {
							rls = rls.and(ApplicationUser.supplier().id().isEqualTo(supplier.getId()));
							_managerControl.setEditable(true);
						}
						else {
							_managerControl.setEditable(false);
						}
					}
					else {
						rls = ApplicationUser.DEFINITION.getRowLevelSecurity().and(
							(ApplicationUser.TYPE.isContainedIn(Arrays.asList(ApplicationUser.UserType.Internal_User.name(), ApplicationUser.UserType.Internal_Contact.name()))).and(
								ApplicationUser.ID.isNotEqualTo(user.getId())));
						_managerControl.setEditable(true);
					}

					PopupListControl popup = (PopupListControl) _managerControl;
					popup.setRowLevelSecurity(rls);

					// Saved users may only pick an existing manager, so the insert action in the
					// picker is hidden.
					if (user != null && user.isSaved()) {
						popup.getTable().getInsertDataAction().setVisible(false);
					}
				}
			}
		}

		if (_userPrefTab != null) {
			// Shown for saved non-contacts, then hidden again unless the actor can administer
			// users or is editing their own record.
			_userPrefTab.setVisible(isSaved && !isContact);
		}

		if (_userPrefTab != null && user.isSaved()) {
			if (actor.canAdministerUsers(user) || actor.getId().equals(user.getId())) {
				// this is already visible. leave it
			}
			else {
				_userPrefTab.setVisible(false);
			}
		}

		// Groups and roles exist only for saved records that are not contacts.
		_groupsTab.setVisible(isSaved && !isContact);
		_rolesTab.setVisible(isSaved && !isContact);

		_relatedCategoryTab.setVisible(isSaved && !isContact && isInternal && !user.isEcmSystemUser());

		// Suite applications apply to any saved record. The group title below switches between
		// contact info and user info.
		_suiteApplicationsTab.setVisible(isSaved);

		((CollapsableControlGroup) _userInfoGroup).setTitle(isContact ? MessageVSM.CONTACT_INFO : Message.USER_INFO);
	}

	public void setObject(Persistent p)
	{
		// The base form loads the record first, so the type control already holds the stored type
		// when it is read below.
		super.setObject(p);
		ApplicationUser actor = (ApplicationUser) Application.getInstance().getApplicationUser();
		Organization actorOrganization = actor.getOrganization();
		if (actor.isAdminUser()) {
			actorOrganization = null;
		}

		ApplicationUser user = (ApplicationUser) p;
		if (p.isSaved()) {

			boolean internalContact = ApplicationUser.UserType.Internal_Contact.name().equals(_typeControl.getValue());
			boolean unAffiliatedContact = ApplicationUser.UserType.Contact.name().equals(_typeControl.getValue());

			// if admin user dlg and user does not have app, show a warning saying
			// to go to apps; except for system administrator
			if (actor.isAdminUser()) {
				// For an admin actor viewing a saved non-contact who is not a system
				// administrator, the configure-applications warning shows when the user has no
				// applications or is disabled for them. A suspended user hides it again because
				// that check runs last; for example, no applications plus suspended means no
				// warning.
				if (!internalContact && !unAffiliatedContact) {
					if (!user.isSystemAdministrator()) {
						if (!user.getApplications().iterator().hasNext()) {
							_enableAppsLabel.setVisible(true);
						}

						if (user.isDisabledForApplications()) {
							_enableAppsLabel.setVisible(true);
						}
						if (user.isSuspended()) {
							_enableAppsLabel.setVisible(false);
						}
					}
				}
			}

			// setTypeOptions clears the options, so the current value is saved and restored, then
			// the type is locked.
			if (!isUnaffiliatedContact()) {
				Object value = _typeControl.getValue();
				setTypeOptions();
				_typeControl.setValue(value);
				_typeControl.setEditable(false);
			}
			else {
				// An unaffiliated contact may be reclassified as an external or unaffiliated
				// contact. Internal contact is also offered unless the form was opened from a
				// supplier or the actor is external.
				Object value = _typeControl.getValue();
				_typeControl.setEditable(true);
				_typeControl.removeAllOptions();
				
				if (!isInvokedFromSupplier() && !actor.isExternal()) {
					_typeControl.addOption(ApplicationUser.UserType.Internal_Contact.name(), MessageVSM.INTERNAL_CONTACT);
				}
				
				_typeControl.addOption(ApplicationUser.UserType.External_Contact.name(), MessageVSM.EXTERNAL_CONTACT);
				_typeControl.addOption(ApplicationUser.UserType.Contact.name(), MessageVSM.CONTACT);
				_typeControl.setValue(value);
			}

			// Contacts and ECM system users have no login info. Admin users hide the expiration
			// date, and users who cannot authenticate also hide the failed-attempts count.
			if (!isContact() && !user.isEcmSystemUser()) {
				if (user.isAdminUser()) {
					getControl(ApplicationUser.EXPIRATION_DATE).setVisible(false);
				}
				else if (!user.canAuthenticate()) {
					getControl(ApplicationUser.EXPIRATION_DATE).setVisible(false);
					getControl(ApplicationUser.LOGIN_FAILED_ATTEMPTS_COUNT).setVisible(false);
				}
			}
			else {
				getGroup(Message.LOGIN_INFO).setVisible(false);
			}

			// Once a saved user has a supplier, the supplier picker button is disabled.
			if (user.getSupplier() != null) {
				((PopupListControl) _supplierControl).getButton().setEnabled(false);
			}

			if (user.isEcmSystemUser()) {
				_nonEditUserLabel.setVisible(true);
			}
			else {
				_nonEditUserLabel.setVisible(false);
			}
		}
		else {
			// New records: when opened from a supplier, the preset type and supplier are filled in
			// and locked. An external actor gets their own supplier locked in. Any other actor
			// gets their organization as the default.
			if (_userType != null && isInvokedFromSupplier()) {
				_typeControl.setValue(_userType.name());
				_supplierControl.setValue(_supplier);
				_supplierControl.setEnabled(false);
				_supplierControl.setEditable(false);
				((PopupListControl) _supplierControl).getButton().setEnabled(false);
			}
			else if (actor.isExternal()) {
				if (user.getSupplier() == null) {
					if (actor.getSupplier() != null) {
						_supplierControl.setValue(actor.getSupplier());
						_supplierControl.setEnabled(false);
						_supplierControl.setEditable(false);
						((PopupListControl) _supplierControl).getButton().setEnabled(false);
					}
				}
			}
			else {
				if (user.getOrganization() == null) {
					if (actorOrganization != null) {
						_organizationControl.setValue(actorOrganization);
					}
				}
			}
		}

		// Seeded from the loaded record so the doCountryChanged call at the end keeps the stored
		// state instead of clearing it.
		_lastCountrySelected = (Country) _countryControl.getValue();

		// updateControls runs afterwards and may change the manager's editability again, for
		// example locking it for an external user without a supplier.
		if (actor.isAdminUser() || actor.canAdministerUsers(user) || actor.canAdministerContacts(user) || actor.isManagerOf(user)) {
			_managerControl.setEditable(true);
			_userIdentifierControl.setEditable(true);
			_externalSourceNameControl.setEditable(true);
			_externalSourceNameIdControl.setEditable(true);
		}
		else {
			_managerControl.setEditable(false);
			_userIdentifierControl.setEditable(false);
			_externalSourceNameControl.setEditable(false);
			_externalSourceNameIdControl.setEditable(false);
		}

		if (user != null && user.isExternal()) {
			// For an external user whose supplier is discontinued or deleted, the activate and
			// unsuspend actions are hidden and their listeners removed.
			_supplier = user.getSupplier();
			// hide user/contact life cycle actions for user whose supplier's lifecycle is discontinued or deleted
			if (_supplier != null && (_supplier.isDiscontinued() || _supplier.isDeleted())) {
				getDataAction(ActivateUserAction.class).setVisible(false);
				getDataAction(ContactUnsuspendAction.class).setVisible(false);

				removeListener(getDataAction(ContactUnsuspendAction.class));
				removeListener(getDataAction(ActivateUserAction.class));
			}
		}

		if (_organizationControl instanceof PopupListControl) {
			// Actors with an organization who are not system administrators may pick only their
			// own organization or one of its descendants.
			if (actorOrganization != null && !actor.isSystemAdministrator()) {
				//  Limit organizations to the org and descendent orgs of the actor's primary organization
				ObjectQuery<Organization> rls = Organization.DEFINITION.getRowLevelSecurity().and(
					Organization.ID.isContainedIn(actorOrganization.getOrgAndDescendentOrgIds()));
				PopupListControl popup = (PopupListControl) _organizationControl;
				popup.setRowLevelSecurity(rls);
			}
		}

		// Both refreshes run last so they see the final type, supplier and country set above.
		updateControls();
		doCountryChanged();
	}

	/**
	 * Rebuilds the type options from the actor's create permissions, and does not restore the
	 * selected value. An actor editing their own record keeps their own user type even without the
	 * create permission; for example, an internal user who cannot create internal users still sees
	 * Internal_User.
	 */
	public void setTypeOptions()
	{
		ApplicationUser actor = (ApplicationUser) Application.getInstance().getApplicationUser();

		_typeControl.removeAllOptions();

		ApplicationUser user = (ApplicationUser) getObject();

		boolean actorIsUser = actor.equals(user);

		if (!isInvokedFromSupplier()) {
			if (actor.canCreateInternalUsers() || (actorIsUser && actor.isInternalUser())) {
				_typeControl.addOption(ApplicationUser.UserType.Internal_User.name(), MessageVSM.INTERNAL_USER);
			}
		}

		if (!isInvokedFromSupplier()) {
			if (actor.canCreateInternalContacts()) {
				_typeControl.addOption(ApplicationUser.UserType.Internal_Contact.name(), MessageVSM.INTERNAL_CONTACT);
			}
		}

		if (actor.canCreateExternalUsers() || (actorIsUser && actor.isExternalUser())) {
			_typeControl.addOption(ApplicationUser.UserType.External_User.name(), MessageVSM.EXTERNAL_USER);
		}

		if (actor.canCreateExternalContacts()) {
			_typeControl.addOption(ApplicationUser.UserType.External_Contact.name(), MessageVSM.EXTERNAL_CONTACT);
		}

		if (!isInvokedFromSupplier()) {
			if (actor.canCreateContacts()) {
				_typeControl.addOption(ApplicationUser.UserType.Contact.name(), MessageVSM.CONTACT);
			}
		}
	}

	/**
	 * Sets the default user type to be pre-populated. External filter has precedence over contacts
	 * filter which has presedence over unaffiliated contacts filter. New user type is an
	 * internal one unless the actor is external or an external users filter is specified
	 * 
	 * @param externalFilter set if we're showing external users/contacts entries
	 * @param contactFilter set if we're showing contacts (either internal or external)
	 * @param _unaffiliatedContactFilter set if we're to show unaffiliated contacts
	 */
	public void setDefaultType(boolean externalFilter, boolean contactFilter, boolean _unaffiliatedContactFilter)
	{
		// Options are rebuilt first, but a saved record or one that already has a type keeps its
		// value. Example: a non-external actor, no external filter, contact filter on, allowed to
		// create internal contacts, unaffiliated filter off, gets Internal_Contact. If the actor
		// lacks the needed permission, the type stays unset.
		setTypeOptions();
		
		ApplicationUser user = (ApplicationUser) getObject();
		if (user.isSaved() || user.getType() != null) {
			return;
		}
		ApplicationUser actor = (ApplicationUser) Application.getInstance().getApplicationUser();

		if (!actor.isExternal() && !externalFilter) {
			if (actor.canCreateInternalUsers() && !contactFilter) {
				_typeControl.setValue(ApplicationUser.UserType.Internal_User.name());
			}
			else if (actor.canCreateInternalContacts()) {
				//if filter is not enabled, it defaults to internal contact type.
				if (_unaffiliatedContactFilter) {
					_typeControl.setValue(ApplicationUser.UserType.Contact.name());
				}
				else {
					_typeControl.setValue(ApplicationUser.UserType.Internal_Contact.name());
				}
				
			}
		}
		else {
			if (actor.canCreateExternalUsers() && !contactFilter) {
				_typeControl.setValue(ApplicationUser.UserType.External_User.name());
			}
			else if (actor.canCreateExternalContacts()) {
				_typeControl.setValue(ApplicationUser.UserType.External_Contact.name());
			}
		}

		updateControls();
	}

	protected void addRelatedTabs()
	{
		// The application accounts tab is added only when multi-customer mode is enabled.
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
			addRelatedTab(new AssociatedApplicationAccountsTab());
		}

		// Groups and roles use the same tab class, split by group type.
		_groupsTab = new GatewayAssociatedGroupsTab(Group.GroupType.GROUP);
		addRelatedTab(_groupsTab);

		_rolesTab = new GatewayAssociatedGroupsTab(Group.GroupType.ROLE);
		addRelatedTab(_rolesTab);
	}

	protected Message validateMinimumRequiredFields() throws ValidationException
	{
		// Collects the labels of empty first name, last name and display name fields, plus
		// username for non-contacts, joined with ", ". For example, missing first and display
		// names give "first label, display label". Any missing field throws; otherwise the generic
		// incomplete message is returned to the caller.
		MessageBuffer errors = new MessageBuffer();

		FormControl firstNameControl = getControl(ApplicationUser.contact().firstName());
		if (firstNameControl.getValue() == null) {
			errors.append(firstNameControl.getLabel());
		}

		FormControl lastNameControl = getControl(ApplicationUser.contact().lastName());
		if (lastNameControl.getValue() == null) {
			if (errors.toString().length() > 0) {
				errors.append(", ");
			}

			errors.append(lastNameControl.getLabel());
		}

		FormControl displayNameControl = getControl(ApplicationUser.DISPLAY_NAME);
		if (displayNameControl.getValue() == null) {
			if (errors.toString().length() > 0) {
				errors.append(", ");
			}

			errors.append(displayNameControl.getLabel());
		}

		FormControl usernameControl = getControl(ApplicationUser.USERNAME);
		if (usernameControl.getValue() == null && !isContact()) {

			if (errors.toString().length() > 0) {
				errors.append(", ");
			}
			errors.append(usernameControl.getLabel());
		}

		if (errors.toString().length() > 0) {
			throw new ValidationException(Message.TO_SAVE_THIS_OBJECTS.args(getObject().getDefinition().getName(), errors.toMessage()));
		}

		Message incompleteMessage = Message.ALL_FIELD_S_MARKED_AS_REQUIRED_HAVE_NOT_BEEN_FILLED_OBJECTS.args(getObject().getDefinition().getName());

		return incompleteMessage;
	}

	public void setSupplier(Supplier supplier)
	{
		// A null supplier clears the flag, and the type options are rebuilt either way.
		_supplier = supplier;
		_invokedFromSupplier = supplier != null;
		setTypeOptions();
	}

	public void setUserType(ApplicationUser.UserType type)
	{
		// Only stored here; setObject applies it to a new record opened from a supplier.
		_userType = type;
	}

	public boolean isInvokedFromSupplier()
	{
		return _invokedFromSupplier;
	}

	@Override
	public void doDelete() throws ValidationException, PersistenceException
	{
		// The user is captured before the base delete so it can still be synced afterwards.
		ApplicationUser user = (ApplicationUser) getObject();
		super.doDelete();
		user.sync();
	}


	/**
	 * @return <b>_masteredDataSourceSupplier</b> of this form.
	 */
	public Supplier getMasteredDataSourceSupplier()
	{
		return _masteredDataSourceSupplier;
	}

	/**
	 * Sets <b>_masteredDataSourceSupplier</b> value
	 * 
	 * @param _masteredDataSourceSupplier value of <b>_masteredDataSourceSupplier</b>
	 */
	public void setMasteredDataSourceSupplier(Supplier _masteredDataSourceSupplier)
	{
		this._masteredDataSourceSupplier = _masteredDataSourceSupplier;
	}
	
    @Override
	public void cancelChanges()
	{
		// Only delegates to the base form.
		super.cancelChanges();
		
	}

}
