/*
 * Lists Language records in a table showing name, language code, country code and the enabled
 * flag.
 */
package com.jalvolio.app.admin.language;

import com.jalvolio.i18n.Language;
import com.jalvolio.ui.table.BaseTable;

public class LanguageTable extends BaseTable {

  public LanguageTable() {
    super(Language.DEFINITION);
    addColumn(Language.NAME, true);
    addColumn(Language.LANGUAGE_CODE);
    addColumn(Language.COUNTRY_CODE);
    addColumn(Language.ENABLED);
  }

}
