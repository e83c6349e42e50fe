/*
 * Builds an editable form of one user's preferences and saves the edited values back. Controls are
 * grouped by each preference's group message, and the groups are sorted. When the module has
 * submodules and the Gladden style sheet is active, the form also gets primary-submodule
 * checkboxes before the groups and primary-folder controls after them. The constructor records
 * each preference's control in a map, which validateControls and saveChanges both iterate.
 * saveChanges writes every value through a personal group, records tracking for changed values,
 * commits the group, then updates the user; a null user means the current application user.
 */
package com.jalvolio.ui.dialog.preferences;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.personalization.general.SecurityAnswerPreference;
import com.jalvolio.personalization.general.SecurityQuestionPreference;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

/**
 * A form which displays a category of user preferences.
 **/

public class PreferenceCategoryForm extends PlainForm
{
   /**
    * The user being edited; null means the current application user, which is looked up again at
    * each use.
    */
   private final ApplicationUser _user;
   /**
    * Maps each shown preference to its control. Because it is a HashMap, validation and saving do
    * not follow the display order.
    */
   private final Map<Preference, FormControl> _controlsByPreference = new HashMap<Preference, FormControl>();
   /**
    * Each checkbox carries its SubModule as user data so that saveChanges can write the flag back.
    * This list stays empty unless the submodule section was built.
    */
   private final List<CheckBoxControl> _primarySubModules = new ArrayList<CheckBoxControl>();
   /**
    * Holds one control per table submodule that has a business object definition. It is filled
    * under the same condition as the checkboxes.
    */
   private final List<PrimaryFoldersControl> _primaryFolders = new ArrayList<PrimaryFoldersControl>();

   /**
    * Edits the preferences of the current application user.
    */
   public PreferenceCategoryForm(Module module, List<Preference> preferences)
   {
      this(module, preferences, null);
   }

