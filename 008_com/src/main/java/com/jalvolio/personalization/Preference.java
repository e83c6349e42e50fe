package com.jalvolio.personalization;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.job.JobThread;
import com.jalvolio.job.system.MailSystemJob;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.module.Module;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.JDBCUtil;

/**
 * This abstract class provides a default implementation to get and configure
 * preferences. Applications that want to create new preferences need to create
 * a subclass of this class.
 */
public abstract class Preference extends ConfigurableProperty {
  private Message _category;
  private Message _description;
  private ControlType _controlType = ControlType.TEXT_FIELD;

  /**
   * Protected constructor to create a preference.
   * @param category The category to show under, null will use a default.
   *                 from the module that produces it.
   * @param group The group under which the preference will be saved. If
   * preferences in the same group are changed, they get saved to the
   * adf_configured_property table at the same time.
   * @param label the name used as the column header when configuring this
   * property.
   * @param defaultValue the default value for the property.
   */
  protected Preference(Message category, Message group, Message label,
    Object defaultValue) {
    // Preferences are stored under the "preferences" component type; getBoolean(ApplicationUser)
    // filters rows by that value.
    super("preferences", "", label);
    _category = category;
    setDefaultValue(defaultValue);
    setGroup(group);
  }

  /**
   * Tells that this configurable property should not be registered in the
   * system (needed for preferences).
   * 
   * @return False to indicate that this configurable property should not be
   *         registered.
   */
  @Override
  protected boolean shouldRegister() {
    // Preferences are not registered like other configurable properties.
    return false;
  }

  /**
   * Gets the name of the preference.
   * @return the name of the preference.
   */
  @Override
  public String getName() {
    // The simple class name is the key used to store and look up a saved value, so renaming a
    // subclass disconnects it from its stored values.
    return ClassUtil.getSimpleName(this).toString();
  }

  /**
   * Sets the category.
   * @param category the new category.
   */
  protected void setCategory(Message category) {
    _category = category;
  }

  /**
   * Sets the description. The description is null by default.
   * @param description the new description.
   */
  protected void setDescription(Message description) {
    _description = description;
  }

  /**
   * Sets the control type. The TEXT_FIELD control is used by default.
   * @param controlType The new control type.
   */
  protected void setControlType(ControlType controlType) {
    _controlType = controlType;
  }

  /**
   * Gets the description.
   * @return the description or null.
   */
  public Message getDescription() {
    return _description;
  }

  /**
   * Gets the control type. The TEXT_FIELD control is used by default.
   * @return The control type being used.
   */
  public ControlType getControlType() {
    return _controlType;
  }

  /**
   * Return an internationalized category: the category if one is set,
   * otherwise the label of the module named by the preference name's prefix.
   * @return Returns a Message, or null if no category is found.
   */
  public Message getCategory() {
    
    // An explicitly set category is returned as is; only a null category falls back to the
    // module lookup.
    if (_category != null) {
      return _category;
    }
    if (Application.getInstance() instanceof ApplicationWithModules) {
      String name = getName();
      // The module ref is the part of the name before the first dot; a name with no dot has no
      // category.
      if (name == null || name.indexOf(".") == -1) {
        return null;
      }
      ApplicationWithModules awm = (ApplicationWithModules)Application
        .getInstance();
      String moduleRef = name.substring(0, name.indexOf("."));
      for (Module module : awm.getModules()) {
        if (module.getRef().equals(moduleRef)) {
          return module.getLabel();
        }
      }
    }
    return null;
  }

  /**
   * Creates the form control to be displayed in the preferences wizard.
   * @param group the group to use when accessing configuration information.
   * @param configurable optional data source to use.
   * @return The new form control.
   */
  @Override
  public FormControl createControl(Group group, Configurable configurable) {
    // The configurable argument is used directly, so it must not be null.
    Object value = configurable.getValue(this);
    FormControl ctrl = null;
    if (_controlType == ControlType.TEXT_FIELD) {
      ctrl = new TextFieldControl(getLabel(), false);
      ctrl.setValue(value);
    } else if (_controlType == ControlType.CHECKBOX) {
      ctrl = new CheckBoxControl(getLabel());
      // Any stored value whose text is "true", ignoring case, checks the box; null or any other
      // text leaves it unchecked.
      if (value != null && value.toString().equalsIgnoreCase("true")) {
        ctrl.setValue(Boolean.TRUE);
      } else {
        ctrl.setValue(Boolean.FALSE);
      }
    } else {
      // Only text fields and checkboxes are supported.
      throw new RMRuntimeException("Unexpected control type: "
        + _controlType);
    }
    if (getDescription() != null) {
      ctrl.setHelpText(getDescription());
    }
    return ctrl;
  }
  
