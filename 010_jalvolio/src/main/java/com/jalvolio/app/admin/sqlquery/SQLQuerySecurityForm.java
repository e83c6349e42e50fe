/*
 * Edits who may use one SQL query: which application modules list it, and which roles and groups
 * are allowed it. addControls builds three collapsible checkbox groups and records each checkbox
 * in a map keyed by its module, role or group. saveChanges walks those maps, writes the checked
 * module refs to the query's MODULES value and each checkbox into its role's or group's ALLOWED
 * value, then runs the base save and closes the form. The maps are created only in addControls, so
 * saveChanges needs it to have run first.
 */
package com.jalvolio.app.admin.sqlquery;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.module.Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SQLQuerySecurityForm extends ConfigurableForm
{
   /**
    * Filled by addControls; saveChanges reads each checkbox back through these maps, so a module,
    * role or group absent here is never written.
    */
   private Map<Module, CheckBoxControl> _controlsByModule;
   private Map<Group, CheckBoxControl> _controlsByGroup;
   private Map<Role, CheckBoxControl> _controlsByRole;

   SQLQuerySecurityForm(ObjectQuery query)
   {
      super(null, SystemGroup.getInstance(), query, true, false, false, false, false);
      setTitle(Message.EDIT_SECURITY_FOR_OBJECT.args(query.getName()));
   }

   @Override
   protected void addControls()
   {
      _controlsByModule = new HashMap<Module, CheckBoxControl>();
      _controlsByGroup = new HashMap<Group, CheckBoxControl>();
      _controlsByRole = new HashMap<Role, CheckBoxControl>();

      CollapsableControlGroup modules = (CollapsableControlGroup) addGroup(Message.MODULES);
      modules.setVerticalOrientation(3);
      // Module membership is kept as a list of module refs in the system group's value for this
      // query; when it is null, every module box starts unchecked.
      List moduleRefs = (List) getGroup().getValue(getConfigurable(), ObjectQuery.MODULES);
      for (Module module : ApplicationWithModules.getInstanceWithModules().getAllModules())
      {
         CheckBoxControl cbx = new CheckBoxControl(module.getLabel());
         if (moduleRefs != null && moduleRefs.contains(module.getRef()))
         {
            cbx.setValue(true);
         }
         _controlsByModule.put(module, cbx);
         addControl(cbx);
      }

      CollapsableControlGroup roles = (CollapsableControlGroup) addGroup(Message.ROLES);
      roles.setVerticalOrientation(3);
      List<Role> roleList = new ArrayList<Role>(GroupManager.getInstance().getRoles());
      // Sorted by Role's natural ordering so the checkboxes keep a stable order between openings.
      Collections.sort(roleList);
      for (Role role : roleList)
      {
         // Roles named system or unit-test, in any letter case, get no checkbox, so saveChanges
         // never touches their ALLOWED value.
         if (role.getName().equalsIgnoreCase("system")
               || role.getName().equalsIgnoreCase("unit-test"))
         {
            continue;
         }

         CheckBoxControl cbx = new CheckBoxControl(new Message(role.getName()));
         Object value = role.getValue(getConfigurable(), ObjectQuery.ALLOWED);
         // The stored ALLOWED value is handed over unconverted, including null when the role has
         // none.
         cbx.setValue(value);
         _controlsByRole.put(role, cbx);
         addControl(cbx);
      }

      CollapsableControlGroup groups = (CollapsableControlGroup) addGroup(Message.GROUPS);
      groups.setVerticalOrientation(3);
      List<Group> groupList = new ArrayList<Group>(GroupManager.getInstance().getGroups());
      Collections.sort(groupList);
      for (Group group : groupList)
      {
         // Same exclusion as for roles, so these two groups keep their ALLOWED value when the form
         // is saved.
         if (group.getName().equalsIgnoreCase("system")
               || group.getName().equalsIgnoreCase("unit-test"))
         {
            continue;
         }

         CheckBoxControl cbx = new CheckBoxControl(new Message(group.getName()));
         cbx.setValue(group.getValue(getConfigurable(), ObjectQuery.ALLOWED));
         _controlsByGroup.put(group, cbx);
         addControl(cbx);
      }
   }

   @Override
   public void saveChanges() throws ValidationException, PersistenceException, RMException
   {
      List<String> moduleRefs = new ArrayList<String>();
      Set<Module> setOfControlsByModule = _controlsByModule.keySet();
      for (Module module : setOfControlsByModule)
      {
         CheckBoxControl cbx = _controlsByModule.get(module);
         // Only a value equal to Boolean true counts as checked; null or false leave the module
         // out. Example: five modules with two checked give a two-element ref list.
         if (cbx.getValue() != null && cbx.getValue().equals(true))
         {
            moduleRefs.add(module.getRef());
         }
      }
      // The new list always replaces the old MODULES value, so unchecking every module stores an
      // empty list, not null.
      setValue(getConfigurable(), ObjectQuery.MODULES, moduleRefs);

      Set<Role> setOfControlsByRole = _controlsByRole.keySet();
      for (Role role : setOfControlsByRole)
      {
         CheckBoxControl cbx = _controlsByRole.get(role);
         // Unlike the module loop, the checkbox value is written without testing for true, so
         // whatever the control holds becomes the role's ALLOWED value.
         role.setValue(getConfigurable(), ObjectQuery.ALLOWED, cbx.getValue());
      }

      Set<Group> setOfControlsByGroup = _controlsByGroup.keySet();
      for (Group group : setOfControlsByGroup)
      {
         CheckBoxControl cbx = _controlsByGroup.get(group);
         group.setValue(getConfigurable(), ObjectQuery.ALLOWED, cbx.getValue());
      }

      // Runs after all three loops so the base save sees the updated module, role and group
      // values; the form then closes itself.
      super.saveChanges();
      close();
   }

   @Override
   protected List<? extends ConfigurableProperty> getEditableProperties()
   {
      // No generic properties are editable; all editing goes through the checkboxes built in
      // addControls.
      return new ArrayList<ConfigurableProperty>();
   }

   @Override
   protected Message getRevertPrompt()
   {
      throw new UnsupportedOperationException();
   }

   @Override
   protected Message getRevertRecursivelyPrompt()
   {
      throw new UnsupportedOperationException();
   }

   @Override
   protected void setRef(Configurable configurable)
   {
      throw new UnsupportedOperationException();
   }

}
