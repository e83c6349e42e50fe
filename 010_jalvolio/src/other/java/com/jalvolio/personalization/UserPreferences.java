/*
 * Resolves preference values for one user from configured-property rows stored against that user's
 * personal group, and falls back to each preference's default when no row exists. The shared
 * instance has no user and passes every read to ConfigurableObject. getInstance(user) builds an
 * object whose getters find the user's personal group and then the row with component type
 * "preferences" and the preference's name. Preferences are registered once in a static name map;
 * getPreferences filters that map through the application and adds per-module sub-module and
 * folder preferences, and getPreference rebuilds those module preferences from their names.
 */
package com.jalvolio.personalization;

import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.personalization.general.DefaultFolderPreference;
import com.jalvolio.personalization.general.DefaultQueryPreference;
import com.jalvolio.personalization.general.DefaultSubModulePreference;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPreferences extends ConfigurableObject
{
	private static final Logger s_log = Logger.getLogger(UserPreferences.class.getName());
	public static final String COMPONENT_TYPE = "preferences";
	/**
	 * Registry of every preference added through addPreference, keyed by name; it is static, so
	 * all instances share it.
	 */
	private static Map<String, Preference> s_preferencesByName = new HashMap<String, Preference>();
	private static final UserPreferences s_instance = new UserPreferences();
	/**
	 * Null for the shared instance, whose getters defer to ConfigurableObject; set for per-user
	 * instances.
	 */
	private ApplicationUser _user;

	private UserPreferences()
	{
		super(COMPONENT_TYPE, COMPONENT_TYPE);
		setBase(true);
	}

	private UserPreferences(ApplicationUser user)
	{
		this();
		_user = user;
	}

	public static UserPreferences getInstance()
	{
		return s_instance;
	}

	/**
	 * Returns a new object on each call, so nothing is cached between lookups for the same user.
	 */
	public static UserPreferences getInstance(ApplicationUser user)
	{
		return new UserPreferences(user);
	}

	@Override
	public boolean getBoolean(ConfigurableProperty property)
	{
		// Per-user read: a stored row wins, and otherwise the preference default is turned into
		// text with toString. Only "true" in any letter case yields true, and a missing value
		// yields false.
		if (_user != null)
		{
			AdfConfiguredProperty configured = getConfiguredProperty(property);
			String stringValue = null;

			if (configured == null)
			{
				// The cast requires every property read here to be a Preference; any other
				// ConfigurableProperty fails with ClassCastException.
				Object defaultValue = ((Preference) property).getDefault();

				if (defaultValue != null)
				{
					stringValue = defaultValue.toString();
				}
			}
			else
			{
				stringValue = configured.getValue();
			}

			if ((stringValue != null) && stringValue.equalsIgnoreCase("true"))
			{
				return true;
			}

			return false;
		}

		return super.getBoolean(property);
	}

	@Override
	public String getString(ConfigurableProperty property)
	{
		if (_user != null)
		{
			AdfConfiguredProperty configured = getConfiguredProperty(property);
			String stringValue = null;

			if (configured == null)
			{
				Object defaultValue = ((Preference) property).getDefault();

				if (defaultValue != null)
				{
					stringValue = defaultValue.toString();
				}
			}
			else
			{
				stringValue = configured.getValue();
			}

			return stringValue;
		}

		return super.getString(property);
	}

	@Override
	public int getInt(ConfigurableProperty property)
	{
		if (_user != null)
		{
			AdfConfiguredProperty configured = getConfiguredProperty(property);
			String stringValue = null;

			if (configured == null)
			{
				Object defaultValue = ((Preference) property).getDefault();

				if (defaultValue != null)
				{
					stringValue = defaultValue.toString();
				}
			}
			else
			{
				stringValue = configured.getValue();
			}

			if (stringValue != null)
			{
				// Text that is not a decimal integer, such as "20.5", makes parseInt throw
				// NumberFormatException; with no stored value and no default the result is 0.
				return Integer.parseInt(stringValue);
			}

			return 0;
		}

		return super.getInt(property);
	}

	@Override
	public Object getValue(ConfigurableProperty property)
	{
		if (_user != null)
		{
			AdfConfiguredProperty configured = getConfiguredProperty(property);
			Object value = null;

			if (configured == null)
			{
				// Unlike the other getters, this one returns the default as an object without
				// conversion, while a stored row goes through the preference's own toValue.
				value = ((Preference) property).getDefault();
			}
			else
			{
				value = property.toValue(configured, null);
			}

			return value;
		}

		return super.getValue(property);
	}

	/**
	 * @param property the property that we need a value for
	 * @return if there is a configured property for the user's personal group and the
	 * specified property then that AdfConfiguredProperty is returned.  Otherwise, null
	 * is returned.
	 */
	private AdfConfiguredProperty getConfiguredProperty(ConfigurableProperty property)
	{
		AdfConfiguredProperty configuredProperty = null;
		PersonalGroup usersPersonalGroup = getUsersPersonalGroup();

		if (usersPersonalGroup != null)
		{
			// Matches on the personal group id, the "preferences" component type and the property
			// name, with one query per call.
			ObjectList<AdfConfiguredProperty> configuredProperties = AdfConfiguredProperty.select()
					.where(AdfConfiguredProperty.group().id().isEqualTo(usersPersonalGroup.getId())
							.and(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo(COMPONENT_TYPE)
									.and(AdfConfiguredProperty.NAME.isEqualTo(property.getName())))).execute();

			if (configuredProperties.size() == 1)
			{
				configuredProperty = configuredProperties.get(0);
			}
			else if (configuredProperties.size() > 1)
			{
				// More than one row for the same group and name is not resolved and throws.
				throw new RMRuntimeException();
			}
		}

		return configuredProperty;
	}

	/**
	 * Finds the user's personal group by user id first and, failing that, by a group whose ref
	 * equals the username. A group found only by name is linked to the user id with a direct SQL
	 * update, so the next lookup finds it by id. Returns null when no group matches.
	 */
	private PersonalGroup getUsersPersonalGroup()
	{
		String username = _user.getUsername();
		String userId = _user.getId();
		ObjectQuery<AdfGroup> query = null;
		ObjectList<AdfGroup> adfGroups = null;
		boolean foundById = false;

		if (userId != null)
		{
			query = AdfGroup.select().where(AdfGroup.user().id().isEqualTo(userId));
			adfGroups = query.execute();
		}

		// look up by id first, then fall back to the username lookup
		if ((adfGroups != null) && (adfGroups.size() > 0))
		{
			foundById = true;
		}
		else
		{
			if (!PersistenceService.isBatchMode())
			{
				s_log.debug("Personal group not found with the au id, falling back to the username lookup, just in case");
			}

			query = AdfGroup.select().where(AdfGroup.REF.isEqualTo(username));
			adfGroups = query.execute();
		}

		// adfGroups holds the id query result if that query found groups, and otherwise the
		// username query result, so it is never null here.
		if (adfGroups.size() == 1)
		{
			AdfGroup group = adfGroups.get(0);

			// found by name: link the group to the user's id
			if (!foundById && (userId != null) && !PersistenceService.isBatchMode())
			{
				// The link is skipped in batch mode and when the user has no id to write.
				String sql = "UPDATE ADF_GROUP SET AU_ID = ? WHERE GROUP_ID = ?";
				JDBCUtil.executeUpdate(sql, userId, group.getId());

				try
				{
					// reload the group so it reflects the update
					group = AdfGroup.findByKey(group.getId());
				}
				catch (PersistenceException e)
				{
					throw new RMRuntimeException(e);
				}
			}

			return new PersonalGroup(group);
		}
		else if (adfGroups.size() > 1)
		{
			if (adfGroups.size() > 1)
			{
				s_log.warn("More than one personal group found for '" + username + "'!");
			}

			// With several matches the first group returned is used, after a warning.
			return new PersonalGroup(adfGroups.get(0));
		}

		return null;
	}

	/**
	 * Collects the registered preferences the application agrees to show, in HashMap iteration
	 * order, which is unspecified. It then adds a sub-module and a folder preference for each
	 * module with sub-modules.
	 */
	public List<Preference> getPreferences()
	{
		List<Preference> preferences = new ArrayList<Preference>();
		Application app = Application.getInstance();

		for (Preference preference : s_preferencesByName.values())
		{
			// the application has the final say
			if (!app.showPreference(preference))
			{
				continue;
			}

			preferences.add(preference);
		}

		if (app instanceof ApplicationWithModules)
		{
			ApplicationWithModules awm = (ApplicationWithModules) app;

			for (Module module : awm.getModules())
			{
				if (module instanceof ModuleWithSubModules)
				{
					if (!(module instanceof AdministrationModule)
							&& !(module instanceof ClarityModule)
							&& (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet))
					{
						// under the Gladden style sheet only administration and report modules get module defaults
						continue;
					}

					// The folder preference is passed to the sub-module preference so the two
					// share it; both are built new on each call.
					DefaultFolderPreference folderPref = new DefaultFolderPreference((ModuleWithSubModules) module);
					DefaultSubModulePreference subModulePref = new DefaultSubModulePreference((ModuleWithSubModules) module, folderPref);
					preferences.add(subModulePref);
					preferences.add(folderPref);
				}
			}
		}

		return preferences;
	}

	@Override
	public Object getUnconfiguredValue(ConfigurableProperty property)
	{
		// The unconfigured value is always the preference's own default.
		return ((Preference) property).getDefault();
	}

	public static void addPreference(Preference preference)
	{
		// Names must be unique: registering the same name twice throws instead of replacing the
		// first.
		if (s_preferencesByName.containsKey(preference.getName()))
		{
			throw new RMRuntimeException("Preference '" + preference.getName() + "' has already been added!");
		}

		s_preferencesByName.put(preference.getName(), preference);
	}

	public Object toValue(AdfConfiguredProperty configuredProp)
	{
		return getPreference(configuredProp.getName()).toValue(configuredProp, null);
	}

	public Preference getPreference(String name)
	{
		Preference preference = s_preferencesByName.get(name);

		if (preference != null)
		{
			return preference;
		}

		// For a name that is not registered, the suffix decides what to build. For example,
		// "sales.DefaultSubModulePreference" builds a sub-module preference, while names ending in
		// ".DefaultQueryPreference" or ".DefaultFolderPreference" build a folder preference; any
		// other name throws.
		if (name.endsWith(("." + ClassUtil.getSimpleName(DefaultSubModulePreference.class))))
		{
			preference = new DefaultSubModulePreference(name);
		}
		else if (name.endsWith(("." + ClassUtil.getSimpleName(DefaultQueryPreference.class)))
				|| name.endsWith(("." + ClassUtil.getSimpleName(DefaultFolderPreference.class))))
		{
			preference = new DefaultFolderPreference(name);
		}
		else
		{
			throw new RMRuntimeException("Unrecognized preference \"" + name + "\"!");
		}

		// Rebuilt preferences are not added to the map, so each call returns a new instance.
		return preference;
	}

	public ApplicationUser getUser()
	{
		return _user;
	}

	public String toString()
	{
		return "User Preferences";
	}
}
