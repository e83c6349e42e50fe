/*
 * Base for user preferences stored as configurable properties under the "preferences" component
 * type. Each preference is named after its class's simple name, has an optional category and help
 * text, and is edited through a text field by default or a checkbox when a subclass asks for one.
 * Reading the current value goes through the UserPreferences singleton, while
 * getBoolean(ApplicationUser) reads one user's stored value straight from the database.
 */
package com.jalvolio.personalization;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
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

public abstract class Preference extends ConfigurableProperty
{
   private Message _category;
   private Message _description;
   /**
    * Subclasses such as BooleanPreference switch this to CHECKBOX in their constructor.
    */
   private ControlType _controlType = ControlType.TEXT_FIELD;
   
   protected Preference(Message category,Message group,Message label,Object defaultValue)
   {
      // "preferences" is the component type that getBoolean(ApplicationUser) filters on in its
      // SQL.
      super("preferences","",label);
      
      _category = category;
      setDefaultValue(defaultValue);
      
      setGroup(group);
   }
   
   /**
    * Returns false, so preferences are not registered when constructed.
    */
   protected boolean shouldRegister()
   {
      return false;
   }
   
   public String getName()
   {
      // The class's simple name is the property name, so two preference classes with the same
      // simple name would share one stored value.
      return ClassUtil.getSimpleName(this).toString();
   }

   protected void setCategory(Message category)
   {
      _category = category;
   }
   
   protected void setDescription(Message description)
   {
      _description = description;
   }

   protected void setControlType(ControlType controlType)
   {
      _controlType = controlType;
   }

   public Message getDescription()
   {
      return _description;
   }

   public ControlType getControlType()
   {
      return _controlType;
   }

   /**
    * A set category is returned as is; otherwise the category is the label of the module whose
    * ref equals the name before the first dot, or null if no module matches.
    */
   public Message getCategory()
   {
      if(_category != null)
      {
         return _category;
      }
      else if(Application.getInstance() instanceof ApplicationWithModules)
      {
         String name = getName();
         
         if((name != null) && ( name.indexOf(".") != -1))
         {
            ApplicationWithModules awm = (ApplicationWithModules)Application.getInstance();
            String moduleRef = name.substring(0,name.indexOf("."));
            
            for(Module module : awm.getModules())
            {
               if(module.getRef().equals(moduleRef))
               {
                  return module.getLabel();
               }
            }
         }
      }
      
      return null;
   }

   public FormControl createControl(Group group,Configurable configurable)
   {
      // The value comes from the configurable, not from UserPreferences, so the control shows what
      // that configurable currently holds.
      Object value = configurable.getValue(this);
      FormControl ctrl = null;
      
      if(_controlType == ControlType.TEXT_FIELD)
      {
         ctrl = new TextFieldControl(getLabel(),false);
         ctrl.setValue(value);
      }
      else if(_controlType == ControlType.CHECKBOX)
      {
         ctrl = new CheckBoxControl(getLabel());
         // Any value whose text is "true", ignoring case, checks the box; null or other text
         // leaves it unchecked.
         if(value != null && value.toString().equalsIgnoreCase("true"))
         {
            ctrl.setValue(Boolean.TRUE);
         }
         else
         {
            ctrl.setValue(Boolean.FALSE);
         }
      }
      else
      {
         // Only TEXT_FIELD and CHECKBOX have controls here; subclasses using other types must
         // override this method, as IntPreference does.
         throw new RMRuntimeException("Unexpected control type: " + _controlType);
      }
      
      if(getDescription() != null)
      {
         ctrl.setHelpText(getDescription());
      }

      return ctrl;
   }

   public int getInt()
   {
      // Each of these getters reads through the UserPreferences singleton rather than through
      // stored state in this object.
      return UserPreferences.getInstance().getInt(this);
   }

   public boolean getBoolean()
   {
      return UserPreferences.getInstance().getBoolean(this);
   }
   
   public Message getMessage()
   {
      return UserPreferences.getInstance().getMessage(this);
   }

   public Object getValue()
   {
      return UserPreferences.getInstance().getValue(this);
   }
   
   public boolean getBoolean(ApplicationUser user)
   {
      // The default must be a Boolean, or this cast throws ClassCastException before any query
      // runs.
      boolean localValue = (Boolean)getDefault();
      
      StringBuffer sql = new StringBuffer();   
      sql.append("select current_value from adf_configured_property cp ");
      sql.append("left join adf_group g on cp.group_id = g.group_id ");
      // The group ref is bound to the user's username, so this reads from the group whose ref
      // equals that username.
      sql.append("where g.ref = ?");
      sql.append(" and cp.component_type = 'preferences' and cp.action = 'U' and cp.prop_name = ?");
      
      ResultSet rs = JDBCUtil.executeQuery(sql.toString(),user.getUsername(),getName());
      // Only the first matching row is read; with no row the default is returned.
      if(rs.getRowCount() > 0)
      {
         Row row = rs.getRow(0);
         localValue = row.getBoolean("current_value");
      }
      
      return localValue;
   }
}