  /**
   * This method is used to return the appropriate ApplicationUser 
   * in case this Preference is being fetched in a headless mode.
   * @return The application's user when running in a MailSystemJob thread,
   *         otherwise null.
   */
  private ApplicationUser getApplicationUserIfHeadless(){
    // Only a thread whose class is exactly MailSystemJob counts as headless; subclasses and other
    // job threads fall through and return null.
    if(Thread.currentThread() instanceof JobThread &&
    		Application.getInstance()!=null){
    	if(((JobThread)Thread.currentThread()).getClass().equals(MailSystemJob.class))
    		return Application.getInstance().getApplicationUser();
    }
    return null;
  }

  /**
   * Gets the value as an int.
   * @return Returns the int.
   */
  public int getInt() {
  	ApplicationUser applicationUser = null;
  	// In a headless mail job the preferences come from the application's user; otherwise the
  	// current user's preferences are used.
  	if((applicationUser = getApplicationUserIfHeadless())!=null){
		   return ((UserPreferences.getInstance(
		    		applicationUser)).
		    		getInt(this));
		}
    return UserPreferences.getInstance().getInt(this);
  }

  /**
   * Gets the value as a boolean.
   * @return Returns the Boolean.
   */
  public boolean getBoolean() {
  	ApplicationUser applicationUser = null;
  	if((applicationUser = getApplicationUserIfHeadless())!=null){
			return ((UserPreferences.getInstance(
				    		applicationUser)).
				    		getBoolean(this));
    }
    return UserPreferences.getInstance().getBoolean(this);
  }

  /**
   * Gets the value as a Message.
   * @return Returns an internationlized message.
   */
  public Message getMessage() {
  	ApplicationUser applicationUser = null;
  	if((applicationUser = getApplicationUserIfHeadless())!=null){
		   return ((UserPreferences.getInstance(
		    		applicationUser)).
		    		getMessage(this));
		}
    return UserPreferences.getInstance().getMessage(this);
  }

  /**
   * Get the saved value or the default if there is not one.
   * 
   * @return The value.
   */
  public Object getValue() {
  	ApplicationUser applicationUser = null;
  	if((applicationUser = getApplicationUserIfHeadless())!=null){
	   return ((UserPreferences.getInstance(
	    		applicationUser)).
	    		getValue(this));
		}
    return UserPreferences.getInstance().getValue(this);
  }
  
  /**
   * Get value of Boolean preference of specific ApplicationUser
   * @param user the user whose saved value is read.
   * @return the user's saved value, or the default if none is saved.
   */
  public boolean getBoolean(ApplicationUser user){
    // The default must be a Boolean, or this cast fails before any lookup is done.
    boolean value = ((Boolean) getDefault()).booleanValue();

    // first check if adf_configured_property is set or not.
    StringBuffer sql = new StringBuffer();

    sql
      .append("select current_value from adf_configured_property cp ");
    sql.append("left join adf_group g on cp.group_id = g.group_id ");
    // The group is matched by ref against the username, so this reads the user's own group.
    sql.append("where g.ref = ?");
    sql.append(" and cp.component_type = 'preferences' and cp.action = 'U'"
      + " and cp.prop_name = ?");
    ResultSet rs = JDBCUtil.executeQuery(sql.toString(), user.getUsername(),
    		getName());
    // Only the first row is used, and a default applies when no row matches.
    if (rs.getRowCount() > 0) {
      // a record is found in the table for the user's group,
      // so its saved value is used.
      Row row = rs.getRow(0);
      value = row.getBoolean("current_value");
    }
    return value;
  }
}
