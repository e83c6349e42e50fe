package com.jalvolio.app.mdm.user;

import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one suite application for a user, as shown on the applications tab of the user
 * form: whether the application is enabled, its preferences (the ones the application has) and the
 * user's groups and roles of the application.
 */
@SuppressWarnings("serial")
class SuiteApplicationForm extends BaseForm
{
	private SuiteApplication _app;
	private SuiteApplicationGroupsControl _groups;
	private SuiteApplicationGroupsControl _roles;

	SuiteApplicationForm(SuiteApplication app)
	{
		super(SuiteApplication.DEFINITION);
		_app = app;
		String name = app.getName();

		SuiteApplicationDefinition definition = app.getSuiteApplicationDefinition();
		// An application without a definition is headed by its bare name.
		addGroup(definition != null ? definition.getDisplayName() : new com.jalvolio.i18n.Message(name), 2);
		addControl(SuiteApplication.ENABLED);

		ApplicationUser user = app.getUser();
		// External users work in an application for one of their supplier's records.
		if (user.isExternal())
		{
			addControl(SuiteApplication.SUPPLIER);
		}
		// Language and formats apply to users who log in, not to contacts.
		if (user.isUserType())
		{
			addControl(SuiteApplication.LANGUAGE);
		}
		// Only ESP shows date and number formats (users only), and homepage, wizard mode and
		// organization module (internal users only). ECM shows a landing page only to internal
		// users, and SLM shows the first day of the week to every type.
		if ("ESP".equals(name))
		{
			if (user.isUserType())
			{
				addControl(SuiteApplication.DATE_FORMAT);
				addControl(SuiteApplication.NUMBER_FORMAT);
			}
			if (user.isInternalUser())
			{
				addControl(SuiteApplication.HOMEPAGE);
				addControl(SuiteApplication.DEFAULT_WIZARD_MODE);
				addControl(SuiteApplication.ORGANIZATION_MODULE);
			}
		}
		else if ("ECM".equals(name) && user.isInternalUser())
		{
			addControl(SuiteApplication.LANDING_PAGE);
		}
		else if ("SLM".equals(name))
		{
			addControl(SuiteApplication.FIRST_DAY_OF_THE_WEEK_PREF);
		}

		_groups = new SuiteApplicationGroupsControl(app, Group.GroupType.GROUP);
		addControl(_groups);
		_roles = new SuiteApplicationGroupsControl(app, Group.GroupType.ROLE);
		addControl(_roles);

		// The group and role controls are filled only after the object is set, so the form opens
		// with the user's current memberships; edit mode is switched on last, once every value is
		// in place.
		setObject(app);
		_groups.setValue(getCurrentGroups(Group.GroupType.GROUP));
		_roles.setValue(getCurrentGroups(Group.GroupType.ROLE));
		setMode(FormMode.EDIT);
	}

	/**
	 * The user's groups or roles of this application, dynamic memberships included.
	 */
	private List<Group> getCurrentGroups(Group.GroupType type)
	{
		ApplicationUser user = _app.getUser();
		List<String> refs = type == Group.GroupType.ROLE ? user.getRoleRefs(true) : user.getGroupRefs(true);
		List<Group> groups = new ArrayList<Group>();
		for (String ref : refs)
		{
			Group group = type == Group.GroupType.ROLE ? GroupManager.getInstance().getRole(ref) : GroupManager.getInstance().getGroup(ref);
			// Keeps only groups of this application. A ref whose group or role the manager no
			// longer knows (null) is dropped rather than shown.
			if (group != null && _app.getName().equals(group.getApplications()))
			{
				groups.add(group);
			}
		}
		return groups;
	}

	/**
	 * The groups of the application chosen for the user.
	 */
	@SuppressWarnings("unchecked")
	List<Group> getGroups()
	{
		// The control built with GroupType.GROUP holds Group objects; the unchecked cast relies on
		// that.
		return (List<Group>) _groups.getValue();
	}

	/**
	 * The roles of the application chosen for the user.
	 */
	@SuppressWarnings("unchecked")
	List<Role> getRoles()
	{
		// The control built with GroupType.ROLE must hold Role objects, or callers fail with a
		// ClassCastException when they read an element.
		return (List<Role>) _roles.getValue();
	}

	/**
	 * The refs of the chosen groups the user is a dynamic member of; these memberships follow from
	 * the group rules and are not stored.
	 */
	List<String> getDynamicGroupRefs()
	{
		return getDynamicRefs(getGroups());
	}

	/**
	 * The refs of the chosen roles the user is a dynamic member of.
	 */
	List<String> getDynamicRoleRefs()
	{
		return getDynamicRefs(getRoles());
	}

	private List<String> getDynamicRefs(List<? extends Group> groups)
	{
		List<String> refs = new ArrayList<String>();
		// A control with no value gives an empty list, so callers never get null here.
		if (groups == null)
		{
			return refs;
		}
		ApplicationUser user = _app.getUser();
		for (Group group : groups)
		{
			// A group chosen on the form only counts when its rules make the user a member; groups
			// the user was added to directly are left out.
			if (group.isDynamicMember(user))
			{
				refs.add(group.getRef());
			}
		}
		return refs;
	}
}
