/*
 * Builds a one-sheet Excel workbook and enqueues it as a browser download. The first row of the
 * workbook holds, in bold, the column headings of the batch upload definition currently on the
 * form. actionPerformed stores that definition and a fresh workbook in fields, and getColumnNames,
 * getFileName and getBytesToDownload then read those fields. So those helpers only give correct
 * results after actionPerformed has set the fields for the current click.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.file.excel.ExcelWorkbook;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.OrderBy;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Downloads an Excel file whose header row holds the columns of a batch upload definition.
 *
 */

public class DownloadFileFromBatchUploadDefinitionAction  extends DataAction {

	/**
	 * Set from the form on each click; it supplies both the headings and the file name.
	 */
	private BatchUploadDefinition _batchUploadDefinition;
	/**
	 * Replaced with a new single-sheet workbook on each click, so earlier downloads leave no cells
	 * behind.
	 */
	private ExcelWorkbook _workbook = null;


	public DownloadFileFromBatchUploadDefinitionAction() {
    	super(BatchUploadDefinition.DEFINITION, 
    			Message.DOWNLOAD_FILE.append("..."),
    			MessageAdministration.DOWNLOAD_FILE_FROM_THIS_BATCH_UPLOAD_DEFINITION,
    			BaseImage.getImage(ResourcePath.IMAGE_ICON, "xls"),
    			false, true);
    }
    

    /* (non-Javadoc)
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
    	_batchUploadDefinition = (BatchUploadDefinition) getForm().getObject();
    	_workbook = new ExcelWorkbook("Sheet1");
    	String[] columnLabels = getColumnNames();
		// Headings go into row 0, one column each, in the sorted order from getColumnNames. A
		// definition with no columns yields a workbook with no cells set.
		for (int i = 0; i < columnLabels.length; i++) {
			_workbook.setBold(0, i);
			_workbook.setCell(0,i,columnLabels[i]);
		}
        // The byte length is taken up front because the download command is given the size along
        // with the stream.
        byte[] bytes = getBytesToDownload();
        int size = bytes.length;
        ByteArrayInputStream is = new ByteArrayInputStream(bytes);
        Application.getInstance().enqueueCommand(
                new DownloadFileCommand(is, getContentType(), getFileName(), size));
    }
    
    
    private String getFileName() {
    	// example  <definition name> as of Mar 6 2007 051630.xlsx
    	StringBuffer fileName = new StringBuffer();
    	fileName.append(_batchUploadDefinition.getDefinitionName());
    	fileName.append(" as of ");
    	
    	// Uses the current date and time in the default time zone and locale. The month passed on
    	// is Calendar's zero-based value.
    	Calendar cal = Calendar.getInstance();
    	
    	fileName.append(DateUtil.getMonthAbbreviation(cal.get(Calendar.MONTH)));
    	fileName.append(" ");
    	fileName.append(cal.get(Calendar.DAY_OF_MONTH));
    	fileName.append(" ");
    	fileName.append(cal.get(Calendar.YEAR));
    	
    	fileName.append(" ");
    	// Hour, minute and second are each padded to two digits, while the day and year are not.
    	// For example, 9:05:03 becomes "090503".
    	if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
    		fileName.append("0");
    	}
    	fileName.append(cal.get(Calendar.HOUR_OF_DAY));
    	if (cal.get(Calendar.MINUTE) < 10) {
    		fileName.append("0");
    	}
    	fileName.append(cal.get(Calendar.MINUTE));
    	if (cal.get(Calendar.SECOND) < 10) {
    		fileName.append("0");
    	}
    	fileName.append(cal.get(Calendar.SECOND));
    	fileName.append(".xlsx");
    	
    	return fileName.toString();
    }


    protected String getContentType() {
        // This content type is sent with the download regardless of the file name's extension.
        return "application/vnd-ms.excel";
    }
    
    protected byte[] getBytesToDownload() {
    	return _workbook.getContent();
    }
    
    private String[] getColumnNames() {
    	// The column definitions are wrapped in an ObjectList so they can be sorted with OrderBy.
    	ObjectList<BatchUploadColumnDefinition> batchUploadColumnDefinitions = new DefaultObjectList<BatchUploadColumnDefinition>(_batchUploadDefinition.getColumnDefinitions());
    	
    	// sort by position
		List<OrderBy> orderByValues = new ArrayList<OrderBy>();
		// Sorting by column position makes the spreadsheet column order match the definition's
		// position order.
		orderByValues.add(new OrderBy(BatchUploadColumnDefinition.COLUMN_POSITION));
		batchUploadColumnDefinitions.sort(orderByValues);
		
    	BatchUploadColumnDefinition[] batchUploadColumnDefinitionArray = batchUploadColumnDefinitions.toArray(new BatchUploadColumnDefinition[0]);
    	String[] columnLabels = new String[batchUploadColumnDefinitionArray.length];
    	
    	// Positional definitions are headed by attribute names; other definitions are headed by
    	// their column labels.
    	if (_batchUploadDefinition.isPositional()) {
    		for (int i = 0; i < batchUploadColumnDefinitionArray.length; i++) {
    			BatchUploadColumnDefinition columnDefinition = batchUploadColumnDefinitionArray[i];
    			columnLabels[i] = columnDefinition.getAttributeName();
    		}
    	}
    	else {
    		for (int i = 0; i < batchUploadColumnDefinitionArray.length; i++) {
    			BatchUploadColumnDefinition columnDefinition = batchUploadColumnDefinitionArray[i];
    			columnLabels[i] = columnDefinition.getColumnLabel();
    		}
    	}
    	
    	return columnLabels;
    	
    }
    
}
