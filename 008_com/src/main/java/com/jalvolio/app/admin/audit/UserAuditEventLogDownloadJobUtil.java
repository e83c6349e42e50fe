package com.jalvolio.app.admin.audit;

import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.generic.DefaultDownloadBatchProcessor;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileType;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadHandler;
import com.jalvolio.file.download.DownloadManager;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.audit.UserAuditEventLog;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.filetransfer.DownloadProvider;

/**
 * Helper to download all audit event log records
 */
class UserAuditEventLogDownloadJobUtil {
    /**
     * Every helper here works on the audit event log definition.
     */
    private static BusinessObjectDefinition<UserAuditEventLog> _bod = UserAuditEventLog.DEFINITION;

    /**
     * Downloads the audit event log records matching the expression into a
     * file.
     * 
     * @param context
     * @param expressionXML
     * @param type
     * @param archive
     *            if true, archive the file in the audit directory, otherwise
     *            attach it to the job
     * @return the result message, or null when archiving found no rows
     * @throws JobException
     */
    static Serializable downloadAndAttachDataFile(JobContext context, String expressionXML, FileType type, boolean archive)
            throws JobException {

        long t0 = System.currentTimeMillis();
        BaseTable table = createTable(expressionXML);

        int numRows = -1;
        String fileNameExtension = null;

        try {
            BatchProcessor processor = new DefaultDownloadBatchProcessor();
            DownloadData data = processor.download(null, table);
            // The row count decides later whether an archive is written and appears in the result
            // message.
            numRows = data.size();

            // perform the actual download
            DownloadHandler handler = DownloadManager.getInstance().getHandler(type);
            fileNameExtension = handler.getFileNameExtension();
            handler.download(table.getBaseDownloadFilename(), data);
        } catch (DownloadException e) {
            Application.getInstance().clearCommands();
            throw new JobException(e);
        }

        // the download leaves exactly one download command on the application
        Command[] commands = Application.getInstance().getCommands();
        // The download handler is expected to leave exactly one command on the application. Zero
        // commands or several fail the job, and the commands are cleared before it fails.
        if (commands == null || commands.length != 1) {
            Application.getInstance().clearCommands();
            throw new JobException(MessageReport.DID_NOT_FIND_DOWNLOAD_FILE_COMMAND_AS_EXPECTED.args(commands));
        }

        if (!(commands[0] instanceof DownloadFileCommand)) {
            Application.getInstance().clearCommands();
            throw new JobException(MessageReport.UNEXPECTED_DOWNLOAD_FILE_COMMAND_FOUND.args(commands[0]));
        }

        DownloadFileCommand downloadFileCmd = (DownloadFileCommand) commands[0];
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            DownloadProvider provider = downloadFileCmd.getProvider();
            // generate a unique dir
            File tmpDir = SystemProperties.TEMP_DIRECTORY;
            // The directory name is the current time in milliseconds followed by the thread id,
            // for example 1700000000000 followed by 42. This keeps runs at the same moment on
            // different threads apart.
            tmpDir = new File(tmpDir, new StringBuilder().append(System.currentTimeMillis()).append(Thread.currentThread().getId())
                    .toString());
            tmpDir.mkdirs();
            tmpDir.deleteOnExit();

            // generate attachment file name
            StringBuffer sb = new StringBuffer();
            sb.append(_bod.getName());
            sb.append("_");
            sb.append(DateUtil.formatDate(new Date(), true, false, true));
            sb.append(fileNameExtension);

            String fileName = sb.toString();

            // These replacements turn the date text into a name that is safe to use as a file name
            // on common file systems.
            fileName = StringUtil.replace(fileName, " ", "_"); // get rid of
                                                               // white spaces
            fileName = StringUtil.replace(fileName, ",", "_"); // get rid of
                                                               // commas
            fileName = StringUtil.replace(fileName, "/", "_"); // get rid of
                                                               // slashes
            fileName = StringUtil.replace(fileName, "\\", "_"); // get rid of
                                                                // backslashes
            fileName = StringUtil.replace(fileName, "-", "_"); // get rid of
                                                               // dashes
            fileName = StringUtil.replace(fileName, ":", ""); // not allowed in
                                                              // windows

            File attachment = new File(tmpDir, fileName);

            fos = new FileOutputStream(attachment);
            bos = new BufferedOutputStream(fos);

            // dump the tmp file to the filename we generated above
            provider.writeFile(bos);
            bos.close();

            String downloadPath = null;
            if (archive) {
                /*
                 * NOTE: archive information is printed on the result messages
                 */
                if (numRows > 0) {
                    // An archive run with no rows writes no zip, so the path stays null and the
                    // result is null.
                    fileName = archiveFile(attachment);
                    // The archive is written to this same audit directory in archiveFile, which
                    // is also built from getJalvolioHome.
                    downloadPath = FileManager.getJalvolioHome() + File.separator + "audit";
                }
            } else {
                context.getJob().attachFile(attachment);
                downloadPath = AttachmentUtil.getActualAttachmentDirectory(context.getJob());
                // delete the temp (non-archived) file. just leave the attached
                // file in attachments
                attachment.delete();
            }

            context.set(MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM.getUnTranslatedText(), downloadPath);
            context.set(MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM.getUnTranslatedText(), fileName);

            // delete the tmp directory
            tmpDir.delete();

            long t1 = System.currentTimeMillis();
            if (archive) {
                if (numRows > 0) {
                    return MessageAdministration.USER_AUDIT_EVENT_LOG_PURGE_SYSTEM_JOB_RESULT.args(numRows, new StringBuilder()
                            .append(downloadPath).append(File.separator).append(fileName).toString(), new StringBuilder().append(
                            t1 - t0).append("ms").toString());
                } else {
                    return null;
                }
            }
            return MessageAdministration.USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB_RESULT.args(numRows, new StringBuilder().append(
                    downloadPath).append(File.separator).append(fileName).toString(), new StringBuilder().append(t1 - t0)
                    .append("ms").toString());

        } catch (Throwable e) {
            // Any failure, including checked IO errors, is wrapped so the job reports it.
            throw new JobException(e);
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (Throwable t) {
                    /* no op */
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Throwable t) {
                    /* no op */
                }
            }

