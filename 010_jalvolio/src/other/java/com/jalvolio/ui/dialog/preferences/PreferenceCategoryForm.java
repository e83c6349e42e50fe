package com.jalvolio.ui.dialog.preferences;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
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

/**
 * The form for maintaining preferences, displaying for each given preference the appropriate form field that allows
 * for modifying the preference. This form does not persist any changes until the method {@link #saveChanges()} is
 * invoked. This method stores the changes made by the user.
 */
public class PreferenceCategoryForm extends PlainForm {

    // User for which the preferences are being edited
    private ApplicationUser _user;

    /**
     * Each shown preference is mapped to its edit control. Validation and saving walk this map, so
     * a preference that was skipped in the constructor is never saved.
     */
    private Map<Preference, FormControl> _controlsByPreference;
    private List<CheckBoxControl> _primarySubModules = new ArrayList<CheckBoxControl>();
    private List<PrimaryFoldersControl> _primaryFolders = new ArrayList<PrimaryFoldersControl>();

    /**
     * Instantiates a new preference form based on the given preferences for the current user (the user logged in).
     * 
     * @param module        a module of which primary submodules can be edited
     * @param preferences   the list of preferences to display on this form
     */
    public PreferenceCategoryForm(Module module, List<Preference> preferences) {
        this(module, preferences, null);
    }

    /**
     * Instantiates a new preference form based on the given preferences for the given user (allows for updating the
     * preferences of other users).
     * 
     * @param module        a module of which primary submodules can be edited
     * @param preferences   the list of preferences to display on this form
     * @param user          the user for which the preferences are to be edited
     */
    public PreferenceCategoryForm(Module module, List<Preference> preferences, ApplicationUser user) {
        _controlsByPreference = new HashMap<>();

        _user = user;

        if (module != null) {
            if (module instanceof ModuleWithSubModules) {
                // The primary submodule checkboxes, and later the folder controls, exist only
                // under the Gladden style sheet. Otherwise both lists stay empty and saving skips
                // them.
                if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
                    // Show the option to change primary submodules
                    CollapsableControlGroup primarySubModulesGroup = (CollapsableControlGroup) addGroup(
                            MessageAdministration.PRIMARY_SUBMODULES, 4);
                    for (SubModule subModule : ((ModuleWithSubModules) module).getSubModules()) {
                        CheckBoxControl cbx = new CheckBoxControl(subModule.getLabel());
                        cbx.setUserData(subModule);
                        cbx.setValue(subModule.isPrimary());
                        cbx.setMode(FormMode.EDIT);
                        addControl(cbx);
                        _primarySubModules.add(cbx);
                    }
                    primarySubModulesGroup.setVerticalOrientation(4);
                }
            }
        }

        // Add a group for each preference group
        // First group the preferences by the group label, storing the labels of the groups that need to be created
        HashMap<Message, List<Preference>> preferencesByGroup = new HashMap<>();
        List<Message> groups = new ArrayList<>();
        for (Preference pref : preferences) {
            // This flag is never shown as its own control. saveChanges derives it from the value
            // chosen for PREFERENCE_DEFAULT.
            if (pref == Module.PREFERENCE_DEFAULT_MOST_RECENT)
                continue;
            
            if (pref instanceof SecurityQuestionPreference || pref instanceof SecurityAnswerPreference) {
                ApplicationUser actor = Application.getInstance().getApplicationUser();
                ApplicationUser currentUser = (_user == null ? actor : _user);
                // The security question and answer are skipped when they do not apply to the
                // edited user, or when one user edits another user's preferences. This keeps them
                // editable only on one's own account.
                if (!currentUser.isSecurityQuestionAndAnswerApplicable() || (_user != null && !actor.equals(_user))) {
                    // The security question/answer is only shown when applicable to the user and only for the
                    // account of the logged in user itself.
                    continue;
                }
            }

            List<Preference> groupPrefs = preferencesByGroup.get(pref.getGroup());
            if (groupPrefs == null) {
                groupPrefs = new ArrayList<>();
                preferencesByGroup.put(pref.getGroup(), groupPrefs);

                groups.add(pref.getGroup());
            }
            groupPrefs.add(pref);
        }
        // Groups are added in sorted label order, not in the order the preferences arrived.
        Collections.sort(groups);

        UserPreferences userPrefs = null;
        if (_user == null)
            userPrefs = UserPreferences.getInstance();
        else
            userPrefs = UserPreferences.getInstance(_user);

        // Create the groups and add it the controls for each preference
        for (Message group : groups) {
            Group personalGroup = null;
            // personalGroup stays null when editing the current user. Its value does not depend on
            // the loop, so it is looked up again for every group.
            if (_user != null) {
                personalGroup = PersonalGroup.getInstance(_user, true);
            }

            addGroup(group, 1);

            List<Preference> groupPrefs = preferencesByGroup.get(group);
            for (Preference pref : groupPrefs) {
                FormControl ctrl = pref.createControl(personalGroup, userPrefs);
                ctrl.setMode(FormMode.EDIT);

                if (pref instanceof SecurityQuestionPreference || pref instanceof SecurityAnswerPreference) {
                    ctrl.setHelpText(MessageAdministration.SECURITY_QUESTION_ANSWER_HELP_TEXT);
                    ctrl.setRequired(true);
                }
                addControl(ctrl);

                _controlsByPreference.put(pref, ctrl);
            }
        }

