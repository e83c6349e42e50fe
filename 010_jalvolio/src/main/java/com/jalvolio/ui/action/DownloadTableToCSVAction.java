package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.csv.CSVWorkbook;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

/**
 * Use this class to set up the CSV download action for use with Buttons in
 * a ToolBar.
 * 
 */
public class DownloadTableToCSVAction extends DownloadTableAction {
  
	//========================================================================
	// Properties 
	//======================================================================== 

  private CSVWorkbook _workbook = null;
  
  
  //======================================================================== 
	// Constructors  
	//======================================================================== 
  
  /**
   * Construct the download button for the table with CSV format
   * @param table
   */
  public DownloadTableToCSVAction(BaseTable table) {
    // A null filename means the name is built from the table's base filename plus ".csv".
    this(table, null);
  }
  
  
  /**
   * Construct the download button for the table with CSV format.
   * @param table
   * @param fileName if null, use getBaseDownloadFilename to generate one.
   */
  public DownloadTableToCSVAction(BaseTable table, String fileName) {
    super(Message.DOWNLOAD_TO_CSV.append("..."), Message.DOWNLOAD_TO_CSV, 
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "csv"), table, fileName);
  }
  
  
  //======================================================================== 
	// Protected Methods 
	//======================================================================== 
  
  /**
   * @throws RMException
   * @see com.jalvolio.ui.action.DownloadTableAction#setupDocument(java.lang.String)
   */
  @Override
  protected void setupDocument(String title) throws RMException {
    // A new workbook is created on every download, so data from an earlier run is not carried
    // over. The header row is written here, which is why addHeader does nothing.
    _workbook = new CSVWorkbook();
    _workbook.addRow(getColumnNames());
  }


  /** 
   * Implements the download of data coming from the table
   * @throws RMException
   * @see com.jalvolio.ui.action.DownloadTableAction#addDataFromTable()
   */
  @Override
  protected void addDataFromTable() throws RMException {
    int numCols = getTable().getAttributes().size();
    
    // The loop uses the total row count across all pages. processAttributeOnTable indexes the rows
    // from page 0, which the base class selects before calling this method.
    int numRows = getTable().getTotalRowCount();
    for (int row = 0; row < numRows; row++) {
      
      String columns[] = new String[numCols];
      
      for (int col = 0; col < numCols; col++) {
        // toString requires a non-null cell. Empty cells arrive as NULL_VALUE or 0.0 rather than
        // null.
        columns[col] = processAttributeOnTable(row, col).toString();
      }
      
      _workbook.addRow(columns);
    }
  }

  
  /** 
   * Does nothing for download to csv format
   * @see com.jalvolio.ui.action.DownloadTableAction#addValue(int, int, java.lang.Object, int)
   */
  @Override
  protected void addValue(int row, int col, Object value, int align) {
    // nothing
  }
  

  /** 
   * Add a row of data values.
   * @param columns
   * @see com.jalvolio.ui.action.DownloadTableAction#addRow(java.lang.String[])
   */
  @Override
  protected void addRow(String[] columns) {
    
    // This is the only way a CSV row reaches the workbook. addValue is a no-op for this format.
    _workbook.addRow(columns);
    
  }


  /** 
   * Does nothing for download to csv format
   * @see com.jalvolio.ui.action.DownloadTableAction#closeDocument()
   */
  @Override
  protected void closeDocument() {
  }


  /** 
   * Does nothing for download to csv format
   * @see com.jalvolio.ui.action.DownloadTableAction#addHeader()
   */
  @Override
  protected void addHeader() {
    
  }

  
  /** 
   * @see com.jalvolio.ui.action.DownloadTableAction#getBytesToDownload()
   */
  @Override
  protected byte[] getBytesToDownload() {
    // The content is read after all rows are added. This method assumes setupDocument has already
    // created the workbook.
    return _workbook.getContent();
  }
  
  
  @Override
  protected String getContentType() {
    // Both the CSV branch in the base class and the ".csv" extension depend on this substring.
    return "text/csv";
  }
  
  
  
}