            // clean up the download commands on the application
            Application.getInstance().clearCommands();
        }

    }

    /**
     * Create a table according to expression xml
     * 
     * @param expressionXML
     * @return the table searched with the resulting query
     */
    static BaseTable createTable(String expressionXML) {
        BaseTable table = _bod.createDefaultTable();
        // A page size of 1 keeps the interactive table light. The batch processor is expected to
        // fetch every matching row on its own.
        table.setPageSize(1);

        // start from the row-level security of the definition
        ObjectQuery<? extends Persistent> query = _bod.getRowLevelSecurity();

        // create the expression
        Expression downloadRLS = null;
        try {
            // If the XML does not parse, the filter is dropped and only the row-level security
            // query is applied.
            downloadRLS = Expression.fromXML(_bod, expressionXML);
        } catch (InvalidExpressionException e) {
            e.printStackTrace();
        }

        // ... and apply the expression to the row-level-security rls
        if (downloadRLS != null) {
            query = query.and(downloadRLS);
        }

        // set the row-level-security rls on the table
        table.setRowLevelSecurity(query);

        // run the search with the query
        table.search(query);

        return table;
    }

    /**
     * Takes a file and compresses it to a zip file in the archive audit
     * directory.
     * 
     * @param sourceFile
     * @return the name of the zip file
     * @throws Exception
     */
    static String archiveFile(File sourceFile) throws Exception {
        File destDir = new File(FileManager.getJalvolioHome() + File.separator + "audit");

        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        String aFileName = sourceFile.getName();

        // The text after the last dot is replaced with .zip. A name without a dot, or one that
        // only starts with a dot, keeps its name unchanged.
        if (aFileName.lastIndexOf(".") > 0) {
            aFileName = aFileName.subSequence(0, aFileName.lastIndexOf(".")) + ".zip";
        }

        File destFile = new File(destDir, aFileName);
        ZipOutputStream os = new ZipOutputStream(new java.io.FileOutputStream(destFile));
        byte[] buf = new byte[1024];
        InputStream is = null;

        is = new FileInputStream(sourceFile);

        try {
            os.putNextEntry(new ZipEntry(sourceFile.getName()));
            int len;
            // The loop stops on 0 as well as on -1.
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            os.flush();
            os.closeEntry();
        }

        finally {
            if (is != null) {
                is.close();
            }

            if (os != null) {
                os.flush();
                os.close();
            }
        }
        return aFileName;
    }
}
