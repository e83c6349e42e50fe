/*
 * Reads one uploaded spreadsheet, CSV or text file for a batch upload, turns each row into a
 * persisted object through the subclass's uploadRow, and records counts, progress, per-object
 * status and an error file. upload(BatchUpload) picks the single accepted attachment, copies it to
 * a temp file, keys the column definitions by label or position and counts the rows. It then hands
 * a FileIteratorUtil to the private upload loop, which feeds rows to processRows one at a time or
 * getBatchSize() at a time. processRows rolls back and retries the rows before a failing one, or
 * falls back to single rows when a batch commit fails, and writes BATCH_UPLOAD_OBJECT and
 * FIELD_TRACKING rows through updateBatchedObjectStatus. Per-upload state (counters, column maps,
 * the current row's values) lives in instance fields shared by these methods and by subclass
 * helpers such as getValuesByAttributeName and changeDisplayValuesToCodeValues, while
 * validateExcelColumns and download work only from their arguments.
 */
package com.jalvolio.batch.generic;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.BatchMatchedAction;
import com.jalvolio.batch.BatchMissingAction;
import com.jalvolio.batch.BatchProcessingDirective;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileIteratorUtil;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileWorkbook;
import com.jalvolio.file.csv.CSVWorkbook;
import com.jalvolio.file.csv.CsvIterator;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.excel.ExcelException;
import com.jalvolio.file.excel.ExcelIterator;
import com.jalvolio.file.excel.ExcelWorkbook;
import com.jalvolio.file.excel.XLSXIterator;
import com.jalvolio.file.text.TextIterator;
import com.jalvolio.file.text.TextWorkbook;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.BatchUploadObject;
import com.jalvolio.model.Reference;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;

/**
 * Base class for batch processors. Subclasses supply uploadRow, the collection handling and the
 * definition metadata, and may override the hooks for batching, rollback and post-processing.
 */
public abstract class AbstractBatchProcessor implements BatchProcessor {

  private static Logger s_log = Logger
      .getLogger(AbstractBatchProcessor.class.getName());

  /**
   * Public pattern constant with a four-digit year, two-digit month and two-digit day and no
   * separators. _dateFormat itself starts as null and is only set through setDateFormat.
   */
  public static final String s_defaultDatePattern = "yyyyMMdd";

  /**
   * Resolved in upload() from the definition's object class name, and used to look up every
   * attribute named by a column. It is protected, so subclasses read it directly.
   */
  protected BusinessObjectDefinition _bod = null;
  /**
   * Id of the BatchUpload being run. It keys the progress UPDATE and every BATCH_UPLOAD_OBJECT
   * row, and is used to reload the upload once all rows are done.
   */
  private Long _batchUploadId = null;
  /**
   * Name of the single accepted attachment. Its extension picks the row iterator and the
   * error-file type, and getErrorMessage checks it for "txt".
   */
  private String _fileName = null;
  /**
   * Like _isPositional, a fixed-width definition keys columns by position and turns off the header
   * row; it also forces the TextIterator whatever the extension is.
   */
  private boolean _fixedWidth;
  private boolean _isAutoCreateParentEntities;
  private boolean _isSkipRequiredFieldsValdiation;
  private boolean _isPositional;

  // format of the dates in the uploaded file
  private String _dateFormat = null;
  /**
   * Column definitions of the upload definition, ordered by column position. They are handed to
   * every UploadRow and to updateForSystemDefinedCurrencies.
   */
  private List<BatchUploadColumnDefinition> _columnDefinitions;
  /**
   * Holds the position as a string (e.g. "3") for positional or fixed-width definitions, and the
   * column label otherwise. Lookups of indexed keys such as "contacts.2" fall back to the part
   * before the last dot.
   */
  private final HashMap<String, BatchUploadColumnDefinition> _columnsByLabelOrIndex = new HashMap<String, BatchUploadColumnDefinition>();
  /**
   * Ordered column keys that become the header columns of the error file. getValuesByAttributeName
   * swaps a base key for the indexed keys actually found in a row.
   */
  private final List<String> _columnKeys = new ArrayList<String>();
  /**
   * Attributes of the columns that name one, in column-position order as filled by
   * configureColumns.
   */
  private final List<Attribute> _attributes = new ArrayList<Attribute>();
  /**
   * Subset of _attributes whose column definition is marked as a lookup.
   */
  private final List<Attribute> _lookupAttributes = new ArrayList<Attribute>();
  /**
   * Directives of the current upload keyed by business object. A second directive for the same
   * definition replaces the first.
   */
  protected Map<BusinessObjectDefinition, BatchProcessingDirective> _directivesByBusinessObject = new HashMap<BusinessObjectDefinition, BatchProcessingDirective>();

  /**
   * Rebuilt on every getValuesByAttributeName call from the current row. It holds only
   * non-collection columns whose usage is "lookup".
   */
  private HashMap<String, Object> _lookupValuesByAttributeName = null;

  // values of the lookup and update columns
  private HashMap<String, Object> _updateValuesByAttributeName = null;
  /**
   * File keys (e.g. "contacts.2") mapped to their collection column definitions for the current
   * row. This map is consumed by processCollectionAttributes.
   */
  private HashMap<String, BatchUploadColumnDefinition> _collectionAttributes = null;
  // Excel and text both use this hash map (String column position label-> String column value)
  private HashMap<String, Object> _valuesByIndexOrLabel = null;
  /**
   * Filled by a separate counting pass before processing starts, and used as the denominator of
   * the percent complete.
   */
  private int _totalRows = 0;
  /**
   * The running totals from here down to the update-error count cover the whole upload.
   * updateProgress writes them, and they are copied onto the BatchUpload at the end.
   */
  private int _insertsCount = 0;
  private int _updatesCount = 0;
  private int _skippedCount = 0;
  private int _insertErrorsCount = 0;
  private int _updateErrorsCount = 0;
  /**
   * Last percent written. Progress is written again only when the integer percent changes, so
   * there are at most about a hundred progress updates.
   */
  private int _pctComplete = 0;
  /**
   * Rows whose uploadRow threw anything other than UploadRowSkippedException, or whose batch
   * commit failed. They become the rows of the attached error file.
   */
  private final List<UploadRow> _errorRows = new ArrayList<UploadRow>();
  /**
   * Rows whose uploadRow threw UploadRowSkippedException.
   */
  private final List<UploadRow> _skippedRows = new ArrayList<UploadRow>();

  /**
   * When false, each row is read, processed and closed on its own, with batch size 1.
   */
  private boolean _supportsBatchUpdates = false;
  /**
   * Read only when doesSupportBatchUpdates() is true; the upload loop otherwise fills one row at a
   * time.
   */
  private int _batchSize = 100;
  /**
   * When true, every created or updated row also gets a FIELD_TRACKING entry and a
   * BATCH_UPLOAD_OBJECT entry. Failed and skipped rows get them whatever this flag is.
   */
  private boolean _enableFieldTracking = true;

  protected void setEnableFieldTracking(boolean enableFieldTracking) {
    _enableFieldTracking = enableFieldTracking;
  }

  protected boolean doesSupportBatchUpdates() {
    return _supportsBatchUpdates;
  }

  /**
   * Enables or disables batch updates. The default is false.
   *
   * @param doesSupport
   */
  protected void setSupportBatchUpdates(boolean doesSupport) {
    _supportsBatchUpdates = doesSupport;
  }

  /**
   * Batch size for each batch update transaction. Batch processing is only supported when calling
   * setSupportBatchUpdates(true) so even though 100 is set as the default, it's moot if
   * _supportsBatchUpdates is false.
   *
   * @param size desired batch size
   */
  protected void setBatchSize(int size) {
    _batchSize = size;
  }

  protected int getBatchSize() {
    return _batchSize;
  }

