package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileType;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Use this class to set up the Confluence download action for use with Buttons in
 * a ToolBar.
 * 
 */
public class DownloadTableToConfluenceAction extends DownloadTableAction {
  
  //======================================================================== 
	// Constructors  
	//======================================================================== 
  
  /**
   * Construct the download button for the table with Confluence format
   * @param table
   */
  public DownloadTableToConfluenceAction(BaseTable table) {
    // A null filename means the table's base download filename is used.
    this(table, null);
  }
  
  
  /**
   * Construct the download button for the table with Confluence format.
   * @param table
   * @param fileName if null, use getBaseDownloadFilename to generate one.
   */
  public DownloadTableToConfluenceAction(BaseTable table, String fileName) {
    super(Message.DOWNLOAD_TO_CONFLUENCE.append("..."), Message.DOWNLOAD_TO_CONFLUENCE, 
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "text"), table, fileName);
  }
  
  
  //======================================================================== 
	// Protected Methods 
	//======================================================================== 
  
  /** 
   * @see com.jalvolio.ui.action.DownloadTableAction#actionPerformed(nextapp.echo2.app.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    
    // Confluence output is passed false for the printable flag, unlike the true used by the base
    // action.
    final boolean printable = false;
    
    // The advanced download action does all the work. None of the document hooks below are ever
    // reached from this action.
    getTable().getAdvancedDownloadTableAction().doDownload(printable, FileType.CONFLUENCE);
  }
  
  
  /**
   * Not supported.
   * @throws RMException
   * @see com.jalvolio.ui.action.DownloadTableAction#setupDocument(java.lang.String)
   */
  @Override
  protected void setupDocument(String title) throws RMException {
    // All document hooks throw, because this action overrides actionPerformed and never uses the
    // base download path.
    throw new UnsupportedOperationException();
  }


  /** 
   * Not supported.
   * @throws RMException
   * @see com.jalvolio.ui.action.DownloadTableAction#addDataFromTable()
   */
  @Override
  protected void addDataFromTable() throws RMException {
    throw new UnsupportedOperationException();
  }

  
  /** 
   * Not supported.
   * @see com.jalvolio.ui.action.DownloadTableAction#addValue(int, int, java.lang.Object, int)
   */
  @Override
  protected void addValue(int row, int col, Object value, int align) {
    throw new UnsupportedOperationException();
  }
  

  /** 
   * Not supported.
   * @param columns
   * @see com.jalvolio.ui.action.DownloadTableAction#addRow(java.lang.String[])
   */
  @Override
  protected void addRow(String[] columns) {
    throw new UnsupportedOperationException();
  }


  /** 
   * Not supported.
   * @see com.jalvolio.ui.action.DownloadTableAction#closeDocument()
   */
  @Override
  protected void closeDocument() {
    throw new UnsupportedOperationException();
  }


  /** 
   * Not supported.
   * @see com.jalvolio.ui.action.DownloadTableAction#addHeader()
   */
  @Override
  protected void addHeader() {
    throw new UnsupportedOperationException();
  }

  
  /** 
   * @see com.jalvolio.ui.action.DownloadTableAction#getBytesToDownload()
   */
  @Override
  protected byte[] getBytesToDownload() {
    throw new UnsupportedOperationException();
  }
  
  
  @Override
  protected String getContentType() {
    // Throws, so the base actionPerformed, getFileName, isCSV and isXLS must not be called on this
    // action.
    throw new UnsupportedOperationException();
  }
  
  
}
