/*
 * Builds and downloads an Excel template for the batch upload definition shown on the current
 * form. The template holds only a bold header row with one cell per column definition, ordered by
 * column position. Headings are attribute names when the definition is positional and column
 * labels otherwise. actionPerformed stores the definition and workbook in fields before
 * getColumnNames, getBytesToDownload and getFileName read them, so those helpers only work after
 * it has started. Subclasses may override the content type and the bytes sent.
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

public class DownloadFileFromBatchUploadDefinitionAction extends DataAction {

	private BatchUploadDefinition _batchUploadDefinition;
	private ExcelWorkbook _workbook = null;

	public DownloadFileFromBatchUploadDefinitionAction() {
		// Passes false then true for shownOnTable and shownOnForm, so the action appears on the
		// definition's form only.
		super(BatchUploadDefinition.DEFINITION, Message.DOWNLOAD_FILE.append("..."), MessageAdministration.DOWNLOAD_FILE_FROM_THIS_BATCH_UPLOAD_DEFINITION,BaseImage.getImage(ResourcePath.IMAGE_ICON, "xls"), false,true);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Get the batch upload
		_batchUploadDefinition = (BatchUploadDefinition) getForm().getObject();

		// Create a new empty Excel document
		_workbook = new ExcelWorkbook("Sheet1");

		// Get the column names for the batch and write these to the file.
		String[] columnLabels = getColumnNames();
		// Row 0 receives the headings, each cell bolded before its text is set; a definition with
		// no columns yields an empty sheet.
		for (int i = 0; i < columnLabels.length; i++) {
			_workbook.setBold(0, i);
			_workbook.setCell(0, i, columnLabels[i]);
		}

		// Reads the bytes only after the header row is complete, and passes their exact length as
		// the download size.
		byte[] bytes = getBytesToDownload();
		int size = bytes.length;
		ByteArrayInputStream is = new ByteArrayInputStream(bytes);

		Application.getInstance().enqueueCommand(new DownloadFileCommand(is, getContentType(), getFileName(), size));
	}

	/**
	 * Gives the definition name, " as of ", a month abbreviation from DateUtil, the day, the year
	 * and an unseparated time; for example, a time of 9:05:07 becomes "090507", followed by
	 * ".xlsx".
	 */
	private String getFileName() {

		StringBuffer fileName = new StringBuffer();
		fileName.append(_batchUploadDefinition.getDefinitionName());
		fileName.append(" as of ");
		Calendar cal = Calendar.getInstance();
		fileName.append(DateUtil.getMonthAbbreviation(cal.get(Calendar.MONTH)));
		fileName.append(" ");
		fileName.append(cal.get(Calendar.DAY_OF_MONTH));
		fileName.append(" ");
		fileName.append(cal.get(Calendar.YEAR));
		fileName.append(" ");
		// Hours, minutes and seconds get a leading zero below 10 so the time is always six digits;
		// the day of the month is not padded.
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
		return "application/vnd-ms.excel";
	}

	protected byte[] getBytesToDownload() {
		return _workbook.getContent();
	}

	private String[] getColumnNames()  {

		// Sort the columns in order by position
		ObjectList<BatchUploadColumnDefinition> batchUploadColumnDefinitions = new DefaultObjectList<BatchUploadColumnDefinition>(_batchUploadDefinition.getColumnDefinitions());
		List<OrderBy> orderByValues = new ArrayList<OrderBy>();
		// Columns are ordered by their position attribute so that header cells line up with the
		// positions the upload expects.
		orderByValues.add(new OrderBy(BatchUploadColumnDefinition.COLUMN_POSITION));
		batchUploadColumnDefinitions.sort(orderByValues);
		BatchUploadColumnDefinition[] batchUploadColumnDefinitionArray = batchUploadColumnDefinitions.toArray(new BatchUploadColumnDefinition[0]);

		// Holds one label per column definition, in sorted order.
		String[] columnLabels = new String[batchUploadColumnDefinitionArray.length];
		// See if batch is positional, if yes, then use the attribute names as column names
		if (_batchUploadDefinition.isPositional()) {
			// For positional definitions the attribute name is the heading, because columns are
			// matched by position rather than by label.
			for (int i = 0; i < batchUploadColumnDefinitionArray.length; i++) {
				BatchUploadColumnDefinition columnDefinition = batchUploadColumnDefinitionArray[i];
				columnLabels[i] = columnDefinition.getAttributeName();
			}
		} else {
			// If not positional, use the defined column labels
			for (int i = 0; i < batchUploadColumnDefinitionArray.length; i++) {
				BatchUploadColumnDefinition columnDefinition = batchUploadColumnDefinitionArray[i];
				columnLabels[i] = columnDefinition.getColumnLabel();
			}
		}

		return columnLabels;
	}
}
