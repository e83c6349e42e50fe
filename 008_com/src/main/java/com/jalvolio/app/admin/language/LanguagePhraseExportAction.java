/*
 * Builds a UTF-8 text file of one "from=to" line per phrase for the table's language and the
 * current account, then offers it for download. The file starts with two header lines, then the
 * translated phrases sorted by source text, then the untranslated messages that have no
 * translation, each mapped to itself. Newlines and '=' are escaped so that each entry fits on one
 * line and the first unescaped '=' separates its two sides. The import action reads this same
 * format back.
 */
package com.jalvolio.app.admin.language;

import com.jalvolio.app.admin.group.ExportAction;
import com.jalvolio.file.text.TextWorkbook;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

public class LanguagePhraseExportAction extends ExportAction {

	public LanguagePhraseExportAction() {
		super(LanguagePhrase.DEFINITION);
		setAllowed();
	}
	
	public void resetState() {
		setEnabled(true);
	}

	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		doLanguagePhrasesExport(getTable());
	}

	private void doLanguagePhrasesExport(BaseTable table) {
		// The cast assumes the action is attached to a LanguagePhrasesTable; any other table type
		// throws ClassCastException.
		Language language = ((LanguagePhrasesTable) table).getLanguage();
		TextManager manager = TextManager.getInstance(language.getLocale(), Application.getInstance().getApplicationAccount());

		TextWorkbook workbook = new TextWorkbook("UTF-8");
		
		// Each workbook row has a single column that holds a whole output line.
		String[] columns = new String[1];
		
		Map<String, String> phrases = manager.getAllTranslatedPhrases();
		List<String> fromPhrases = new ArrayList<String>(phrases.keySet());
		
		// Add the two header lines
		columns[0] = "# NLS_ENCODING=UTF-8";
		workbook.addRow(0, columns, null);
		columns[0] = "# NLS_MESSAGEFORMAT_NONE";
		workbook.addRow(0, columns, null);

		// Process all the phrases which have translations
		Collections.sort(fromPhrases);
		for (String from : fromPhrases) {
			String to = phrases.get(from);
			// Newlines are escaped before '=', so the source text "a=b" followed by a line break
			// and "c" is written as a\=b\nc.
			from = StringUtil.replace(from, "\n", "\\n");
			from = StringUtil.replace(from, "=", "\\=");
			to = StringUtil.replace(to, "\n", "\\n");
			to = StringUtil.replace(to, "=", "\\=");
			
			// Skip blank lines
			if (StringUtil.isEmptyString(from)) {
				continue;
			}
			
			columns[0] = from + "=" + to;
			workbook.addRow(0, columns, null);
		}

		// Add any leftover, untranslated phrases
		fromPhrases = new ArrayList<String>(TextManager.getAllUnTranslatedMessages());
		Collections.sort(fromPhrases);
		for (String from : fromPhrases) {
			// Messages that already have a translation were written by the first loop and are not
			// written a second time.
			if (phrases.get(from) != null) {
				continue;
			}
			from = StringUtil.replace(from, "\n", "\\n");
			from = StringUtil.replace(from, "=", "\\=");
			
			// Skip blank lines
			if (StringUtil.isEmptyString(from)) {
				continue;
			}

			// An untranslated phrase maps to itself, so "Save" is written as "Save=Save".
			columns[0] = from + "=" + from;
			workbook.addRow(0, columns, null);
		}

		StringBuffer fileName = new StringBuffer();

		fileName.append("ResourceBundle_");
		// With an account the name reads ResourceBundle_<company>_fr.txt; without one it reads
		// ResourceBundle_fr.txt.
		if (Application.getInstance().getApplicationAccount() != null) {
			fileName.append(Application.getInstance().getApplicationAccount().getCompanyName());
			fileName.append("_");
		}
		fileName.append(language.getLocale().getLanguage());
		fileName.append(".txt");
		byte[] bytes = workbook.getContent();
		int size = bytes.length;
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);

		Application.getInstance().enqueueCommand(new DownloadFileCommand(bis, "text", fileName.toString(), size));
	}

}
