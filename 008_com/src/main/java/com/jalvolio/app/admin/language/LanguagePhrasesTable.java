/*
 * Shows a paged, editable table of phrase translations for one language, built in memory from the
 * TextManager rather than from a query. refresh reads the search field, merges the translated
 * phrases with the messages that have no translation, keeps rows whose text contains the search
 * text (ignoring case), and sorts them by source phrase. showForm turns a row's two values into a
 * LanguagePhrase, reusing an already open dialog for it. The nested cell provider shortens long
 * text for display. Every row stores the source phrase at value index 0 and the translation at
 * index 1, and all three parts rely on that order.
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
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.BaseLabelCell;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Component;

public class LanguagePhrasesTable extends BaseTable
{
	/**
	 * Language whose phrases are listed; it is also the default language of inserted phrases and
	 * the locale source for the TextManager.
	 */
	private Language _language;
	/**
	 * Its value is read again on each refresh; a null value means no filtering.
	 */
	private TextFieldControl _searchCtrl;

	public LanguagePhrasesTable(Language language, TextFieldControl searchCtrl)
	{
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

		// The column order must match the row value order written in refresh: source phrase first,
		// translation second.
		addColumn(LanguagePhrase.FROM_PHRASE, true);
		addColumn(LanguagePhrase.TO_PHRASE);

		addInsertAction();
		addDataAction(new LanguagePhraseExportAction());
		addDataAction(new LanguagePhraseImportAction());
		// The cache reset action is offered only when translations may be cached.
		if (ApplicationProperties.CAN_CACHE_TRANSLATIONS)
		{
			addDataAction(new ResetMessageCacheAction());
		}

		setDefault(LanguagePhrase.LANGUAGE, _language);

		setCellProvider(new MyPhraseTableCellProvider(this));
	}

	public void refresh()
	{
		// Lower-cased once so each check below can compare against lower-cased phrase text; an
		// empty search string matches every row, because indexOf("") is 0.
		String searchText = (String) _searchCtrl.getValue();
		if (searchText != null)
		{
			searchText = searchText.toLowerCase();
		}

		List<TableRow> rows = new ArrayList<TableRow>();

		TextManager manager = TextManager.getInstance(_language.getLocale(), Application.getInstance().getApplicationAccount());

		Map<String, String> phrases = manager.getAllTranslatedPhrases();
		for (String from : phrases.keySet())
		{
			String to = phrases.get(from);

			boolean matches = false;

			// Keys made only of whitespace, such as "   ", are never listed.
			if (from != null && from.trim().equalsIgnoreCase(""))
			{
				continue;
			}

			if (searchText == null)
			{
				matches = true;
			}
			else if (from.toLowerCase().indexOf(searchText) != -1)
			{
				matches = true;
			}
			else if (to != null && to.toLowerCase().indexOf(searchText) != -1)
			{
				matches = true;
			}

			if (matches)
			{
				BaseTableRow row = new BaseTableRow(this);
				row.addValue(from);
				row.addValue(to);

				rows.add(row);
			}
		}

		// Messages that already have a non-null translation were added by the first loop and are
		// skipped, so no source phrase appears twice.
		Set<String> messages = TextManager.getAllUnTranslatedMessages();
		for (Iterator<String> iterator = messages.iterator(); iterator.hasNext();)
		{
			String from = iterator.next();
			if (phrases.get(from) != null)
			{
				continue;
			}

			boolean matches = false;

			if (searchText == null)
			{
				matches = true;
			}
			else if (from.toLowerCase().indexOf(searchText) != -1)
			{
				matches = true;
			}

			if (matches)
			{
				BaseTableRow row = new BaseTableRow(this);
				row.addValue(from); // from
				// An untranslated message shows its source text as the translation, and only the
				// source text is searched.
				row.addValue(from); // to

				rows.add(row);
			}
		}

		setRows(rows);
		validate();

		// Rows are ordered by the attribute of column 0, the source phrase.
		List<OrderBy> orderBy = new ArrayList<OrderBy>();
		orderBy.add(new OrderBy(getAttribute(0)));
		sort(orderBy);
	}

	protected BaseForm showForm(int row) throws PersistenceException
	{
		TableRow tableRow = getRow(row);

		String fromPhrase = (String) tableRow.getValue(0);
		String toPhrase = (String) tableRow.getValue(1);

		// The row's two cell values are used to find the stored phrase or to create a new one.
		LanguagePhrase phrase = _language.getOrCreateLanguagePhrase(fromPhrase, toPhrase);

		FormDialog formDialog = Application.getInstance().getFormHandle(phrase);

		// If a dialog for this phrase is already open, it is brought to the front instead of
		// opening a second one.
		if (formDialog != null)
		{
			Application.getInstance().setWindowOnTop(formDialog);
			return formDialog.getForm();
		}

		BaseForm form = createForm(phrase);
		showForm(form, row);

		// A phrase that has not been saved yet, for example an untranslated message, opens
		// straight in edit mode.
		if (!phrase.isSaved())
		{
			form.setMode(FormMode.EDIT);
		}
		return form;
	}

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
	{
		return LanguagePhrase.DEFINITION;
	}

	public Language getLanguage()
	{
		return _language;
	}

	/**
	 * Renders the source phrase column as a hyperlink cell and every other column as a label
	 * showing the translation. Text longer than 100 characters is cut: a 150-character phrase
	 * shows its first 100 characters plus "...", which is 103 characters in all.
	 */
	private class MyPhraseTableCellProvider extends DefaultTableCellProvider
	{
		private MyPhraseTableCellProvider(BaseTable table)
		{
			super(table);
		}

		public Component createTableCell(BaseTable table, int row, Attribute attribute)
		{
			if (attribute == LanguagePhrase.FROM_PHRASE)
			{
				TableRow tableRow = LanguagePhrasesTable.this.getRow(row);
				String fromPhrase = (String) tableRow.getValue(0);
				if (fromPhrase.length() > 100)
				{
					fromPhrase = fromPhrase.substring(0, 100) + "...";
				}

				HyperlinkTableCell cell = new HyperlinkTableCell(row, attribute, fromPhrase , table.getAlignment(attribute), true);
				return cell;
			}
			else
			{
				TableRow tableRow = LanguagePhrasesTable.this.getRow(row);
				String toPhrase = (String) tableRow.getValue(1);
				if (toPhrase == null)
				{
					// A missing translation is shown as an empty label.
					toPhrase = "";
				}
				else if (toPhrase.length() > 100)
				{
					toPhrase = toPhrase.substring(0, 100) + "...";
				}

				return new BaseLabelCell(toPhrase);
			}
		}
	}
}
