package com.jalvolio.app.mdm.user;

import com.jalvolio.app.user.AssociatedGroupsTab;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;

/**
 * Chooses the groups or roles of a user in the gateway. Without an application the generic
 * groups (of no suite application) are offered; with one, the groups of that suite application
 * that suit the user's type.
 */
@SuppressWarnings("serial")
public class GatewayAssociatedGroupsControl extends AssociatedGroupsTab.AssociatedGroupsControl
{
	/**
	 * Null until setApplication is called; while null, the generic groups are offered.
	 */
	private SuiteApplication _application;

	public GatewayAssociatedGroupsControl(Group.GroupType type, ApplicationUser user)
	{
		super(type, user);
	}

	/**
	 * Limits the groups offered to those of the suite application.
	 */
	public void setApplication(SuiteApplication application)
	{
		_application = application;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected <R extends Persistent> R getApplication()
	{
		// Unchecked cast: a caller expecting another type gets a ClassCastException where it uses
		// the result.
		return (R) _application;
	}

	/**
	 * The gateway service, which knows the suite applications of the groups.
	 */
	@Override
	protected com.jalvolio.service.ApplicationUserService getApplicationUserService()
	{
		// Builds a new service on every call. The user must be an mdm ApplicationUser, or the cast
		// fails.
		return new com.jalvolio.services.mdm.ApplicationUserService((com.jalvolio.model.mdm.ApplicationUser) getUser());
	}
}
