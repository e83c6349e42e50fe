/*
 * Imports a single uploaded .txt file of "from=to" lines, in the format the export action writes,
 * into the language_phrase table for one language and the current account. actionPerformed opens a
 * dialog whose form creates a new temporary upload directory and stores it in _tmpDirectory, which
 * the dialog reads when OK is pressed, so the form must be built before the import runs. On OK the
 * dialog checks that the directory holds exactly one .txt file and copies it to the system temp
 * directory. It then parses each line into an update or an insert statement, runs these in
 * batches, refreshes the TextManager cache and shows the imported pairs in the table.
 */
package com.jalvolio.app.admin.language;

import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.text.TextIterator;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Allows import of language phrases from a text file.
 */
public class LanguagePhraseImportAction extends DataAction {
    public BaseButton _importDefinition;
    
    /**
     * Shared between the form, which sets it, and the dialog, which reads it. It is overwritten
     * each time a new form is built.
     */
    private String _tmpDirectory;

    private class ImportLanguagePhrasesForm extends BaseForm {
        private FileControl _fileControl;

        ImportLanguagePhrasesForm() {
            setPreferredHeight(500);
            setPreferredWidth(1000);
            setTitle(MessageAdministration.IMPORT_PHRASES);

            addGroup(MessageCommon.SELECT_FILE_TO_IMPORT.append("..."));

            // The millisecond timestamp gives each form its own folder, so the file-count checks
            // below only see the files uploaded through this form.
            _tmpDirectory = "attachments" + File.separator + "tmp"
                    + File.separator + System.currentTimeMillis();
            // Uploaded files go through this control, and importBatchUploadDefinition later lists
            // whatever has landed in _tmpDirectory.
            _fileControl = FileControlFactory.getInstance().createFileControl(
                    Message.FILE, false, _tmpDirectory, _tmpDirectory,
                    FormMode.EDIT);
            addControl(_fileControl);
        }
    }

    private class ImportLanguagePhrasesDialog extends FormDialog {
        Language _language;
        BaseTable _languagesTable;
        
        public ImportLanguagePhrasesDialog(BaseForm form, Language language, BaseTable languagesTable) {
            super(form, Buttons.OK_CANCEL, true);
            _language = language;
            _languagesTable = languagesTable;
        }

        /**
         * @see com.jalvolio.ui.form.FormDialog#doOK()
         */
        public void doOK() {
            // close() runs even when the import returned early because of a validation error, so
            // the user has to start the action again.
            importBatchUploadDefinition();
            close();
        }