  /**
   * Checks each key of a file row against the definition map, where a key not found directly is
   * retried without its last ".suffix" (e.g. "contacts.2" becomes "contacts"). Unknown keys are
   * errors only for positional definitions; label-based files ignore extra columns. Keys of
   * collection columns need a numeric part after the last dot, unless the subclass opts out or the
   * key has two or more dots. All problems are gathered into one Message, and a
   * ValidationException is thrown only if that Message is not empty.
   */
  @Override
  public void validateExcelColumns(BatchUploadDefinition batchDefn,
      Map<String, Object> valuesByIndexOrLabel,
      Map<String, Object> definitionValuesByIndexOrLabel, File file)
      throws ValidationException {

    // Starts empty, so a non-zero length at the end means at least one error group was appended.
    Message message = new Message("");

    ArrayList<String> noColDefFoundInTemplateErrorLabels = new ArrayList<String>();
    ArrayList<String> indexingFoundForNotACollectionErrorLabels = new ArrayList<String>();
    ArrayList<String> noIndexingFoundForCollectionErrorLabels = new ArrayList<String>();
    ArrayList<String> nonNumericIndexingFoundForCollectionErrorLabels = new ArrayList<String>();

    boolean positional = batchDefn.isPositional();

    // make sure the column indecies in the spread sheet match
    // with the corresponding column definitions in the template

    for (String key : valuesByIndexOrLabel.keySet()) {

      // A null key cannot be matched or shown, so it is passed over.
      if (key == null) {
        continue;
      }

      BatchUploadColumnDefinition columnDefinition = (BatchUploadColumnDefinition) definitionValuesByIndexOrLabel
          .get(key);

      // A dot must sit past the first character to count, so a key such as ".x" is never stripped.
      if (columnDefinition == null && key.lastIndexOf(".") > 0) {
        String actualKey = key.substring(0, key.lastIndexOf("."));
        columnDefinition = (BatchUploadColumnDefinition) definitionValuesByIndexOrLabel.get(actualKey);
      }

      if (columnDefinition == null) {

        if (positional) {

          noColDefFoundInTemplateErrorLabels.add(key);

        } else {
          // Label-based files may carry columns the template does not define; these columns are
          // passed over quietly.
          continue;
        }
      } else {

        // The index is everything after the last dot. For "contacts.x" parseInt fails and the key
        // is reported; for a key with no dot the whole key must be numeric.
        if (columnDefinition.isColumnDefinitionForCollectionAttribute()
            && !ignoreColumnDefinitionForIndexValidaiton(columnDefinition)
            && !isNamedCollectionAttribute(key)) {
          // check the column index has a numeric value

          String index = key.substring(key.lastIndexOf(".") + 1, key.length());
          try {
            Integer.parseInt(index);
          } catch (NumberFormatException e) {
            nonNumericIndexingFoundForCollectionErrorLabels.add(key);
          }
        }
      }
    }

    // Keys are joined with commas and the trailing comma is cut, e.g. "a" and "b" give "a,b," and
    // then "a,b".
    if (noColDefFoundInTemplateErrorLabels.size() > 0) {
      String str = "";
      for (String key : noColDefFoundInTemplateErrorLabels) {
        str += key + ",";
      }
      str = str.substring(0, str.length() - 1);

      message = message
          .append(Message.NO_COLUMN_DEFINITION_FOUND_IN_TEMPLATE_FOR_OBJECTS
              .args(str, file.getName()));

    }

    if (indexingFoundForNotACollectionErrorLabels.size() > 0) {
      String str = "";
      for (String key : indexingFoundForNotACollectionErrorLabels) {
        str += key + ",";
      }
      str = str.substring(0, str.length() - 1);

      message = message
          .append(Message.NO_COLLECTION_ATTRIBUTE_FOUND_IN_TEMPLATE_FOR_INDEXED_OBJECTS
              .args(str, file.getName()));

    }

    if (noIndexingFoundForCollectionErrorLabels.size() > 0) {
      String str = "";
      for (String key : noIndexingFoundForCollectionErrorLabels) {
        str += key + ",";
      }
      str = str.substring(0, str.length() - 1);

      message = message
          .append(Message.NO_INDEXING_IS_FOUND_IN_THE_SPREADSHEET_FOR_THE_COLLECTION_ATTRIBUTE_OBJECTS
              .args(str, file.getName()));
    }

    if (nonNumericIndexingFoundForCollectionErrorLabels.size() > 0) {
      String str = "";
      for (String key : nonNumericIndexingFoundForCollectionErrorLabels) {
        str += key + ",";
      }
      str = str.substring(0, str.length() - 1);

      message = message
          .append(Message.NON_NUMERIC_INDEXING_IS_FOUND_IN_THE_SPREADSHEET_FOR_THE_COLLECTION_ATTRIBUTE_OBJECTS
              .args(str, file.getName()));
    }

    if (message.length() > 0) {
      throw new ValidationException(message);
    }
  }

  /**
   * Hook that does nothing by default. It runs after the row count and before any row is
   * processed, so a subclass can stop the upload by throwing UploadException.
   */
  protected void validateBatchUploadDefinition(
      ObjectList<BatchUploadColumnDefinition> columnDefinitions,
      BatchUpload batchUpload) throws UploadException {
  }

  /**
   * Entry point for one upload: it finds the file, copies it locally, reads the definition
   * settings and column definitions, counts rows, then runs the row loop. The batch job context is
   * ended in the finally block even when an exception escapes.
   */
  @Override
  public void upload(BatchUpload batchUpload) throws UploadException {
    try {
      BatchUploadContext.startBatchJob();
      boolean isCSV = false;
      boolean isTXT = false;
      File file;

      String attachmentDir = null;
      try {
        // Resolves where this upload's attachments are stored; the lookup failure is rethrown as
        // an UploadException.
        attachmentDir = AttachmentUtil.getActualAttachmentDirectory(batchUpload);
      } catch (RMException e) {
        throw new UploadException(e);
      }

      FileInfo fileInfo = null;

      try {
        // Exactly one file with an xlsx, xls, csv or txt extension must be present; files with
        // other extensions are ignored. More than one accepted file gives
        // MORE_THAN_ONE_FILE_FOUND, and none gives NO_FILES_HAVE_BEEN_UPLOADED.
        Collection<FileInfo> files = FileManager.getDirectoryListing(attachmentDir);
        if (files.isEmpty()) {
          throw new UploadException(Message.NO_FILES_HAVE_BEEN_UPLOADED);
        } else {
          int fileCount = 0;
          for (FileInfo info : files) {
            _fileName = info.getName();
            if (_fileName.toLowerCase().endsWith("xlsx")
                || _fileName.toLowerCase().endsWith("xls")
                || _fileName.toLowerCase().endsWith("csv")
                || _fileName.toLowerCase().endsWith("txt")) {
              fileInfo = info;
              fileCount++;
              // Neither flag set means an Excel file; xlsx and xls are told apart later by the
              // temp file's name.
              if (_fileName.toLowerCase().endsWith("csv")) {
                isCSV = true;
              } else if (_fileName.toLowerCase().endsWith("txt")) {
                isTXT = true;
              }
            }
          }
          if (fileCount > 1) {
            throw new UploadException(MessageAdministration.MORE_THAN_ONE_FILE_FOUND);
          }
          if (fileCount < 1) {
            throw new UploadException(Message.NO_FILES_HAVE_BEEN_UPLOADED);
          }
        }
      } catch (FileException e) {
        throw new UploadException(e);
      }

      // The listing loop leaves _fileName at the last listed name, which may be a rejected file,
      // so it is reset to the accepted one.
      _fileName = fileInfo.getName();
      // The stored attachment is copied into the JVM temp directory under a unique name ending
      // with its own name, because the iterators read from a local File.
      try {
        file = File.createTempFile("upload", "_" + _fileName);
        StreamUtil.copy(FileManager.getInputStream(attachmentDir, _fileName), file);
      } catch (RMException e) {
        throw new UploadException(e);
      } catch (IOException e) {
        throw new UploadException(e);
      }

      _bod = BusinessObjectDefinition.getInstance(batchUpload
          .getUploadDefinition().getObjectClassName());

      // These definition settings are copied into fields because the row loop, error handling and
      // subclass getters read them after this method hands over control.
      _fixedWidth = batchUpload.getUploadDefinition().isFixedWidth();
      _isAutoCreateParentEntities =
    	  batchUpload.getUploadDefinition().isAutoCreateParentEntities();
      _isSkipRequiredFieldsValdiation = batchUpload
          .getUploadDefinition().isSkipRequiredFieldsValidation();
      _isPositional = batchUpload.getUploadDefinition().isPositional();
      _batchUploadId = batchUpload.getId();
      _columnDefinitions = BatchUploadColumnDefinition.select()
          .where(BatchUploadColumnDefinition.BATCH_UPLOAD_DEFINITION
              .isEqualTo(batchUpload.getUploadDefinition()))
          .orderBy(BatchUploadColumnDefinition.COLUMN_POSITION).execute();

      // for positional files, use the column position as the key
      // otherwise, use the column label
      configureColumns(_columnDefinitions);

      // Later directives for the same business object overwrite earlier ones.
      for (BatchProcessingDirective directive : batchUpload.getBatchDirectives()) {
        _directivesByBusinessObject.put(directive.getBusinessObjectDefinition(), directive);
      }

      // The default implementation uses the first additional parameter of the definition, if
      // present, as the date format for value conversion.
      retrieveAdditionalParameters(batchUpload);

      // positional and fixed-width files have no header row
      boolean hasHeaderRow = (_isPositional || _fixedWidth) ? false : true;

      // This pass reads the whole file once only to learn _totalRows, and the iterator is closed
      // in the finally block.
      long t0 = System.currentTimeMillis();
      FileIterator iter = null;

      // The iterator is chosen in this order: CSV uses CsvIterator, txt or fixed width uses
      // TextIterator with the upload's delimiter, a temp name ending in ".xlsx" uses XLSXIterator,
      // and anything else uses ExcelIterator.
      try {
        if (isCSV) {
          iter = new CsvIterator(file, hasHeaderRow);
        } else if (isTXT || _fixedWidth) {
          iter = new TextIterator(file, hasHeaderRow, batchUpload.getFileDelimiter());
        } else {
          if (file.getName().toLowerCase().endsWith(".xlsx")) {
            iter = new XLSXIterator(file, hasHeaderRow);
          } else {
            iter = new ExcelIterator(file, hasHeaderRow);
          }
        }
        // Every yielded row is counted, including rows for which getNextRow later returns null;
        // the final progress write sets 100 anyway.
        while (iter.hasNext()) {
          _totalRows++;
          iter.next();
        }
      } catch (FileException e) {
        throw new UploadException(e);
      } catch (IOException e) {
        throw new UploadException(e);
      } finally {
        if (iter != null) {
          iter.close();
        }
      }

      long t1 = System.currentTimeMillis();
      s_log.debug("Counted " + _totalRows + " rows in " + (t1 - t0) + "ms");

      FileIteratorUtil excelUtil = null;
      try {
        // A second reader over the same temp file supplies the rows that are actually processed.
        excelUtil = new FileIteratorUtil(batchUpload, file);
      } catch (ExcelException e) {
        throw new UploadException(e);
      }

      // The definitions are queried again as an ObjectList, the form the validation hook takes.
      ObjectList<BatchUploadColumnDefinition> columnDefinitions = BatchUploadColumnDefinition
          .select()
          .where(
              BatchUploadColumnDefinition.BATCH_UPLOAD_DEFINITION
                  .isEqualTo(batchUpload.getUploadDefinition()))
          .orderBy(BatchUploadColumnDefinition.COLUMN_POSITION).execute();

      validateBatchUploadDefinition(columnDefinitions, batchUpload);

      // excelUtil is closed in the finally block whether or not processing throws.
      try {
        upload(excelUtil);
      } finally {
        excelUtil.close();
      }

      file.delete();
    } finally {
      BatchUploadContext.endBatchJob();
    }
  }

