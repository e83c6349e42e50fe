/*
 * Shows the entries of one directory as rows with name, size, type and date-modified columns, and
 * lets the user move between folders, delete, download, upload and create folders. The selection
 * mode given to the constructor decides whether rows can be selected singly or in multiples. Its
 * boolean flags decide which actions are added. It ends by validating, refreshing and sorting by
 * name. refresh rebuilds every row from _directory. Navigation changes _directory and refreshes,
 * or, when a tree node was passed in, selects the matching tree node instead and leaves _directory
 * as it is. A private cell provider draws icons, directory links, sizes and unknown dates.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileFactory;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.ui.table.cell.BaseLabelCell;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.TableCell;
import com.jalvolio.ui.table.cell.TableCellRow;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Table showing files within a specific folder of a specific file system.
 */
public class FileTable extends BaseTable {
  /**
   * The directory being listed; navigation replaces it only when _node is null.
   */
  private File _directory;
  private FileSelectionMode _selectionMode;
  /**
   * Optional tree node that mirrors this directory; when set, moving between folders goes through
   * the tree.
   */
  private AbstractTreeNode _node;


  public FileTable(File directory, FileSelectionMode selectionMode, boolean upload, boolean download, boolean delete,
                   boolean makeDirectory, boolean downloadToExcel, boolean upOneLevel) {
    // With no tree node, moving between folders is handled inside the table itself.
    this(directory, selectionMode, upload, download, delete, makeDirectory, downloadToExcel, upOneLevel, null);
  }


