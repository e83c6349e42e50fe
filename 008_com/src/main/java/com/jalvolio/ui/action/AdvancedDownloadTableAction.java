package com.jalvolio.ui.action;

import com.lowagie.text.Rectangle;
import com.jalvolio.batch.generic.DefaultDownloadBatchProcessor;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.file.FileType;
import com.jalvolio.file.pdf.PDFPromptControlGrid;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.DownloadTableDialog;
import com.jalvolio.util.MemoryUsageUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>Detects Download Batch Process definitions and then downloads the table contents
 * appropriately.</p>
 *
 */
public class AdvancedDownloadTableAction extends AbstractAction
{
    private BaseTable _table;

    // Maximum records to download without warning
    private int       _warningThreshold = 1000;

    /**
     * Constructs the action with the specified table.
     * @param table the table to download contents from
     */
    public AdvancedDownloadTableAction(BaseTable table)
    {
        // The trailing "..." signals that the action opens a dialog before downloading.
        super(Message.DOWNLOAD.append("..."), MessageCommon.DOWNLOAD_DATA_TO_XLS_CSV_ETC, BaseImage.getImage(ResourcePath.IMAGE_ICON, "download"));
        _table = table;
    }

    /**
     * Downloads the data.
     * @param e the action event
     */
    @SuppressWarnings("unchecked")
    public void actionPerformed(ActionEvent e)
    {
        // Thresholds are applied and the file type is left null, so the user is asked for options.
        doDownload(true, null);
    }
    
    /**
     * Downloads the table into the specified type. 
     * @param checkThresholds true if thresholds are to be applied, false otherwise
     * @param type the download type (null will prompt the user)
     */
    @SuppressWarnings("unchecked")
    public void doDownload(boolean checkThresholds, FileType type)
    {
        if (checkThresholds)
        {
            // Check record count
            int totalRowCount = _table.getTotalRowCount();
            // An empty table is reported to the user and nothing is downloaded.
            if (totalRowCount == 0)
            {
                new MessageDialog(Message.INFORMATION, Message.THERE_ARE_NO_ROWS_TO_DOWNLOAD, Buttons.OK).setVisible(true);
                return;
            }
    
            // Check number of rows against the download limit
            int downloadLimit = _table.getDownloadLimit();
            String entityDownloaded = "Business Object";
            if (_table.getBusinessObjectDefinition() == null)
            {
                entityDownloaded = "Query";
            }
    
            // A limit of -1 means downloads are forbidden outright; 0 means no limit, since the
            // check below needs a positive value.
            if (downloadLimit == -1)
            {
                new MessageDialog(Message.ERROR, Message.SORRY_DOWNLOADS_ARE_NOT_ALLOWED_ON_THIS.args(entityDownloaded), Buttons.OK).setVisible(true);
                return;
            }
            
            // For example, with a limit of 500 and 600 rows the download is refused; with exactly
            // 500 rows it proceeds.
            if (downloadLimit > 0 && totalRowCount > downloadLimit)
            {
                new MessageDialog(Message.ERROR, Message.SORRY_DOWNLOADS_ARE_LIMITED_TO_MAXIMUM_OF_OBJECT_ROWS.args(downloadLimit), Buttons.OK).setVisible(true);
                return;
            }
            
            // Ask for confirmation when the number of rows exceeds the warning threshold
            if (_warningThreshold > 0 && totalRowCount > _warningThreshold)
            {
                MessageDialog areYouSure = new MessageDialog(getDescription(), Message.THIS_WILL_DOWNLOAD_ROWS_OF_DATA_OBJECTS.args(_table.getTotalRowCount()), Buttons.OK_CANCEL);
                areYouSure.addListener(new DialogListener()
                {
                    public void dialogClosed(BaseDialog dialog)
                    {
                        if (!dialog.isCanceled())
                        {
                            // The chosen type is passed through, so a preselected type still skips
                            // the options dialog after confirmation.
                            doDownload(false, type);
                        }
                    }
                });
                areYouSure.setVisible(true);
                return;
            }
        }
        
        // Show options dialog
        if (type == null)
        {
            DownloadTableDialog dialog = new DownloadTableDialog(_table);
            dialog.addListener(new DialogListener()
            {
                public void dialogClosed(BaseDialog d)
                {
                    if (!d.isCanceled())
                    {
                        doDownloadBasedOnSelection((DownloadTableDialog)d);
                    }
                }
            });
            dialog.setVisible(true);
        }
        // Don't show options dialog, only prompt for PDF options
        else if (type == FileType.PDF)
        {
            final PDFPromptControlGrid ctrl = new PDFPromptControlGrid();
            PromptDialog prompt = new PromptDialog(MessageReport.PDF_OPTIONS, ctrl, MessageReport.PAPER_OUTPUT_FORMAT, Buttons.OK_CANCEL);
            prompt.setWidth(400);
            prompt.setHeight(200);
            prompt.addListener(new DialogListener()
            {
                @Override
                public void dialogClosed(BaseDialog dialog)
                {
                    if (!dialog.isCanceled())
                    {
                        Rectangle paperSize = ctrl.getPaperSize();
                        // The grid's paper size is portrait; landscape is obtained by rotating the
                        // rectangle before storing it on the table.
                        if ("landscape".equals(ctrl.getPDFOrientation()))
                        {
                            paperSize = paperSize.rotate();
                        }
                        
                        _table.setPdfPaperSize(paperSize);
                        
                        // This runs only after the PDF options are stored on the table, because
                        // the download reads the paper size from it.
                        completeDownload(type);
                    }
                }
            });
            prompt.setVisible(true);
        }
        else
        {
            completeDownload(type);
        }
    }
    
    /**
     * Downloads the table into the specified type using a default batch definition,
     * within a transaction.
     * @param type the file type
     */
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor={Throwable.class})
    private void completeDownload(final FileType type)
    {
        // Execute the inner download routine using default (simple) processor
        BatchUploadDefinition batchDefn = _table.createDefaultBatchUploadDefinition(new DefaultDownloadBatchProcessor());
        
        String title = _table.getBaseDownloadFilename();
        
        try
        {
            // The default batch processor is used here, whereas the options-dialog path uses the
            // batch definition the user selected.
            batchDefn.download(_table, title, type);
        }
        catch (DownloadException dle)
        {
            // Display dialog message.
            new ErrorDialog(dle).setVisible(true);
        }
    }

    /**
     * Downloads the table using the options chosen in the download dialog.
     * @param downloadDialog the download options
     */
    protected void doDownloadBasedOnSelection(DownloadTableDialog downloadDialog)
    {
        MemoryUsageUtil.logMemoryUsage("==Begin Download Table Data Action");

        String      title    = downloadDialog.getDownloadTitle();
        FileType fileType = downloadDialog.getFileType();
        Rectangle paperSize = downloadDialog.getPaperSize();
        
        // Set proper orientation for paper prior to setting it
        if ("landscape".equals(downloadDialog.getPDFOrientation()))
        {
            // The rotation must happen before setPdfPaperSize, because the table keeps only the
            // stored rectangle.
            paperSize = paperSize.rotate();
        }
        
        _table.setPdfPaperSize(paperSize);
        
        BatchUploadDefinition batchDefn = downloadDialog.getBatchDefinition();

        try
        {
            batchDefn.download(_table, title, fileType);
        }
        catch (DownloadException dle)
        {
            // Display dialog message.
            new ErrorDialog(dle).setVisible(true);
        }
        finally
        {
            // The end marker is logged whether or not the download failed, so memory log entries
            // always pair up.
            MemoryUsageUtil.logMemoryUsage("==End Download Table Data Action");
        }
    }
}