  /**
   * Registers each column under its position string or label, in the order given. Only columns
   * with an attribute name add to _attributes, and only lookup columns add to _lookupAttributes.
   * For a label-based column, appending "" turns a null label into the string "null" in
   * _columnKeys while the map key stays null.
   */
  private void configureColumns(
      List<BatchUploadColumnDefinition> columnDefinitions) {
    for (BatchUploadColumnDefinition column : columnDefinitions) {
      if (_isPositional || _fixedWidth) {
        _columnsByLabelOrIndex.put(String.valueOf(column
            .getColumnPosition()), column);
        _columnKeys.add(String.valueOf(column.getColumnPosition()));
      } else {
        _columnsByLabelOrIndex.put(column.getColumnLabel(), column);
        _columnKeys.add(column.getColumnLabel() + "");
      }

      // assume that if there's no attribute name it is ignored
      if (column.getAttributeName() != null) {
        Attribute attribute = _bod.getAttribute(column.getAttributeName());

        _attributes.add(attribute);

        if (column.isLookup()) {
          _lookupAttributes.add(attribute);
        }
      }
    }
  }

  /**
   * Main row loop: it keeps a working list no larger than the batch size, lets processRows commit
   * what it can, drops committed rows from the front, and carries the rest into the next round.
   * Afterwards it stores counters and status on a freshly loaded BatchUpload, commits, and
   * attaches an error file if any row failed.
   */
  private void upload(FileIteratorUtil excelUtil) throws UploadException {
    int rowsProcessed = 0;
    int processed;

    boolean batchUploadAttributeFound = false;
    // Writes zero counts and percent before the first row, so progress is visible at once.
    updateProgress();
    // rows are counted as processed if they were processed (create/update) OR errored

    try {
      // Only probes whether the business object has a batchUpload attribute. The flag decides
      // whether each object's BATCH_UPLOAD_ID column is read for the old value and set to this
      // upload.
      _bod.getAttribute("batchUpload");
      batchUploadAttributeFound = true;
    } catch (RMRuntimeException e) {
      // Ignore if no batchUpload exists for this BOD
    }

    // We're using this subclass of ArrayList just to access to a protected removeRange call.
    MyArrayList<UploadRow> rows = new MyArrayList<UploadRow>();
    // The loop keeps going while the file has rows or a previous round left unprocessed rows, such
    // as the rows after an early batch cut.
    while (excelUtil.hasNext() || rows.size() > 0) {
      int batchSize = 1;
      if (doesSupportBatchUpdates()) {
        batchSize = getBatchSize();
      }

      // assert:  rows.size() <= batch size
      while (excelUtil.hasNext() && rows.size() < batchSize) {
        UploadRow uploadRow = excelUtil.getNextRow();
        if (uploadRow != null) {
          rows.add(uploadRow);
        }
      }

      // processRows removes failed or skipped rows from the list and returns how many of the
      // leading rows were committed. For example, 100 rows with a failure at index 40 leave 99
      // rows, processedRows is 40 and failedRows is 1.
      int processedRows = 0;
      int failedRows = 0;
      try {
        int startingRowsSize = rows.size();
        processedRows = processRows(rows, batchUploadAttributeFound);
        failedRows = startingRowsSize - rows.size();
      } catch (PersistenceException e) {
        throwUploadException(e);
      }

      // rows 0 through processedRows were successfully committed. We can remove
      // them from the list and iterate with whatever is left (if anything)
      rows.removeRange(0, processedRows);
      // Rows count as processed whether they were committed or failed.
      processed = processedRows;
      processed += failedRows;
      rowsProcessed += processed;

      // Logged only when the running total lands exactly on a multiple of 100.
      if (rowsProcessed % 100 == 0) {
        s_log.info("Batch processed " + rowsProcessed + " so far.");
      }

      // Integer percent, e.g. 37 rows out of 250 gives 3700 / 250 = 14.
      int pctComplete = rowsProcessed * 100 / _totalRows;

      if (pctComplete != _pctComplete) {
        _pctComplete = pctComplete;
        updateProgress();
      }
    }

    // Batch mode is switched off before the final reads and writes, which run as normal
    // persistence calls.
    PersistenceService.disableBatchMode();

    _pctComplete = 100;
    updateProgress();

    BatchUpload batchUpload = null;
    BatchUploadDefinition batchUploadDefinition = null;
    try {
      // The BatchUpload is reloaded by id and its definition refreshed rather than using the
      // instance passed to upload().
      batchUpload = BatchUpload.findByKey(_batchUploadId);
      batchUploadDefinition = batchUpload.getUploadDefinition();
      batchUploadDefinition.refresh();
    } catch (PersistenceException e) {
      throwUploadException(e);
    }
    batchUpload.setInsertsCount(_insertsCount);
    batchUpload.setUpdatesCount(_updatesCount);
    batchUpload.setSkippedCount(_skippedCount);
    batchUpload.setInsertErrorsCount(_insertErrorsCount);
    batchUpload.setUpdateErrorsCount(_updateErrorsCount);

    // do any required post processing
    try {
      // Runs after the counts are set and before the status and commit, so changes a subclass
      // makes to batchUpload are committed with them. Any Throwable becomes an UploadException.
      onPostUpload(batchUpload);
    } catch (Throwable t) {
      throwUploadException(t);
    }

    // Successes mixed with errors give "uploaded_with_errors", and errors alone give "error".
    // Anything else gives "success", including uploads where every row was skipped or no row was
    // read.
    if (_insertsCount + _updatesCount > 0
        && _insertErrorsCount + _updateErrorsCount > 0)

      batchUpload.setStatus("uploaded_with_errors");
    else if (_insertErrorsCount + _updateErrorsCount > 0)
      batchUpload.setStatus("error");
    else
      batchUpload.setStatus("success");

    try {
      // Counts and status are committed before the error file is built and attached.
      PersistenceService.getInstance().commit();
    } catch (PersistenceException e) {
      throwUploadException(e);
    }

    if (!_errorRows.isEmpty()) {

      try {
        // attach the error file
        int type = 0;
        String fileName = _fileName;

        if (_fileName.substring(_fileName.lastIndexOf(".") + 1)
            .equalsIgnoreCase("csv")) {
          type = 1;
        } else if (_fileName.substring(_fileName.lastIndexOf(".") + 1)
            .equalsIgnoreCase("txt")) {
          type = 2;
        } else if (_fileName.substring(_fileName.lastIndexOf(".") + 1)
            .equalsIgnoreCase("xlsx")) {
          type = 3;
        } else if (_fileName.substring(_fileName.lastIndexOf(".") + 1)
            .equalsIgnoreCase("xls")) {
          type = 3;
          // change file extension to .xlsx here.
          fileName = _fileName.replace(".xls", ".xlsx");
        }
        // The "errors" suffix makes the attached name "<name>_errors.<extension>".
        attachErrorsOrSkippedFile(batchUpload, getErrorOrSkippedWorkbook(batchUpload, _errorRows,
            type), fileName, "errors");

      } catch (RMException e) {
        throwUploadException(e);
      }
    }

  }

  /**
   * Never returns normally. If batch mode is on, it first turns batch mode off and closes the
   * persistence instance; failures there are swallowed, so the Throwable passed in is always the
   * one wrapped.
   */
  private void throwUploadException(Throwable t) throws UploadException {
    if (PersistenceService.isBatchMode()) {
      try {
        // Make sure that we turn off batch mode so we can perform inserts/updates
        PersistenceService.disableBatchMode();
        PersistenceService.closeInstance();
      } catch (Throwable t2) {
        // The cleanup failure is logged only when debug logging is enabled.
        if (s_log.isDebugEnabled()) {
          s_log.warn("Error while disabling batch mode prior to throwing UploadException", t2);
        }
      }
    }
    throw new UploadException(t);
  }

  /**
   * Called once after all rows, with counts already set on the reloaded upload but before the
   * status is chosen.
   */
  protected void onPostUpload(BatchUpload batchUpload) throws UploadException {
    // stub method, this method can be overridden by implementing class
    // to handle any operation on post processing
  }

  /**
   * Exposes ArrayList's protected removeRange (start inclusive, end exclusive), so committed rows
   * can be dropped from the front in one call.
   */
  private static class MyArrayList<T> extends ArrayList<T> {
    public void removeRange(int start, int end) {
      super.removeRange(start, end);
    }
  }

  /**
   * Allows subclasses to set aside a subset of the list for processing. It's assumed that the next
   * call to this method will return the same result for the given row, so if necessary store the
   * result of this in a map indexed on the row id or some other unique identifier.
   *
   * @param row
   * @return true if all of the rows should be processed as a single batch. Default behavior is true
   */
  protected boolean isIncludedInCurrentBatch(UploadRow row) {
    // Returning false for a row ends the current batch before that row; the row and everything
    // after it stay in the list for the next round.
    return true;
  }

  /**
   * Allows subclasses to do an early check on what to compare for batching purpose.
   */
  protected Object getValueForCurrentBatchCheck(UploadRow row, Attribute attribute) {
    // Converts the row's raw value for the attribute with the upload's date format, through the
    // same conversion getObjectValue uses.
    return getObjectValue(attribute, row.getRawValue(attribute));
  }

  /**
   * Called with the full row list before batch mode is enabled and before any row is processed.
   */
  protected void doBeforeProcessRows(List<UploadRow> rows, boolean isBatch) {
  }

  /**
   * Uses the Throwable's message, or builds one from its stack frames when the message is null or
   * empty. For txt files, frames are joined with ";" and any newline becomes a space, keeping the
   * message on one line; for other files frames are separated by newlines. The result is cut to
   * 4000 characters.
   */
  protected String getErrorMessage(Throwable t) {
    String errorMsg = t.getMessage();
    // A name without a dot never counts as txt.
    boolean isTxtType = _fileName.lastIndexOf(".") != -1
        && _fileName.substring(_fileName.lastIndexOf(".") + 1).equalsIgnoreCase("txt");

    if (errorMsg == null || errorMsg.length() == 0) {
      StringBuffer error = new StringBuffer();
      StackTraceElement[] stackTrace = t.getStackTrace();
      for (int i = 0; i < stackTrace.length; i++) {
        if (isTxtType) {
          error.append(stackTrace[i].toString() + ";");
        } else {
          error.append(stackTrace[i].toString() + "\n");
        }
      }
      errorMsg = error.toString();
    }

    if (isTxtType && errorMsg.contains("\n")) {
      errorMsg = errorMsg.replace("\n", " ");
    }
    if (errorMsg.length() > 4000) {
      errorMsg = errorMsg.substring(0, 4000);
    }
    return errorMsg;
  }

