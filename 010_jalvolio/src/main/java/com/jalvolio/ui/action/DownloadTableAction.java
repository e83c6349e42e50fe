package com.jalvolio.ui.action;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileType;
import com.jalvolio.i18n.I18nText;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeUtil;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Reference;
import com.jalvolio.or.LazyInitializationException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.sql.SQLTable;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Use this class to set up action for downloading the Table.
 * 
 */

public abstract class DownloadTableAction extends AbstractAction {
  
	//======================================================================== 
	// Static Properties 
	//======================================================================== 
	
	private static Logger s_log = Logger.getLogger(DownloadTableAction.class.getName());
	
  /**
   * Placeholder text written for empty dates and empty formatted values, and returned when a
   * select code has no matching display value.
   */
  private static final String NULL_VALUE = "None";
    
	//========================================================================
	// Properties 
	//======================================================================== 

  /**
   * Use table reference to know the current page and set of columns.
   */  
  private BaseTable _table;
  
  /**
   * HashMap used to store the select control values with 
   * the default option as key and the display text as value.
   * A hashmap for every column is built and kept here.
   */
  private HashMap<Attribute,HashMap<String,I18nText>> _displayValues;
  
  /**
   * Set when a lazily loaded value cannot be read. The download still completes, and the user is
   * warned afterwards.
   */
  private boolean _foundWarnings = false;
  
  /**
   * When null, getFileName builds the name from the table's base download filename plus an
   * extension derived from the content type.
   */
  private String _fileName = null;
  
  /**
   * Row count above which the user must confirm the download. A value of 0 or less turns the
   * confirmation off. The default of 1000 means that 1001 rows prompt and 1000 rows do not.
   */
  private int _warningThreshold = 1000;
  
  
  //======================================================================== 
	// Constructors  
	//======================================================================== 
  
  /**
   * Build the action for the specified table
   * @param text
   * @param description
   * @param table
   */
  protected DownloadTableAction(Message text, Message description, BaseImage icon, BaseTable table) {
    
    // The table is only stored here. Every later step reads columns, rows and queries from it at
    // the moment of download.
    super(text, description, icon);
    _table = table;
  }
  
  /**
   * Build the action for the specified table with the given filename.
   * If filename is null, getBaseDownloadFilename is called to generate filename.
   * @param text
   * @param description
   * @param table
   * @param fileName
   */
  protected DownloadTableAction(Message text, Message description, BaseImage icon, BaseTable table, String fileName) {
    // The filename is assigned after the main constructor, so a null argument leaves the default
    // of building the name from the table.
    this(text, description, icon, table);
    _fileName = fileName;
  } 
  
  
  //======================================================================== 
	// Public Methods 
	//======================================================================== 
  
  /**
   * Returns the object table for this action.
   * @return
   */
  protected BaseTable getTable() {
    return _table;
  }

  /**
   * Change the object table for this action.
   * @param table
   */
  public void resetTable(BaseTable table) {
    // A download that has already started reads getTable() on every step, so this should not be
    // called while a download is running.
    _table = table;
  }
  
