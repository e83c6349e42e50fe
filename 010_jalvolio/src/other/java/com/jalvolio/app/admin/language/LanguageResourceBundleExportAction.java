/*
 * Exports one Language as a UTF-8 text download of key=value lines in Eclipse ResourceBundle
 * properties style. The keys are message literals that ResourceBundleUtil gathers from message and
 * non-message classes. Each literal's original value is looked up in the language's translations;
 * the translation is written when found, otherwise the original value. Subclasses change the
 * output through getAllOriginalValuesFromResourceBundle and transformValue. The action runs from a
 * form, exporting its Language, or from a table, exporting only the first non-empty selected row.
 */
package com.jalvolio.app.admin.language;

import com.jalvolio.app.admin.group.ExportAction;
import com.jalvolio.file.text.TextWorkbook;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.ResourceBundleUtil;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

/**
 * LanguageResourceBundleExportAction is an action which exports the Language as properties file
 * in the format of the Eclipse ResourceBundle.
 */
public class LanguageResourceBundleExportAction extends ExportAction {

  public LanguageResourceBundleExportAction() {
    this(true);
  }

  /**
   * Passing false skips setAllowed so a subclass can apply its own enabling rules; the no-argument
   * constructor passes true.
   */
  public LanguageResourceBundleExportAction(boolean allowed) {
    super(Language.DEFINITION);
    if (allowed) {
      setAllowed();
    }
  }

  public void resetState() {

    BaseForm form = getForm();
    BaseTable table = getTable();

    if (form != null) {
      setEnabled(true);
    }
    else
    if (table != null) {
      // A subclass may hide the action when shown on a table, so visibility is restored here;
      // export needs exactly one selected Language, so selecting two rows disables it.
      if (!isVisible()) {
        setVisible(true);
      }
      setEnabled(table.getSelectionCount() == 1);
    }

  }

  public void actionPerformed(ActionEvent event) {

    BaseTable table = getTable();
    BaseForm form = getForm();

    if (form != null) {
      doLanguageResourceBundleExport((Language)form.getObject());
    }
    else
    if (table != null) {

      for (Iterator<TableRowInterval> i = table.getSelectionIntervals().iterator(); i.hasNext(); ) {
        TableRowInterval tableRowInterval = (TableRowInterval)i.next();
        // An interval whose first row lies after its last holds no rows and is skipped, so the
        // first non-empty interval decides which Language is exported.
        if (tableRowInterval.getFirstRow() > tableRowInterval.getLastRow()) {
          continue;
        }
        doLanguageResourceBundleExport((Language)table.getObject(tableRowInterval.getFirstRow()));
        break; // Only export first selection
      }

    }

  }

  /**
   * Hook applied to every written value after escaping; the base version returns it unchanged,
   * including null.
   */
  protected String transformValue(String value) {
    return value;
  }

  /**
   * Supplies translations keyed by original text; a subclass that returns an empty map puts every
   * literal in the untranslated group.
   */
  protected Map<String, String> getAllOriginalValuesFromResourceBundle(TextManager manager) {
    return manager.getAllOriginalValuesFromResourceBundle();
  }

  private void doLanguageResourceBundleExport(Language language) {

    TextWorkbook workbook = new TextWorkbook("UTF-8");
    String[] columns = new String[1];

    // Non-message-class literals are merged in second, so putAll lets their value win when a
    // literal occurs in both sources.
    Map<String, String> valueByLiteral = ResourceBundleUtil.getMessageLiteralValuePairFromMessageClass();
    valueByLiteral.putAll(ResourceBundleUtil.getMessageLiteralValuePairFromNonMessageClass());
    TextManager manager = TextManager.getInstance(language.getLocale(), Application.getInstance().getApplicationAccount());
    // Translations keyed by their original value
    Map<String, String> phrases = getAllOriginalValuesFromResourceBundle(manager);

    String translatedValue;
    String literal;
    List<String> translatedLiterals;
    List<String> untranslatedLiterals;

    translatedLiterals = new ArrayList<String>();
    untranslatedLiterals = new ArrayList<String>();
    // Splits literals by whether their original value has a translation, so the file lists every
    // translated key first, then the rest, each group sorted alphabetically.
    for (Iterator<String> e = valueByLiteral.keySet().iterator(); e.hasNext(); ) {
      literal = (String)e.next();
      String value = (String)valueByLiteral.get(literal);
      translatedValue = (String)phrases.get(value);
      if (translatedValue != null) {
        translatedLiterals.add(literal);
      }
      else {
        untranslatedLiterals.add(literal);
      }
    }

    String value;

    // Add defaults
    columns[0] = "# NLS_ENCODING=UTF-8";
    // The two header lines declare the file encoding and that values are not MessageFormat
    // patterns.
    workbook.addRow(0, columns, null);
    columns[0] = "# NLS_MESSAGEFORMAT_NONE";
    workbook.addRow(0, columns, null);

    // First add the translated ResourceStrings
    Collections.sort(translatedLiterals);
    for (Iterator<String> e = translatedLiterals.iterator(); e.hasNext(); ) {
      literal = (String)e.next();
      value = (String)valueByLiteral.get(literal);
      translatedValue = (String)phrases.get(value);
      // Escaping newlines, carriage returns and '=' keeps each entry on one line with a single
      // separator; a value of a=b, then a line break, then c is written as a\=b\nc.
      translatedValue = StringUtil.replace(translatedValue, "\n", "\\n");
      translatedValue = StringUtil.replace(translatedValue, "=", "\\=");
      translatedValue = StringUtil.replace(translatedValue, "\r", "\\r");
      translatedValue = transformValue(translatedValue);
      columns[0] = literal + "=" + translatedValue;
      workbook.addRow(0, columns, null);
    }

    // Then add the untranslated ResourceStrings
    Collections.sort(untranslatedLiterals);
    for (Iterator<String> e = untranslatedLiterals.iterator(); e.hasNext(); ) {
      literal = (String)e.next();
      value = (String)valueByLiteral.get(literal);
      // Untranslated keys write their original value, escaped and transformed the same way as
      // translations.
      value = StringUtil.replace(value, "\n", "\\n");
      value = StringUtil.replace(value, "=", "\\=");
      value = StringUtil.replace(value, "\r", "\\r");
      value = transformValue(value);
      columns[0] = literal + "=" + value;
      workbook.addRow(0, columns, null);
    }

    // The file name carries only the language code, giving ResourceBundle_en.txt for an English
    // locale.
    StringBuffer fileName = new StringBuffer();
    fileName.append("ResourceBundle_");
    if (Application.getInstance().getApplicationAccount() != null) {

    }

    fileName.append(language.getLocale().getLanguage());
    fileName.append(".txt");

    // The whole file is built in memory and handed to the client as a download command together
    // with its byte length.
    byte[] bytes = workbook.getContent();
    int size = bytes.length;

    ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
    Application.getInstance().enqueueCommand(new DownloadFileCommand(inputStream, "text", fileName.toString(), size));

  }

}