   public PreferenceCategoryForm(Module module, List<Preference> preferences, ApplicationUser user)
   {
      _user = user;

      if ((module != null) && (module instanceof ModuleWithSubModules) &&
          (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet))
      {
         CollapsableControlGroup primarySubModulesGroup = (CollapsableControlGroup)addGroup(MessageAdministration.PRIMARY_SUBMODULES, 4);
         List<SubModule> submodules = ((ModuleWithSubModules)module).getSubModules();
         
         for (SubModule subModule : submodules)
         {
            CheckBoxControl cbx = new CheckBoxControl(subModule.getLabel());
            cbx.setUserData(subModule);
            // The checkbox starts from the stored primary flag, so saving without changes writes
            // back the same value.
            cbx.setValue(subModule.isPrimary());
            cbx.setMode(FormMode.EDIT);
            addControl(cbx);
            
            _primarySubModules.add(cbx);
         }

         primarySubModulesGroup.setVerticalOrientation(4);
      }

      // Each group appears once in groups, added when its first preference is seen, and is later
      // sorted.
      Map<Message, List<Preference>> preferencesByGroup = new HashMap<Message, List<Preference>>();
      List<Message> groups = new ArrayList<Message>();

      for (Preference pref : preferences)
      {
         List<Preference> groupPrefs;

         boolean skip = false;

         // The most-recent flag gets no control of its own; saveChanges derives it from the choice
         // made for PREFERENCE_DEFAULT.
         if (pref == Module.PREFERENCE_DEFAULT_MOST_RECENT)
         {
            skip = true;
         }
         else if (pref instanceof SecurityQuestionPreference || pref instanceof SecurityAnswerPreference)
         {
            // This needs to be cleaned up if other preferences need to behave in this fashion. Check to
            // see if the user being edited is not the current user. If that's the case then the security
            // questions do not need to be set up.
            ApplicationUser actor = Application.getInstance().getApplicationUser();
            ApplicationUser currentUser = _user == null ? actor : _user;
            // Since && binds tighter than ||, the security preferences are skipped when they don't
            // apply to the edited user, or when an explicit user differs from the actor. For
            // example, a user editing someone else's preferences sees neither control.
            if ( !currentUser.isSecurityQuestionAndAnswerApplicable() || _user != null && !actor.equals(_user) )
            {
               skip = true;
            }
         }

         if (skip)
         {
            continue;
         }

         groupPrefs = preferencesByGroup.get(pref.getGroup());

         if (groupPrefs == null)
         {
            groupPrefs = new ArrayList<Preference>();
            preferencesByGroup.put(pref.getGroup(), groupPrefs);
            groups.add(pref.getGroup());
         }

         groupPrefs.add(pref);
      }

      // Sorting uses the natural ordering of Message, so section order does not depend on the
      // order of the input list.
      Collections.sort(groups);

      UserPreferences userPrefs = null;

      if (_user == null)
      {
         userPrefs = UserPreferences.getInstance();
      }
      else
      {
         userPrefs = UserPreferences.getInstance(_user);
      }
      
      for (Message group : groups)
      {
         Group personalGroup = null;

         // The personal group stays null when editing the current user, and createControl receives
         // that null.
         if (_user != null)
         {
            personalGroup = PersonalGroup.getInstance(_user, true);
         }

         addGroup(group, 1);

         List<Preference> groupPrefs = preferencesByGroup.get(group);

         for (Preference pref : groupPrefs)
         {
            FormControl ctrl = pref.createControl(personalGroup, userPrefs);
            ctrl.setMode(FormMode.EDIT);

            // Security question and answer controls must be filled in whenever they are shown.
            if (pref instanceof SecurityQuestionPreference || pref instanceof SecurityAnswerPreference)
            {
               ctrl.setHelpText(MessageAdministration.SECURITY_QUESTION_ANSWER_HELP_TEXT);
               ctrl.setRequired(true);
            }

            addControl(ctrl);

            // If the same preference appears twice, two controls are added, but only the later one
            // stays in the map to be validated and saved.
            _controlsByPreference.put(pref, ctrl);
         }
      }

      // Folder sections come after all preference groups. Each one is titled with its submodule's
      // label and starts collapsed.
      if ((module != null) && (module instanceof ModuleWithSubModules) &&
          (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet))
      {
         List<SubModule> submodules = ((ModuleWithSubModules)module).getSubModules();

         for (SubModule subModule : submodules)
         {
            if (subModule instanceof TableSubModule)
            {
               if (subModule.getBusinessObjectDefinition() != null)
               {
                  CollapsableControlGroup primaryFoldersGroup = (CollapsableControlGroup)addGroup(MessageAdministration.
                     PRIMARY_SUBMODULE_FOLDERS.args(subModule.getLabel()), 1);
                  PrimaryFoldersControl primaryFoldersCtrl = new PrimaryFoldersControl(subModule, MessageAdministration.
                     PRIMARY_SUBMODULE_FOLDERS.args(subModule.getLabel()));
                  primaryFoldersCtrl.setMode(FormMode.EDIT);
                  addControl(primaryFoldersCtrl);
                  _primaryFolders.add(primaryFoldersCtrl);
                  primaryFoldersGroup.setCollapsed();
               }
            }
         }
      }
   }

   /**
    * Reasons from every control are collected so they can be reported together. However, an answer
    * longer than 64 characters after trimming throws at once with only that message, and any
    * reasons already gathered are dropped. A null value counts as length 0, and a trimmed answer
    * of 65 characters throws.
    */
   @Override
   public void validateControls() throws ValidationException
   {
      List errors = new ArrayList();
      
      for (Preference pref : _controlsByPreference.keySet())
      {
         FormControl ctrl = _controlsByPreference.get(pref);

         try
         {
            ctrl.validateValue();
         }
         catch (ValidationException e)
         {
            errors.addAll(e.getReasons());
         }

         if (pref instanceof SecurityAnswerPreference)
         {
            Object value = ctrl.getValue();
            int length = (value == null ? 0 : value.toString().trim().length());
            if (length > 64)
            {
               throw new ValidationException(MessageCommon._0_CAN_BE_AT_MOST_1_CHARACTERS_LONG.args(ctrl.getLabel(), 64));
            }
         }
      }
      
      if (!errors.isEmpty())
      {
         throw new ValidationException(errors);
      }
   }