  /**
   * @param rows         UploadRows which should be processed
   * @return             number of rows that were successfully processed
   * @throws PersistenceException
   */
  private int processRows(List<UploadRow> rows, boolean batchUploadAttributeFound)
      throws PersistenceException {
    boolean isBatch = doesSupportBatchUpdates();

    boolean wereErrorsInBatch = false;
    boolean earlyBatchCommit = false;

    // The first row may return an adjusted definition list for system-defined currencies, and
    // columns are registered again from that list.
    if (rows != null && rows.size() > 0) {
      configureColumns(rows.get(0).updateForSystemDefinedCurrencies(_columnDefinitions, _bod));
    }

    doBeforeProcessRows(rows, isBatch);

    int processed = 0;
    int inserts = 0;
    int updates = 0;
    int skipped = 0;
    int insertErrors = 0;
    int updateErrors = 0;

    // Batch mode keeps writes pending until batchCommit; without it each row is closed on its own.
    if (isBatch) {
      PersistenceService.enableBatchMode();
    }

    // This copy can be shortened with subList for retries without changing rows, which only loses
    // failed rows.
    List<UploadRow> processingRows = new ArrayList<UploadRow>(rows.size());
    for (UploadRow row : rows) {
      processingRows.add(row);
    }

    // failedObjectStatus keeps the statuses of rows that failed in earlier passes, and each new
    // pass starts with them. They are then written in the same transaction as the eventual commit.
    Collection<BatchedObjectStatus> batchedObjectStatus = null;
    List<BatchedObjectStatus> failedObjectStatus = new ArrayList<BatchedObjectStatus>();

    // Keep processing rows until there are no errors (i.e. stop the batch on an error so
    // you can process the next batch) and there are no "early" commits, which are requested
    // when a row doesn't match the current batch and we want to wrap up processing rows
    // for the current batch
    do {
      // Counters are reset on every pass because a retry redoes the same rows after a rollback.
      processed = 0;
      inserts = 0;
      updates = 0;
      skipped = 0;
      insertErrors = 0;
      updateErrors = 0;
      wereErrorsInBatch = false;
      batchedObjectStatus = new ArrayList<BatchedObjectStatus>(processingRows.size());
      batchedObjectStatus.addAll(failedObjectStatus);
      int idx = -1;
      for (UploadRow uploadRow : processingRows) {
        // A row outside the current batch stops the pass before idx moves, so idx stays the index
        // of the last row handled.
        earlyBatchCommit = !isIncludedInCurrentBatch(uploadRow);
        // Subclass has indicated that we need to wrap up this transaction
        if (earlyBatchCommit) {
          break;
        }
        idx++;
        uploadRow.setColumnDefinitions(_columnDefinitions);

        uploadRow.setBusinessObjectDefinition(_bod);
        // Column name to value map for one FIELD_TRACKING insert. updateBatchedObjectStatus
        // completes it with table, user and date columns.
        Map<String, Object> trackingFieldByValueMap = new TreeMap<String, Object>();
        String status = null;
        String errorMsg = null;
        try {
          // The subclass persists the row. A row reported as neither created nor updated keeps a
          // null status and adds to no counter.
          uploadRow(uploadRow);
          if (uploadRow.wasCreated()) {
            status = BatchedObjectStatus.UPDATE_STATUS_CREATED;
            inserts++;
            if (_enableFieldTracking) {
              status = BatchedObjectStatus.UPDATE_STATUS_CREATED;
              long fieldTrackingId = SequenceManager.getInstance().getNextSequence(
                  "FIELD_TRACKING_SEQ");
              trackingFieldByValueMap.put("FIELD_TRACKING_ID", fieldTrackingId);
              trackingFieldByValueMap.put("FIELD_NAME",
                  MessageAdministration.BATCH_UPLOAD_ID.getUnTranslatedText());
              trackingFieldByValueMap.put("DESCRIPTION",
                  MessageAdministration.OBJECT_IS_CREATED_BY_THIS_BATCH_UPLOAD.args(
                      _bod.getName(), _batchUploadId).getUnTranslatedText());
              trackingFieldByValueMap.put("TRACKING_CATEGORY",
                  MessageAdministration.BATCH_UPLOAD.getUnTranslatedText());
              trackingFieldByValueMap.put("TRACKING_TYPE", "created");
              trackingFieldByValueMap.put("TIMESTAMP", new java.util.Date());
            }
          } else if (uploadRow.wasUpdated()) {
            status = BatchedObjectStatus.UPDATE_STATUS_UPDATED;
            updates++;
            if (_enableFieldTracking) {
              status = BatchedObjectStatus.UPDATE_STATUS_UPDATED;
              long fieldTrackingId = SequenceManager.getInstance().getNextSequence(
                  "FIELD_TRACKING_SEQ");
              trackingFieldByValueMap.put("FIELD_TRACKING_ID", fieldTrackingId);
              trackingFieldByValueMap.put("FIELD_NAME",
                  MessageAdministration.BATCH_UPLOAD_ID.getUnTranslatedText());
              trackingFieldByValueMap.put("DESCRIPTION",
                  MessageAdministration.OBJECT_IS_UPDATED_BY_THIS_BATCH_UPLOAD.args(
                      _bod.getName(), _batchUploadId).getUnTranslatedText());
              trackingFieldByValueMap.put("TRACKING_CATEGORY",
                  MessageAdministration.BATCH_UPLOAD.getUnTranslatedText());
              trackingFieldByValueMap.put("TRACKING_TYPE", "edit");
              trackingFieldByValueMap.put("TIMESTAMP", new java.util.Date());
            }
          }
          // The new value is this upload's id, passed as a string on DB2 and as the number
          // elsewhere.
          if (_enableFieldTracking) {
            trackingFieldByValueMap.put("FIELD_NEW_VALUE",
                (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
                    ? String.valueOf(_batchUploadId)
                    : _batchUploadId);
          }
        } catch (Throwable t) {
          if (t instanceof ValidationException) {
            s_log.error(t.getMessage());
          } else {
            s_log.error(t);
          }
          errorMsg = getErrorMessage(t);
          uploadRow.setErrorOrSkippedReason(errorMsg);
          long fieldTrackingId = SequenceManager.getInstance().getNextSequence("FIELD_TRACKING_SEQ");
          trackingFieldByValueMap.put("FIELD_TRACKING_ID", fieldTrackingId);
          trackingFieldByValueMap.put("FIELD_NAME",
              MessageAdministration.BATCH_UPLOAD_ID.getUnTranslatedText());
          trackingFieldByValueMap.put("TRACKING_CATEGORY",
              MessageAdministration.BATCH_UPLOAD.getUnTranslatedText());
          // Skips are kept apart from errors. An error counts as an update error when the row's
          // object already exists and as an insert error otherwise.
          if (t instanceof UploadRowSkippedException) {
            _skippedRows.add(uploadRow);
            status = BatchedObjectStatus.INSERT_STATUS_SKIPPED;
            skipped++;
          } else {
            _errorRows.add(uploadRow);
            if (!uploadRow.exists()) {
              status = BatchedObjectStatus.INSERT_STATUS_ERROR;
              insertErrors++;
            } else {
              status = BatchedObjectStatus.UPDATE_STATUS_ERROR;
              updateErrors++;
            }
          }
        }

        // Without batch mode each row's persistence instance is closed straight away, and the
        // rollback hook runs only for a failed row.
        if (!isBatch) {
          PersistenceService.closeInstance();
          if (errorMsg != null) {
            onUploadRowRollback();
          }
        }
        // A status entry is recorded when the subclass allows BATCH_UPLOAD_OBJECT rows and either
        // tracking is on or the row failed. Without batch mode it is written at once; in batch
        // mode it waits for the commit.
        if (shouldInsertBatchUploadObjects()
            && (_enableFieldTracking || errorMsg != null)) {
          batchedObjectStatus.add(new BatchedObjectStatus(uploadRow.getKey(),
              batchUploadAttributeFound, trackingFieldByValueMap, status, errorMsg));
          if (!isBatch) {
            updateBatchedObjectStatus(batchedObjectStatus);
          }
        }
        // Each of these counters is 0 or 1 here, because in batch mode a failure ends the pass and
        // without it each batch holds one row.
        _skippedCount += skipped;
        _insertErrorsCount += insertErrors;
        _updateErrorsCount += updateErrors;

        // OR-ing the non-negative counters is greater than zero exactly when any of them is
        // non-zero.
        if ((skipped | insertErrors | updateErrors) > 0) {
          // Make sure we remove the row from the list so we don't try to
          // process it again on the next pass

          rows.remove(idx);
          if (!isBatch) {
            // Make sure the do-while doesn't loop
            wereErrorsInBatch = false;
          } else {
            wereErrorsInBatch = true;
            if (shouldInsertBatchUploadObjects()) {
              failedObjectStatus.add(new BatchedObjectStatus(uploadRow.getKey(),
                  batchUploadAttributeFound, trackingFieldByValueMap, status, errorMsg));
            }
            // The whole pending batch is dropped so that the rows before the failure can be redone
            // in a clean transaction.
            PersistenceService.rollbackInstance();
            PersistenceService.closeInstance();
            onUploadRowRollback();
            // With the failure on the first row nothing is left to commit. The earlier failure
            // statuses are written and committed, and 0 is returned, so the caller counts only the
            // removed rows.
            if (idx == 0) {
              // The error happened on the first row, so there is nothing left
              // to commit in this batch
              PersistenceService.disableBatchMode();
              updateBatchedObjectStatus(failedObjectStatus);
              PersistenceService.getInstance().commit();
              return 0;
            } else {
              // Retry the rows before the failed one
              processingRows = processingRows.subList(0, idx);
              break;
            }
          }
        }
      }
    } while (wereErrorsInBatch);
    // Commit the batch
    if (isBatch) {
      // Status rows and object updates are queued before batchCommit, so they share the batch's
      // fate.
      try {
        updateBatchedObjectStatus(batchedObjectStatus);
        PersistenceService.batchCommit();
      } catch (Throwable t) {
        s_log.error(t);
        // The batch commit failed, so roll back and process the rows individually
        PersistenceService.rollbackInstance();
        PersistenceService.closeInstance();
        onUploadRowRollback();
        int totalProcessed = 0;
        if (processingRows.size() > 1) {
          s_log.warn("Batch commit failed.  Reducing batch size to 1.",
              s_log.isDebugEnabled() ? t : null);
          // Re-process the rows individually and ensure there is an entry in
          // _errorRows for all of the rows that failed
          Iterator<UploadRow> rowsItt = processingRows.iterator();
          while (rowsItt.hasNext()) {
            // Wrap the object in a list and let the batch commit framework
            // handle it like a batch of one
            List<UploadRow> subProcessRows = new ArrayList<UploadRow>(1);
            UploadRow currentRow = rowsItt.next();
            subProcessRows.add(currentRow);
            totalProcessed += processRows(subProcessRows, batchUploadAttributeFound);
            // processRows removes a row from the list when it fails
            if (subProcessRows.size() == 0) {
              rows.remove(currentRow);
              if (!_errorRows.contains(currentRow)) {
                _errorRows.add(currentRow);
                if (currentRow.exists()) {
                  _updateErrorsCount++;
                } else {
                  _insertErrorsCount++;
                }
              }
            }
          }
          return totalProcessed;
        } else if (processingRows.size() == 1) {
          UploadRow uploadRow = processingRows.get(0);
          rows.remove(uploadRow);
          String errorMsg = getErrorMessage(t);
          uploadRow.setErrorOrSkippedReason(errorMsg);
          HashMap<String, Object> trackingFieldByValueMap = new HashMap<String, Object>();
          long fieldTrackingId = SequenceManager.getInstance().getNextSequence(
              "FIELD_TRACKING_SEQ");
          trackingFieldByValueMap.put("FIELD_TRACKING_ID", fieldTrackingId);
          trackingFieldByValueMap.put("TRACKING_CATEGORY",
              MessageAdministration.BATCH_UPLOAD.getUnTranslatedText());
          trackingFieldByValueMap.put("FIELD_NAME",
              MessageAdministration.BATCH_UPLOAD_ID.getUnTranslatedText());
          String status = (uploadRow.exists()) ? BatchedObjectStatus.UPDATE_STATUS_ERROR
              : BatchedObjectStatus.INSERT_STATUS_ERROR;
          if (shouldInsertBatchUploadObjects() && _enableFieldTracking) {
            updateBatchedObjectStatus(Collections.singleton(new BatchedObjectStatus(
                uploadRow.getKey(), batchUploadAttributeFound, trackingFieldByValueMap, status,
                errorMsg)));
          }
          if (!_errorRows.contains(uploadRow)) {
            _errorRows.add(uploadRow);
            if (uploadRow.exists()) {
              _updateErrorsCount++;
            } else {
              _insertErrorsCount++;
            }
          }
        }
        // Returns the total from the per-row retries; the single-row and empty cases return 0.
        return totalProcessed;
      }

      // Runs only after a successful batch commit: the subclass hook, then batch mode off, the
      // instance closed, and the reinitialisation hook.
      onPostBatchCommit(processingRows);
      PersistenceService.disableBatchMode();
      // Maybe we don't need to do this since
      // we don't have errors, but it probably
      // doesn't hurt for safety
      PersistenceService.closeInstance();
      reInitForNextTransaction();
    }

    // Only inserts and updates count as processed; failed rows in the final pass were already
    // removed.
    processed = inserts + updates;
    // If isBatch && we're here then the entire list of rows were processed successfully. We should
    // increment the row counts for the insert and update count
    // we can just add our insert and update counts to the base numbers
    // If we early-committed the batch, add the counts as the processed
    // rows were successful
    if (!isBatch || earlyBatchCommit || (processed == processingRows.size())) {
      _insertsCount += inserts;
      _updatesCount += updates;
    }

    return processed;
  }

  /**
   * Writes the current totals and percent straight to the batch_upload row with one UPDATE built
   * from the numeric fields.
   */
  private void updateProgress() {
    JDBCUtil.executeUpdate("update batch_upload " + //
        "set inserts_count = " + _insertsCount + //
        ", updates_count = " + _updatesCount + //
        ", skipped_count = " + _skippedCount + //
        ", insert_errors_count = " + _insertErrorsCount + //
        ", update_errors_count = " + _updateErrorsCount + //
        ", percent_complete = " + _pctComplete + //
        " where batch_upload_id = " + _batchUploadId);
  }

  /**
   * Map the parsed values onto the attribute names for lookup/update
   */
  protected void getValuesByAttributeName() throws RMException {
    _lookupValuesByAttributeName = new HashMap<String, Object>();
    _updateValuesByAttributeName = new HashMap<String, Object>();
    _collectionAttributes = new HashMap<String, BatchUploadColumnDefinition>();

    for (String key : _valuesByIndexOrLabel.keySet()) {
      BatchUploadColumnDefinition columnDefinition = getColumnDefinition(key);

      if (columnDefinition == null) {
        // this could be the case for attributes allowed for collection objects.
        // for example BatchCreator.creator.firstName
        //    collection (BatchCreator):  "batchCreator"
        //    column label for firstName: "batchCreator.1.creator.firstName"
        //    the array index is 1
        // the key will be a auto generted column alias: "batchCreator.1"

        if (key.lastIndexOf(".") > 1) {
          String actualKey = key.substring(0, key.lastIndexOf("."));
          columnDefinition = _columnsByLabelOrIndex.get(actualKey);
          if (!_columnKeys.contains(key)) {
            _columnKeys.add(key);
          }
          if (_columnKeys.contains(actualKey)) {
            _columnKeys.remove(actualKey);
          }
        }

        if (columnDefinition == null) {
          throw new RMException(Message.UNKNOWN_COLUMN_DEFINITION_FOR_POSITION_LABEL_KEY
              .args(key));
        }
      }

      if (columnDefinition.isColumnDefinitionForCollectionAttribute()) {
        _collectionAttributes.put(key, columnDefinition);
      }

      // The usage must be non-null, because the add helpers call equals on it.
      String usage = columnDefinition.getColumnUsage();

      Object value = _valuesByIndexOrLabel.get(key);

      // Here we will parse the string values to make sure that no carriage returns persist through
      // into the values.
      if (!StringUtil.isEmptyString(columnDefinition.getAttributeName())) {
        Attribute attribute = _bod.getAttribute(columnDefinition.getAttributeName());
        // Only String values of String attributes whose default control is not a text area go
        // through the carriage-return check.
        if (value instanceof String &&
            attribute.getType().getJavaClass().equals(String.class) &&
            ControlType.TEXT_AREA != attribute.getDefaultControlType()) {
          StringUtil.validateForCRLF((String) value);
        }
      }

      // A "lookup" column feeds both maps, and an "update" column feeds only the update map.
      addToLookupValues(usage, columnDefinition, value);

      addToUpdateValues(usage, columnDefinition, value);
    }
  }

  /**
   * Complex object: <br>
   * An example: /attachment/1/attachmentFile/name <br>
   * A valid column label: "/attachment/1/attachmentFile/name" <br>
   * The attributes and collection attributes: <br>
   * attachment: <br>
   * indexing attribute: 1 <br>
   * attachmentFile <br>
   * name <br>
   *
   * @param collectionAttributes
   * @param uploadedObject
   */
  protected void processCollectionAttributes(
      HashMap<String, BatchUploadColumnDefinition> collectionAttributes,
      Persistent uploadedObject) throws UploadRowErrorException {

    HashMap<String, HashMap<String, Object>> entityMap = new HashMap<String, HashMap<String, Object>>();
    String nameOrIndex = "";

    for (String key : collectionAttributes.keySet()) {
      BatchUploadColumnDefinition columnDefinition = collectionAttributes.get(key);
      AttributePath attributePath = (AttributePath) _bod.getAttribute(columnDefinition
          .getAttributeName());
      String columnLabel = columnDefinition.getColumnLabel();

      // When the key continues with a dot, the rest is the name or index, e.g. label "contacts"
      // and key "contacts.2" give "2". Otherwise the name comes from the label itself.
      if (key.startsWith(columnLabel)) {

        int columnLabelLength = columnLabel.length();

        if (key.length() > columnLabelLength && key.charAt(columnLabelLength) == '.') {
          // the key carries the name or index after the column label
          nameOrIndex = key.substring(columnLabelLength + 1);
        } else {

          nameOrIndex = getCollectionAttributeName(columnDefinition);
        }
      } else {
        if (key.indexOf(columnLabel) > -1) {
          // for key: bobo.2.dada.name
          nameOrIndex = key.substring(columnLabel.length() + 1, key.length());
        }
      }

      Attribute leftAttribute = attributePath.getLeft();
      Attribute rightAttribute = attributePath.getRight();
      String rightAttributeName = rightAttribute.getFullName();

      // For example, left attribute "contacts" with index "2" gives the entity "contacts.2".
      String entity = leftAttribute.getFullName() + "." + nameOrIndex;

      // ----- BEGIN ;check more than one level -----
      // for the attribute path: bobo.dada.cici.gaga.lala.name
      // [bobo.0]: name
      while (leftAttribute instanceof AttributePath
          && (((AttributePath) leftAttribute).getLeft()).getLeft() != null) {
        attributePath = attributePath.getLeft();
        leftAttribute = attributePath.getLeft();

        entity = leftAttribute.getFullName() + "." + nameOrIndex;
        rightAttributeName = attributePath.getRight().getFullName() + "." + rightAttributeName;

      }
      // ----- END ;check more than one level -----

      HashMap<String, Object> attributesOfEntity = entityMap.get(entity);

      if (attributesOfEntity == null) {
        attributesOfEntity = new HashMap<String, Object>();
        entityMap.put(entity, attributesOfEntity);
      }

      // The value comes from the current row under the file key, not under the column label.
      attributesOfEntity.put(rightAttributeName, getValuesByIndexOrLabel(key));
    }

    // Only create or add to the collection if there are actual values specified
    List<String> invalidEntityKeys = new ArrayList<String>();
    // For every potential entity, see if a value was specified. If no value was specified, remove
    // the entry all together
    for (String key : entityMap.keySet()) {
      // An entity is kept if at least one of its attribute values is non-null.
      HashMap<String, Object> attributesOfEntity = entityMap.get(key);
      boolean hasValue = false;
      for (Object object : attributesOfEntity.values()) {
        if (object != null) {
          hasValue = true;
          break;
        }
      }

      if (!hasValue) {
        invalidEntityKeys.add(key);
      }
    }
    // Remove them from the list of entities to process
    for (String key : invalidEntityKeys) {
      entityMap.remove(key);
    }
    // Abstract step that creates or updates the collection members on the uploaded object.
    processEachCollectionObject(entityMap, uploadedObject);
  }

  protected abstract void processEachCollectionObject(
      HashMap<String, HashMap<String, Object>> entityMap, Persistent uploadedObject)
      throws UploadRowErrorException;

  /**
   * Returns the text between the first and last dot, e.g. "contacts.primary.name" gives "primary".
   * A label with one dot or none gives "".
   */
  protected String getCollectionAttributeName(BatchUploadColumnDefinition columnDefinition) {
    String columnLabel = columnDefinition.getColumnLabel();

    // the part between the first and the last dot
    int dot1 = columnLabel.indexOf(".");
    int dot2 = columnLabel.lastIndexOf(".");

    if (dot2 > dot1) {
      return columnLabel.substring(dot1 + 1, dot2);
    }

    return "";
  }

  /**
   * Hook that does nothing by default.
   */
  protected void setCollectionAttributeName(String parentEntityWithNameOrIndex,
      Attribute parentAttribute, HashMap<String, Object> updateCollectionValuesByAttributeName) {
  }

  /**
   * The attribute's value must be a Set. A copy is iterated so the set can be changed while each
   * member is removed from the parent and deleted, and the deletes are committed at once.
   */
  protected void deleteExistingCollectionObject(Persistent batchUploadedObject, Attribute attribute)
      throws PersistenceException {

    Set existingCollection = (Set) batchUploadedObject.getValue(attribute);
    for (Object object : new ArrayList<Object>(existingCollection)) {
      batchUploadedObject.removeValue(attribute, (Persistent) object);
      ((Persistent) object).delete();
    }

    PersistenceService.getInstance().commit();
  }

  protected void retrieveAdditionalParameters(BatchUpload batchUpload) {
    retrieveAdditionalParameters(batchUpload.getUploadDefinition());
  }

  /**
   * The first additional parameter, if any, is used as the date format.
   */
  protected void retrieveAdditionalParameters(BatchUploadDefinition batchUploadDefinition) {

    // A null or empty list leaves _dateFormat unchanged; extra parameters after the first are not
    // read here.
    List<String> additionalParameters = batchUploadDefinition.getAdditionalParametersList();

    if (additionalParameters == null || additionalParameters.size() <= 0) {
      return;
    }

    setDateFormat(additionalParameters.get(0));
  }

  /**
   * Returning false stops processRows from recording any BATCH_UPLOAD_OBJECT or FIELD_TRACKING
   * rows.
   */
  protected boolean shouldInsertBatchUploadObjects() {
    return true;
  }

  // Insert batch upload tracking information in bulk
  protected void updateBatchedObjectStatus(Collection<BatchedObjectStatus> statuses) {

    Connection conn = PersistenceService.getInstance().getConnection();

    List<Map<String, Object>> batchUploadObjectMaps = new ArrayList<Map<String, Object>>(statuses
        .size());

    List<Map<String, Object>> fieldTrackingMaps = new ArrayList<Map<String, Object>>(statuses.size());

    Collection<Object[]> batchUploadIdUpdates = new ArrayList<Object[]>(statuses.size());

    String tableName = _bod.getTableMapping();
    String pkColumnName = _bod.getKeyAttribute().getMapping();

    String userId = Application.getInstance().getApplicationUser().getId();
    Date now = new Date();

    for (BatchedObjectStatus boStatus : statuses) {
      long batchUploadObjectId = SequenceManager.getInstance().getNextSequence(
          "BATCH_UPLOAD_OBJECT_SEQ");

      // The object id is stored as a string in OBJ_ID and TABLE_ID.
      Object batchedObjectId = boStatus.batchedObjectId;
      if (batchedObjectId != null) {
        batchedObjectId = batchedObjectId.toString();
      }
      Map<String, Object> map = new TreeMap<String, Object>();
      map.put("BATCH_UPLOAD_OBJECT_ID", batchUploadObjectId);
      map.put("BATCH_UPLOAD_ID", _batchUploadId);
      map.put("OBJ_ID", batchedObjectId);
      map.put("STATUS", boStatus.status);
      map.put("ERROR_MESSAGE", boStatus.errorMsg);
      map.put("CREATED_BY", userId);
      map.put("CREATION_DATE", now);
      batchUploadObjectMaps.add(map);

      // the old value must be read before the batch update of the objects
      boStatus.trackingFieldByValueMap.put("TABLE_ID", batchedObjectId);
      boStatus.trackingFieldByValueMap.put("USER_ID", userId);
      boStatus.trackingFieldByValueMap.put("CREATION_DATE", now);

      try {
        if (batchedObjectId != null) {
          if (boStatus.batchUploadAttributeFound) {
            ResultSet rs = JDBCUtil.executeQuery("SELECT BATCH_UPLOAD_ID FROM "
                + tableName
                + " WHERE " + pkColumnName + " = ?", batchedObjectId);
            // An old value is recorded only when the object's row is found and its current id is
            // above zero.
            if (rs.getRowCount() > 0) {
              int oldBatchUploadId = rs.getRow(0).getInt(0);
              if (oldBatchUploadId > 0) {
                boStatus.trackingFieldByValueMap.put("FIELD_OLD_VALUE",
                    (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
                        ? String.valueOf(oldBatchUploadId)
                        : oldBatchUploadId);
              }
            }
          }
          boStatus.trackingFieldByValueMap.put("TABLE_NAME", tableName);
          fieldTrackingMaps.add(boStatus.trackingFieldByValueMap);
          if (boStatus.batchUploadAttributeFound) {
            batchUploadIdUpdates.add(new Object[] {_batchUploadId, batchedObjectId});
          }
        }
      } catch (RMRuntimeException e) {
        // A lookup failure only prints the stack trace; that object's BATCH_UPLOAD_OBJECT map was
        // already added and is still inserted.
        e.printStackTrace();
      }
    }

    JDBCUtil.executeInserts(conn, "BATCH_UPLOAD_OBJECT",
        batchUploadObjectMaps, true);

    // A failure of the tracking inserts or the id updates is printed and not rethrown.
    try {
      JDBCUtil.executeInserts(conn, "FIELD_TRACKING",
          fieldTrackingMaps, false);

      JDBCUtil.executeBatch(conn,
          "UPDATE " + tableName + " SET BATCH_UPLOAD_ID = ? WHERE " + pkColumnName
              + " = ?",
          batchUploadIdUpdates);
    } catch (SQLException e1) {
      e1.printStackTrace();
    }

    statuses.clear();
  }

  /**
   * Outcome of one row, waiting to be written by updateBatchedObjectStatus. The status strings go
   * into the STATUS column of BATCH_UPLOAD_OBJECT.
   */
  private static class BatchedObjectStatus {
    private static final String INSERT_STATUS_ERROR = "create_error";
    private static final String UPDATE_STATUS_ERROR = "update_error";
    private static final String INSERT_STATUS_SKIPPED = "skipped";
    private static final String UPDATE_STATUS_CREATED = "created";
    private static final String UPDATE_STATUS_UPDATED = "updated";
    /**
     * The row's key as returned by UploadRow.getKey(); when null, no tracking row or id update is
     * written.
     */
    private final Object batchedObjectId;
    private final boolean batchUploadAttributeFound;
    private final Map<String, Object> trackingFieldByValueMap;
    private final String status;
    private final String errorMsg;

    public BatchedObjectStatus(Object batchedObjectId, boolean batchUploadAttributeFound,
        Map<String, Object> trackingFieldByValueMap, String status, String errorMsg) {
      super();
      this.batchedObjectId = batchedObjectId;
      this.batchUploadAttributeFound = batchUploadAttributeFound;
      this.trackingFieldByValueMap = trackingFieldByValueMap;
      this.status = status;
      this.errorMsg = errorMsg;
    }

  }

  /**
   * Builds the error file. Type 1 is CSV, and type 2 is text unless the delimiter is null or a
   * comma, in which case it is CSV. Any other type is an Excel sheet named "Sheet1". The first row
   * is the error-message label followed by every column key, and each failed row follows with its
   * reason and values.
   */
  private FileWorkbook getErrorOrSkippedWorkbook(BatchUpload upload,
      List<UploadRow> rows, int type) {
    FileWorkbook _workbook = null;
    if (type == 1) {
      _workbook = new CSVWorkbook();
    }
    else if (type == 2) {
      if(upload.getFileDelimiter() != null && !upload.getFileDelimiter().equals(","))
    	  _workbook = new TextWorkbook();
      else
    	  _workbook = new CSVWorkbook();
    }
    else if (type == 3) {
      _workbook = new ExcelWorkbook("Sheet1");
    }
    else {
      _workbook = new ExcelWorkbook("Sheet1");
    }

    if (!rows.isEmpty()) {
      int numRows = rows.size();
      int rowNum = 0;
      int col = 0;
      // number of column keys defined in template +
      // 1 extra column for error message
      int numCols = _columnKeys.size() + 1;

      // One extra column holds the reason, e.g. 4 column keys give 5 columns.
      String[] values = new String[numCols];
      values[col++] = BatchUploadObject.ERROR_MESSAGE.getColumnLabel()
          .getTranslatedText();
      for (String key : _columnKeys) {
        values[col++] = key;
      }

      _workbook.addRow(rowNum++, values, upload.getFileDelimiter());

      Object object;
      for (int row = 0; row < numRows; row++) {
        UploadRow errorRow = rows.get(row);
        col = 0;

        values = new String[numCols];

        object = errorRow.getErrorOrSkippedReason();

        if (object != null) {
          values[col++] = object.toString();
        } else {
          // Skipping the index leaves that cell null, which keeps the following values under their
          // headers.
          col++;
        }

        HashMap<String, Object> map = errorRow.getValuesByIndexOrLabel();

        for (String key : _columnKeys) {
          object = map.get(key);

          if (object == null) {
            col++;
            continue;
          }

          BatchUploadColumnDefinition columnDefinition = _columnsByLabelOrIndex.get(key);

          // Indexed keys use the base column's definition, as in getValuesByAttributeName.
          if (columnDefinition == null && key.lastIndexOf(".") > 1) {
            String actualKey = key.substring(0, key.lastIndexOf("."));
            columnDefinition = _columnsByLabelOrIndex.get(actualKey);
          }

          if (columnDefinition == null) {
            col++;
            continue;
          }

          if (!columnDefinition.getColumnUsage().equals("ignore")) {
            try {
              Attribute attribute = _bod
                  .getAttribute(columnDefinition
                      .getAttributeName());

              // Excel numbers arrive as Double. For Date attributes they become a formatted date
              // string; for non-Double attributes they are formatted without decimals, e.g. 12.0
              // gives "12" and 7.6 gives "8".
              if (object instanceof Double) {
                if (attribute.getType().getJavaClass().equals(Date.class)) {
                  object = HSSFDateUtil
                      .getJavaDate((Double) object);
                  SimpleDateFormat sdf = DateFormat
                      .createSimpleDateFormat();
                  object = sdf.format(object);
                } else if (!attribute.getType().getJavaClass()
                    .equals(Double.class)) {
                  // If the returned value is a double, we
                  // won't care about decimals
                  DecimalFormat format = new DecimalFormat("0");
                  object = format.format(object).toString();
                }
              }

              // Date and boolean values are written as they are
              if ((!attribute.getType().getJavaClass().equals(Date.class)) &&
                  (!attribute.getType().getJavaClass().equals(Boolean.class))) {
                object = attribute.getType().toValue(object);
              }
            } catch (NumberFormatException e) {
              s_log.error(e.getMessage());
            } catch (Exception e) {
              s_log.error(e);
            }
          }
          if (object == null) {
            col++;
            continue;
          } else {
            values[col++] = object.toString();
          }
        }

        _workbook.addRow(rowNum++, values, upload.getFileDelimiter());
      }
    }

    return _workbook;
  }

  /**
   * Attach the skipped/errors file
   */
  private static void attachErrorsOrSkippedFile(BatchUpload batchUpload, FileWorkbook workbook,
      String fileName, String fileSuffix) throws RMException {
    File currentDir = new File(System.getProperty("java.io.tmpdir"));
    int index = fileName.indexOf(".");
    String namePart = fileName.substring(0, index);
    String typePart = fileName.substring(index + 1);
    File errorFile = new File(currentDir, namePart
        + "_" + fileSuffix + "." + typePart);
    workbook.write(errorFile);
    batchUpload.attachFile(errorFile);
    errorFile.delete();
  }

  /**
   * Collection columns are excluded; their values reach the subclass through
   * processCollectionAttributes instead.
   */
  private void addToLookupValues(String usage,
      BatchUploadColumnDefinition columnDefinition, Object value) {
    // the columnDefinition.getAttributeName() could be complex with a
    // indexing attribute,
    // but add to the lookup values regardless
    if (usage.equals("lookup") &&
        !columnDefinition.isColumnDefinitionForCollectionAttribute()) {
      _lookupValuesByAttributeName.put(columnDefinition
          .getAttributeName(), value);
    }
  }

  private void addToUpdateValues(String usage,
      BatchUploadColumnDefinition columnDefinition, Object value) {

    // the columnDefinition.getAttributeName() could be complex with a
    // indexing attribute,
    // but add to the update values regardless

    if ((usage.equals("lookup") || usage.equals("update"))
        && !columnDefinition.isColumnDefinitionForCollectionAttribute()) {
      _updateValuesByAttributeName.put(columnDefinition
          .getAttributeName(), value);
    }
  }

  /**
   * Method to find the category corresponding to the value
   *
   * @param value
   * @param validationReferenceCategory
   */
  private String getReferenceCategory(String value, Map<String,
      Reference> validationReferenceCategory) {

    // get the category based on the check equals
    if (validationReferenceCategory.containsKey(value)) {
      return validationReferenceCategory.get(value).getSubcategory();
    }

    // if the not found, get with the check equalsIgnoreCase
    for (Reference ref : validationReferenceCategory.values()) {
      if (ref.getText().equalsIgnoreCase(value) ||
          new Message(ref.getText()).getTranslatedText().equalsIgnoreCase(value)) {
        return ref.getSubcategory();
      }
    }

    return null;

  }

  /**
   * Returns the validation value matching the given value, or null if none matches
   *
   * @param value
   * @param validationValues
   */
  private ValidationValue getValidationValue(Object value, List<ValidationValue> validationValues) {

    ValidationValue vv = null;
    for (ValidationValue aVal : validationValues) {
      if (ObjectUtil.equals(aVal.getValue(), value) ||
          aVal.getDisplayValue().getUnTranslatedText().equalsIgnoreCase(value.toString()) ||
          aVal.getDisplayValue().getTranslatedText().equalsIgnoreCase(value.toString())) {
        vv = aVal;
        break;
      }
    }
    if (vv == null) {
      for (ValidationValue aVal : validationValues) {
        if (aVal.getValue() instanceof Integer) {
          if (value instanceof Double) {
            if (aVal.getValue().equals(((Double) value).intValue())) {
              vv = aVal;
              break;
            }
          } else if (value instanceof String) {
            if (StringUtil.isNumeric((String) value) &&
                ((Integer) aVal.getValue()).toString().equals(value)) {
              vv = aVal;
              break;
            }
          }
        }
      }
    }
    return vv;
  }

  /**
   * Replaces display values in the map with their codes, in place. Reference-category attributes
   * get the reference's subcategory, and attributes with validation values get the stored value.
   * Multi-select strings are split as escaped CSV with each element trimmed. Every invalid value
   * is collected, and one ValidationException is thrown at the end. Null values are left as they
   * are.
   */
  @SuppressWarnings({"unchecked"})
  protected void changeDisplayValuesToCodeValues(Map<String, Object> updateOrLookupValuesByAttributeName)
      throws ValidationException {

    List<Message> errors = new ArrayList<Message>();
    for (String attributeName : updateOrLookupValuesByAttributeName.keySet()) {
      Object valueToBeSwapped = updateOrLookupValuesByAttributeName.get(attributeName);
      if (valueToBeSwapped == null) {
        continue;
      }

      Attribute attribute = _bod.getAttribute(attributeName);

      if (!StringUtil.isEmptyString(attribute.getValidationReferenceCategory())) {
        Map<String, Reference> validationReferenceCategory = Reference
            .getReferenceMap(attribute.getValidationReferenceCategory());
        if (attribute.isMultiSelect()) {
          List<String> codes = new ArrayList<String>();
          // For example, " A, b " becomes the list ["A", "b"], and each element is mapped on its
          // own.
          if (valueToBeSwapped instanceof String) {
            valueToBeSwapped = StringUtil.trimElements(
                StringUtil.getListFromCsvEscapedString(valueToBeSwapped.toString().trim()));
          }
          if (valueToBeSwapped instanceof Collection) {
            for (String value : (Collection<String>) valueToBeSwapped) {
              // get the validation reference category reference
              String code = getReferenceCategory(value, validationReferenceCategory);
              if (code == null) {

                errors.add(Message.INVALID_ATTRIBUTE_VALUE.args(attributeName, value));

              } else {

                codes.add(code);
              }
            }
          }
          // The list holds only the valid codes. A value that is neither a String nor a Collection
          // becomes an empty list.
          updateOrLookupValuesByAttributeName.put(attributeName, codes);

        } else {
          // Leading and trailing spaces are removed before matching a single-select value.
          valueToBeSwapped = valueToBeSwapped.toString().trim();
          String code = getReferenceCategory((String) valueToBeSwapped,
              validationReferenceCategory);
          if (code == null) {
            errors.add(Message.INVALID_ATTRIBUTE_VALUE.args(attributeName, valueToBeSwapped));
          } else {
            // put only replaces the value of a key already present, so the keySet iteration is not
            // disturbed.
            updateOrLookupValuesByAttributeName.put(attributeName, code);
          }
        }
      } else if (attribute.getValidationValues() != null) {
        ArrayList<ValidationValue> validationValues = attribute.getValidationValues();

        if (attribute.isMultiSelect()) {
          List codes = new ArrayList();

          if (valueToBeSwapped instanceof String) {
            valueToBeSwapped = StringUtil.trimElements(
                StringUtil.getListFromCsvEscapedString(valueToBeSwapped.toString().trim()));
          }
          if (valueToBeSwapped instanceof Collection) {
            for (String value : (Collection<String>) valueToBeSwapped) {

              ValidationValue vv = getValidationValue(value, validationValues);
              if (vv == null) {
                errors.add(Message.INVALID_OBJECT_VALUE.args(attributeName, value));
              } else {
                codes.add(vv.getValue());
              }
            }
          }
          updateOrLookupValuesByAttributeName.put(attributeName, codes);
        } else {

          ValidationValue vv = getValidationValue(valueToBeSwapped, validationValues);
          if (vv == null) {
            errors.add(Message.INVALID_OBJECT_VALUE.args(attributeName, valueToBeSwapped));
          } else {
            // if found change it else add error code
            updateOrLookupValuesByAttributeName.put(attributeName, vv.getValue());
          }
        }
      }
    }

    if (errors.size() > 0) {

      throw new ValidationException(errors);
    }

  }

  /*
   * Convenience methods for defining column definitions in the BatchProcessor implementations
   */
  protected static void addColumn(
      List<BatchUploadColumnDefinition> columns, String label,
      Attribute attribute) {
    addColumn(columns, label, attribute,
        "update");
  }

  /**
   * The position is the list size before adding, so columns get 0, 1, 2 and so on in the order
   * they are added.
   */
  protected static void addColumn(
      List<BatchUploadColumnDefinition> columns, String label,
      Attribute attribute, String usage) {
    BatchUploadColumnDefinition column = BatchUploadColumnDefinition.DEFINITION
        .newInstance();

    column.setColumnLabel(label);
    column.setAttributeName(attribute.getFullName());
    column.setColumnUsage(usage);
    column.setColumnPosition(columns.size());
    columns.add(column);
  }

  /**
   * Builds download columns from the definition's column definitions in their natural sort order.
   * Columns without an attribute name, or whose attribute is not allowed, are left out. The fourth
   * DownloadColumn argument is true unless the definition's download reference is "display".
   */
  @Override
  public DownloadData download(BatchUploadDefinition batchDefn, BaseTable table)
      throws DownloadException {

    BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager
        .getInstance().getType(batchDefn.getObjectClassName());

    List<BatchUploadColumnDefinition> columnDefns = new ArrayList<BatchUploadColumnDefinition>(
        batchDefn.getColumnDefinitions());
    Collections.sort(columnDefns);

    List<DownloadColumn> columns = new ArrayList<DownloadColumn>();
    for (BatchUploadColumnDefinition colDefn : columnDefns) {

      // create the proper format for the
      // attribute based on the column
      // definition
      String attributeName = colDefn.getAttributeName();
      Attribute attribute = null;
      Format format = Format.NONE;
      if (attributeName != null) {
        attribute = bod.getAttribute(attributeName);
        format = getDownloadAttributeFormat(attribute);
      }
      if ((attribute != null) && (attribute.isAllowed())) {
        columns.add(new DownloadColumn(colDefn.getColumnLabel(), format,
            attribute, !ObjectUtil.equals("display", batchDefn.getDownloadReference()),
            batchDefn.isDownloadCurrency()));
      }
    }

    return table.getDownloadData(columns);
  }

  /**
   * Hook for the format of a downloaded attribute; the default comes from ObjectUtil.
   */
  protected Format getDownloadAttributeFormat(Attribute attribute) {
    return ObjectUtil.getDownloadFormat(attribute);
  }

  @Override
  public BatchUploadForm createUploadForm() {
    return new BatchUploadForm();
  }

  /**
   * Returns a new empty list on each call, so callers may add to it.
   */
  @Override
  public List<BatchProcessingDirective> getDefaultDirectives() {
    return new ArrayList<BatchProcessingDirective>();
  }

  /**
   * Offers every matched action whatever the related object is; the missing-action choices below
   * do the same.
   */
  @Override
  public BatchMatchedAction[] getMatchedActionChoices(
      BusinessObjectDefinition<? extends Persistent> relatedObject) {
    return BatchMatchedAction.values();
  }

  @Override
  public BatchMissingAction[] getMissingActionChoices(
      BusinessObjectDefinition<? extends Persistent> relatedObject) {
    return BatchMissingAction.values();
  }

  @Override
  public AttributeSelectionMode getAttributeSelectionMode() {
    return AttributeSelectionMode.BATCH_UPLOAD;
  }

  /**
   * Stores the pattern used by getObjectValue and returns it unchanged.
   */
  protected String setDateFormat(String dateFormat) {
    _dateFormat = dateFormat;
    return _dateFormat;
  }

  @Override
  public BusinessObjectDefinition getBusinessObjectDefinition() {
    return _bod;
  }

  protected void setBusinessObjectDefinition(BusinessObjectDefinition bod) {
    _bod = bod;
  }

  protected String getDateFormat() {
    return _dateFormat;
  }

  protected boolean isSkipRequiredFieldsValdiation() {
    return _isSkipRequiredFieldsValdiation;
  }

  protected boolean isAutoCreateParentEntities() {
    return _isAutoCreateParentEntities;
  }

  protected Long getBatchUploadId() {
    return _batchUploadId;
  }

  /**
   * Abstract methods to be implemented by the implementing class.
   */
  @Override
  public abstract Message getName();

  @Override
  public abstract boolean isEnabled();

  @Override
  public abstract BatchUploadDefinitionForm createUploadDefinitionForm();

  @Override
  public abstract List<BatchUploadColumnDefinition> getDefaultColumns();

  /**
   * Must persist the row and report wasCreated or wasUpdated. UploadRowSkippedException marks the
   * row as skipped, and any other Throwable marks it as an error.
   */
  protected abstract void uploadRow(UploadRow row)
      throws UploadRowErrorException, UploadRowSkippedException;

  /**
   * Called only in batch mode, after a successful batchCommit and before batch mode is turned off,
   * with the rows of the final pass.
   */
  protected void onPostBatchCommit(List<UploadRow> committedRows)
      throws PersistenceException {
  }

  /**
   * Called after a batch has been committed, to perform any necessary initialization
   * to prepare for the next batch
   *
   * @throws PersistenceException
   */
  protected void reInitForNextTransaction() throws PersistenceException {
  }

  /**
   * Stub method which is called during batch upload when a rollback occurs. This gives
   * subclasses an opportunity to deal with shared state which is not taken care of
   * automatically by the persistence service.
   */
  protected void onUploadRowRollback() {
  }

  /**
   * Utility method for getting values from the upload row
   *
   * @param attributeName
   * @param map
   * @return
   */
  protected Object getObjectValue(String attributeName,
      HashMap<String, Object> map) {

    // The map entry is overwritten with the converted value as well as returned.
    Object value = getObjectValue(_bod.getAttribute(attributeName), map
        .get(attributeName));

    map.put(attributeName, value);

    return value;
  }

  /**
   * Converts the value of the provided attribute to the attribute's java class type, using the
   * date format of this upload.
   *
   * @param attribute
   * @param value
   * @return
   */
  protected Object getObjectValue(Attribute attribute, Object value) {

    // The date format is null unless setDateFormat was called, for example from the first
    // additional parameter.
    return ObjectUtil.getServiceRequestObjectValue(attribute, value, getDateFormat());
  }

  protected String getStringValue(Attribute attribute, Object value) {
    // The value is converted for the attribute first and then to a String.
    return ((String) SimpleType.STRING
        .toValue(getObjectValue(attribute,
            value)));
  }

  /**
   * Exact key only; unlike the other lookups in this class it does not fall back to the part
   * before the last dot.
   */
  protected BatchUploadColumnDefinition getColumnDefinition(String key) {
    return _columnsByLabelOrIndex.get(key);
  }

  /**
   * Returns the live map of the current row, or null before the first getValuesByAttributeName
   * call; the other getters below likewise return the fields themselves.
   */
  protected HashMap<String, Object> getLookupValuesByAttributeName() {
    return _lookupValuesByAttributeName;
  }

  protected HashMap<String, Object> getUpdateValuesByAttributeName() {
    return _updateValuesByAttributeName;
  }

  protected HashMap<String, BatchUploadColumnDefinition> getColumnsByLabelOrIndex() {
    return _columnsByLabelOrIndex;
  }

  protected HashMap<String, BatchUploadColumnDefinition> getCollectionAttributes() {
    return _collectionAttributes;
  }

  protected Object getValuesByIndexOrLabel(String key) {
    return _valuesByIndexOrLabel.get(key);
  }

  protected List<Attribute> getLookupAttributes() {
    return _lookupAttributes;
  }

  protected List<Attribute> getAttributes() {
    return _attributes;
  }

  protected HashMap<String, Object> getValuesByIndexOrLabel() {
    return _valuesByIndexOrLabel;
  }

  protected void setValuesByIndexOrLabel(HashMap<String, Object> valuesByIndexOrLabel) {
    _valuesByIndexOrLabel = valuesByIndexOrLabel;
  }

  /**
   * Allows subclasses to skip the numeric index validation of a collection attribute column.
   *
   * @param batchUploadColumnDefinition
   * @return
   */
  protected boolean ignoreColumnDefinitionForIndexValidaiton(
      BatchUploadColumnDefinition batchUploadColumnDefinition) {
    // Default false, so every collection column key is index-checked in validateExcelColumns.
    return false;
  }

  /**
   * True when the key has two or more dots: "contacts.primary.name" is true, while "contacts.2"
   * and "name" are false.
   */
  protected boolean isNamedCollectionAttribute(String key) {

    int dot1 = key.indexOf(".");
    int dot2 = key.lastIndexOf(".");

    if (dot2 > dot1) {
      return true;
    } else {
      return false;
    }

  }

  /**
   * Linear search over the keyed column definitions. If several columns name the same attribute,
   * which one is returned follows HashMap order.
   */
  protected BatchUploadColumnDefinition getBatchUploadColumnByAttribute(String attributeName) {

    for (BatchUploadColumnDefinition def : getColumnsByLabelOrIndex().values()) {
      // columns without an attribute name are skipped
      if (def.getAttributeName() != null && def.getAttributeName().equals(attributeName)) {
        return def;
      }
    }

    return null;
  }
}
