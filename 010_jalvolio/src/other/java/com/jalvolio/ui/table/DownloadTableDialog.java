/*
 * Shows a modal OK/Cancel dialog where the user picks a download title, a batch definition, a file
 * format and, for PDF, paper size and orientation. The inner form builds these controls from the
 * table and fills the definition list from stored definitions and registered processors. After OK,
 * the dialog's getters read the chosen values back from the form controls. doOK refuses to close
 * when an XML download definition is paired with any format other than XML.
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

public class DownloadTableDialog extends FormDialog 
{
	private static final Logger s_log = Logger.getLogger(DownloadTableDialog.class.getName());

	public DownloadTableDialog(BaseTable table) 
	{
		// The getters below cast getForm() back to DownloadTableForm, so the form passed here must
		// stay of that type.
		super(new DownloadTableForm(table), Buttons.OK_CANCEL,true);
		setModal(true);
	}

	@Override
	public void doOK() 
	{
		BatchUploadDefinition batchDefn = getBatchDefinition();
		FileType fileType = getFileType();
		try {
			// getProcessor may throw RMException, which is shown in an ErrorDialog and keeps the
			// dialog open; the instanceof test also fails for a null processor, so only XML
			// download definitions restrict the format.
			if (batchDefn != null && batchDefn.getProcessor() != null &&
				batchDefn.getProcessor() instanceof XMLDownloadBatchProcessor) {
				if (fileType != FileType.XML) {
					new MessageDialog(Message.ERROR,
							MessageAdministration.INVALID_FORMAT_COMBINATION_SELECTED,
							Buttons.OK).setVisible(true);
					// Returning before super.doOK leaves the dialog open so the user can change
					// the format.
					return;
				}
			}
		} catch (RMException e) {
			new ErrorDialog(e).setVisible(true);
			return;
		}
		super.doOK();
		
	}
	
	public String getDownloadTitle() 
	{
		// Each getter returns the current value of one form control, cast to the type that control
		// is expected to hold.
		return(String) ((DownloadTableForm) getForm())._title.getValue();
	}

	public FileType getFileType() 
	{
		return(FileType) ((DownloadTableForm) getForm())._format.getValue();
	}

	public Rectangle getPaperSize()
	{
		return(Rectangle) ((DownloadTableForm) getForm())._pdfPaperSizeControl.getValue();
	}
	
	public String getPDFOrientation()
	{
		return(String) ((DownloadTableForm) getForm())._pdfPaperOrientationControl.getValue();
	}
	
	public BatchUploadDefinition getBatchDefinition() 
	{
		return(BatchUploadDefinition) ((DownloadTableForm) getForm())._batchDefn.getValue();
	}
	
	private static final class DownloadTableForm extends PlainForm
	{
	    private BaseTable _table;
        private TextFieldControl _title;
        private SelectControl _batchDefn;
		private ButtonGroupControl _format;
		private PDFPaperSizeControl _pdfPaperSizeControl;
		private PDFPaperOrientationControl _pdfPaperOrientationControl;
		private ControlGroup _pdfDetailsGroup;

        private DownloadTableForm(BaseTable table) 
        {
            _table = table;
            addGroup(Message.DOWNLOAD_DETAILS,1);
            _title = new TextFieldControl(Message.TITLE,true);
            // The title starts as the table's base download filename and can be edited.
            _title.setValue(_table.getBaseDownloadFilename());
            addControl(_title);
            
            _batchDefn = new SelectControl(Message.FORMAT, true);
            // With the null option hidden, the user can only choose one of the listed definitions,
            // the first being the default download definition.
            _batchDefn.setDisplayNullOption(false);
            for (BatchUploadDefinition batchDefn : getBatchDefinitions(table)) {
            	_batchDefn.addOption(batchDefn, new Message(batchDefn.getDefinitionName()));
            }
            // Picking an XML download definition switches the format to XML, matching the check
            // made in doOK.
            _batchDefn.addActionListener(new BaseActionListener() 
			{
                public void actionPerformed(ActionEvent e)
                {
                	doBatchDefinitionChanged();
	            }
	        });
            addControl(_batchDefn);
            
            // EXCEL is preselected; its choices are the four FileType values added below.
            _format = new ButtonGroupControl(null,true,String.class,ButtonGroupControl.Style.RADIO);
    		_format.addChoice(FileType.EXCEL);
    		_format.addChoice(FileType.CSV);
    		_format.addChoice(FileType.PDF);
    		_format.addChoice(FileType.XML);
    		_format.setHorizontalOrientation(1);
    		_format.setValue(FileType.EXCEL);
    		addControl(_format);
    		
    		// The listener uses _pdfDetailsGroup, which is assigned further down; it only runs on
    		// a user action, after the constructor has finished.
    		_format.addActionListener(new BaseActionListener() 
    		{
	            public void actionPerformed(ActionEvent e)
                {
	    			if (_format.getValue().equals(FileType.PDF))
	    				_pdfDetailsGroup.setVisible(true);
	    			else
	    				_pdfDetailsGroup.setVisible(false);
	            }
	        });
    		
    		_pdfDetailsGroup = addGroup(MessageReport.PDF_OPTIONS,1);
    		
    		_pdfPaperSizeControl = new PDFPaperSizeControl();
    		_pdfDetailsGroup.addControl(_pdfPaperSizeControl);
    		_pdfPaperOrientationControl = new PDFPaperOrientationControl();
    		_pdfDetailsGroup.addControl(_pdfPaperOrientationControl);
    		// Hidden at first because the starting format is EXCEL, not PDF.
    		_pdfDetailsGroup.setVisible(false);
    		
    		
    		setTitle(MessageCommon.DOWNLOAD_DATA_TO_XLS_CSV_ETC);
    		setPreferredWidth(475);
    		setPreferredHeight(275);
        }
        
        private void doBatchDefinitionChanged() 
        {
			BatchUploadDefinition batchDefn = (BatchUploadDefinition) _batchDefn.getValue();
			try {
				if (batchDefn != null && batchDefn.getProcessor() != null &&
					batchDefn.getProcessor() instanceof XMLDownloadBatchProcessor) {
					// XML download definitions use the XML format
					_format.setValue(FileType.XML);
				}
			} catch (RMException e) {
				// If the processor cannot be loaded, the error is only logged and the format is
				// left as it was.
				s_log.error(e);
			}
        }
        
        /**
         * Builds the select's options. It takes the stored definitions for the table's object
         * class, ordered by name, and adds a default definition for each registered processor that
         * no stored one uses, leaving out the three generic insert and update processors. The list
         * is then sorted, the default download definition is put first, and WYSIWYG and XML
         * definitions are appended last.
         */
        private static List<BatchUploadDefinition> getBatchDefinitions(BaseTable table)
        {
    		List<BatchUploadDefinition> batchDefns = new ArrayList<BatchUploadDefinition>();

    		// Entries are removed from this list below whenever a stored definition already uses
    		// the same processor class.
    		List<BatchProcessor> processors = BatchProcessorManager.getInstance().
    								getProcessors(table.getBusinessObjectDefinition());

			ObjectQuery<BatchUploadDefinition> query = BatchUploadDefinition.select().
	    	where(BatchUploadDefinition.OBJECT_CLASS_NAME.isEqualTo(
	    						table.getBusinessObjectDefinition().getClassName())).
	    						orderBy(BatchUploadDefinition.DEFINITION_NAME);
			for (BatchUploadDefinition batchDefn : query.execute()) {
				batchDefns.add(batchDefn);
				try {
					BatchProcessor processor = batchDefn.getProcessor();
					if (processor != null) {
						for (BatchProcessor aProcessor : processors) {
							// Processors are matched by class name; the break stops after the
							// first removal, which also ends the for-each before it reads the
							// changed list.
							if (aProcessor.getClass().getName().equals(processor.getClass().getName())) {
								processors.remove(aProcessor);
								break;
							}
						}
					}
				} catch (RMException e) {
					// A definition whose processor cannot be loaded stays in the list, since it
					// was added before the lookup.
					s_log.error(e);
				}
			}

			// Create a BatchUploadDefinition for any processors that do not have a BUD defined
			// Don't add any Generic Batch Processors
			for (BatchProcessor processor : processors) {
				// Classes are compared exactly, so a subclass of a generic processor still gets a
				// default definition.
				if (!processor.getClass().equals(GenericInsertBatchProcessor.class) &&
					!processor.getClass().equals(GenericInsertUpdateBatchProcessor.class) &&
					!processor.getClass().equals(GenericUpdateBatchProcessor.class)) {
					BatchUploadDefinition batchDefn = table.createDefaultBatchUploadDefinition(processor);
					batchDefns.add(batchDefn);
				}
			}

			// Sort the definitions
    		Collections.sort(batchDefns);

    		// Add Default processor to the beginning of the array
    		batchDefns.add(0,table.createDefaultBatchUploadDefinition(new DefaultDownloadBatchProcessor()));
    		// These are added after the sort, so they keep this fixed place at the end, just as
    		// the default download definition stays at index 0.
    		batchDefns.add(table.createDefaultBatchUploadDefinition(new WYSIWYGDownloadBatchProcessor()));
    		batchDefns.add(table.createDefaultBatchUploadDefinition(new XMLDownloadBatchProcessor()));
    		
    		return batchDefns;
        }
	}
}
