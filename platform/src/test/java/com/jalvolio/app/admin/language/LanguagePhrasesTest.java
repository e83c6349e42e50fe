/*
 * Tests the phrases tab of a language's form. Each test takes the first Language the query
 * returns, opens its form on the phrases tab, sets the tab's search field and refreshes the table.
 * It then edits, inserts or exports phrases through that table and checks the stored phrase, the
 * table's columns or the exported text. Export runs the export action and reads back the last
 * Download command queued on the server update manager, decoded as UTF-8. Teardown closes every
 * window between tests.
 */
package com.jalvolio.app.admin.language;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SearchTextFieldControl;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.table.BaseTableAdapter;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.TableCellProvider;
import com.jalvolio.ui.table.cell.TableCellRendererAdapter;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.filetransfer.Download;

/**
 * A language's phrase changed in the phrases tab of its form, and the phrases exported as a
 * resource bundle.
 */
public class LanguagePhrasesTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        // a clicked phrase link opens its form, whose session would keep its rows locked
        Application.getInstance().closeAllWindows();
    }

    /**
     * Scans rows in order and compares column 0, the from phrase, with equals, so the first
     * matching row wins. No match throws AssertionError naming the phrase instead of returning -1,
     * so the test fails at once. fromPhrase must be non-null because equals is called on it.
     */
    private static int row(LanguagePhrasesTable table, String fromPhrase) {
        for (int i = 0; i < table.getRowCount(); i++) {
            if (fromPhrase.equals(table.getRow(i).getValue(0))) {
                return i;
            }
        }
        throw new AssertionError("No phrase " + fromPhrase);
    }

    /** The phrases table of the language's phrases tab, showing those found by the search (null: all). */
    private static LanguagePhrasesTable phrasesTable(Language language, String search) {
        BaseForm form = Language.DEFINITION.createForm(language);
        // The phrases tab is selected before its content is searched, so the table and search
        // control are looked up inside the selected tab.
        BaseTab tab = form.selectTab(form.getRelatedTab(LanguagePhrasesTab.class));
        LanguagePhrasesTable table = ComponentFinder.find(tab.getContent(), LanguagePhrasesTable.class);
        assertNotNull("The phrases tab shows no phrases table", table);
        ComponentFinder.find(tab.getContent(), SearchTextFieldControl.class).setValue(search);
        // Refresh comes after the search value is set, so the rows reflect the filter.
        table.refresh();
        return table;
    }

    /** The resource bundle the table's Export downloads. */
    private static String export(LanguagePhrasesTable table) throws Exception {
        LanguagePhraseExportAction export = new LanguagePhraseExportAction();
        // The action is bound to the table before it runs, and it receives a null event.
        export.setTable(table);
        export.actionPerformed((ActionEvent) null);
        Download download = null;
        // Every queued command is scanned and the last Download is kept, so if several are queued
        // the latest one is read.
        for (Command command : Application.getInstance().getUpdateManager().getServerUpdateManager().getCommands()) {
            if (command instanceof Download) {
                download = (Download) command;
            }
        }
        assertNotNull("Nothing was downloaded", download);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        download.getProvider().writeFile(out);
        return out.toString("UTF-8");
    }

    public void testPhraseChangedAndExported() throws Exception {
        // get(0) requires at least one Language; with none it throws IndexOutOfBoundsException.
        Language language = new ObjectQuery<Language>(Language.DEFINITION).execute().get(0);
        LanguagePhrasesTable table = phrasesTable(language, null);
        assertTrue(table.getRowCount() > 0);

        // Column 0 holds the from phrase and column 1 the to phrase, as the check after the
        // refresh below reads them.
        String from = (String) table.getRow(0).getValue(0);
        BaseForm phraseForm = table.showForm(0);
        phraseForm.setMode(FormMode.EDIT);
        phraseForm.getControl(LanguagePhrase.TO_PHRASE).setValue("sample phrase");
        phraseForm.saveChanges();
        // The check relies on isSaved: it is true here after the save and false at the end after
        // the deletion.
        LanguagePhrase phrase = language.getOrCreateLanguagePhrase(from, null);
        assertTrue(phrase.isSaved());
        assertEquals("sample phrase", phrase.getToPhrase());
        table.refresh();
        // The row is found again by its from phrase after the refresh instead of reusing index 0.
        assertEquals("sample phrase", table.getRow(row(table, from)).getValue(1));

        // The leading newline anchors the match at a line start, so a key such as "xabc" cannot
        // satisfy a search for "abc=sample phrase".
        assertTrue(export(table).contains("\n" + from + "=sample phrase"));

        phraseForm = table.showForm(row(table, from));
        phraseForm.doDelete();
        assertFalse(language.getOrCreateLanguagePhrase(from, null).isSaved());
    }

    public void testCreatedPhraseListedAndExported() throws Exception {
        Language language = new ObjectQuery<Language>(Language.DEFINITION).execute().get(0);
        LanguagePhrasesTable table = phrasesTable(language, null);
        BaseForm phraseForm = table.doInsert();
        phraseForm.getControl(LanguagePhrase.FROM_PHRASE).setValue("sample new phrase");
        phraseForm.getControl(LanguagePhrase.TO_PHRASE).setValue("sample nouvelle phrase");
        phraseForm.saveChanges();
        // the window's close box: while a form dialog is open the thread's persistence service stays open
        ((FormDialog) Application.getInstance().getMostRecentlyOpenedWindow()).close();
        // A fresh table filtered by "sample new" is built, and row() then finds the inserted
        // phrase among the filtered rows.
        table = phrasesTable(language, "sample new");
        assertEquals("sample nouvelle phrase", table.getRow(row(table, "sample new phrase")).getValue(1));
        assertTrue(export(table).contains("\nsample new phrase=sample nouvelle phrase"));
    }

    public void testReenabledPhraseLinkActsOncePerClick() {
        LanguagePhrasesTable table = phrasesTable(new ObjectQuery<Language>(Language.DEFINITION).execute().get(0), null);
        HyperlinkTableCell link = ComponentFinder.find(table, HyperlinkTableCell.class);
        // The link is disabled and re-enabled before it is clicked; one doAction must then reach
        // the table listener exactly once.
        link.setEnabled(false);
        link.setEnabled(true);
        // A one-element array lets the anonymous listener increment a counter held in the
        // enclosing method.
        int[] actions = {0};
        table.addListener(new BaseTableAdapter() {
            public void actionPerformed(BaseTableEvent e) { actions[0]++; }
            public void newObjectCreated(Persistent object) { }
        });
        link.doAction();
        assertEquals(1, actions[0]);
    }

    public void testFailingCellShowsItsError() {
        LanguagePhrasesTable table = phrasesTable(new ObjectQuery<Language>(Language.DEFINITION).execute().get(0), null);
        // A dynamic proxy whose every method throws IllegalStateException("sample") stands in as
        // the cell provider.
        TableCellProvider failing = (TableCellProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { TableCellProvider.class }, (proxy, method, args) -> { throw new IllegalStateException("sample"); });
        // The renderer gets null for the table and value arguments and row 0, column 0; the
        // failure is expected back as a Label.
        Label cell = (Label) new TableCellRendererAdapter(table, failing).getTableCellRendererComponent(null, null, 0, 0);
        // The expected text is "Error: " followed by the exception's toString, which for this
        // exception is its class name, a colon and "sample".
        assertEquals("Error: java.lang.IllegalStateException: sample", cell.getText());
    }
}
