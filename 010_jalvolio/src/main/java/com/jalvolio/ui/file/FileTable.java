/*
 * Lists the files of one directory in a paged, sortable table with columns for name, size, type
 * and date modified, and lets the user open directories, go up a level, create folders, upload,
 * download and delete. The constructor turns the selection mode and the boolean flags into
 * selection settings and action icons, then fills the rows through refresh() and sorts them by
 * name. Each FileTableRow holds its File and the four column values, and MyTableCellProvider reads
 * that File again to draw richer cells. When a FileSubModuleTreeNode is given, navigation moves
 * the tree selection; without one, the table changes _directory itself and reloads.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileFactory;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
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
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.TableCell;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.RowLayoutData;

public class FileTable extends BaseTable {

	/**
	 * Directory whose entries are listed; it changes only in the mode without a tree node.
	 */
	private File _directory;
	private FileSelectionMode _selectionMode;
	/**
	 * Optional tree node for the shown directory; when non-null, opening, going up and creating
	 * folders select tree nodes instead of replacing _directory.
	 */
	private AbstractTreeNode _node;

	public FileTable(File directory, FileSelectionMode selectionMode,
			boolean upload, boolean download, boolean delete,
			boolean makeDirectory, boolean downloadToExcel, boolean upOneLevel) {
		// Passing a null node gives the mode where the table navigates by itself.
		this(directory, selectionMode, upload, download, delete, makeDirectory,
				downloadToExcel, upOneLevel, null);
	}

	public FileTable(File directory, FileSelectionMode selectionMode,
			boolean upload, boolean download, boolean delete,
			boolean makeDirectory, boolean downloadToExcel, boolean upOneLevel,
			FileSubModuleTreeNode node) {

		_directory = directory;
		_selectionMode = selectionMode;
		_node = node;

		// Only the name column is kept, so that its attribute can be sorted on at the end of the
		// constructor.
		Attribute name = addColumn("Name", true);
		addColumn("Size");
		addColumn("Type");
		addColumn("Date Modified");

		// switch on the selection mode
		switch (_selectionMode) {
		case NONE:
			setSelectable(false);
			break;
		case ONE_DIRECTORY:
		case ONE_FILE:
		case ONE_FILE_OR_DIRECTORY:
			setSelectable(true);
			break;
		case ONE_OR_MORE_DIRECTORIES:
		case ONE_OR_MORE_FILES:
		case ONE_OR_MORE_FILES_OR_DIRECTORIES:
			setSelectable(true);
			setMultiSelectMode(true);
			break;
		// Reached only if a mode is added to FileSelectionMode without being handled here.
		default:
			throw new RMRuntimeException();
		}

		setActionBarVisible(true);

		if (delete) {
			addDataAction(new DeleteFileAction());
		}

		if (download) {
			addDataAction(new DownloadFileAction());
		}

		if (upload) {
			addDataAction(new UploadFileAction(directory, this));
		}

		if (upOneLevel) {
			addDataAction(new ActionIcon(new UpOneLevelAction(this)));
		}

		if (makeDirectory) {
			addDataAction(new ActionIcon(new MakeDirectoryAction(this)));
		}

		if (downloadToExcel) {
			getDownloadTableToExcelAction();
		}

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

		// validate() runs before refresh() so that the table is set up before rows are filled and
		// sorted.
		validate();

		refresh();

		sort(name);
	}

	@Override
	public BaseForm doActionPerformed(int row, Attribute attribute)
			throws RMException {
		// Attribute 0 is the name column; the cell provider gives only directories a hyperlink
		// there, so the clicked name is a subdirectory of the current directory.
		if (attribute == getAttribute(0)) {
			// get the name
			String dirName = (String) getValueAt(row, attribute);
			if (_node != null) {
				// The tree node is refreshed only when it has no child of that name yet, for
				// example a folder created outside this table.
				if (!_node.containsChild(dirName)) {
					// the tree node does not know this subdirectory yet
					_node.refresh();
				}
				_node.getChild(new Message(dirName)).setSelected();
			} else {
				// Standalone mode: the table moves into the subdirectory and reloads its rows.
				_directory = FileFactory.getInstance().createFile(_directory,
						dirName, true);
				refresh();
			}
			return null;
		}

		return super.doActionPerformed(row, attribute);
	}

	/**
	 * Walks every selection interval and checks each row inside it again with isSelected, so files
	 * come back in interval order, one entry per selected row; an empty selection gives an empty
	 * list.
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

	@Override
	public void refresh() {
		ArrayList<FileTableRow> rows = new ArrayList<FileTableRow>();

		try {
			// listFiles() returns null when the path is not a readable directory; the table then
			// shows no rows.
			File files[] = _directory.listFiles();
			if (files != null) {
				for (File f : files) {
					rows.add(new FileTableRow(this, f));
				}
			}
		} catch (Throwable t) {
			// Any failure is shown to the user and the rows gathered so far are still set, so the
			// table never keeps the previous directory's entries.
			new ErrorDialog(t).setVisible(true);
		}

		setRows(rows);
		setTitle(new Message(_directory.toString()));
	}

	@Override
	public void doDelete() throws ValidationException, PersistenceException {

		List<TableRowInterval> intervals = getSelectionIntervals();
		for (TableRowInterval interval : intervals) {
			int firstRow = interval.getFirstRow();
			int lastRow = interval.getLastRow();
			for (int i = firstRow; i <= lastRow; i++) {
				if (isSelected(i)) {
					FileTableRow row = (FileTableRow) getRow(i);
					File f = row.getFile();
					// a plain java.io.File is deleted through FileUtil
					if (f.getClass() == File.class) {
						FileUtil.delete(f);
					}
					// it is a virtual file object and we should call our
					// methods
					else {
						f.delete();
					}
				}
			}
		}

		// refresh the contents
		if (_node != null) {
			// The tree node is refreshed first so that deleted folders also disappear from the
			// tree.
			_node.refresh();
		}

		refresh();
	}

	/**
	 * The values are added in the order of the constructor's columns: name, size, type, date
	 * modified.
	 */
	private static final class FileTableRow extends BaseTableRow {
		private File _f;

		private FileTableRow(BaseTable table, File f) {
			super(table);
			_f = f;

			// add the name
			String name = f.getName();
			addValue(name);

			// size
			long size = 0L;
			// Directories keep size 0, because length() is only meaningful for regular files.
			if (f.isFile()) {
				size = f.length();
			}
			addValue(size);

			// get the type
			String type = "?";
			if (f.isDirectory()) {
				type = "File Folder";
			} else {
				// look for the suffix
				int index = name.lastIndexOf(".");
				// The type comes from the text after the last dot: "report.tar.gz" gives "GZ
				// File", while a name with no dot, such as "README", gives "? File".
				if (index != -1) {
					type = name.substring(index + 1);
				}
				type = type.toUpperCase() + " File";
			}
			addValue(type);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(f.lastModified());
			String dateMod = DateUtil.formatDate(cal.getTime(), true, false,
					true);
			addValue(dateMod);
		}

		private File getFile() {
			return _f;
		}
	}

	private static final class MyTableCellProvider extends
			DefaultTableCellProvider {

		/**
		 * Formats byte counts in the size column.
		 */
		private Format _formatter = Format.getNumberFormatter(0);

		private MyTableCellProvider(FileTable table) {
			super(table);
		}

		@Override
		public Component createTableCell(BaseTable table, int row,
				Attribute attribute) {
			// Every cell starts from its row's File, so the drawn value can differ from the stored
			// row value.
			File f = ((FileTableRow) table.getRow(row)).getFile();

			Component cell = null;

			// name column
			if (attribute == table.getAttribute(0)) {

				Row nameRow = new Row();

				// the icon
				String iconName = "file";
				if (f.isDirectory()) {
					iconName = "folder";
				}

				nameRow.add(new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName)));

				// our text
				Component name = null;
				// the file name
				if (f.isDirectory()) {
					// The hyperlink cell carries the row and attribute, which is how a directory
					// click reaches doActionPerformed.
					name = new HyperlinkTableCell(row, attribute, new Message(f
							.getName()), BaseAlignment.WEST, true);
				} else {
					name = new TableCell(new Message(f.getName()), row,
							BaseAlignment.WEST, true);
				}

				RowLayoutData rld = new RowLayoutData();
				rld.setInsets(new Insets(5, 0, 0, 0));
				name.setLayoutData(rld);

				nameRow.add(name);
				cell = nameRow;
			}
			// the size column
			else if (attribute == table.getAttribute(1)) {

				// print out only if it is a file
				if (f.isDirectory()) {
					cell = new BaseLabel(Message.BLANK);
				} else {
					// A length of 0 is shown as unknown rather than as zero bytes.
					if (f.length() == 0) {
						cell = new BaseLabel(Message.UNKNOWN);
					} else {
						cell = new TableCell(new Message(_formatter
								.getFormattedValue(new Long(f.length()))), row,
								BaseAlignment.EAST, false);
					}
				}
			}
			// the date modified column
			else if (attribute == table.getAttribute(3)) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(f.lastModified());
				// Timestamps before the year 2000 show as unknown; lastModified() returns 0, which
				// is in 1970, when it cannot read the time. Later dates fall through to the
				// default cell with the string stored in the row.
				if (cal.get(Calendar.YEAR) < 2000) {
					cell = new TableCell(Message.UNKNOWN, row,
							BaseAlignment.EAST, false);
				}
			}

			// The type column and dates from 2000 onward use the default cell built from the row
			// values.
			if (cell == null) {
				return super.createTableCell(table, row, attribute);
			}

			// at this point, 'cell' is set
			DefaultTableCellProvider.applyDefaultLayout(cell, row);
			return cell;
		}

	}

	public File getDirectory() {
		return _directory;
	}

	/**
	 * With a tree node the argument is ignored and the parent node is selected, but only if it is
	 * itself a FileSubModuleTreeNode; otherwise the table moves to the given directory.
	 */
	void setDirectory(File directory) {
		if (_node != null) {
			if (_node.getParent() != null
					&& _node.getParent() instanceof FileSubModuleTreeNode) {
				_node.getParent().setSelected();
			}
		} else {
			_directory = directory;
			refresh();
		}
	}

	/**
	 * Creates the folder with mkdirs(), so missing parent folders are created too; a failure shows
	 * a dialog and leaves the view unchanged. On success it selects the new tree child, if there
	 * is one, or opens the new folder.
	 */
	void createDirectory(String name) {
		File dir = null;
		try {
			dir = FileFactory.getInstance().createFile(_directory, name, true);
		} catch (FileException e) {
			new ErrorDialog(e).setVisible(true);
			return;
		}

		if (!dir.mkdirs()) {
			new MessageDialog(Message.ERROR_CREATING_DIRECTORY,
					Message.AN_ERROR_OCURRED_TRYING_TO_CREATE_THE_DIRECTORY,
					Buttons.OK).setVisible(true);
			return;
		}

		if (_node != null) {
			_node.refresh();
			AbstractTreeNode child = _node.getChild(new Message(name));
			if (child != null) {
				child.setSelected();
			}
		} else {
			_directory = dir;
			refresh();
		}
	}

	void upOneLevel() {
		File parent = _directory.getParentFile();
		// Stops at a filesystem root, where getParentFile() returns null, so the table never
		// leaves the top of the tree.
		if (parent == null || parent.getAbsolutePath().equals(_directory.getAbsolutePath())) {
			return;
		}
		setDirectory(parent);
	}

}