  /** 
   * @see com.jalvolio.ui.action.AbstractAction#actionPerformed(nextapp.echo2.app.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
	      
	  // While this is true, every format is handed to the table's advanced download action, and
	  // the method returns before the row-count and limit checks below.
	  boolean executeNewDownloadCode = true;
    if (executeNewDownloadCode) {
      String contentType = getContentType();
      FileType type = null;
		// Only these three content types are accepted. Any other type throws, so a subclass with a
		// different content type must override this method, as the Confluence action does.
		if (contentType.equalsIgnoreCase("application/msexcel")) {
			type = FileType.EXCEL;
		} else if (contentType.equalsIgnoreCase("text/csv")) {
			type = FileType.CSV;
		} else if (contentType.equalsIgnoreCase("application/pdf")) {
			type = FileType.PDF;
		} else {
			throw new RMRuntimeException();
		}
        
		// The first argument is passed as true here. The Confluence subclass passes false for the
		// same argument, which it names printable.
		getTable().getAdvancedDownloadTableAction().doDownload(true, type);
		return;
    }

  	
  	// Total across all pages, not only the rows currently shown.
  	int totalRowCount = _table.getTotalRowCount();     

    // Nothing to download, alert user
  	if (totalRowCount == 0) {
      new MessageDialog(Message.INFORMATION, Message.THERE_ARE_NO_ROWS_TO_DOWNLOAD, Buttons.OK).setVisible(true);
  		return;
  	} 

    // Check the download limit
    int downloadLimit = _table.getDownloadLimit();
    // A limit of -1 blocks downloads entirely. A limit of 0 or less, other than -1, means no
    // limit. A positive limit rejects counts above it, so a limit of 500 allows 500 rows and
    // rejects 501.
    if (downloadLimit == -1) {
      new MessageDialog(Message.ERROR, Message.SORRY_DOWNLOADS_ARE_NOT_ALLOWED_ON_THIS.args(Message.BUSINESS_OBJECT), Buttons.OK).setVisible(true);
      return;  
    } else if (downloadLimit > 0 && totalRowCount > downloadLimit) {
      new MessageDialog(
          Message.ERROR, 
          Message.SORRY_DOWNLOADS_ARE_LIMITED_TO_MAXIMUM_OF_OBJECT_ROWS.args(downloadLimit),
          Buttons.OK)
            .setVisible(true);
      return;  
    }
          
    // If crossing warning threshold then confirm download size
    if (_warningThreshold > 0 && totalRowCount > _warningThreshold) {
      // The download runs from the dialog listener only when OK is pressed. Cancel, or closing the
      // dialog, downloads nothing.
      MessageDialog areYouSure = new MessageDialog(getDescription(), Message.THIS_WILL_DOWNLOAD_ROWS_OF_DATA_OBJECTS
          .args(_table.getTotalRowCount()), Buttons.OK_CANCEL);
      areYouSure.addListener(new DialogListener() {
        @Override
        public void dialogClosed(BaseDialog dialog) {
          if (!dialog.isCanceled()) {
            DownloadTableAction.this.doDownload();
          }
        }
      });
      areYouSure.setVisible(true);
    } else {
      
      doDownload();
    }

  }
  
  
  /**
   * Get the column headers for the object table.
   * @return String array
   */
  protected String[] getColumnNames() {    
    // Labels follow the table's attribute order. addValuesFromQuery and addDataFromTable must use
    // the same order so that values line up under their headers.
    int columnsCount = getTable().getAttributes().size(); 
    String[] columnLabels = new String[columnsCount];
    for (int i = 0; i < columnsCount; i++) {
      Attribute att = getTable().getAttribute(i);
      columnLabels[i] = getColumnLabel(att);
    }
    return columnLabels;
  }
  
  
  //======================================================================== 
	// Protected Methods 
	//======================================================================== 
  
  
  /**
   * Download the table data in the format of this action.
   */
  private void doDownload() {
  	
  	try {
  		/**
  		 * Get filename used to save file during download. 
  		 */
  		String name = getTable().getBaseDownloadFilename();
  		// The document must exist before rows are added. The CSV subclass writes the header row
  		// inside this call.
  		setupDocument(name);
  		
  		/**
  		 * If entire table already fetched, add data straight from the table.
  		 * Otherwise, execute the search query and fetch all results.
  		 */
  		if (getTable().isAllDataFetched()) {
  			
        /**
         * Set the page to 0 so that set header and add data
         * methods work together.
         */
        if (getTable().getPage() != 0)
          getTable().setPage(0);
        
  			addDataFromTable();
  			
  		} else {
			ObjectQuery<? extends Persistent> query = getTable().getCurrentQuery();
			// Without a current query there is nothing to rerun for the unfetched rows, so the
			// download stops after setupDocument and no file is sent.
			if (query == null) {
				new MessageDialog(getDescription(), Message.SORRY_THIS_FEATURE_IS_UNAVAILABLE_FROM_THIS_VIEW, Buttons.OK).setVisible(true);
				return;
			}
			addDataFromQuery();
  		}
  		
  		// The document is closed before its bytes are read, so that getBytesToDownload returns
  		// complete content.
  		closeDocument();

      // warn user of missing data
      if (_foundWarnings) {
        new MessageDialog(Message.DOWNLOAD_WARNING, Message.DATA_DOWNLOADED_SUCCESSFULLY_BUT_WITH_WARNINGS_OBJECTS.args(getDownloadType()), Buttons.OK).setVisible(true);
      }

      // The whole file is held in memory. Its length is passed to the download command as the
      // content size.
      byte[] bytes = getBytesToDownload();
      int size = bytes.length;
      ByteArrayInputStream is = new ByteArrayInputStream(bytes);
  		Application.getInstance().enqueueCommand(new DownloadFileCommand(is, getContentType(), getFileName(), size));

    } catch (RMException e) {
    	// Only RMException is turned into an error dialog. Runtime exceptions, including those
    	// raised for failed value reads, propagate to the caller.
    	s_log.error("Problem with downloading :- ", e);
      new MessageDialog(Message.ERROR, Message.AN_ERROR_OCCURED_WHILE_DOWNLOADING_THE_FILE, Buttons.OK).setVisible(true);
    }
  	
  }

