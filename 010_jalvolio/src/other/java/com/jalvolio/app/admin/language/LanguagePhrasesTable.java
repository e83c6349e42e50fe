/*
 * Shows the phrase translations of one Language as a paged table of from/to pairs built in memory
 * from the TextManager. refresh merges two sources, the language's translated phrases and the
 * untranslated messages known to TextManager. It filters them by the text in the shared search
 * control and sorts them by the from phrase. Clicking a row opens a form for the matching
 * LanguagePhrase, reusing an open one. The inner cell provider cuts both columns to 100 characters
 * for display, and export, import, insert and optionally cache-reset actions sit in the action
 * bar.
 */
package com.jalvolio.app.admin.language;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Component;

/**
 * LanguagePhrasesTable is a table which contains LanguagePhrases
 */
public class LanguagePhrasesTable extends BaseTable {

  // Variables
  private Language _language;
  /**
   * Read on each refresh, so the control's current text is the filter; a null value lets every row
   * through.
   */
  private TextFieldControl _searchCtrl;

  /**
   * Constructor
   * @param language Language
   * @param searchCtrl textFieldControl used for searching
   */
  public LanguagePhrasesTable(Language language, TextFieldControl searchCtrl) {
    super();
    _language = language;
    _searchCtrl = searchCtrl;
    setAdvanceSearchLinkVisible(false);
    setOptionsVisible(false);
    setPageSize(20);
    setActionBarVisible(true);
    setPagingBarVisible(true);
    setQueriesVisible(false);
    setQuickSearchVisible(false);
    setRowSelectionColumnVisible(false);
    // Column order matters: refresh and the cell provider read value 0 as the from phrase and
    // value 1 as the to phrase, and refresh sorts by attribute 0.
    addColumn(LanguagePhrase.FROM_PHRASE, true);
    addColumn(LanguagePhrase.TO_PHRASE);
    addInsertAction();
    addDataAction(new LanguagePhraseExportAction());
    addDataAction(new LanguagePhraseImportAction());
    // The reset action appears only when the application properties allow translations to be
    // cached.
    if (ApplicationProperties.CAN_CACHE_TRANSLATIONS) {
      addDataAction(new ResetMessageCacheAction());
    }
    setDefault(LanguagePhrase.LANGUAGE, _language);
    setCellProvider(new MyPhraseTableCellProvider(this));
  }

  /**
   * Refreshes the table
   */
  public void refresh() {
    String searchText = (String)_searchCtrl.getValue();
    if (searchText != null) {
      // Lowercasing here and lowercasing each phrase below make the match case-insensitive; an
      // empty search string matches every row because indexOf returns 0.
      searchText = searchText.toLowerCase();
    }
    List<TableRow> rows = new ArrayList<TableRow>();
    TextManager manager = TextManager.getInstance(_language.getLocale(), Application.getInstance().getApplicationAccount());
    Map<String, String> phrases = manager.getAllTranslatedPhrases();
    String from, to;
    BaseTableRow row;
    boolean matches;
    // Translated phrases match on either side; for example the search "save" keeps a pair whose
    // from phrase is "Save file" or whose to phrase contains "save".
    for (Iterator<String> froms = phrases.keySet().iterator(); froms.hasNext(); ) {
      from = (String)froms.next();
      to = (String)phrases.get(from);
      matches = false;
      if (searchText == null) {
        matches = true;
      }
      else {
        if (from.toLowerCase().indexOf(searchText) != -1) {
          matches = true;
        }
        else
        if (to != null && to.toLowerCase().indexOf(searchText) != -1) {
          matches = true;
        }
      }

      if (matches) {
        row = new BaseTableRow(this);
        row.addValue(from);
        row.addValue(to);
        rows.add(row);
      }

    }

    // Untranslated messages fill in keys missing from the translated map; a message that already
    // has a translation was added in the first loop and is skipped, so no key appears twice.
    Set<String> messages = TextManager.getAllUnTranslatedMessages();
    for (Iterator<String> froms = messages.iterator(); froms.hasNext(); ) {
      from = (String)froms.next();
      to = (String)phrases.get(from);
      if (to != null) {
        continue;
      }
      matches = false;
      if (searchText == null) {
        matches = true;
      }
      else {
        if (from.toLowerCase().indexOf(searchText) != -1) {
          matches = true;
        }
      }

      if (matches) {
        row = new BaseTableRow(this);
        row.addValue(from);
        // With no translation the from text is also shown as the to value, and only the from side
        // is searched.
        row.addValue(from);
        rows.add(row);
      }

    }

    setRows(rows);

    validate();

    // Sorting by the from phrase after loading keeps the display independent of the map and set
    // iteration order.
    List<OrderBy> orderBy = new ArrayList<OrderBy>();
    orderBy.add(new OrderBy(getAttribute(0)));
    sort(orderBy);

  }

  /**
   * Maps a clicked row back to a LanguagePhrase; if a form for that phrase is already open it is
   * brought to the front and returned, so no second form opens.
   */
  protected BaseForm showForm(int row) throws PersistenceException {
    TableRow tableRow = (TableRow)getRow(row);
    String fromPhrase = (String)tableRow.getValue(0);
    String toPhrase = (String)tableRow.getValue(1);
    // Both row values are passed; for an untranslated row both are the from text, as set in
    // refresh.
    LanguagePhrase phrase = _language.getOrCreateLanguagePhrase(fromPhrase, toPhrase);
    FormDialog formDialog = Application.getInstance().getFormHandle(phrase);
    if (formDialog != null) {
      Application.getInstance().setWindowOnTop(formDialog);
      return formDialog.getForm();
    }

    BaseForm form = createForm(phrase);
    showForm(form, row);

    // Change the mode of the form to edit in the case where
    // the phrase is not been saved yet.
    if (!phrase.isSaved()) {
      form.setMode(FormMode.EDIT);
    }
    return form;
  }

  public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
    return LanguagePhrase.DEFINITION;
  }

  /**
   * Returns the Language
   * @return Language
   */
  public Language getLanguage() {
    return _language;
  }

  // Inner Classes

  private class MyPhraseTableCellProvider extends DefaultTableCellProvider {

    // Constructors
    private MyPhraseTableCellProvider(BaseTable table) {
      super(table);
    }

    /**
     * Both branches read the row values by position rather than through the attribute; text longer
     * than 100 characters is cut to its first 100 plus "...", so a 150-character phrase shows as
     * 103 characters.
     */
    public Component createTableCell(BaseTable table, int row, Attribute attribute) {
      if (attribute == LanguagePhrase.FROM_PHRASE) {
        TableRow tableRow = (TableRow)LanguagePhrasesTable.this.getRow(row);
        String fromPhrase = (String)tableRow.getValue(0);
        if (fromPhrase.length() > 100) {
          fromPhrase = fromPhrase.substring(0, 100) + "...";
        }
        HyperlinkTableCell cell = new HyperlinkTableCell(row, attribute, fromPhrase, table.getAlignment(attribute), true);
        return cell;
      }
      else {
        TableRow tableRow = (TableRow)LanguagePhrasesTable.this.getRow(row);
        String toPhrase = (String)tableRow.getValue(1);
        // Unlike the from value, the to value may be null, so its length is only read after a null
        // test.
        if (toPhrase != null && toPhrase.length() > 100) {
          toPhrase = toPhrase.substring(0, 100) + "...";
        }
        return new BaseLabel(toPhrase);
      }

    }

  }

}