        /**
         * Imports the phrases of the uploaded text file into the language,
         * updating existing phrases and inserting new ones.
         */
        private void importBatchUploadDefinition() {
            File file = null;
            FileIterator iter = null;

            try {
                String uploadFileName = "";
                // An empty directory means nothing was uploaded. The checks on this line and the
                // next leave exactly one file for the loop.
                if (FileManager.getDirectoryListing(_tmpDirectory).size() == 0) {
                    new MessageDialog(
                            Message.ERROR,
                            Message.PLEASE_SELECT_A_FILE,
                            Buttons.OK).setVisible(true);
                    return;
                }

                if (FileManager.getDirectoryListing(_tmpDirectory).size() > 1) {
                    new MessageDialog(
                            Message.ERROR,
                            Message.PLEASE_SELECT_ONLY_ONE_FILE,
                            Buttons.OK).setVisible(true);
                    return;
                }
                for (FileInfo info : FileManager
                        .getDirectoryListing(_tmpDirectory)) {

                    // The extension check ignores case, so "phrases.TXT" is accepted.
                    if (!info.getName().toLowerCase().endsWith(".txt")) {
                        new MessageDialog(
                                Message.ERROR,
                                MessageAdministration.UPLOADED_DATA_FILE_SHOULD_BE_AN_0_FILE.args("Text"),
                                Buttons.OK).setVisible(true);
                        return;
                    }
                    
                    uploadFileName = info.getName();
                }
                // The upload is copied to a local File because TextIterator reads from a File.
                file = new File(System.getProperty("java.io.tmpdir"),
                        uploadFileName);

                StreamUtil.copy(FileManager.getInputStream(_tmpDirectory, uploadFileName), file);

                // The clause restricts the select and the update to the current account's rows, or
                // to rows with no owner when there is no account. applicationAccountId is the
                // matching SQL literal for the insert: either the unquoted word null or the quoted
                // id.
                String applicationAccountIdClause = null;
                String applicationAccountId = "null";
                if (Application.getInstance().getApplicationAccount() == null) {
                    applicationAccountIdClause = " and owner_aid is null";
                } else {
                    applicationAccountIdClause = " and owner_aid = '" + Application.getInstance().getApplicationAccountId() + "'";
                    applicationAccountId = "'" + Application.getInstance().getApplicationAccountId() + "'";
                }
                iter = new TextIterator(file, false, null);

                String sql;
                ArrayList<String> noticeSQLs = new ArrayList<String>();
                List<TableRow> rows = new ArrayList<TableRow>();
                while (iter.hasNext()) {
                    FileRow row = iter.next();
                    String record = (String) row.getValue(0);
                    // Null lines, blank lines and the two header lines that the export writes are
                    // all skipped.
                    if (record == null) {// blank line
                        continue;
                    } else if (record.trim().length() == 0) {
                        continue;
                    } else if (record.trim().equals("# NLS_ENCODING=UTF-8")) { // skip header
                        continue;
                    } else if (record.trim().equals("# NLS_MESSAGEFORMAT_NONE")) {  // skip header
                        continue;
                    }

                    // Replacing the two characters "\=" with the two characters "!!" keeps the
                    // string length, so the index of the first unescaped '=' in temp is also valid
                    // in record. For example, a\=b=c becomes a!!b=c, index is 4, the source is
                    // a\=b (unescaped to a=b) and the target is c.
                    String temp = StringUtil.replace(record, "\\=", "!!");
                    
                    int index = temp.indexOf("=");
                    // A line without an unescaped '=' is ignored.
                    if (index < 0) {
                        continue;
                    }
                    String fromPhrase = record.substring(0, index);
                    String toPhrase = record.substring(index + 1);
                    
                    // These steps undo the export's escaping: a literal \n becomes a line break
                    // and \= becomes '='.
                    fromPhrase = StringUtil.replace(fromPhrase, "\\n", "\n");
                    fromPhrase = StringUtil.replace(fromPhrase, "\\=", "=");
                    
                    // Skip blank lines
                    if (StringUtil.isEmptyString(fromPhrase)) {
                        continue;
                    }
                    toPhrase = StringUtil.replace(toPhrase, "\\n", "\n");
                    toPhrase = StringUtil.replace(toPhrase, "\\=", "=");

                    // Single quotes are doubled so that the phrase stays inside the SQL string
                    // literal. A match for this language and owner turns the line into an update,
                    // and no match turns it into an insert.
                    sql = "select * from language_phrase where from_phrase = '"
                            + StringUtil.replace(fromPhrase, "'", "''")
                            + "' and language_id = " + _language.getId();
                    
                    sql = sql + applicationAccountIdClause;
                    if (JDBCUtil.executeQuery(sql).getRowCount() > 0) {// update
                        // An update also sets record_state to 0, the same value that the insert
                        // writes.
                        sql = "update language_phrase set to_phrase ='"
                                + StringUtil.replace(toPhrase, "'", "''")
                                + "', record_state = 0" + " where from_phrase = '"
                                + StringUtil.replace(fromPhrase, "'", "''")
                                + "' and language_id = " + _language.getId() 
                                + applicationAccountIdClause;
                    } else { // create
                        // Each inserted row takes its id from LANGUAGE_PHRASE_SEQ.
                        long pr_id = SequenceManager.getInstance()
                                .getNextSequence("LANGUAGE_PHRASE_SEQ");

                        sql = "insert into language_phrase (language_phrase_id, language_id, from_phrase, to_phrase, owner_aid, record_state, created_by, creation_date, modification_date) values ("
                                + pr_id
                                + ","
                                + _language.getId()
                                + ",'"
                                + StringUtil.replace(fromPhrase, "'", "''")
                                + "','"
                                + StringUtil.replace(toPhrase, "'", "''")
                                + "', " + applicationAccountId + ", 0, '" + Application.getInstance().getApplicationUser().getId() + "'"
                                + ", "
                                + DateUtil.getOracleToDate(new Date())
                                + ", " + DateUtil.getOracleToDate(new Date())
                                + ")";
                    }
                    noticeSQLs.add(sql);
                    
                    // Statements are sent in batches of 1000. For example, 2500 lines are run as
                    // 1000, then 1000, then the remaining 500 after the loop.
                    if (noticeSQLs.size() >= 1000) {
                        JDBCUtil.executeBatchUpdate(noticeSQLs);
                        noticeSQLs.clear();
                    }
                    
                    // Each imported pair becomes a table row, so the table ends up showing what
                    // was imported.
                    BaseTableRow tableRow = new BaseTableRow(_languagesTable);
                    tableRow.addValue(fromPhrase);
                    tableRow.addValue(toPhrase);
                    rows.add(tableRow);
                }
                // This flushes the last partial batch, which is smaller than 1000.
                if (noticeSQLs.size() > 0) {
                    JDBCUtil.executeBatchUpdate(noticeSQLs);
                    noticeSQLs.clear();
                }
                

                TextManager manager = TextManager.getInstance(_language
                        .getLocale(), Application.getInstance().getApplicationAccount());
                // The refresh reloads the cached phrases so that the new translations take effect
                // without a restart.
                manager.refresh();
                
                // The table keeps its old rows when the file contained no usable lines.
                if (rows.size() > 0) {
                    _languagesTable.setRows(rows);
                }
                
                new MessageDialog(Message.INFORMATION, MessageAdministration.PHRASES_SUCCESSFULLY_IMPORTED, Buttons.OK).setVisible(true);
            } catch (Exception e) {
                Message msg = null;
                // A failure before the copy was set up gives a blank base message. Otherwise the
                // message names the copied file, and the exception text is appended when there is
                // any.
                if (file == null) {
                    msg = Message.BLANK;
                } else {
                    msg = Message.INVALID_FILE_NAME_UPLOADED.args(file.getName());
                }
                if (e.getMessage() != null) {
                    msg = msg.append(Message.ERROR_IS_OBJECT_PLEASE_SEE_LOG_FOR_FURTHER_DETAILS.args(e.getMessage()));
                }
                new MessageDialog(Message.ERROR, msg, Buttons.OK).setVisible(true);
            } finally {
                // The iterator is closed on every path, including the early returns.
                if (iter != null) {
                    iter.close();
                }
            }
        }
    }

    public LanguagePhraseImportAction() {
        super(
                LanguagePhrase.DEFINITION,
                Message.IMPORT,
                Message.CREATE_DEFINITION.args(MessageAdministration.PHRASE),
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "text"), true,
                false);
        setAllowed();
    }

    public void actionPerformed(ActionEvent event) {
        // The cast assumes the action is attached to a LanguagePhrasesTable.
        Language language = ((LanguagePhrasesTable) getTable()).getLanguage();
        ImportLanguagePhrasesForm form = new ImportLanguagePhrasesForm();
        form.removeAllDataActions();

        ImportLanguagePhrasesDialog formDialog = new ImportLanguagePhrasesDialog(form, language, getTable());
        formDialog.setVisible(true);
    }

    /**
     * @see com.jalvolio.ui.action.DataAction#resetState()
     */
    @Override
    public void resetState() {
        setEnabled(true);
    }
}