  protected String getDownloadType() {
    return "spreadsheet";
  }
  
  /** 
   * Run query that returns object list and add values from list.
   */
  protected void addDataFromQuery() {
    
    ObjectQuery<? extends Persistent> query = _table.getCurrentQuery();
    // A table built from raw SQL has SQL but no FROM clause. It is rerun through a fresh SQLTable,
    // because the object query path below needs a FROM.
    if (query.getSQL() != null && query.getFrom() == null && _table instanceof SQLTable) {
      addDataFromSQLQuery(((SQLTable)_table).getLastSQLRun(), query.getColumns());
      return;
    }
    
    // The query is copied so that changing the page size does not alter the table's own query. A
    // page size of 0 fetches every row.
    query = new ObjectQuery<>(query);
    query.setPageSize(0);
    _table.setPage(0);
    
    // check for row level security
    ObjectQuery<? extends Persistent> rowLevelSecurity = _table.getRowLevelSecurity();
    // Row-level security is ANDed into the copied query so the file never contains rows the table
    // would hide. It is skipped when the security query is the same object, since its filter is
    // then already applied.
    if (rowLevelSecurity != null && query != rowLevelSecurity && rowLevelSecurity.getWhere() != null) {
      
      Expression where = query.getWhere();
      if (where != null)
        query.setWhere(where.and(rowLevelSecurity.getWhere()));
      else
        query.setWhere(rowLevelSecurity.getWhere());
      query.setShowLogicalDeletes(rowLevelSecurity.getShowLogicalDeletes());
      query.setDistinct(rowLevelSecurity.isDistinct());
    }
    // The security ordering is used only when the query has no ordering of its own.
    if ((query.getOrderBy() == null || query.getOrderBy().size() == 0) && rowLevelSecurity != null && rowLevelSecurity.getOrderBy() != null) {
      query.setOrderBy(rowLevelSecurity.getOrderBy());
    }
    
    // Attributes are loaded eagerly so fewer values fail with LazyInitializationException while
    // rows are written.
    for (Attribute attribute : _table.getEagerAttributes()) {
      query.setEager(attribute);
    }
    ObjectList<? extends Persistent> objects = query.execute();
    // The header is added only after the query succeeds, so a failing query leaves the header
    // unwritten.
    addHeader();
    addValuesFromQuery(objects);
  }
  
  private void addDataFromSQLQuery(String sql, List<QueryColumn> columns) {
  	
  	ObjectQuery query = new ObjectQuery(sql);
  	query.setColumns(columns);
  	
  	// A page size of 0 makes the search load every row, so addValuesFromTable sees the full result
  	// rather than one page.
  	SQLTable table = new SQLTable(query);
  	table.setPageSize(0);
    table.validate();
    table.search(sql, columns);
    addHeader();
    addValuesFromTable(table);
  }
  
