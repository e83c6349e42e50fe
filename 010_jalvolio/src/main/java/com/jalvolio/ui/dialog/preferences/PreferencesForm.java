package com.jalvolio.ui.dialog.preferences;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.tab.BaseTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The form for maintaining preferences, displaying for each given preference the appropriate form field that allows
 * for modifying the preference. This form does not persist any changes until the method {@link #saveChanges()} is
 * invoked. This method stores the changes made by the user.
 */
public class PreferencesForm extends BaseForm {

    /**
     * Instantiates a new preference form based on all preferences for the current user (the user logged in).
     */
    public PreferencesForm() {
        // First group the preferences by category, storing the labels of the tabs created for these categories
        HashMap<Message, List<Preference>> preferencesByCategory = new HashMap<>();
        List<Message> categories = new ArrayList<>();
        for (Preference pref : UserPreferences.getInstance().getPreferences()) {
            Message category = pref.getCategory();
            // A preference with no category is treated as unavailable and gets no tab.
            if (category == null) {
                // Skip unavailable preferences
                continue;
            }

            List<Preference> preferences = preferencesByCategory.get(category);
            if (preferences == null) {
                preferences = new ArrayList<>();
                preferencesByCategory.put(category, preferences);

                categories.add(category);
            }

            preferences.add(pref);
        }

        Map<Message, Module> modulesByCategory = new HashMap<>();
        // Module tabs are added only under the Gladden style sheet and not in the IStore
        // application. Their category is the module label, so they merge with any preference
        // category of the same label.
        if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
            // Skip the module tab category for IStore
            if (!(Application.getInstance() instanceof IStoreApplication)) {
                for (Module module : ApplicationWithModules.getInstanceWithModules().getModules()) {
                    if (module instanceof ClarityModule) // Clarity module cannot be edited
                        continue;

                    modulesByCategory.put(module.getLabel(), module);
                    if (!categories.contains(module.getLabel()))
                        categories.add(module.getLabel());

                    if (!preferencesByCategory.keySet().contains(module.getLabel())) {
                        // Add an empty category (without any other properties than the ability to change primary submodules)
                        preferencesByCategory.put(module.getLabel(), new ArrayList<Preference>());
                    }
                }
            }
        }

        // Add a tab for each category
        Collections.sort(categories);

        // Move the general category to be the first
        if (categories.contains(Message.GENERAL)) {
            categories.remove(Message.GENERAL);
            categories.add(0, Message.GENERAL);
        }

        for (Message category : categories) {
            Module module = modulesByCategory.get(category);
            // The tab for an excluded module is still shown with its preferences. Passing null
            // only hides the primary submodule and folder controls.
            if (module != null) {
                // Remove administration & Clarity modules & modules w/o submodules
                if (module instanceof AdministrationModule ||
                        module instanceof ClarityModule ||
                        !(module instanceof ModuleWithSubModules))
                    module = null;
            }
            List<Preference> preferences = preferencesByCategory.get(category);
            addRelatedTab(new PreferenceCategoryTab(module, category, preferences));
        }
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException {
        // All tabs are validated first, so a failure anywhere stops before any tab saves. Each
        // form validates again on save.
        validateControls();

        for (BaseTab tab : getTabs()) {
            if (tab instanceof PreferenceCategoryTab)
                tab.saveChanges();
        }        
        // The dialog closes before the locale changes. The language is read back from the saved
        // default preference.
        close();

        // Update current locale in application, if changed
        Language newLanguage = (Language) Language.PREFERENCE_DEFAULT.getValue();
        if (newLanguage != null) {
            Locale newLocale = newLanguage.getLocale();
            Application.getInstance().changeLocale(newLocale);
        }
    }

    @Override
    public void validateControls() throws ValidationException {
        for (BaseTab tab : getTabs()) {
            if (tab instanceof PreferenceCategoryTab) {
                ((PreferenceCategoryTab) tab).validateControls();
            }
        }
    }
}