  public FileTable(File directory, FileSelectionMode selectionMode, boolean upload, boolean download, boolean delete,
                   boolean makeDirectory, boolean downloadToExcel, boolean upOneLevel, FileSubModuleTreeNode node
                   ) {
    _directory = directory;
    _selectionMode = selectionMode;
    _node = node;

    Attribute name = addColumn(Message.NAME.getUnTranslatedText(), Message.NAME, true);

    addColumn(Message.SIZE);
    addColumn(Message.TYPE);
    addColumn(Message.DATE_MODIFIED);

    // Selection modes outside the listed cases throw a runtime exception.
    switch (_selectionMode) {
      case NONE:
        setSelectable(false);
        break;

      case ONE_FILE:
      case ONE_DIRECTORY:
      case ONE_FILE_OR_DIRECTORY:
        setSelectable(true);
        break;

      case ONE_OR_MORE_FILES:
      case ONE_OR_MORE_DIRECTORIES:
      case ONE_OR_MORE_FILES_OR_DIRECTORIES:
        setSelectable(true);
        setMultiSelectMode(true);
        break;

      default:
        throw new RMRuntimeException();
    }

    setActionBarVisible(true);

    if (delete)
      addDataAction(new DeleteFileAction());

    if (download)
      addDataAction(new DownloadFileAction());
      
    if (upload)
      addDataAction(new UploadFileAction(directory, this));


    if (upOneLevel)
      addDataAction(new ActionIcon(new UpOneLevelAction(this)));

    if (makeDirectory)
      addDataAction(new ActionIcon(new MakeDirectoryAction(this)));
      
    if (downloadToExcel)
      getDownloadTableToExcelAction();

    getRefreshTableAction();

    setBusinessObjectName(Message.FILE);
    setBusinessObjectPlural(Message.FILES);
    setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "folder24"));

    setQueriesVisible(false);
    setSearchVisible(false);
    setAdvanceSearchLinkVisible(false);

    setCellProvider(new MyTableCellProvider(this));

    setPagingBarVisible(true);
    setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
    setOptionsVisible(false);

    // Sorting uses the name attribute returned by the first addColumn call.
    validate();
    refresh();
    sort(name);
  }


  public BaseForm doActionPerformed(int row, Attribute attribute)
  throws RMException {

    // Column 0 is the name, and MyTableCellProvider renders only directory names as hyperlinks, so
    // this branch handles clicks on directories.
    if(attribute == getAttribute(0)) {

      String dirName = (String)getValueAt(row, attribute);

      if(_node != null) {
        // Refreshes the node first when it has no child with this name, for example a folder that
        // appeared after the tree was built, so that getChild can find it.
        if(!_node.containsChild(dirName)) {
          _node.refresh();
        }
        _node.getChild(new Message(dirName)).setSelected();

      }
      else {
        // Without a tree node, the table moves into the clicked subdirectory and relists.
        _directory = FileFactory.getInstance().createFile(_directory, dirName, true);
        refresh();
      }

      return null;
      
    }
    else {
      return super.doActionPerformed(row, attribute);
    }
  }


  /**
   * Same walk as doDelete: every interval inclusive, keeping only rows that report isSelected.
   */
  List<File> getSelectedFiles() {
    ArrayList<File> selectedFiles = new ArrayList<File>();
    List<TableRowInterval> intervals = getSelectionIntervals();

    for (TableRowInterval interval : intervals) {
      int firstRow = interval.getFirstRow();
      int lastRow = interval.getLastRow();

      for (int i = firstRow; i <= lastRow; i++) {
        if (isSelected(i)) {
          FileTableRow row = (FileTableRow) getRow(i);
          File f = row.getFile();

          selectedFiles.add(f);
        }
      }
    }

    return selectedFiles;
  }



  public void refresh() {
    ArrayList<FileTableRow> rows = new ArrayList<FileTableRow>();

    try {
      // java.io.File.listFiles returns null when the path is not a directory or cannot be read,
      // which leaves the table empty.
      File[] files = _directory.listFiles();

      if (files != null) {
        for (File f : files) {
          // Applies the tree's filter, so excluded folder names directly under "attachments" are
          // hidden here too.
          if (FileSubModuleTreeNode.shouldDisplayFileInTreeNode(f)) {
            rows.add(new FileTableRow(this, f));
          }
        }
      }
    }
    catch (Throwable t) {
      new ErrorDialog(t).setVisible(true);
    }

    // Runs even after an error, so the table then shows whatever rows were collected and the title
    // still updates.
    setRows(rows);
    setTitle(new Message(_directory.toString()));
  }


  public void doDelete()
  throws ValidationException, PersistenceException {
    List<TableRowInterval> intervals = getSelectionIntervals();

    for (TableRowInterval interval : intervals) {
      int firstRow = interval.getFirstRow();
      int lastRow = interval.getLastRow();

      for (int i = firstRow; i <= lastRow; i++) {
        if (isSelected(i)) {
          FileTableRow row = (FileTableRow) getRow(i);
          File f = row.getFile();

          // Only an exact java.io.File goes through FileUtil.delete; subclasses use their own
          // delete. The result of either call is not checked.
          if (f.getClass() == File.class) {
            FileUtil.delete(f);
          }
          else {
            f.delete();
          }
        }
      }
    }

    // The tree node is refreshed before the table so that deleted folders also leave the tree.
    if (_node != null) {
     _node.refresh();
    }
    refresh();
  }


  /**
   * Get/Set methods
   */
  public File getDirectory() {
    return _directory;
  }


  /**
   * Change the current directory that is being viewed
   *
   * @param directory new directory
   */
  void setDirectory(File directory) {
    // When tied to a tree node, navigate by selecting the parent node instead of changing the directory.
    if(_node != null) {

      // In this branch the directory argument is not used; the parent tree node is selected, and
      // nothing happens when the parent is not a file tree node.
      if(_node.getParent() != null  && (_node.getParent() instanceof FileSubModuleTreeNode)) {
        _node.getParent().setSelected();
      }
    }
    else {
      _directory = directory;
      refresh();
    }
  }


  void createDirectory(String name) {
    File dir = null;

    try {
      dir = FileFactory.getInstance().createFile(_directory, name, true);
    }
    catch (FileException e) {
      new ErrorDialog(e).setVisible(true);
      return;
    }

    // java.io.File.mkdirs also returns false when the directory already exists, so an existing
    // name reports an error.
    if (!dir.mkdirs()) {
      new MessageDialog(Message.ERROR_CREATING_DIRECTORY,
                        Message.AN_ERROR_OCCURRED_TRYING_TO_CREATE_THE_DIRECTORY, Buttons.OK).setVisible(true);
      return;
    }

    // After a successful creation the view moves into the new directory, either through its tree
    // node or by relisting.
    if(_node != null) {
      _node.refresh();
      AbstractTreeNode child = _node.getChild(new Message(name));
      if(child != null) {
        child.setSelected();
      }
    }
    else {
      _directory = dir;
      refresh();
    }
  }

  void upOneLevel() {
    File parent = _directory.getParentFile();
    // Stops at the root: either there is no parent, or the parent resolves to the same absolute
    // path.
    if(parent != null && !parent.getAbsolutePath().equals(_directory.getAbsolutePath())) {
      setDirectory(parent);
    }
  }

  /**
   * Values are added in column order: name, size, type and date modified.
   */
  private static final class FileTableRow extends BaseTableRow {
    private File _f;


    private FileTableRow(BaseTable table, File f) {
      super(table);
      _f = f;

      String name = f.getName();

      addValue(name);

      // Directories keep a size of 0.
      long size = 0L;

      if (f.isFile()) {
        size = f.length();
      }

      addValue(new Long(size));

      String type = "?";

      if (f.isDirectory()) {
        type = Message.FILE_FOLDER.getTranslatedText();
      }
      else {
        // Example: "report.final.pdf" gives "PDF", a file with no dot gives "?", and directories
        // get the translated folder text.
        int index = name.lastIndexOf(".");

        if (index != -1) {
          type = name.substring(index + 1);
        }

        type = type.toUpperCase();
      }

      addValue(type);

      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(f.lastModified());

      String dateMod = DateUtil.formatDate(cal.getTime(), true, false, true);

      addValue(dateMod);
    }


    private File getFile() {
      return _f;
    }

  }

  private static final class MyTableCellProvider extends DefaultTableCellProvider {
    /**
     * Zero-decimal formatter for the raw byte count in the size column.
     */
    private Format _formatter = Format.getNumberFormatter(0);

    private MyTableCellProvider(FileTable table) {
      super(table);
    }


    public Component createTableCell(BaseTable table, int row, Attribute attribute) {
      File f = ((FileTableRow) table.getRow(row)).getFile();
      Component cell = null;

      // The name cell is an icon followed by the name. Directory names are hyperlinks that lead to
      // doActionPerformed, and the 5-pixel left inset separates the name from the icon.
      if (attribute == table.getAttribute(0)) {
        TableCellRow nameRow = new TableCellRow();
        String iconName = "file";
        Message altText = Message.FILE;
        if (f.isDirectory()) {
          iconName = "folder";
          altText = MessageAdministration.FOLDER;
        }
        nameRow.add(new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName), altText));

        Component name = null;
        if (f.isDirectory()) {
          name = new HyperlinkTableCell(row, attribute, new Message(f.getName()), BaseAlignment.WEST, true);
        }
        else {
          name = new TableCell(new Message(f.getName()), row, BaseAlignment.WEST, true);
        }
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(5, 0, 0, 0));
        name.setLayoutData(rld);
        nameRow.add(name);
        cell = nameRow;
      }
      else if (attribute == table.getAttribute(1)) {
        if (f.isDirectory()) {
          cell = new BaseLabelCell(Message.BLANK);
        }
        else {
          // A zero-length file shows Unknown instead of 0; other files show their formatted byte
          // count, not kilobytes.
          if (f.length() == 0) {
            cell = new BaseLabelCell(Message.UNKNOWN);
          }
          else {
            cell = new TableCell(new Message(_formatter.getFormattedValue(new Long(f.length()))), row, BaseAlignment.EAST, false);
          }
        }
      } else if(attribute == table.getAttribute(3)) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(f.lastModified());
        // java.io.File.lastModified returns 0 when the time is unknown, which is a 1970 date, so
        // any year before 2000 is shown as Unknown.
        if(cal.get(Calendar.YEAR) < 2000) {
          cell = new TableCell(Message.UNKNOWN, row, BaseAlignment.EAST, false);
        }

      }

      // Cells not built above, such as the type column and dates from 2000 on, fall back to the
      // default provider; cells built here receive the default layout.
      if (cell == null) {
        return super.createTableCell(table, row, attribute);
      }
      else {
        applyDefaultLayout(cell, row);

        return cell;
      }
    }
  }
}
