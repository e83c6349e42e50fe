/*
 * Resolves user preference values and keeps the static registry of preference definitions. An
 * instance bound to an ApplicationUser answers each typed getter by finding the user's personal
 * group, then that group's configured property row for this component type and the preference's
 * name, and falls back to the preference's default when either lookup finds nothing. The shared
 * instance from getInstance() has no user, so its getters defer to ConfigurableObject. The
 * personal group is looked up by the user's id first and then by username, and outside batch mode
 * the id is written onto a group found by username. getPreferences and getPreference also build
 * the per-module default sub module and default folder preferences, which are never registered.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserPreferences extends ConfigurableObject {
  private static final Logger s_log = Logger.getLogger(UserPreferences.class.getName());

  public static final String COMPONENT_TYPE = "preferences";

  /**
   * Shared by every instance and filled only through addPreference; it is a HashMap, so the order
   * of the registered preferences in getPreferences is not fixed.
   */
  private static Map<String, Preference> s_preferencesByName = new HashMap<String, Preference>();
  /**
   * Has no user, so every getter on it goes to the superclass path.
   */
  private static final UserPreferences s_instance = new UserPreferences();

  private ApplicationUser _user;

  private UserPreferences() {
    super(COMPONENT_TYPE, COMPONENT_TYPE);
    setBase(true);
  }
  
  private UserPreferences(ApplicationUser user) {
    this();
    _user = user;
  }

  public static UserPreferences getInstance() {
    return s_instance;
  }
  
  /**
   * Builds a new instance on each call and caches nothing, so every getter call on it runs the
   * group and property queries again.
   */
  public static UserPreferences getInstance(ApplicationUser user) {
    return new UserPreferences(user);
  }

  @Override
  public boolean getBoolean(ConfigurableProperty prop) {
    if (_user != null) {
      AdfConfiguredProperty cp = getConfiguredProperty(prop);
      String s = null;
      if (cp == null) {
        Preference pref = (Preference) prop;
        Object val = pref.getDefault();
        if (val != null) {
          s = val.toString();
        }
      } else {
        s = cp.getValue();
      }

      return s != null && s.equalsIgnoreCase("true");
    } else {
      return super.getBoolean(prop);
    }
  }

  @Override
  public String getString(ConfigurableProperty prop) {
    if (_user != null) {
      AdfConfiguredProperty cp = getConfiguredProperty(prop);
      String s = null;
      if (cp == null) {
        Preference pref = (Preference) prop;
        Object val = pref.getDefault();
        if (val != null) {
          s = val.toString();
        }
      } else {
        s = cp.getValue();
      }
      return s;
    } else {
      return super.getString(prop);
    }
  }

  @Override
  public int getInt(ConfigurableProperty prop) {
    if (_user != null) {
      AdfConfiguredProperty cp = getConfiguredProperty(prop);
      String s = null;
      if (cp == null) {
        Preference pref = (Preference) prop;
        Object val = pref.getDefault();
        if (val != null) {
          s = val.toString();
        }
      } else {
        s = cp.getValue();
      }

      if (s != null) {
        return Integer.parseInt(s);
      } else {
        return 0;
      }
    } else {
      return super.getInt(prop);
    }
  }

  @Override
  public Object getValue(ConfigurableProperty prop) {
    if (_user != null) {
      AdfConfiguredProperty cp = getConfiguredProperty(prop);
      Object val = null;
      if (cp == null) {
        Preference pref = (Preference) prop;
        val = pref.getDefault();
      } else {
        val = prop.toValue(cp, null);
      }
      
      return val;
    } else {
      return super.getValue(prop);
    }
  }

  /**
   * Returns null when the user has no personal group or no row matches; two or more rows for the
   * same group, component type and name throw.
   */
  private AdfConfiguredProperty getConfiguredProperty(ConfigurableProperty prop) {
    AdfConfiguredProperty configuredProperty = null;
    PersonalGroup personalGroup = getUsersPersonalGroup();
    if (personalGroup != null) {
      ObjectQuery<AdfConfiguredProperty> query =
        AdfConfiguredProperty.select()
          .where(AdfConfiguredProperty.group().id().isEqualTo(personalGroup.getId())
              .and(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo(COMPONENT_TYPE)
                .and(AdfConfiguredProperty.NAME.isEqualTo(prop.getName()))));

      ObjectList<AdfConfiguredProperty> list = query.execute();
      if (list.size() == 1) {
        configuredProperty = list.get(0);
      } else if (list.size() > 1) {
        throw new RMRuntimeException();
      }
    }

    return configuredProperty;
  }

  private PersonalGroup getUsersPersonalGroup() {
    String userName = _user.getUsername();
    String au_id = _user.getId();

    ObjectQuery<AdfGroup> query = null;
    ObjectList<AdfGroup> groups = null;
    boolean foundByAu_id = false;
    // A user with no id skips this query, leaving groups null so the username lookup below always
    // runs.
    if (au_id != null) {
      query = AdfGroup.select().where(AdfGroup.user().id().isEqualTo(au_id));
      groups = query.execute();
    }
    if (groups != null && groups.size() > 0) {
      foundByAu_id = true;
    } else {
      // Fall back to looking the group up by its ref (the username); if found, the au id is stored on it below.
      if (!PersistenceService.isBatchMode()) {
        s_log.debug("Personal group not found with the au id, falling back to the username lookup, just in case");
      }
      query = AdfGroup.select().where(AdfGroup.REF.isEqualTo(userName));
      groups = query.execute();
    }
    // Both branches above leave groups non-null, since the username query runs whenever the id
    // query did not run or found nothing.
    if (groups.size() == 1) {
      AdfGroup assocGroup = groups.get(0);

      // Storing the id on a group found by username lets the next lookup succeed on the id query;
      // the group is then reloaded so the returned object carries the updated column.
      if (!foundByAu_id && au_id != null && !PersistenceService.isBatchMode()) {
        String sql = "UPDATE ADF_GROUP SET AU_ID = ? WHERE GROUP_ID = ?";
        JDBCUtil.executeUpdate(sql, au_id, assocGroup.getId());
        try {
          assocGroup = AdfGroup.findByKey(assocGroup.getId());
        } catch (PersistenceException e) {
          throw new RMRuntimeException(e);
        }
      }
      return new PersonalGroup(assocGroup);
    } else if (groups.size() > 1) {
      if (groups.size() > 1) {
        s_log.warn("More than one personal group found for '" + userName + "'!");
      }
      return new PersonalGroup(groups.get(0));
    }

    // No group means getConfiguredProperty returns null, so the getters fall back to defaults.
    return null;
  }

  /**
   * Builds a new list on each call; the module preferences in it are new objects each time, and
   * each sub module preference holds its own folder preference so a change of sub module refreshes
   * that folder list.
   */
  public List<Preference> getPreferences() {
    List<Preference> results = new ArrayList<Preference>();
    Application app = Application.getInstance();
    for (Iterator<Preference> i = s_preferencesByName.values().iterator(); i.hasNext();) {
      Preference pref = i.next();
      if (!app.showPreference(pref)) {
        continue;
      }
      results.add(pref);
    }
    if (app instanceof ApplicationWithModules) {
      ApplicationWithModules awm = (ApplicationWithModules)app;
      // add default sub module and default folder preferences per module
      for (Module module : awm.getModules()) {
        if (module instanceof ModuleWithSubModules) {
          // Administration and Clarity modules always get the pair; other modules get it only when
          // the style sheet is not a GladdenStyleSheet.
          if (module instanceof AdministrationModule ||
              module instanceof ClarityModule ||
              !(Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)) {
            DefaultFolderPreference folderPref = new DefaultFolderPreference((ModuleWithSubModules) module);
            DefaultSubModulePreference subModulePref = new DefaultSubModulePreference((ModuleWithSubModules) module, folderPref);
            results.add(subModulePref);
            results.add(folderPref);
          }
        }
      }
    }
    return results;
  }

  @Override
  public Object getUnconfiguredValue(ConfigurableProperty prop) {
    Preference pref = (Preference) prop;
    return pref.getDefault();
  }

  public static void addPreference(Preference pref) {
    // A duplicate name throws, so the first registration under a name is kept.
    if (s_preferencesByName.containsKey(pref.getName()))
      throw new RMRuntimeException("Preference '" + pref.getName() + "' has already been added!");

    s_preferencesByName.put(pref.getName(), pref);
  }

  /**
   * Throws through getPreference when the row's name is neither registered nor has a recognized
   * suffix.
   */
  public Object toValue(AdfConfiguredProperty prop) {
    return getPreference(prop.getName()).toValue(prop, null);
  }

  public Preference getPreference(String name) {
    Preference pref = s_preferencesByName.get(name);
    if (pref != null) {
      return pref;
    } else {
      // Unregistered names are routed by suffix: "orders.DefaultSubModulePreference" builds a sub
      // module preference, while names ending in ".DefaultQueryPreference", the form
      // DefaultFolderPreference.getName produces, or ".DefaultFolderPreference" build a folder
      // preference. The built object is new on every call and is not registered.
      if (name.endsWith("." + ClassUtil.getSimpleName(DefaultSubModulePreference.class))) {
        pref = new DefaultSubModulePreference(name);

      } else if (name.endsWith("." + ClassUtil.getSimpleName(DefaultQueryPreference.class)) ||
                 name.endsWith("." + ClassUtil.getSimpleName(DefaultFolderPreference.class))) {
        pref = new DefaultFolderPreference(name);

      } else {
        throw new RMRuntimeException ("Unrecognized preference \"" + name + "\"!");
      }
    }
    return pref;
  }
  
  public ApplicationUser getUser() {
    return _user;
  }

  @Override
  public String toString() {
    return "User Preferences";
  }
}
