/*
 * Downloads the rows of a BaseTable, with row-count guards and format-specific prompts.
 * actionPerformed calls doDownload with checks on and no file type. It may stop at a guard or ask
 * for confirmation, which re-enters doDownload with checks off. It then either lets the user pick
 * everything in a DownloadTableDialog, asks for PDF paper settings, or downloads at once. The
 * chosen PDF paper size is stored on the shared _table before each download, and DownloadException
 * failures are shown in an ErrorDialog rather than thrown.
 */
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
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class AdvancedDownloadTableAction extends AbstractAction 
{
	/**
	 * The base table.
	 */
	private BaseTable _table;

	
	/**
	 * The threshold for which it displays a warning.
	 */
	private int _warningThreshold = 1000;
	
	
	/**
	 * The constructor.
	 * @param table The table.
	 */
	public AdvancedDownloadTableAction(BaseTable table) 
	{
		super(Message.DOWNLOAD.append("..."), MessageCommon.DOWNLOAD_DATA_TO_XLS_CSV_ETC, BaseImage.getImage(ResourcePath.IMAGE_ICON, "download"));
		_table = table;
	}
	
	
	/**
	 * Do an advanced download.
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// A null type means the user picks the format and the rest in the download dialog.
		doDownload(true, null);
	}
	
	
	/**
	 * Actually does the download.
	 * @param checkThresholds Do I check the threshold.
	 * @param type The preferred download file type?
	 */
	public void doDownload(boolean checkThresholds, final FileType type)
	{
		// Checks are skipped when re-entered from the confirmation dialog, so the user is not
		// asked twice.
		if(checkThresholds)
		{
			int totalRowCount = _table.getTotalRowCount();
			// An empty table ends here with an information message.
			if(totalRowCount == 0)
			{
				new MessageDialog(Message.INFORMATION, Message.THERE_ARE_NO_ROWS_TO_DOWNLOAD, Buttons.OK).setVisible(true);
				return;
			}
			
			int downloadLimit = _table.getDownloadLimit();
			String entityDownloaded = "Business Object";
			if(_table.getBusinessObjectDefinition() == null)
			{
				entityDownloaded = "Query";
			}
			
			// A limit of -1 forbids downloads entirely, a positive limit caps the row count, and 0
			// or any other negative value sets no cap. For example, a limit of 500 with 600 rows
			// is refused.
			if(downloadLimit == -1)
			{
				new MessageDialog(Message.ERROR, Message.SORRY_DOWNLOADS_ARE_NOT_ALLOWED_ON_THIS.args(entityDownloaded), Buttons.OK).setVisible(true);
				return;
			}
			else if(downloadLimit > 0 && totalRowCount > downloadLimit)
			{
				new MessageDialog(Message.ERROR, Message.SORRY_DOWNLOADS_ARE_LIMITED_TO_MAXIMUM_OF_OBJECT_ROWS.args(downloadLimit), Buttons.OK).setVisible(true);
				return;
			}
			else if(_warningThreshold > 0 && totalRowCount > _warningThreshold)
			{
				// Past the warning threshold (1000 by default) the user must confirm. For example,
				// 1500 rows with no cap asks first, and OK calls doDownload(false, type) to
				// continue the same path.
				MessageDialog areYouSure = new MessageDialog(getDescription(), Message.THIS_WILL_DOWNLOAD_ROWS_OF_DATA_OBJECTS.args(_table.getTotalRowCount()), Buttons.OK_CANCEL);
				areYouSure.addListener(new DialogListener()
				{
					public void dialogClosed(BaseDialog dialog)
					{
						if(!dialog.isCanceled())
						{
							doDownload(false, type);
						}
					}
				});
				areYouSure.setVisible(true);
				// Returning here matters, because the download continues only from the listener
				// after the dialog closes.
				return;
			}
		}
		
		if(type == null)
		{
			// The dialog supplies title, file type, paper settings and batch definition, all
			// applied in doDownloadBasedOnSelection.
			final DownloadTableDialog dialog = new DownloadTableDialog(_table);
			dialog.addListener(new DialogListener()
			{
				public void dialogClosed(BaseDialog d)
				{
					if(!d.isCanceled())
					{
						doDownloadBasedOnSelection((DownloadTableDialog) d);
					}
				}
			});
			dialog.setVisible(true);
		}
		else if(type == FileType.PDF)
		{
			// For PDF, only the paper size and orientation are asked. A landscape choice rotates
			// the rectangle before it is stored on the table.
			final PDFPromptControlGrid ctrl = new PDFPromptControlGrid();
			final PromptDialog prompt = new PromptDialog(MessageReport.PAPER_OUTPUT_FORMAT, ctrl, null, Buttons.OK_CANCEL);
			prompt.setWidth(400);
			prompt.setHeight(200);
			prompt.addListener(new DialogListener()
			{
				@Override
				public void dialogClosed(BaseDialog dialog)
				{
					if(!dialog.isCanceled())
					{
						Rectangle paperSize = ctrl.getPaperSize();
						if("landscape".equals(ctrl.getPDFOrientation()))
						{
							paperSize = paperSize.rotate();
						}
						_table.setPdfPaperSize(paperSize);
						completeDownload(type);
					}
				}
			});
			prompt.setVisible(true);
		}
		else
		{
			// Any other known type downloads immediately with table defaults.
			completeDownload(type);
		}
	}


	/**
	 * Complete the download.
	 * @param type The download type.
	 */
	private void completeDownload(FileType type)
	{
		// Uses the table's own default batch definition and base filename, unlike the dialog path,
		// which takes both from the user's selection.
		BatchUploadDefinition batchDefn = _table.createDefaultBatchUploadDefinition(new DefaultDownloadBatchProcessor());
		String title = _table.getBaseDownloadFilename();
		try
		{
			batchDefn.download(_table, title, type);
		}
		catch(DownloadException e)
		{
			new ErrorDialog(e).setVisible(true);
		}
	}
	
	
	/**
	 * Downloads the table using the choices made in the download dialog.
	 * @param downloadDialog The download dialog.
	 */
	protected void doDownloadBasedOnSelection(DownloadTableDialog downloadDialog) 
	{
		String title = downloadDialog.getDownloadTitle();
		FileType fileType = downloadDialog.getFileType();
		
		//
		// Apply the chosen orientation / paperSize for PDF output.
		//
		Rectangle paperSize = downloadDialog.getPaperSize();
		// The paper size is applied whatever file type was chosen, so a later PDF download sees
		// the last setting.
		if("landscape".equals(downloadDialog.getPDFOrientation()))
		{
			paperSize = paperSize.rotate();
		}
		_table.setPdfPaperSize(paperSize);
		
		BatchUploadDefinition batchDefn = downloadDialog.getBatchDefinition();
		try
		{
			batchDefn.download(_table, title, fileType);
		}
		catch(DownloadException e)
		{
			new ErrorDialog(e).setVisible(true);
		}
	}
}
