package com.jalvolio.ui.dialog.preferences;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.Preference;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.module.Module;

import java.util.List;

import nextapp.echo2.app.Component;

/**
 * The tab to maintain the preferences of a given category.
 */
class PreferenceCategoryTab extends RelatedTab {

    // The form in this tab
    private BaseForm _form;

    /**
     * Instantiates a new preference tab of the preferences with the given category.
     * 
     * @param module        a module of which primary submodules can be edited
     * @param category      the label identifying the category
     * @param preferences   the list of preferences in this category
     */
    PreferenceCategoryTab(Module module, Message category, List<Preference> preferences) {
        super(category);

        // The form comes from ComponentFactory, so the concrete class may differ from
        // PreferenceCategoryForm.
        _form = ComponentFactory.getInstance().createPreferenceCategoryForm(module, preferences);
    }

    void validateControls() throws ValidationException {
        _form.validateControls();
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException {
        try {
            _form.saveChanges();
        } catch (RMException e) {
            throw new ValidationException(e);
        }
    }

    @Override
    protected Component createRelatedContent(Persistent object) {
        return _form;
    }

    @Override
    public void setObject(Persistent object) {
        // Nothing to do
    }
}
