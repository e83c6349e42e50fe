package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.excel.ExcelWorkbook;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

/**
 * A DownloadTableToExcelAction is an action which allows the user to
 * download the contents of a {@link BaseTable} as an Excel workbook.
 */
public class DownloadTableToExcelAction extends DownloadTableAction{

	//The excel workbook
	private ExcelWorkbook _workbook = null;

	/**
	 * Creates a new <code>DownloadTableToExcelAction</code> for the specified table.
	 *
	 * @param table the table to download.
	 */
	public DownloadTableToExcelAction(BaseTable table){
		this(table, null);
	}

	/**
	 * Creates a new <code>DownloadTableToExcelAction</code> for the specified table.
	 *
	 * @param table the table to download.
	 * @param fileName Optional filename. If <b>null</b> - a default one will be created.
	 */
	public DownloadTableToExcelAction(BaseTable table, String fileName){
		super(Message.DOWNLOAD_TO_EXCEL.append("..."), Message.DOWNLOAD_TO_EXCEL, BaseImage.getImage(ResourcePath.IMAGE_ICON, "xls"),table, fileName);
	}

	protected void setupDocument(String title) throws RMException{
		// The header occupies sheet row 0, so data rows are written from row 1 onward.
		_workbook = new ExcelWorkbook("Sheet1");

		String[] columnLabels = getColumnNames();
		for(int i = 0; i < columnLabels.length; i++){
			// Bold the column names header
			_workbook.setBold(0, i);
			// Add the name of the column to the header row
			_workbook.setCell(0, i, columnLabels[i]);
		}
	}

	/**
	 * The workbook is built in memory, so there is nothing to close here.
	 */
	protected void closeDocument(){
		// no action
	}

	protected void addHeader(){
		// no action
	}

	protected void addRow(String[] values){
		// no action.
	}

	/**
	 * Rows are read from the table's total row count, not only the visible page, and each table
	 * row r lands on sheet row r + 1 below the header.
	 */
	protected void addDataFromTable(){
		int numCols = getTable().getAttributes().size();
		int numRows = getTable().getTotalRowCount();

		int sheetColumn = 0;

		// Iterate over the columns & rows of the table.
		for (int row = 0; row < numRows; row++) {
			for (int col = 0; col < numCols; col++) {
				Object value = processAttributeOnTable(row, col);
				//add row,col and the value to the excel sheet
				_workbook.setCell(row + 1, sheetColumn, value);
				sheetColumn++;
			}
			// Reset the sheetColumn to 0 for next row
			sheetColumn = 0;
		}
	}

	/**
	 * Shifts by one for the same reason as addDataFromTable: row 0 of the sheet holds the column
	 * names.
	 */
	protected void addValue(int row, int col, Object value, int align){
		// Add row,col and the value to the excel sheet
		_workbook.setCell(row + 1, col, value);
	}

	@Override
	protected String getContentType(){
	    return "application/msexcel";
	}

	@Override
	protected byte[] getBytesToDownload(){
		// Only valid after setupDocument has created the workbook; before that _workbook is null.
		return _workbook.getContent();
	}
}
