/*
 * Shows a modal OK/Cancel dialog in which the user chooses how to download a table's data. The
 * choices are a title prefilled from the table's base download filename, a batch definition, an
 * output format and, for PDF, paper size and orientation. The nested form builds the definition
 * list from stored definitions and available processors. It shows the PDF options only while PDF
 * is selected and switches the format to XML when an XML-download definition is chosen. doOK
 * refuses an XML-download definition paired with a non-XML format, and the public getters read the
 * chosen values back from the form's controls.
 */
package com.jalvolio.ui.table;

import com.lowagie.text.Rectangle;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.BatchProcessorManager;
import com.jalvolio.batch.generic.DefaultDownloadBatchProcessor;
import com.jalvolio.batch.generic.GenericInsertBatchProcessor;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.batch.generic.GenericUpdateBatchProcessor;
import com.jalvolio.batch.generic.WYSIWYGDownloadBatchProcessor;
import com.jalvolio.batch.generic.XMLDownloadBatchProcessor;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileType;
import com.jalvolio.file.pdf.PDFPaperOrientationControl;
import com.jalvolio.file.pdf.PDFPaperSizeControl;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.ControlGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public class DownloadTableDialog extends FormDialog
{
	private static final Logger s_log = Logger.getLogger(DownloadTableDialog.class.getName());

	static final class DownloadTableForm extends PlainForm
	{
		private final BaseTable _table;
		private final TextFieldControl _title;
		private final SelectControl _batchDefn;
		final ButtonGroupControl _format;
		private PDFPaperSizeControl _pdfPaperSizeControl;
		private PDFPaperOrientationControl _pdfPaperOrientationControl;
		ControlGroup _pdfDetailsGroup;
        
        private DownloadTableForm(BaseTable table)
        {
        	_table = table;
            addGroup(Message.DOWNLOAD_DETAILS, 1);
            _title = new TextFieldControl(Message.TITLE, true);
            _title.setValue(_table.getBaseDownloadFilename());
            addControl(_title);
            
            _batchDefn = new SelectControl(Message.FORMAT, true);
            // With no null option, a definition is always selected, and getBatchDefinitions always
            // adds at least the default and WYSIWYG entries.
            _batchDefn.setDisplayNullOption(false);
            for (BatchUploadDefinition defn : getBatchDefinitions(table))
            	_batchDefn.addOption(defn, new Message(defn.getDefinitionName()));
            _batchDefn.addActionListener(new BaseActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doBatchDefinitionChanged();
				}
			});
            addControl(_batchDefn);
            
            _format = new ButtonGroupControl(MessageAdministration.DOWNLOAD_AS, true, String.class, ButtonGroupControl.Style.RADIO);
            _format.addChoice(FileType.EXCEL);
            _format.addChoice(FileType.CSV);
            _format.addChoice(FileType.PDF);
            _format.addChoice(FileType.XML);
            _format.setHorizontalOrientation(1);
            _format.setValue(FileType.EXCEL);
            addControl(_format);
            _format.addActionListener(new BaseActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// _pdfDetailsGroup is assigned later in this constructor, so it is set by the
					// time a format change reaches this listener.
					if (_format.getValue().equals(FileType.PDF))
						_pdfDetailsGroup.setVisible(true);
					else
						_pdfDetailsGroup.setVisible(false);
				}
			});

            _pdfDetailsGroup = addGroup(MessageReport.PDF_OPTIONS, 1);
            _pdfPaperSizeControl = new PDFPaperSizeControl();
            _pdfDetailsGroup.addControl(_pdfPaperSizeControl);        
            _pdfPaperOrientationControl = new PDFPaperOrientationControl();
            _pdfDetailsGroup.addControl(_pdfPaperOrientationControl);
            // Hidden to match the initial Excel selection.
            _pdfDetailsGroup.setVisible(false);

            setTitle(MessageCommon.DOWNLOAD_DATA_TO_XLS_CSV_ETC);
            
            setPreferredWidth(475);
            setPreferredHeight(275);
        }
        
        final void doBatchDefinitionChanged()
        {
        	// Only an XML-download processor changes the format; any other definition leaves the
        	// current format as it is. An RMException from getProcessor is logged and ignored.
        	BatchUploadDefinition defn = (BatchUploadDefinition) _batchDefn.getValue();
			try
			{
				if (defn != null && defn.getProcessor() != null && defn.getProcessor() instanceof XMLDownloadBatchProcessor)
					_format.setValue(FileType.XML);
			}
			catch (RMException ex)
			{
				s_log.error(ex);
			}
        }
        
        /**
         * Builds the option list from stored definitions for the table's business object class,
         * ordered by name, plus default definitions for processors that no stored definition
         * covers.
         */
        private static List<BatchUploadDefinition> getBatchDefinitions(BaseTable table)
        {
            List<BatchUploadDefinition> defns = new ArrayList<BatchUploadDefinition>();
            List<BatchProcessor> availableProcessors = BatchProcessorManager.getInstance().getProcessors(table.getBusinessObjectDefinition());
            ObjectQuery<BatchUploadDefinition> defnQuery = BatchUploadDefinition.select()
			    .where(BatchUploadDefinition.OBJECT_CLASS_NAME.isEqualTo(table.getBusinessObjectDefinition().getClassName()))
			    .orderBy(BatchUploadDefinition.DEFINITION_NAME);
			for (BatchUploadDefinition defn : defnQuery.execute())
			{
				defns.add(defn);
				try
				{
					BatchProcessor processor = defn.getProcessor();
					if (processor != null)
					{
						// processors that already have a stored definition are not offered again
						server: for (BatchProcessor aProcessor : availableProcessors)
						{
							// Processors are matched by class name, and only the first match is
							// removed from the available list.
							if (aProcessor.getClass().getName().equals(processor.getClass().getName()))
							{
							    availableProcessors.remove(aProcessor);
							    // Leaving the loop right after the removal avoids continuing to
							    // iterate over the list that was just modified.
							    break server;
							}
						}					
					}
				}
				catch (RMException e)
				{
					s_log.error(e);
				}
			}
			for (BatchProcessor processor : availableProcessors)
			{
				// Generic insert, insert-update and update processors get no default entry here.
				if (!(processor.getClass().equals(GenericInsertBatchProcessor.class)
					  || processor.getClass().equals(GenericInsertUpdateBatchProcessor.class)
					  || processor.getClass().equals(GenericUpdateBatchProcessor.class)))
				{
					BatchUploadDefinition defn = table.createDefaultBatchUploadDefinition(processor);
					defns.add(defn);
				}
			}
			// For example, a stored definition A using processor P1, with P1 and P2 available,
			// yields A and a default for P2, sorted by natural order; the default download
			// definition then goes first and the WYSIWYG one last.
			Collections.sort(defns);
			defns.add(0, table.createDefaultBatchUploadDefinition(new DefaultDownloadBatchProcessor()));
			defns.add(table.createDefaultBatchUploadDefinition(new WYSIWYGDownloadBatchProcessor()));
            // The XML option is added only when the business object's Java class is assignable to
            // Exportable.
            if (table.getBusinessObjectDefinition() != null && table.getBusinessObjectDefinition().getJavaClass() != null
			        && Exportable.class.isAssignableFrom(table.getBusinessObjectDefinition().getJavaClass()))
			    defns.add(table.createDefaultBatchUploadDefinition(new XMLDownloadBatchProcessor()));
            return defns;
        }
    }
    
    public DownloadTableDialog(BaseTable table)
    {
        // The form is built first and handed to FormDialog with OK and Cancel buttons.
        super(new DownloadTableForm(table), Buttons.OK_CANCEL, true);
		setModal(true);
    }

	/* (non-Javadoc)
	 * @see com.jalvolio.ui.form.FormDialog#doOK()
	 */
	@Override
	@Transactional(rollbackFor=Throwable.class)
	public void doOK()
	{
		// Rejects an XML-download definition paired with any format other than XML, in which case
		// super.doOK is not reached.
		BatchUploadDefinition batchDefn = getBatchDefinition();
		FileType format = getFileType();
		try
		{
			if (batchDefn != null && batchDefn.getProcessor() != null && batchDefn.getProcessor() instanceof XMLDownloadBatchProcessor && format != FileType.XML)
			{
				new MessageDialog(Message.ERROR, MessageAdministration.INVALID_FORMAT_COMBINATION_SELECTED, Buttons.OK).setVisible(true);
				return;
			}
		}
		catch(RMException e)
		{
			// If reading the processor fails, the surrounding transaction is marked for rollback
			// and the error is shown instead of completing OK.
			PersistenceService.getInstance().setRollbackOnly();
			new ErrorDialog(e).setVisible(true);
			return;
		}
		super.doOK();
	}

	public String getDownloadTitle()
	{
		// The getters read the form's controls directly, so each returns the control's value at
		// the time of the call.
		return (String) ((DownloadTableForm) getForm())._title.getValue();
	}

	public FileType getFileType()
	{
		return (FileType) ((DownloadTableForm) getForm())._format.getValue();
	}
	
	public Rectangle getPaperSize()
	{
		return (Rectangle) ((DownloadTableForm) getForm())._pdfPaperSizeControl.getValue();
	}
	
	public String getPDFOrientation()
	{
		return (String) ((DownloadTableForm) getForm())._pdfPaperOrientationControl.getValue();
	}
	
	public BatchUploadDefinition getBatchDefinition()
	{
		return (BatchUploadDefinition) ((DownloadTableForm) getForm())._batchDefn.getValue();
	}
}
