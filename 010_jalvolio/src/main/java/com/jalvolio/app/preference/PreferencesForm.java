/*
 * Form that edits the current user's preferences held by UserPreferences, limited to one category
 * and optionally one group. Category nodes build it without a group and show every preference of
 * the category. Group nodes pass a group to narrow the list. The revert prompts and setRef throw
 * UnsupportedOperationException, so any base-class path that calls them fails at run time.
 */
package com.jalvolio.app.preference;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.PersonalGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PreferencesForm
extends
    ConfigurableForm
{
    private Message _category;
    private Message _group;

    PreferencesForm(
        ConfigurableTreeNode root,
        Message category
    ) {
        // A null group means no group filter.
        this(root, category, null);
    }

    PreferencesForm(
        ConfigurableTreeNode root,
        Message category,
        Message group
    ) {
        super(
            root,
            PersonalGroup.getInstance(),
            UserPreferences.getInstance(),
            true,
            true,
            false,
            true,
            true
        );

        _category = category;
        _group = group;
    }

    @Override
    protected List<? extends ConfigurableProperty> getEditableProperties() {
        ArrayList<Preference> preferences = new ArrayList<Preference>();
        for (Preference preference : UserPreferences.getInstance().getPreferences()) {
            // The category must match exactly; the group is compared only when one is set. For
            // example, with a null group every preference of the category passes.
            if (
                preference.getCategory().equals(_category)
                &&
                (_group == null || preference.getGroup().equals(_group))
            ) {
                preferences.add(preference);
            }
        }
        // Sorts by Preference's natural order, so the fields keep the same order each time the
        // list is built.
        Collections.sort(preferences);

        return preferences;
    }

    @Override
    protected void doRevertPrompt() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertPrompt() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void setRef(Configurable configurable) {
        throw new UnsupportedOperationException();
    }

}
