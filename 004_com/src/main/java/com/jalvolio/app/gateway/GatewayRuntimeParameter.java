package com.jalvolio.app.gateway;

import com.jalvolio.app.mdm.request.action.CloseRequestAction;
import com.jalvolio.app.pm.task.action.CompleteTaskAction;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Program;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime parameters of the gateway applications, resolved for the current user when a query or
 * rule that names them is evaluated. Parameters that resolve to a list of ids never resolve to an
 * empty list: when nothing matches they hold the id -1, which matches no record.
 */
public abstract class GatewayRuntimeParameter extends RuntimeParameter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Put into an id list that would otherwise be empty; no record has this id, so a condition on
	 * the list selects nothing.
	 */
	private static final Long NO_ID = Long.valueOf(-1L);

	/** Names of the roles granted to the current user. */
	public static final RuntimeParameter USER_ROLES = new UserRolesRuntimeParameter();

	/** Names of the suite applications enabled for the current user, such as "ESP" or "ECM". */
	public static final RuntimeParameter USER_ENABLED_APPS = new UserEnabledAppsRuntimeParameter();

	/** Ids of the data sources of the suite applications enabled for the current user. */
	public static final RuntimeParameter USER_ENLABLED_DATASOURCE_IDS = new UserEnabledDataSourceIdsRuntimeParameter();

	/** Ids of the programs the current user can see. */
	public static final RuntimeParameter ALLOWED_PROGRAM_IDS = new AllowedProgramIdsRuntimeParameter();

	/** Ids of the organizations the current user can see. */
	public static final RuntimeParameter ALLOWED_ORG_IDS = new AllowedOrgIdsRuntimeParameter();

	/** Ids of the data sources that only publish categories. */
	public static final RuntimeParameter CATEGORY_PUBLISHONLY_DATASOURCE_IDS = new CategoryPublishOnlyDataSourceIdsRuntimeParameter();

	/** Refs of the groups and roles allowed to complete tasks. */
	public static final RuntimeParameter GROUPS_CAN_COMPLETE_TASKS = new GroupsAllowedRuntimeParameter("@groupsCanCompleteTasks",
		new Message("Groups that can complete tasks"), CompleteTaskAction.class);

	/** Refs of the groups and roles allowed to close requests. */
	public static final RuntimeParameter GROUPS_CAN_CLOSE_REQUESTS = new GroupsAllowedRuntimeParameter("@groupsCanCloseRequests",
		new Message("Groups that can close requests"), CloseRequestAction.class);

	protected GatewayRuntimeParameter(String name, Message label)
	{
		// Every gateway parameter resolves to a list.
		super(name, label, SimpleType.LIST);
	}

	/**
	 * The ids of the records of a definition the current user can see, or the id -1 when he sees
	 * none.
	 */
	private static List<Long> getVisibleIds(BusinessObjectDefinition<? extends Persistent> bod, Attribute idAttribute)
	{
		List<Long> ids = new ArrayList<Long>();
		// The where clause of the definition's row level security limits the ids to those the
		// current user sees; without one, every id is returned.
		ObjectQuery<? extends Persistent> rowLevelSecurity = bod.getRowLevelSecurity();
		AttributeQuery idQuery = new AttributeQuery(bod, idAttribute);
		if (rowLevelSecurity != null && rowLevelSecurity.getWhere() != null)
		{
			idQuery.where(rowLevelSecurity.getWhere());
		}
		// Distinct so that each id appears once.
		idQuery.setDistinct(true);
		for (Object id : idQuery.execute())
		{
			// Null ids are dropped; the id is read as a Number because the query can return any
			// numeric type.
			if (id != null)
			{
				ids.add(((Number) id).longValue());
			}
		}
		return orNoId(ids);
	}

	private static List<Long> orNoId(List<Long> ids)
	{
		// Changes and returns the list it is given, so the list passed must be modifiable.
		if (ids.isEmpty())
		{
			ids.add(NO_ID);
		}
		return ids;
	}

	private static final class UserRolesRuntimeParameter extends GatewayRuntimeParameter
	{
		private static final long serialVersionUID = 1L;

		private UserRolesRuntimeParameter()
		{
			super("@userRoles", new Message("Current user's roles"));
		}

		@Override
		public Object resolve()
		{
			// The roles are returned as the user object holds them.
			return Application.getInstance().getApplicationUser().getGrantedRoles();
		}
	}

	private static final class UserEnabledAppsRuntimeParameter extends GatewayRuntimeParameter
	{
		private static final long serialVersionUID = 1L;

		private UserEnabledAppsRuntimeParameter()
		{
			super("@userEnabledApps", new Message("Current user's enabled applications"));
		}

		@Override
		public Object resolve()
		{
			return getEnabledApps();
		}
	}

	/**
	 * Keeps the order of SUITE_APP_NAMES, and may be empty: unlike the id parameters, it gets no
	 * -1 entry.
	 */
	private static List<String> getEnabledApps()
	{
		ApplicationUser user = (ApplicationUser) Application.getInstance().getApplicationUser();
		List<String> apps = new ArrayList<String>();
		for (String app : SuiteApplicationDefinition.SUITE_APP_NAMES)
		{
			if (user.isSuiteAppEnabled(app))
			{
				apps.add(app);
			}
		}
		return apps;
	}

	private static final class UserEnabledDataSourceIdsRuntimeParameter extends GatewayRuntimeParameter
	{
		private static final long serialVersionUID = 1L;

		private UserEnabledDataSourceIdsRuntimeParameter()
		{
			super("@userEnabledDataSourceIds", new Message("Data sources of the current user's enabled applications"));
		}

		/**
		 * A suite application's data source carries the application's name.
		 */
		@Override
		public Object resolve()
		{
			List<String> apps = getEnabledApps();
			List<Long> ids = new ArrayList<Long>();
			// With no enabled application the query is skipped and the list ends as [-1].
			if (!apps.isEmpty())
			{
				// A data source counts when its name equals an enabled application's name.
				for (com.jalvolio.model.DataSource dataSource : com.jalvolio.model.DataSource.select()
					.where(com.jalvolio.model.DataSource.NAME.isContainedIn(apps)).execute())
				{
					ids.add(dataSource.getId());
				}
			}
			return orNoId(ids);
		}
	}

	private static final class AllowedProgramIdsRuntimeParameter extends GatewayRuntimeParameter
	{
		private static final long serialVersionUID = 1L;

		private AllowedProgramIdsRuntimeParameter()
		{
			super("@allowedProgramIds", new Message("Programs the current user can see"));
		}

		@Override
		public Object resolve()
		{
			return getVisibleIds(Program.DEFINITION, Program.ID);
		}
	}

	private static final class AllowedOrgIdsRuntimeParameter extends GatewayRuntimeParameter
	{
		private static final long serialVersionUID = 1L;

		private AllowedOrgIdsRuntimeParameter()
		{
			super("@allowedOrgIds", new Message("Organizations the current user can see"));
		}

		@Override
		public Object resolve()
		{
			return getVisibleIds(Organization.DEFINITION, Organization.ID);
		}
	}

	private static final class CategoryPublishOnlyDataSourceIdsRuntimeParameter extends GatewayRuntimeParameter
	{
		private static final long serialVersionUID = 1L;

		private CategoryPublishOnlyDataSourceIdsRuntimeParameter()
		{
			super("@categoryPublishOnlyDataSourceIds", new Message("Data sources that only publish categories"));
		}

		@Override
		public Object resolve()
		{
			List<Long> ids = new ArrayList<Long>();
			// Every data source is read and filtered in memory.
			for (com.jalvolio.model.DataSource dataSource : DataSource.select().execute())
			{
				// Kept when its subscription option for categories is PUBLISH_ONLY.
				if (((DataSource) dataSource).getSubscriptionOption(Category.DEFINITION) == DataSource.PUBLISH_ONLY)
				{
					ids.add(dataSource.getId());
				}
			}
			return orNoId(ids);
		}
	}

	/**
	 * Refs of the groups and roles that are allowed a data action.
	 */
	private static final class GroupsAllowedRuntimeParameter extends GatewayRuntimeParameter
	{
		private static final long serialVersionUID = 1L;

		private final Class<? extends DataAction> _actionClass;

		private GroupsAllowedRuntimeParameter(String name, Message label, Class<? extends DataAction> actionClass)
		{
			super(name, label);
			_actionClass = actionClass;
		}

		@Override
		public Object resolve()
		{
			DataAction action;
			try
			{
				// A new action object on each resolve, since permissions are asked per action; the
				// action class needs a public no-argument constructor.
				action = _actionClass.newInstance();
			}
			catch (Exception e)
			{
				throw new RMRuntimeException(e);
			}
			List<String> refs = new ArrayList<String>();
			for (Group group : GroupManager.getInstance().getGroupsAndRoles())
			{
				// Only an explicit TRUE grants the action; null or false leave the group out.
				if (Boolean.TRUE.equals(group.getValue(action, DataAction.ALLOWED)))
				{
					refs.add(group.getRef());
				}
			}
			// Refs are strings, so an empty result stays empty rather than getting -1.
			return refs;
		}
	}
}
