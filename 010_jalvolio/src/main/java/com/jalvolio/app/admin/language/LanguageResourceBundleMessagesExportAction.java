package com.jalvolio.app.admin.language;

import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;

import java.util.HashMap;
import java.util.Map;

/**
 * LanguageResourceBundleMessagesExportAction is an action which exports the Language as properties file
 * in the format of the Eclipse ResourceBundle for the Messages from the MessageClasses and the
 * #I18N Keys from the Metadata.
 */
public class LanguageResourceBundleMessagesExportAction extends LanguageResourceBundleExportAction {

  public LanguageResourceBundleMessagesExportAction() {
    super(false);
    setText(MessageAdministration.EXPORT_MESSAGES);
    setDescription(MessageAdministration.EXPORT_RESOURCE_STRINGS_FROM_MESSAGE_CLASSES_AND_METADATA);
  }

  /**
   * An empty map makes every literal count as untranslated, so the export contains only original
   * texts.
   */
  protected Map<String, String> getAllOriginalValuesFromResourceBundle(TextManager manager) {
    return new HashMap<String, String>(); // Empty Map
  }

  public void resetState() {

    BaseForm form = getForm();
    BaseTable table = getTable();

    if (form != null) {
      Language language = (Language)form.getObject();
      // Enabled only for a system administrator on a saved English language; in any other case the
      // action is disabled.
      if (Application.getInstance().isSystemAdministrator() &&
          language.getId() != null &&
          language.getLocale().getLanguage().equals("en")) { // Only allow english
        setEnabled(true);
      }
      else {
        setEnabled(false);
      }
    }
    else
    if (table != null) {
      // The action is never offered from the table, only from the form.
      setVisible(false);
    }

  }

}