        if (module != null) {
            // Add controls to edit custom primary display folders for each table submodule
            if (module instanceof ModuleWithSubModules) {
                if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
                    for (SubModule subModule : ((ModuleWithSubModules) module).getSubModules()) {
                        if (subModule instanceof TableSubModule && subModule.getBusinessObjectDefinition() != null) {
                            CollapsableControlGroup primaryFoldersGroup = (CollapsableControlGroup) addGroup(
                                    MessageAdministration.PRIMARY_SUBMODULE_FOLDERS.args(subModule.getLabel()), 1);

                            PrimaryFoldersControl primaryFoldersCtrl = new PrimaryFoldersControl(subModule);
                            primaryFoldersCtrl.setMode(FormMode.EDIT);
                            addControl(primaryFoldersCtrl);

                            _primaryFolders.add(primaryFoldersCtrl);

                            primaryFoldersGroup.setCollapsed();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void validateControls() throws ValidationException {
        // Validate all controls, collecting the detected errors
        ArrayList<Message> errors = new ArrayList<>();
        for (Preference pref : _controlsByPreference.keySet()) {
            FormControl ctrl = _controlsByPreference.get(pref);
            try {
                ctrl.validateValue();
            } catch (ValidationException e) {
                errors.addAll(e.getReasons());
            }

            if (pref instanceof SecurityAnswerPreference) {
                Object value = ctrl.getValue();
                // An answer counts by its trimmed length, and null counts as 0. More than 64
                // characters throws at once, dropping any errors already collected.
                int length = (value == null ? 0 : value.toString().trim().length());
                if (length > 64) {
                    throw new ValidationException(MessageCommon._0_CAN_BE_AT_MOST_1_CHARACTERS_LONG.args(ctrl.getLabel(),
                            64));
                }
            }
        }

        if (!errors.isEmpty())
            throw new ValidationException(errors);
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        // When _user is null this passes null. Submodule and folder values are written before
        // validateControls runs, so they are set even if validation then fails.
        PersonalGroup personalGroup = PersonalGroup.getInstance(_user, true);

        if (!_primarySubModules.isEmpty()) {
            for (CheckBoxControl cbx : _primarySubModules) {
                SubModule subModule = (SubModule) cbx.getUserData();

                boolean primary = (boolean) cbx.getValue();
                personalGroup.setValue(subModule, SubModule.PRIMARY, primary);
            }
        }
        if (!_primaryFolders.isEmpty()) {
            for (PrimaryFoldersControl ctrl : _primaryFolders) {
                @SuppressWarnings("unchecked")
                List<Message> primaryFolders = (List<Message>) ctrl.getValue();
                personalGroup.setValue(ctrl._subModule, SubModule.PRIMARY_FOLDERS, primaryFolders);
            }
        }

        ApplicationUser trackingUser = _user;
        UserPreferences configurable = null;
        if (_user == null) {
            trackingUser = Application.getInstance().getApplicationUser();
            configurable = UserPreferences.getInstance();
        } else {
            configurable = UserPreferences.getInstance(_user);
        }

        // Validation runs before any preference value is written or any tracking record is saved.
        validateControls();

        PersistenceService ps = PersistenceService.getInstance();

        // Set preference values
        for (Preference pref : _controlsByPreference.keySet()) {
            FormControl ctrl = _controlsByPreference.get(pref);
            Object newValue = ctrl.getValue();
            Object oldValue = configurable.getValue(pref);

            // When the "most recent module" option is picked, only the flag is set and the stored
            // default module is left as it was. Any other value clears the flag and stores the
            // module.
            if (pref == Module.PREFERENCE_DEFAULT) {
                if (newValue != null && newValue.equals(Message.MOST_RECENT_MODULE.getUnTranslatedText())) {
                    personalGroup.setValue(configurable, Module.PREFERENCE_DEFAULT_MOST_RECENT, true);
                } else {
                    personalGroup.setValue(configurable, Module.PREFERENCE_DEFAULT_MOST_RECENT, false);
                    personalGroup.setValue(configurable, Module.PREFERENCE_DEFAULT, newValue);
                }
            } else {
                personalGroup.setValue(configurable, pref, newValue);
            }

            if (!ObjectUtil.equals(oldValue, newValue)) {
                Object trackingOldValue = oldValue;
                Object trackingNewValue = newValue;
                // Security question and answer changes are still tracked, but with masked old and
                // new values.
                if (pref instanceof SecurityQuestionPreference || pref instanceof SecurityAnswerPreference) {
                    // Do not track the security question value/answer, so that no trace of this is present in the
                    // database
                    trackingOldValue = "XXXXX";
                    trackingNewValue = "XXXXX";
                }

                FieldTracking fieldTracking = FieldTracking.createTrackingForUpdate(
                        trackingUser,
                        ctrl.getLabel(),
                        trackingOldValue,
                        trackingNewValue,
                        MessageAdministration.PREFERENCES_CHANGED);
                ps.saveOrUpdate(fieldTracking);
            }
        }

        // The personal group is committed before the user's modification date is saved. ps.commit
        // runs last and persists the tracking records and the user together.
        personalGroup.commit();

        trackingUser.updateModificationDate();
        ps.saveOrUpdate(trackingUser);

        ps.commit();
    }

    public ApplicationUser getApplicationUser() {
        if (_user != null)
            return _user;
        else
            return Application.getInstance().getApplicationUser();
    }
}
