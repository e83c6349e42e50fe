package com.jalvolio.file;

import com.jalvolio.file.csv.CsvIterator;
import com.jalvolio.file.excel.ExcelException;
import com.jalvolio.file.excel.ExcelIterator;
import com.jalvolio.file.excel.XLSXIterator;
import com.jalvolio.file.text.TextIterator;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileIteratorUtil {

  private FileIterator _feed = null;
  private HashMap<Integer, Method> _settersByColumn = new HashMap<Integer, Method>();
  private BusinessObjectDefinition _bod = null;

  private ArrayList<String> _columnNames = null; // ordered list of column
                                                 // names
  private Map<Attribute, Integer[]> _indexesByAttribute = new HashMap<Attribute, Integer[]>();

  /**
   * Each header cell is mapped to a public setter named "set" plus the identifier form of the
   * column or mapped name; a header with no matching setter fails the whole parse.
   */
  private FileIteratorUtil(File file, BusinessObjectDefinition bod, HashMap<String, String> columnNameMappings) throws ExcelException {
    _bod = bod;

    HashMap<String, Method> methodsByName = new HashMap<String, Method>();
    // Overloaded methods share a name, and the last one returned by getMethods is the one kept.
    for (Method method : _bod.getJavaClass().getMethods()) {
      methodsByName.put(method.getName(), method);
    }

    _feed = getIterator(file);

    FileRow headerRow = _feed.next();
    int colCount = headerRow.getColumnCount();
    for (int i = 0; i < colCount; i++) {
      String columnName = (String) headerRow.getValue(i);
      // The mapping is looked up with a lower-cased key, so its keys must be lower case.
      if (columnNameMappings.get(columnName.toLowerCase()) != null) {
        columnName = columnNameMappings.get(columnName.toLowerCase());
      }
      String setterName = "set" + StringUtil.createJavaIdentifier(columnName.toLowerCase(), true);
      Method method = methodsByName.get(setterName);
      if (method == null) {
        throw new ExcelException(
            Message.COULD_NOT_FIND_ATTRIBUTE_OBJECTS.args(columnName, _bod.getJavaClass().getName()));
      }

      _settersByColumn.put(new Integer(i), method);
    }
  }

  /**
   * Constructs a FileIteratorUtil based on the specified file. This constructor
   * assume the file has no header.
   * 
   * @param file xls, xlsx, csv or txt
   * @throws ExcelException
   */
  public FileIteratorUtil(File file) throws ExcelException {
    this(null, file);
  }

  /**
   * Constructs a FileIteratorUtil based on the specified file and batch upload.
   * 
   * @param batchUpload the batch upload describing the file, may be null
   * @param file xls, xlsx, csv or txt
   * @throws ExcelException
   */
  public FileIteratorUtil(BatchUpload batchUpload, File file) throws ExcelException {
    this(batchUpload, file, false);
  }

  public FileIteratorUtil(BatchUpload batchUpload, File file, boolean isErrorFile) throws ExcelException {
    _feed = getIterator(batchUpload, file, isErrorFile);
    if (batchUpload != null) {
      _bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType(batchUpload.getUploadDefinition().getObjectClassName());

      final boolean positional = batchUpload.getUploadDefinition().isPositional();
      final boolean fixedWidth = batchUpload.getUploadDefinition().isFixedWidth();
      final int skipTopRowsCount = batchUpload.getUploadDefinition().getSkipTopRows();
      // Skip the configured number of rows of data if it is not an error file
      if (!isErrorFile && skipTopRowsCount > 0) {
        for (int i = 0; i < skipTopRowsCount; i++) {
          _feed.next();
        }
      }

      // Columns are matched by header label, except in positional or fixed-width source files,
      // where the 1-based configured position is used.
      if (!positional && !fixedWidth || isErrorFile) {
        FileRow headerRow = _feed.next();
        int colCount = headerRow.getColumnCount();
        _columnNames = new ArrayList<String>(colCount);
        for (int i = 0; i < colCount; i++) {
          _columnNames.add(i, StringUtil.escapeControlCharacters((String) headerRow.getValue(i)).trim());
        }
      }
      for (BatchUploadColumnDefinition column : batchUpload.getUploadDefinition().getColumnDefinitions()) {
        if (column.getAttributeName() != null) {
          Attribute attribute = _bod.getAttribute(column.getAttributeName());
          Integer[] indexes = _indexesByAttribute.get(attribute);
          int index = -1;
          if (!positional && !fixedWidth || isErrorFile) {
            int idx = 0;
            for (String columnName: _columnNames) {
              if (columnName.equalsIgnoreCase(column.getColumnLabel())) {
                index = idx;
                break;
              }
              idx += 1;
            }
          } else {
            // For example, position 1 becomes index 0; a position of 0 gives -1 and the column is
            // ignored.
            index = column.getColumnPosition() - 1;
          }
          // Several column definitions can feed the same attribute, so each match is appended to
          // that attribute's index array.
          if (index != -1) {
            if (indexes != null) {
              int oldIndexesSize = indexes.length;
              Integer[] newIndexes = new Integer[oldIndexesSize + 1];
              for (int i = 0; i < oldIndexesSize; i++) {
                newIndexes[i] = indexes[i];
              }
              newIndexes[oldIndexesSize] = index;
              indexes = newIndexes;
            } else {
              indexes = new Integer[1];
              indexes[0] = index;
            }
            _indexesByAttribute.put(attribute, indexes);
          }
        }
      }

    }
  }

  /**
   * Constructs a FileIteratorUtil based on the specified file.
   * 
   * @param file xls, xlsx, csv or txt
   * @param hasHeaderRow true if first row contains the names of columns
   * @throws ExcelException
   */
  public FileIteratorUtil(File file, boolean hasHeaderRow) throws ExcelException {
    _feed = getIterator(file);

    if (hasHeaderRow) {
      FileRow headerRow = _feed.next();
      int colCount = headerRow.getColumnCount();
      _columnNames = new ArrayList<String>(colCount);
      for (int i = 0; i < colCount; i++) {
        _columnNames.add(i, StringUtil.escapeControlCharacters((String) headerRow.getValue(i)).trim());
      }
    }
  }


  /**
   * Parses a given file and returns objects.
   * 
   * 
   * @param f xls, xlsx, csv or txt
   * @param bod that represents the objects in the file
   * @param columnNameMappings maps lower-cased column names to attribute names
   * @return the objects read from the file
   * @throws ExcelException
   */
  public static List<Object> parse(File f, BusinessObjectDefinition bod, HashMap<String, String> columnNameMappings) throws ExcelException {
    FileIteratorUtil util = new FileIteratorUtil(f, bod, columnNameMappings);
    // The feed is not closed when reading throws, since close runs only on success.
    List<Object> objects = util.getAllObjects();
    util.close();
    return objects;
  }

  private List<Object> getAllObjects() throws ExcelException {
    List<Object> objects = new ArrayList<Object>();
    for (Object o = getNextObject(); o != null; o = getNextObject()) {
      objects.add(o);
    }
    return objects;
  }

  private Object getNextObject() throws ExcelException {
    Object instance = null;
    FileRow row = null;
    if (_feed.hasNext()) {
      row = _feed.next();
    }

    if (row == null) {
      return null;
    }

    // Iterate over the row of columns
    int i = 0;
    try {
      instance = _bod.newInstance();
      int colCount = row.getColumnCount();
      for (i = 0; i < colCount; i++) {
        // A row with more columns than the header has no setter for the extra columns, and those
        // columns are skipped.
        Method setter = _settersByColumn.get(new Integer(i));
        if (setter == null) {
          continue;
        }
        Object value = row.getValue(i);

        // just cleaning up the stuff with the dot at the end..
        Class[] parameterTypes = setter.getParameterTypes();
        Class parameterType = parameterTypes[0];

        // Spreadsheet numbers arrive as Double, so for text and Boolean setters they are rounded
        // to whole-number text; 1.0 becomes "1".
        if ((parameterType.equals(String.class) || parameterType.equals(Boolean.class))
            && value instanceof Double) {
          DecimalFormat form = new DecimalFormat("0");

          value = form.format(value).toString();
        }

        // Only t, y and 1, or f, n and 0, in any case, are accepted; anything else, including an
        // empty cell, stops the parse.
        if (parameterType.equals(Boolean.class)) {
          if (value instanceof String && (((String) value).equalsIgnoreCase("t")
              || ((String) value).equalsIgnoreCase("y") || ((String) value).equalsIgnoreCase("1"))) {
            value = new Boolean(true);
          } else if (value instanceof String && (((String) value).equalsIgnoreCase("f")
              || ((String) value).equalsIgnoreCase("n") || ((String) value).equalsIgnoreCase("0"))) {
            value = new Boolean(false);
          } else {
            throw new ExcelException(MessageAdministration.SETTER_EXPECTS_A_BOOLEAN_VALUE_IN_COLUMN.args(setter.getName(),
                i + 1));
          }
        }

        Object[] args = {value};
        setter.invoke(instance, args);
      }
      return instance;
    } catch (IllegalArgumentException e) {
      // The column number in the message is 1-based.
      throw new ExcelException(MessageAdministration.OBJECTS_IN_COLUMN.args(e.getMessage(), i + 1));
    } catch (IllegalAccessException e) {
      throw new ExcelException(e);
    } catch (InvocationTargetException e) {
      // The setter's exception stays reachable as the cause of the wrapped one
      throw new ExcelException(e);
    }
  }

  /**
   * Returns whether or not there are more rows.
   * 
   * @return true if we have more rows
   */
  public boolean hasNext() {
    return _feed.hasNext();
  }

  /**
   * Returns next row.
   * 
   * @return null if none left
   */
  public UploadRow getNextRow() {
    FileRow row = null;
    if (_feed.hasNext()) {
      row = _feed.next();
    }

    if (row == null) {
      return null;
    }

    return new UploadRow(_columnNames, _indexesByAttribute, row);
  }

  /**
   * Closes this file.
   */
  public void close() {
    if (_feed != null) {
      _feed.close();
    }
  }

  /**
   * Gets the names of the columns as found in the header row of the file.
   * 
   * @return the column names, or null if no header row was read
   */
  public ArrayList<String> getColumnNames() {
    return _columnNames;
  }

  private FileIterator getIterator(File file) throws ExcelException {
    return getIterator(null, file, false);
  }

  private FileIterator getIterator(BatchUpload batchUpload, File file, boolean isErrorFile) throws ExcelException {
    FileIterator feed = null;
    boolean fixedWidth = false;
    if (batchUpload != null && !isErrorFile) {
      fixedWidth = batchUpload.getUploadDefinition().isFixedWidth();
    }
    try {
      // For fixed-width files the widths are ordered by 1-based column position, and a missing
      // position adds a null width.
      if (fixedWidth) {
        BatchUploadDefinition batchUploadDefintion = batchUpload.getUploadDefinition();
        HashMap<Integer, Integer> columnWidthMap = new HashMap<Integer, Integer>();
        for (BatchUploadColumnDefinition batchUploadColumnDefinition : batchUploadDefintion.getColumnDefinitions()) {
          columnWidthMap.put(batchUploadColumnDefinition.getColumnPosition(), batchUploadColumnDefinition.getColumnWidth());
        }
        ArrayList<Integer> columnWidth = new ArrayList<Integer>();
        // This assumes positions run from 1 with no gaps, since any gap leaves a null in the list.
        for (int i = 1; i <= columnWidthMap.size(); i++) {
          columnWidth.add(columnWidthMap.get(i));
        }
        feed = new TextIterator(file, false, batchUpload.getFileDelimiter(), true, columnWidth);
        return feed;
      } else if (file.getName().toLowerCase().endsWith(".csv")) {
        feed = new CsvIterator(file, false);
      } else if (file.getName().toLowerCase().endsWith(".txt")) {
        // A .txt file with no delimiter or a comma delimiter is read as CSV.
        if (batchUpload != null && batchUpload.getFileDelimiter() != null
            && !batchUpload.getFileDelimiter().equals(",")) {
          feed = new TextIterator(file, false, batchUpload.getFileDelimiter());
        } else {
          feed = new CsvIterator(file, false);
        }
      } else if (file.getName().toLowerCase().endsWith(".xlsx")) {
        feed = new XLSXIterator(file, false);
      } else {
        // Any other extension, including a missing one, is read as a legacy Excel workbook.
        feed = new ExcelIterator(file, false);
      }
      return feed;

    } catch (IOException e) {
      throw new ExcelException(e);
    } catch (FileException e) {
      throw new ExcelException(e);
    }
  }
}
