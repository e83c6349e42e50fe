package com.jalvolio.app.admin.language;

import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.control.SearchTextFieldControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Language Phrase related tab for Language Form
 */
public class LanguagePhrasesTab extends RelatedTab {

    public LanguagePhrasesTab() {
        super(LanguagePhrase.DEFINITION, Language.PHRASES.getFormLabel());
    }

    /**
     * @see com.jalvolio.ui.form.RelatedTab#setObject(com.jalvolio.or.Persistent)
     */
    @Override
    public void setObject(Persistent object) {
        // Do nothing
    }

    /**
     * Creates custom related content based on the provided object.
     * 
     * @param object -
     *            the object whose data will be displayed in the related tab.
     * @return the related content, or null to display no component.
     */
    @Override
    protected Component createRelatedContent(Persistent object) {
        return new LanguagePhrasesForm((Language) object);
    }

    /**
     * Form showing the phrases of a language with a search field.
     */
    static class LanguagePhrasesForm extends PlainForm {
        private TextFieldControl _searchPhrasesCtrl;
        private LanguagePhrasesTable _phrasesTable;
        private Language _language;

        LanguagePhrasesForm(Language language) {
            _language = language;

            addGroup(MessageAdministration.PHRASE, 1);

            _searchPhrasesCtrl = new SearchTextFieldControl(null, false);
            _searchPhrasesCtrl.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    refreshPhrases();
                }
            });
            addControl(_searchPhrasesCtrl);

            _phrasesTable = new LanguagePhrasesTable(_language,
                    _searchPhrasesCtrl);
            addControl(_phrasesTable);
            // Loads the first page of phrases once both controls are in place.
            refreshPhrases();
        }

        /**
         * Refresh (language) phrases
         */
        final void refreshPhrases() {
            _phrasesTable.refresh();
        }
    }
}
