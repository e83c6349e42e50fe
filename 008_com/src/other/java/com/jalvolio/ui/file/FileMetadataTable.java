/*
 * Lists the metadata records for one directory's files as table rows and responds when a row's
 * name is clicked. The constructor registers the name, scope, title, description, creator,
 * creation date and size columns, then calls refresh. Rows are built through createRow as
 * FileTableRow objects, which carry the FileInfo alongside the metadata. Clicking a directory's
 * name opens a file explorer dialog on that directory, except inside tmp directories, where no
 * action is offered. File sizes are shown in whole kilobytes. On download, a missing scope is
 * reported as "both".
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FileMetadataTable extends AbstractFileMetadataTable {
  public FileMetadataTable(String directory, String displayDirectory) {
    super(directory, displayDirectory);
    addColumn(FileMetadata.NAME, true);
    addColumn(FileMetadata.SCOPE);
    addColumn(FileMetadata.TITLE);
    addColumn(FileMetadata.DESCRIPTION);
    addColumn(FileMetadata.CREATED_BY);
    addColumn(FileMetadata.CREATION_DATE);
    addColumn(FileMetadata.SIZE);

    // Rows are built with getAttributes(), so refresh runs only after every column has been added.
    refresh();
  }


  public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException {
    // No actions are offered for files in the tmp directory.
    String directory = getDirectory();

    // Matches tmp only as a whole path segment, with either separator, so "/a/tmp/b" and
    // "C:\x\tmp" match and "/a/tmpfiles" does not; returning null offers no form.
    if ((directory.indexOf("\\tmp\\") != -1) || (directory.indexOf("/tmp/") != -1)
        || directory.endsWith("\\tmp") || directory.endsWith("/tmp")) {
      return null;
    }
    else if (attribute.getName().equals("name") && ((FileTableRow)getRow(row)).getFileInfo().isDirectory()) {
      // If the user clicks on a directory, show that directory's contents.
      String dirName = getValueAt(row, FileMetadata.NAME).toString();
      // The dialog's root is the clicked directory, found by joining the current directory and the
      // row name with "/" and resolving the result through a new home-site connection.
      FileExplorerDialog dialog = new FileExplorerDialog(new Message(dirName),
                                                         new HomeSiteConnection().getFile(directory + "/" + dirName),
                                                         FileSelectionMode.ONE_FILE,
                                                         false, true, false, true, false, true,
                                                         true
                                                         );
      // The form's constructor shows the dialog straight away, so the caller receives a form that
      // has already opened the explorer.
      FileExplorerForm fileExplorerForm = new FileExplorerForm(dialog);

      return fileExplorerForm;
    }

    return super.doActionPerformed(row, attribute);
  }

  /**
   * Only shows the given dialog in its constructor, which lets doActionPerformed hand the explorer
   * back as a BaseForm.
   */
  private static final class FileExplorerForm extends BaseForm {
    FileExplorerForm(FileExplorerDialog fileExplorerDialog) {
      fileExplorerDialog.setVisible(true);
    }
  }


  // ------------------------- the methods below are to show files as well as paths ----------------------------
  protected ObjectTableRow<Persistent> createRow(Persistent object) {
    FileMetadata metadata = (FileMetadata) object;
    FileInfo f = metadata.getInfo();

    // Same row type as createTableRow; the zero-decimal number format is used for the kilobyte
    // figure in the size column.
    return new FileTableRow(this, getAttributes(), metadata, f, Format.getNumberFormatter(0));
  }


  /**
   * Walks each selection interval from its first row to its last, inclusive, and adds only rows
   * whose isSelected is true, in interval order.
   */
  List<FileInfo> getSelectedFiles() {
    ArrayList<FileInfo> selectedFiles = new ArrayList<FileInfo>();
    List<TableRowInterval> intervals = getSelectionIntervals();

    for (TableRowInterval interval : intervals) {
      int firstRow = interval.getFirstRow();
      int lastRow = interval.getLastRow();

      for (int i = firstRow; i <= lastRow; i++) {
        if (isSelected(i)) {
          FileTableRow row = (FileTableRow) getRow(i);
          FileInfo f = row.getFileInfo();

          selectedFiles.add(f);
        }
      }
    }

    return selectedFiles;
  }


  protected TableRow createTableRow(BaseTable table, List<Attribute> attributes, FileMetadata metadata, FileInfo f,
                                    Format formatter, int row) {
    // The passed attributes and formatter are not used; the row always takes this table's
    // attributes and a zero-decimal format, matching createRow.
    return new FileTableRow(table, getAttributes(),
                            metadata,
                            f, Format.getNumberFormatter(0));
  }


  /**
   * Keeps the metadata as the row object, and keeps the FileInfo separately for the directory
   * checks and the size.
   */
  private static final class FileTableRow extends ObjectTableRow {
    private FileInfo _f;
    private Format _formatter;

    private FileTableRow(BaseTable table, List<Attribute> attributes, FileMetadata metadata, FileInfo f,
                         Format formatter) {
      super(table, attributes, metadata);

      _f = f;
      _formatter = formatter;
    }


    private FileInfo getFileInfo() {
      return _f;
    }


    public String getFormattedValue(int col) {
      if (getTable().getAttribute(col) == FileMetadata.SIZE) {
        String size = "";

        // Directories get an empty size cell.
        if (!_f.isDirectory()) {
          // Divide by 1024 to convert from bytes to kilobytes.
          double sizeInBytes = _f.getSize();

          // Anything below one kilobyte is shown as one kilobyte.
          if (sizeInBytes < 1024.0) {
            sizeInBytes = 1024.0;
          }

          // Worked example: 1536 bytes gives 1.5, which rounds to 2 KB; 300 bytes and 0 bytes are
          // both raised to 1024 and show as 1 KB.
          Long sizeInKB = new Long(Math.round(sizeInBytes / 1024.0));

          size = _formatter.getFormattedValue(sizeInKB) + " " + Message.KB.getTranslatedText();
        }

        return size;
      }
      else {
        return super.getFormattedValue(col);
      }
    }


    public Object getValue(int col) {
      Object value = super.getValue(col);

      if (getTable().getAttribute(col) == FileMetadata.SCOPE) {
        // Replaces the stored scope code with the display form supplied by the row's metadata
        // object.
        value = ((FileMetadata) getObject()).getDisplayScope((String) value);
      }

      return value;
    }
  }


    public boolean isEditAllApplicable() {
        // Edit-all is not offered for this table.
        return false;
    }


  public Object getDownloadValue(Attribute attribute, AttributeListObject attributeListObject,
                                 DisplayValueCache displayValueCache) {
    Object value = super.getDownloadValue(attribute, attributeListObject, displayValueCache);

    // An empty scope is written out as the untranslated text of BOTH.
    if (attribute == FileMetadata.SCOPE) {
      if (StringUtil.isEmptyString((String) value)) {
        value = MessageCommon.BOTH.getUnTranslatedText();
      }
    }

    return value;
  }


  protected Message getDownloadDisplayValue(Attribute attribute, Object codeValue,
                                            DisplayValueCache displayValueCache) {
    Message value = super.getDownloadDisplayValue(attribute, codeValue, displayValueCache);

    if (attribute == FileMetadata.SCOPE) {
      // When no display message is found for the scope, BOTH is used.
      if (value == null) {
        value = MessageCommon.BOTH;
      }
    }

    return value;
  }

}
