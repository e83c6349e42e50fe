/*
 * Wraps one ApplicationUser, held in _user alongside the superclass's copy, and adds
 * user-administration rules on top of the base service. It validates the user's suite
 * applications, limits category queries to the "Master" data source, and narrows related groups to
 * those with no applications. When role groups are updated, it decides before the base update
 * whether the password must be reset, then resets it and syncs the user. Whether a group is valid
 * depends on the group's application and on whether the user and the group are both internal or
 * both external.
 */
package com.jalvolio.services.mdm;

import com.jalvolio.app.user.EnableShowLoginAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.security.Group;
import com.jalvolio.service.ObjectLocator;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.util.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApplicationUserService extends com.jalvolio.service.ApplicationUserService {
	/**
	 * Kept equal to the user given to the superclass, because the constructors and
	 * setApplicationUser set both. Methods here dereference _user, so after the no-argument
	 * constructor, setApplicationUser must be called before any of them.
	 */
	private ApplicationUser _user;
	
	public ApplicationUserService(ApplicationUser user) {
		super(user);
		_user = user;
	}
	
	public ApplicationUserService() {
		super(null);
		_user = null;
	}
	
	public void setApplicationUser(ApplicationUser user) {
		super.setApplicationUser(user);
		_user = user;
	}
	
	public void sync() {
		_user.sync();
	}
	
	public List<Persistent> find(BusinessObjectDefinition<? extends Persistent> bod, Map<String, String> locatorValues) {
		return new ObjectLocator((BusinessObjectDefinition)bod, locatorValues).findObjects();
	}
	
	/**
	 * Takes the Category row-level security query, narrows it to the "Master" data source and
	 * excludes the given IDs.
	 */
	public ObjectQuery<Category> getCategoryRowLevelSecurity(List<Long> categoryIds) {
		return Category.DEFINITION.getRowLevelSecurity().
			and(Category.dataSource().name().isEqualTo("Master")).
			and(QueryUtil.createNotInClause(Category.ID, categoryIds));
	}
	
	public Set<UserCategory> getCategories() {
		return _user.getUserCategories();
	}

	/**
	 * Selects active Master categories linked to this user through category users; distinct keeps
	 * each category once even when it is reached through several link rows.
	 */
	protected ObjectQuery<? extends Persistent> getCategoryQuery() {
		ObjectQuery<? extends Persistent> query = null;
		query = Category.select().where(Category.categoryUsers().user().isEqualTo(_user).
	and(Category.dataSource().name().isEqualTo("Master")).
	and(Category.STATUS.isEqualTo("Active")));
		query.setDistinct(true);
		return query;
	}
	
	public void applicationEnablement() throws RMException {
		// Stops at the first application that fails, since validate throws.
		for (SuiteApplication app:_user.getApplications()) {
			validate(app);
		}
	}
	
	protected void validate(SuiteApplication app) throws ValidationException {
		// External users need a supplier on an "SLM" application; any user needs roles on an "ESP"
		// application, and a null or empty role set both fail.
		if (_user.isExternal() && "SLM".equals(app.getSuiteApplicationDefinition().getName()) && app.getSupplier() == null)
			throw new ValidationException(MessageVSM.FIELD_CANNOT_BE_NULL.args(SuiteApplication.SUPPLIER.getFormLabel()));
		if ("ESP".equals(app.getSuiteApplicationDefinition().getName()) && (app.getRoles() == null || app.getRoles().isEmpty()))
			throw new ValidationException(MessageVSM.SOURCING_ROLE_HAS_TO_BE_SPECIFIED);
	}

	@Override
	public <T extends AdfGroup> void updateGroups(List<T> groups, Group.GroupType type) throws ValidationException, PersistenceException	{

		boolean needToResetPassword = false;

		// The check applies only to role updates, and only for an active user with an empty
		// password who cannot authenticate; the decision is made before super.updateGroups runs.
		if (type == Group.GroupType.ROLE && _user.isActive() && StringUtil.isEmptyString(_user.getPassword()) && !_user.canAuthenticate()) {
			for (AdfGroup group : groups)	{
				// Groups may arrive as Group wrappers, and the property lookup needs the
				// underlying AdfGroup.
				if (group instanceof Group)
					group = ((Group)group).getAdfGroup();
				AdfConfiguredProperty enableShowLoginActionAllowed = group.getProperty(new EnableShowLoginAction().getRef(), DataAction.ALLOWED.getName());

				// A missing property counts as not allowed; the first group whose value parses as
				// true ends the scan.
				if (enableShowLoginActionAllowed != null && Boolean.parseBoolean(enableShowLoginActionAllowed.getCurrentValue()))	{
					needToResetPassword = true;
					break;
				}
			}
		}

		super.updateGroups(groups, type);

		if (needToResetPassword)	{
			try	{
				// A failed reset is swallowed, so the group update still stands and the user is
				// still synced.
				_user.resetPassword();
			}
			catch (RMException ignore)	{
			}
		}
		_user.sync();
	}

	@Override
	public ObjectList<AdfGroup> getRelatedGroups(Group.GroupType type)	{
		// Keeps only groups whose applications value is null, and returns them in a new list
		// without changing the superclass result.
		ObjectList<AdfGroup> groups = (ObjectList<AdfGroup>) super.getRelatedGroups(type);
		ObjectList<AdfGroup> genericGroupsRoles = new DefaultObjectList<AdfGroup>();
		for (AdfGroup adfGroup: groups) {
			if (adfGroup.getApplications() == null)
				genericGroupsRoles.add(adfGroup);
		}
		return genericGroupsRoles;
	}

	protected <T extends Persistent> boolean isValidGroup(Group group,T app)
	{
		// A group with no applications fits only a null app; otherwise the app's name must equal
		// the group's applications value, and any other Persistent type gives false. For example,
		// an app named "SLM" with a group applications value of "SLM" goes on to the user-type
		// check.
		if ( app == null && group.getApplications() == null ) {
			return isGroupCorrectForUserType( group );
		}
		else if ( app instanceof SuiteApplication && ((SuiteApplication) app).getName().equals(group.getApplications()) ) {
			return isGroupCorrectForUserType( group );
		}

		return false;
	}

	private boolean isGroupCorrectForUserType( Group group )
	{
		// Just in case data was incorrectly set, on the fly we do not allow External User and External User Administrator to be assigned to Internal Users
		if ( _user.isInternal() && ("External User".equals(group.getName()) || "External User Administrator".equals(group.getName())))	{
			return false;
		}

		// check that the groups assigned to the user match the type of user External or Internal
		boolean isExternalGroup = isExternalGroup(group);
		// Every group counts as either external or internal, so an internal user accepts only
		// internal groups, an external user only external ones, and a user who is neither gets
		// false.
		boolean isInternalGroup = !isExternalGroup;

		if ((_user.isInternal() && isInternalGroup) || (_user.isExternal() && isExternalGroup))	{
			return true;
		}

		return false;
	}

	private boolean isExternalGroup(Group group) {
		String externalValue = (String) group.getAdfGroup().getCustomValue("EXTERNAL");
		// A group is external when its EXTERNAL custom value is "Y", or when it has either
		// external name, whatever the custom value.
		boolean isExternalGroup = externalValue != null && externalValue.equals("Y");
		if (group.getName().equals("External User") || group.getName().equals("External User Administrator"))
			isExternalGroup = true;
		return isExternalGroup;
	}
}