  /**
   * Add values to object list.
   * @param objects
   */
  private void addValuesFromQuery(ObjectList<? extends Persistent> objects) {
    
    int numCols = getTable().getAttributes().size();

  	int row = 0;
    for (Persistent object : objects) {
      
      // Holds one CSV row. For other formats, each value is written straight away through addValue
      // instead.
      String columns[] = new String[numCols];
      
      for (int col=0; col < numCols; col++) {
      	
      	Attribute attribute = _table.getAttribute(col);
        // Cells with no value are written as an empty string, except dates, which get NULL_VALUE.
        Object value = "";
        // 0 = left aligned, 2 = right aligned
        int align = 0;
        
        /**
         * Circuits download their location through a dedicated getter
         * instead of the regular attribute value.
         */
        if (ClassUtil.instanceOf(object, "com.jalvolio.model.Circuit")
            && AttributeUtil.equals(attribute, "Circuit.LOCATION"))
          value = ObjectUtil.invoke(object, "getLocationForDownloading");
        else if (attribute.getDefaultControlType() == ControlType.SELECT && !(attribute.getType() instanceof BusinessObjectDefinition)) {
          Object obj = getValue(object, attribute);
          
          // The code-to-display maps are built lazily, once per select attribute, and reused for
          // all later rows.
          if (_displayValues == null) {
          	_displayValues = new HashMap<Attribute,HashMap<String,I18nText>>();
          }
          if (!_displayValues.keySet().contains(attribute)) {
          	initDisplayValues(attribute);
          }
          if (obj != null) {
            // Codes are matched in lower case. An unknown code becomes NULL_VALUE.
            value = displayValue(attribute, obj.toString());
          }
        }
        else {
          Object obj = getValue(object, attribute);
          
          /**
           * Format the BigDecimal Value into correct format for XLS downloads, but only for Currencies/Numeric.
           */
          if (attribute.isCurrency()) {
            if (isXLS()) {
              // For Excel, the raw number is kept, and null becomes 0.0 so that spreadsheet
              // formulas still work.
              value = getXLSNumberFormat(obj);
            }
            else if (obj != null) {
              value = obj.toString();
            }
            // An align value of 2 means right-aligned. Currency and numeric cells are
            // right-aligned in every format.
            align = 2;
          } else if (attribute.isNumeric()) {
            if (isXLS()) {
              value = getXLSNumberFormat(obj);
            }
            else if (obj != null)                
              value = obj.toString();
            
            align = 2;
          } else if (attribute.isDate()) {
            if(obj!=null)
              value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Timestamp)obj);
            else
              value = NULL_VALUE;
          } else {
            if(obj != null)  {
              value = obj.toString();
            }
          }
        }
        // A validation value replaces the cell only when it equals the value object itself. This
        // compares against the possibly already translated value, not the raw code.
        if(attribute.getValidationValues() != null && !attribute.getValidationValues().isEmpty()){
          ArrayList<ValidationValue> listValues = attribute.getValidationValues();
          for(ValidationValue vValue : listValues){
            if(value != null){
              if(vValue.getValue().equals(value)){
                value = vValue.getDisplayValue().getUnTranslatedText();
              }
            }
          }
        }
        
				if (attribute.equals(LogMessage.LOGGER)) {
	            // Logger names are shortened to the simple class name.
	            value = ClassUtil.getSimpleName(value).toString();
			} else if (ClassUtil.instanceOf(object, "com.jalvolio.model.Circuit")
					&& AttributeUtil.equals(attribute, "Circuit.OPERATIONAL_STATE")) {
				value = ObjectUtil.invoke(object, "getOperationalStateForDownloading");
			}
        
        if (isCSV()) {
          // The null check above only guards the validation lookup. A null value reaching here
          // would throw.
          columns[col]=value.toString();
        }
        else {
          addValue(row, col, value, align);
        }
      }    
      if (isCSV()) {
        addRow(columns);
      }
      row++;
    }
  }
  
  /**
   * If the content type is XLS then we want to make sure to format the data properly for BigDecimal values of Currencies/Numbers.
   * Also, if it is null make sure it shows as a 0.0 value so that formulas don't fail in XLS files.
   * @param obj
   * @return value to place in appropriate XLS Cell
   */
  private Object getXLSNumberFormat(Object obj) {
    Object value = null;
    
    if (obj != null) {
      value = obj;
    }
    else {
      value = 0.0;
    }
    
    return value;
  }
  
  /**
   * Rows come from the table's formatted values. Span markup is removed, and columns aligned EAST
   * are right-aligned.
   */
  private void addValuesFromTable(BaseTable table) {
  	
  	boolean csv = isCSV();

    int numCols = table.getColumnCount();
    
    int numRows = table.getRowCount();
    for (int i = 0; i < numRows; i++) {
      String columns[] = new String[numCols];
      for (int j = 0; j < numCols; j++) {
        Attribute attr = table.getAttribute(j);
        String value = table.getFormattedValueAt(i, attr);
      	if (value.indexOf("<span") != -1 || value.indexOf("<SPAN") != -1) {
          value = removeHTMLMarkups(value);
        }
        int align = 0;
        if (table.getAlignment(attr) == BaseAlignment.EAST) {
          align = 2;
        }
        if (csv) {
        	columns[j] = value;
        } else {
          addValue(i, j, value, align);
        }
      }
      if (isCSV()) {
        addRow(columns);
      }
    }
    
  }
  
  /**
   * Determine if the download type is CSV
   * @return 
   */
  private boolean isCSV() {
    
    // Format checks match a substring of the content type, so "text/csv" counts as CSV.
    if (getContentType().indexOf("csv") != -1) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Determine if the download type is Excel;
   * @return
   */
  private boolean isXLS() {
    
    if (getContentType().indexOf("excel") != -1) {
      return true;
    }
    
    return false;
  }
  /**
   * This method will go through a select control of values and store
   * the default values and their corresponding display values. This is so that when
   * data is added to the cell, the default value doesn't have to be stored in the object
   * table, only the display value.
   * @param attribute
   */
  private void initDisplayValues(Attribute attribute){
  	
	// The attribute's default control must be a SelectControl, or this cast throws. Only
	// SelectOption entries are mapped, with codes lower-cased to match displayValue.
	SelectControl select = (SelectControl) attribute.createDefaultControl();
	int numOptions = select.getOptionCount();
	HashMap<String,I18nText> codeValues = null;
	for(int i=0; i < numOptions; i++){
	  Object option = select.getOption(i);
	  if(option instanceof SelectOption){
	    Object code = ((SelectOption)option).getCode();
		String value = ((SelectOption)option).getDisplay().toString();
		if (codeValues == null) {
			codeValues = new HashMap<String,I18nText>();
		}
		if (code instanceof String) {
			code = ((String)code).toLowerCase();
		} else {
			code = code.toString().toLowerCase();
		}
		codeValues.put((String)code,new I18nText(value));
	  }
	  
	}
	// If the control has no options, null is stored. The attribute is still marked as initialised,
	// and its values then fall back to NULL_VALUE.
	_displayValues.put(attribute,codeValues);
	
  }
  
  /**
   * This method will take the default value passed in and find the corresponding
   * display value for it. The attribute is used so that there can be multiple select
   * controls in a single table.
   * @param attribute
   * @param code
   * @return
   */
  private String displayValue(Attribute attribute, String code){
  	String text = NULL_VALUE;
  	if(_displayValues != null){
  	  HashMap<String,I18nText> codeValues = _displayValues.get(attribute);
  	  // Lower-casing mirrors initDisplayValues. Codes differing only in case therefore share one
  	  // entry, and the last option wins.
  	  code = code.toString().toLowerCase();
  	  if (codeValues != null) {
  	  	Object displayValue = codeValues.get(code);
  	  	if(displayValue != null) {
  	  	  if (displayValue instanceof String) {
  	  		text = (String)displayValue;
  	  	  } else {
  	  		text = displayValue.toString();
  	  	  }
  	  	}
  	  }
  	}
    return text;
  }
  
  /**
   * Get the name of file to be downloaded.
   * @return
   */
  protected String getFileName() {
    if (_fileName != null)
      return _fileName;
    
    StringBuffer fileName = new StringBuffer();
    fileName.append(_table.getBaseDownloadFilename());
    // The extension comes from the content type, and anything that is neither PDF nor CSV gets
    // ".xlsx". For example, a base name "Invoices" with type "text/csv" gives "Invoices.csv".
    if (getContentType().indexOf("pdf") != -1) {
    	fileName.append(".pdf");
    } else if (getContentType().indexOf("csv") != -1) {
      fileName.append(".csv");
    } else {
      fileName.append(".xlsx");
    }
    return fileName.toString();
  }
  
  protected Object getFormattedValue(TableRow itr, int col) {
    Object value = null;
    try {
      value = itr.getFormattedValue(col);
    }
    catch (Exception e) {
      // A lazy load failure becomes the placeholder "Missing <attribute name>" and sets the
      // warning flag. Any other failure aborts the download as an RMRuntimeException.
      if (e instanceof LazyInitializationException) {
        // Warn user of missing data but continue
        s_log.warn(e.getMessage());
        _foundWarnings = true;
        // Return message to user
        return "Missing " + getTable().getAttribute(col).getName();
      }
      else {
        throw new RMRuntimeException(e);
      }
    }
    return value;
  }
  
  
  /**
   * Simplified call to format row column value
   * @param attribute
   * @param row
   * @return String value
   */
  protected String getFormattedValue(Attribute attribute, int row) {
    return  _table.getFormattedValueAt(row, attribute);
  }
  
  protected Object getValue(TableRow itr, int col) {
    Object value = null;
    try {
      value = itr.getValue(col);
    }
    catch (Exception e) {
      if (e instanceof LazyInitializationException) {
        // Warn user of missing data but continue
        s_log.warn(e.getMessage());
        value = "Missing " + getTable().getAttribute(col).getName();
        _foundWarnings = true;
      }
      else {
        throw new RMRuntimeException(e);
      }        
    }
    return value;
  }
  
  protected Object getValue(Persistent object, Attribute attribute) {
    Object value = null;
    try {
      value = object.getValue(attribute);
      // Calling toString forces deferred loading here, so a LazyInitializationException is caught
      // by this method instead of later while writing the cell.
      if (value != null) {
        // Touch the value so lazy loading failures are caught here
        value.toString();
      }
    }
    catch (Exception e) {
      if (e instanceof LazyInitializationException) {
        // Warn user of missing data but continue
        s_log.warn(e.getMessage());
        value = "Missing " + attribute.getName();
        _foundWarnings = true;
      }
      else {
        throw new RMRuntimeException(e);
      }        
    }
    return value;
  }
  
  /**
   * Builds one cell for a fetched table row. Excel gets raw numbers, with null written as 0.0,
   * while other formats get the table's formatted text.
   */
  protected Object processAttributeOnTable(int row, int col) {
    Object value = "";
    Attribute attribute = getTable().getAttribute(col);
    //set formatted value for downloading data to spreadsheet
    TableRow itr = getTable().getRow(row);
    if (attribute.isCurrency()) {
      if (isXLS() && itr instanceof ObjectTableRow) {
        Object obj = null;
        if (itr instanceof ObjectTableRow) {
          Persistent object = ((ObjectTableRow)itr).getObject();
          obj = getValue(object, attribute);
        }
        else {
          obj = itr.getValue(col);
        }
        if (obj != null) {
          if (obj instanceof CurrencyAmount ) {
            // CurrencyAmount is reduced to its plain amount before conversion, so Excel receives a
            // number.
            obj = ((CurrencyAmount)obj).getAmount();
          }
          value = attribute.getType().toValue(obj);
        }
        else {
          value = 0.0;
        }
      }
      else {
        value = getFormattedValue(attribute, row);
      }
    } else if (attribute.isNumeric()) {
      if (isXLS() && itr instanceof ObjectTableRow) {
        Object obj = null;
        if (itr instanceof ObjectTableRow) {
          Persistent object = ((ObjectTableRow)itr).getObject();
          obj = getValue(object, attribute);
        }
        else {
          obj = itr.getValue(col);
        }
        if (obj != null) {
          value = attribute.getType().toValue(obj);
        }
        else {
          value = 0.0;
        }
      }
      else {
        Object object = getFormattedValue(itr, col);
        if (object != null && !object.equals("")) {
          value = object;
        } else {
          value = NULL_VALUE;
        }
      }
    } else {
      Object object = getFormattedValue(itr, col);
      if (object != null && !object.equals("")) {
        value = object;
      } else {
        value = NULL_VALUE;
      }
    }
    
    // The raw value, not the formatted text, is matched against the validation values.
    if(attribute.getValidationValues() != null && !attribute.getValidationValues().isEmpty()){
      Object object = getValue(itr, col);
      if (object != null) {
        ArrayList<ValidationValue> listValues = attribute.getValidationValues();
        for(ValidationValue vValue : listValues){
          if(vValue.getValue().equals(object)){
            value = vValue.getDisplayValue().getUnTranslatedText();
          }
        }
      }
    }

      if (attribute.equals(LogMessage.LOGGER)) {
          value = ClassUtil.getSimpleName(value).toString();
      } else if (itr instanceof ObjectTableRow) {
			Persistent object = ((ObjectTableRow)itr).getObject();
			if (ClassUtil.instanceOf(object, "com.jalvolio.model.Circuit") 
					&& AttributeUtil.equals(attribute, "Circuit.OPERATIONAL_STATE")) {
				value = ObjectUtil.invoke(object, "getOperationalStateForDownloading");
			}
    }
    
    // Reference categories map the cell's current value to its text. Custom attributes are
    // excluded from this mapping.
    if (!(attribute instanceof CustomAttribute )&& attribute.getValidationReferenceCategory() != null && attribute.getValidationReferenceCategory().length() > 0) {
      
      Map<String, Reference> map = Reference.getReferenceMap(attribute.getValidationReferenceCategory());
      if (map.get(value) != null) {
        value = map.get(value).getText();
      }
    }
    return value;
  }
  
  protected void setFoundWarnings(boolean value) {
    _foundWarnings = value;
  }
  
  protected String getColumnLabel(Attribute attribute) {
    return getTable().getColumnLabel(attribute);
  }
  
  
  /**
   * Subclasses are called in this order: setupDocument, then addHeader and the row methods, then
   * closeDocument, then getBytesToDownload.
   */
  protected abstract byte[] getBytesToDownload();
  protected abstract void setupDocument(String title) throws RMException;
  protected abstract void closeDocument();
  protected abstract String getContentType();
  protected abstract void addDataFromTable() throws RMException;
  protected abstract void addHeader();
  /**
   * The align argument is 0 for left-aligned and 2 for right-aligned.
   */
  protected abstract void addValue(int row, int col, Object value, int align);
  protected abstract void addRow(String[] columns);
  
  
  /**
   * Returns whether missing data was found during the download.
   */
  public boolean isFoundWarnings() {
    return _foundWarnings;
  }
  
  /**
   * Disables the warning threshold by setting it to -1.
   */
  public void setIgnoreWarningThreshold() {
    // Any value of 0 or less disables the check. -1 is the conventional value.
    setWarningThreshold(-1);
  }
  
  /**
   * Change the warning threshold for this table.  
   * When set to -1, no warning will be provided for download size.
   * @param warningThreshold
   */
  public void setWarningThreshold(int warningThreshold) {
    _warningThreshold = warningThreshold;
  }

  /**
   * remove HTML markup from SPAN
   * @param value
   * @return stripped string without html markup
   */
  private String removeHTMLMarkups(String value) {
    // Only the first span is removed. Its inner text is kept.
    int indexOfSpanBegin = value.indexOf("<span");
    if (indexOfSpanBegin == -1) {
        indexOfSpanBegin = value.indexOf("<SPAN");
    }
    int indexOfEndOfSpanBegin = value.indexOf(">", indexOfSpanBegin);  
    int indexOfSpanEnd = value.indexOf("</span>");
    if (indexOfSpanEnd == -1) {
        indexOfSpanEnd = value.indexOf("</SPAN>");
    }
      // The 7 is the length of "</span>". For example, "<span class=x>5</span>" becomes "5".
      value = StringUtil.replace(value, value.substring(indexOfSpanBegin, indexOfSpanEnd+7), value.substring(indexOfEndOfSpanBegin+1, indexOfSpanEnd) );
        return value;
    }

    
}
