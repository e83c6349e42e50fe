package com.jalvolio.app.admin.language;

import com.jalvolio.i18n.MessageAdministration;

/**
 * LanguageResourceBundleMutatorExportAction is an action which exports the Language as properties file
 * in the format of the Eclipse ResourceBundle, with every value ending in an underscore.
 */
public class LanguageResourceBundleMutatorExportAction extends LanguageResourceBundleExportAction {

  public LanguageResourceBundleMutatorExportAction() {
    super(false);
    setText(MessageAdministration.EXPORT_MUTATOR);
  }

  /**
   * Appends one underscore unless the value already ends with one, so "Save" becomes "Save_" and
   * "Save_" stays as it is; null is passed through.
   */
  protected String transformValue(String value) {
    if (value == null) {
      return value;
    }
    if (value.endsWith("_")) {
      return value;
    }
    return value + "_";
  }

}
