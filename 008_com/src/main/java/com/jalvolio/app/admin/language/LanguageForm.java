package com.jalvolio.app.admin.language;

import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.BaseForm;

/**
 * Form for a Language: its name, codes and whether it is enabled, with the phrases tab
 * (LanguagePhrasesTab) where its phrases are searched, edited, imported and exported.
 */
public class LanguageForm extends BaseForm {

    public LanguageForm() {
        super(Language.DEFINITION);
        addGroup(Message.GENERAL_INFO);
        addControl(Language.NAME);
        addControl(Language.ENABLED);
        // The codes go on a second row below the name and enabled flag.
        startNewRow();
        addControl(Language.LANGUAGE_CODE);
        addControl(Language.COUNTRY_CODE);
        // The phrases tab comes after the general fields.
        addRelatedTab(new LanguagePhrasesTab());
    }
}