   /**
    * Submodule flags and folders are set first, then preferences are validated, written and
    * tracked, and the personal group is committed last.
    */
   @Override
   @Transactional(rollbackFor = Throwable.class)
   public void saveChanges() throws ValidationException, PersistenceException, RMException
   {
      PersonalGroup personalGroup = PersonalGroup.getInstance(_user, true);

      if (!_primarySubModules.isEmpty())
      {
         for (CheckBoxControl cbx : _primarySubModules)
         {
            SubModule subModule = (SubModule)cbx.getUserData();
            // The unboxing cast requires each checkbox value to be a non-null Boolean.
            boolean primary = (Boolean)cbx.getValue();
            personalGroup.setValue(subModule, SubModule.PRIMARY, primary);
         }
      }
      
      if (!_primaryFolders.isEmpty())
      {
         for (PrimaryFoldersControl ctrl : _primaryFolders)
         {
            List primaryFolders = (List)ctrl.getValue();
            personalGroup.setValue(ctrl._subModule, SubModule.PRIMARY_FOLDERS, primaryFolders);
         }
      }
      
      // This is the user who receives the tracking records and the new modification date, either
      // the edited user or the current one.
      ApplicationUser trackingUser = _user;
      UserPreferences configurable = null;

      if (_user == null)
      {
         trackingUser = Application.getInstance().getApplicationUser();
         configurable = UserPreferences.getInstance();
      }
      else
      {
         configurable = UserPreferences.getInstance(_user);
      }

      // Validation runs after the submodule values are set but before any preference is written. A
      // failure therefore propagates before commit, and rollbackFor = Throwable rolls back the
      // transaction on any exception.
      validateControls();

      for (Preference pref : _controlsByPreference.keySet())
      {
         FormControl ctrl = _controlsByPreference.get(pref);

         Object newValue = ctrl.getValue();
         // The stored value is read before setValue overwrites it, so the change check below
         // compares the new value with the previous one.
         Object oldValue = configurable.getValue(pref);

         if (pref == Module.PREFERENCE_DEFAULT)
         {
            // Choosing the entry whose value equals the untranslated most-recent text sets the
            // flag and leaves PREFERENCE_DEFAULT as it was. Any other choice clears the flag and
            // stores the chosen module.
            if ((newValue != null) && newValue.equals(Message.MOST_RECENT_MODULE.getUnTranslatedText()))
            {
               personalGroup.setValue(configurable, Module.PREFERENCE_DEFAULT_MOST_RECENT, true);
            }
            else
            {
               personalGroup.setValue(configurable, Module.PREFERENCE_DEFAULT_MOST_RECENT, false);
               personalGroup.setValue(configurable, Module.PREFERENCE_DEFAULT, newValue);
            }
         }
         else
         {
            personalGroup.setValue(configurable, pref, newValue);
         }

         // A tracking record is written only when ObjectUtil.equals reports a difference.
         if (!ObjectUtil.equals(oldValue, newValue))
         {
            Object trackingOldValue = oldValue;
            Object trackingNewValue = newValue;

            if (pref instanceof SecurityQuestionPreference || pref instanceof SecurityAnswerPreference)
            {
               // Both sides get the same mask, so the record shows that a change happened without
               // revealing the question or answer.
               trackingOldValue = "XXXXX";
               trackingNewValue = "XXXXX";
            }
            else
            {
               trackingOldValue = FieldTracking.getValueForTrackingUpdate(ctrl.getAttribute(), ctrl, oldValue, newValue);
               // newValue is passed twice, so the new side is formatted from the new value alone.
               trackingNewValue = FieldTracking.getValueForTrackingUpdate(ctrl.getAttribute(), ctrl, newValue, newValue);
            }

            FieldTracking fieldTracking = trackingUser.createTrackingForUserPreferenceChange(pref, trackingOldValue, trackingNewValue);

            fieldTracking.saveOrUpdate();
         }
      }

      // The commit happens only after every value has been set and validation has passed.
      personalGroup.commit();

      trackingUser.updateModificationDate();
      trackingUser.saveOrUpdate();
   }

   /**
    * Returns the edited user, or the current application user when none was given.
    */
   public ApplicationUser getApplicationUser()
   {
      if ( _user != null )
      {
         return _user;
      }

      return Application.getInstance().getApplicationUser();
}

}
