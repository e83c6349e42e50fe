/*
 * Exports one language's messages as a downloadable UTF-8 text file of "literal=value" lines. From
 * a form the action uses the form's Language. From a table it uses the first row of the first
 * non-empty selection interval, and resetState enables it there only when exactly one row is
 * selected. The export collects message literals and their default texts from ResourceBundleUtil
 * and looks up a translation for each default text. It writes two header comment lines, then the
 * sorted translated entries, then the sorted untranslated entries, which keep their default text.
 * Subclasses can change the values through transformValue and the translation source through
 * getAllOriginalValuesFromResourceBundle.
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

public class LanguageResourceBundleExportAction extends ExportAction
{
	public LanguageResourceBundleExportAction()
	{
		this(true);
	}

	/**
	 * When allowed is false, setAllowed is never called, so a subclass must enable the action
	 * itself.
	 */
	public LanguageResourceBundleExportAction(boolean allowed)
	{
		super(Language.DEFINITION);
		if (allowed)
		{
			setAllowed();
		}
	}

	public void resetState()
	{
		BaseForm form = getForm();
		BaseTable table = getTable();
		if (form != null)
		{
			setEnabled(true);
		}
		else if (table != null)
		{
			// In a table the action is forced visible and needs a single selected row.
			if (!isVisible())
			{
				setVisible(true);
			}

			setEnabled(table.getSelectionCount() == 1);
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		BaseTable table = getTable();
		BaseForm form = getForm();
		if (form != null)
		{
			Language language = (Language) form.getObject();

			doLanguageResourceBundleExport(language);
		}
		else if (table != null)
		{
			for (Iterator iter = table.getSelectionIntervals().iterator(); iter.hasNext();)
			{
				TableRowInterval tri = (TableRowInterval) iter.next();

				int first = tri.getFirstRow();
				int last = tri.getLastRow();

				// Empty intervals are skipped; the break after the first export means that only
				// one language is ever exported, even when several rows are selected.
				if (first > last)
				{
					continue;
				}

				Language language = (Language) table.getObject(first);

				doLanguageResourceBundleExport(language);
				break;
			}
		}
	}

	/**
	 * Hook applied to every exported value after escaping; here it returns the value unchanged.
	 */
	protected String transformValue(String value)
	{
		return value;
	}

	/**
	 * Returns the translations keyed by default text, not by literal.
	 */
	protected Map<String, String> getAllOriginalValuesFromResourceBundle(TextManager manager)
	{
		return manager.getAllOriginalValuesFromResourceBundle();
	}

	private void doLanguageResourceBundleExport(Language language)
	{
		TextWorkbook workbook = new TextWorkbook("UTF-8");

		String[] columns = new String[1];

		Map<String, String> valueByLiteral = ResourceBundleUtil.getMessageLiteralValuePairFromMessageClass();
		// Entries from non-message classes overwrite entries from message classes that have the
		// same literal.
		valueByLiteral.putAll(ResourceBundleUtil.getMessageLiteralValuePairFromNonMessageClass());

		TextManager manager = TextManager.getInstance(language.getLocale(), Application.getInstance().getApplicationAccount());
		Map<String, String> phrases = getAllOriginalValuesFromResourceBundle(manager);

		List<String> translatedLiterals = new ArrayList<String>();
		List<String> untranslatedLiterals = new ArrayList<String>();
		for (String literal : valueByLiteral.keySet())
		{
			String value = valueByLiteral.get(literal);
			// A literal counts as translated when its default text has a non-null translation; for
			// example, a literal whose default is "Save" is translated if the map has an entry for
			// "Save".
			if (phrases.get(value) != null)
			{
				translatedLiterals.add(literal);
			}
			else
			{
				untranslatedLiterals.add(literal);
			}
		}

		// Two comment lines head the file before any entries.
		columns[0] = "# NLS_ENCODING=UTF-8";
		workbook.addRow(0, columns, null);
		columns[0] = "# NLS_MESSAGEFORMAT_NONE";
		workbook.addRow(0, columns, null);

		Collections.sort(translatedLiterals);
		for (String literal : translatedLiterals)
		{
			String value = valueByLiteral.get(literal);
			
			value = phrases.get(value);
			// Line feeds, "=" and carriage returns are written as backslash sequences, so each
			// entry stays on one line and the first "=" still separates literal from value.
			value = StringUtil.replace(value, "\n", "\\n");
			value = StringUtil.replace(value, "=", "\\=");
			value = StringUtil.replace(value, "\r", "\\r");
			
			value = transformValue(value);
			
			columns[0] = literal + "=" + value;

			workbook.addRow(0, columns, null);
		}

		Collections.sort(untranslatedLiterals);
		for (String literal : untranslatedLiterals)
		{
			String value = valueByLiteral.get(literal);
			
			value = StringUtil.replace(value, "\n", "\\n");
			value = StringUtil.replace(value, "=", "\\=");
			value = StringUtil.replace(value, "\r", "\\r");
			
			value = transformValue(value);
			
			columns[0] = literal + "=" + value;

			workbook.addRow(0, columns, null);
		}

		// Produces names such as "ResourceBundle_de.txt" from the locale's language code.
		StringBuffer fileName = new StringBuffer();
		fileName.append("ResourceBundle_");
		Application.getInstance().getApplicationAccount();
		fileName.append(language.getLocale().getLanguage());
		fileName.append(".txt");

		byte[] bytes = workbook.getContent();
		int size = bytes.length;

		ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
		// The whole content is passed as a byte stream, along with its length, to the download
		// command.
		Application.getInstance().enqueueCommand(new DownloadFileCommand(inputStream, "text", fileName.toString(), size));
	}
}
