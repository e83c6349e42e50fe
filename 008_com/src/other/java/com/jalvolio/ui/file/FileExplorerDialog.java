package com.jalvolio.ui.file;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.BaseTree;

import java.io.File;
import java.util.List;

/**
 * A dialog containing a {@link FileExplorer} or a {@link FileTable}.
 */
public class FileExplorerDialog extends BaseDialog {	
	/**
	 * The selection mode.  Null if the dialog was created with a custom renderer.
	 */
	private FileSelectionMode _selectionMode;
	
	/**
	 * The selected files, set once OK has been accepted.
	 */
	private List<File> _selectedFiles;
	
	/**
	 * Creates a new <code>FileExplorerDialog</code> using a {@link FileExplorer}.  The only visible buttons are OK and Cancel.
	 * @param title The title for the dialog.
	 * @param directory The root directory of the file explorer.
	 * @param showFilesInTree True to show files in the tree.
	 * @param renderer The custom renderer to use.
	 */
	public FileExplorerDialog(Message title, File directory, boolean showFilesInTree, FileRenderer renderer) {
		// This form has no selection mode, so _selectionMode stays null.
		super(title, 850, 500, true, Buttons.OK_CANCEL);
		FileExplorer explorer = new FileExplorer(directory, showFilesInTree, renderer);
		setContent(explorer);
	}
	
	/**
	 * Creates a new <code>FileExplorerDialog</code> using a {@link FileTable} or {@link FileExplorer}.
	 * @param title The title for the dialog.
	 * @param directory The root directory of the file explorer.
	 * @param selectionMode The {@link FileSelectionMode}.
	 * @param upload True to allow files to be uploaded.
	 * @param download True to allow selected files to be downloaded.
	 * @param delete True to allow selected files to be deleted.
	 * @param makeDirectory True to allow directories to be created.
	 * @param downloadToExcel True to allow directories and file names to be downloaded as an Excel spreadsheet.
	 * @param showTree True to show a tree on the left.
	 * @param showFilesInTree True to show files in the tree.
	 */
	public FileExplorerDialog(Message title, File directory, FileSelectionMode selectionMode, boolean upload, boolean download, boolean delete, boolean makeDirectory, boolean downloadToExcel, boolean showTree, boolean showFilesInTree) {
		// The button set depends on the selection mode. NONE gets a Close button only, and every
		// other mode gets OK and Cancel.
		super(title, 850, 500, true, getButtons(selectionMode));
		_selectionMode = selectionMode;
		if (showTree) {
			// Show a tree and file table in a split pane.
			FileRenderer renderer = new DefaultFileRenderer(selectionMode, upload, download, delete, makeDirectory, downloadToExcel);
			FileExplorer explorer = new FileExplorer(directory, showFilesInTree, renderer);
			setContent(explorer);
		} else {
			// Show a file table only.
			FileTable table = new FileTable(directory, selectionMode, upload, download, delete, makeDirectory, downloadToExcel, true);
			setContent(table);
		}
	}
	
	/**
	 * Returns the Buttons for the selection mode.
	 * @param selectionMode The file selection mode.
	 * @return If the selection mode is <code>NONE</code> then {@link Buttons#CLOSE}; otherwise {@link Buttons#OK_CANCEL}.
	 */
	private static Buttons getButtons(FileSelectionMode selectionMode) {
		if (selectionMode == FileSelectionMode.NONE) {
			return Buttons.CLOSE;
		}
		return Buttons.OK_CANCEL;
	}

	/**
	 * Returns the tree.  This may only be called when the content of the dialog is a {@link FileExplorer}.
	 * @return The tree.  Will not be null.
	 * @throws RMRuntimeException If the content of the dialog is not a {@link FileExplorer}.
	 */
	public BaseTree getTree() {
		// Only the explorer layout has a tree. The table-only layout throws here.
		if (getContent() instanceof FileExplorer == false) {
			throw new RMRuntimeException("Expecting FileExplorer content but found " + getContent().getClass().getName() + "!");
		}
		return ((FileExplorer) getContent()).getTree();
	}

	/**
	 * Overridden to enforce the selection mode.  If valid, the selected files will be saved and super.doOK() will get 
	 * called without prompting, and then getSelectedFiles() may be used to obtain the selected files.
	 */
	@Override
	public void doOK() {
		// NONE, and the null mode of the renderer constructor, have no selection to check and call super.doOK() only.
		if (_selectionMode == null || _selectionMode == FileSelectionMode.NONE) {
			super.doOK();
			return;
		}

		// The table is found either as the dialog content itself or as the right-hand pane of a
		// FileExplorer. Only a FileTable can report its selected files.
		BaseTable table = null;
		if (getContent() instanceof BaseTable) {
			table = (BaseTable) getContent();
		} else if (getContent() instanceof FileExplorer && ((FileExplorer) getContent()).getRight() instanceof BaseTable) {
			table = (BaseTable) ((FileExplorer) getContent()).getRight();
		}
		if (table == null) {
			new MessageDialog(Message.ERROR, Message.TABLE_NOT_FOUND, Buttons.OK).setVisible(true);
			return;
		}
		if (table instanceof FileTable == false) {
			new MessageDialog(Message.ERROR, Message.DON_T_KNOW_HOW_TO_FIND_SELECTED_FILES_FROM_A.args(table.getClass().getName()), Buttons.OK).setVisible(true);
			return;
		}

		FileTable fileTable = (FileTable) table;
		// The returned list is changed in place below. When nothing is selected, the current
		// directory is added, and the same list is then stored as the result.
		List<File> selectedFiles = (List<File>) fileTable.getSelectedFiles();
		switch (_selectionMode) {
		case ONE_OR_MORE_FILES_OR_DIRECTORIES:
			if (selectedFiles.isEmpty()) {
				// Select the current directory if nothing is selected.
				selectedFiles.add(fileTable.getDirectory());
			}
			break;
		// ONE_FILE takes exactly one regular file and ONE_OR_MORE_FILES one or more; an empty
		// selection is refused.
		case ONE_FILE:
		case ONE_OR_MORE_FILES:
			if (selectedFiles.isEmpty()) {
				// Do not allow the current directory to be selected.
				new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_FILE, Buttons.OK).setVisible(true);
				return;
			}
			if (_selectionMode == FileSelectionMode.ONE_FILE && selectedFiles.size() > 1) {
				new MessageDialog(Message.ERROR, Message.ONLY_ONE_FILE_MAY_BE_SELECTED, Buttons.OK).setVisible(true);
				return;
			}
			// Make sure a file is selected.
			for (File file : selectedFiles) {
				if (file.isFile() == false) {
					new MessageDialog(Message.ERROR, Message.IS_NOT_A_FILE.args(file), Buttons.OK).setVisible(true);
					return;
				}
			}
			break;
		// Any number of entries is allowed, but each must be a directory. An empty selection falls
		// back to the current directory, which passes this check.
		case ONE_OR_MORE_DIRECTORIES:
			if (selectedFiles.isEmpty()) {
				// Select the current directory if nothing is selected.
				selectedFiles.add(fileTable.getDirectory());
			}
			// Make sure a directory is selected.
			for (File file : selectedFiles) {
				if (file.isDirectory() == false) {
					new MessageDialog(Message.ERROR, Message.IS_NOT_A_DIRECTORY.args(file), Buttons.OK).setVisible(true);
					return;
				}
			}
			break;
		// Exactly one entry of either kind is required. An empty selection becomes the current
		// directory.
		case ONE_FILE_OR_DIRECTORY:
			if (selectedFiles.isEmpty()) {
				// Select the current directory if nothing is selected.
				selectedFiles.add(fileTable.getDirectory());
			}
			if (selectedFiles.size() > 1) {
				new MessageDialog(Message.ERROR, Message.ONLY_ONE_FILE_DIRECTORY_MAY_BE_SELECTED, Buttons.OK).setVisible(true);
				return;
			}
			break;
		case ONE_DIRECTORY:
			if (selectedFiles.isEmpty()) {
				// Select the current directory if nothing is selected.
				selectedFiles.add(fileTable.getDirectory());
			}
			if (selectedFiles.size() > 1) {
				new MessageDialog(Message.ERROR, Message.ONLY_ONE_DIRECTORY_MAY_BE_SELECTED, Buttons.OK).setVisible(true);
				return;
			}
			// Make sure a directory is selected.
			for (File file : selectedFiles) {
				if (file.isDirectory() == false) {
					new MessageDialog(Message.ERROR, Message.IS_NOT_A_DIRECTORY.args(file), Buttons.OK).setVisible(true);
					return;
				}
			}
			break;
		// A null mode, as set by the renderer constructor, is handled above and never reaches
		// this switch.
		default:
			throw new RMRuntimeException();
		}
		// The result is stored before closing so that getSelectedFiles() is set once the dialog is
		// gone. doOK(false) closes without a further prompt.
		_selectedFiles = selectedFiles;
		super.doOK(false);
	}
	
	/**
	 * Returns the selected files.
	 * @return The list of selected files once OK has been accepted; otherwise null.
	 */
	public List<File> getSelectedFiles() {
		return _selectedFiles;
	}
	
	/**
	 * Returns the single selected file or directory.
	 * @return The single selection if there was one; otherwise null.
	 */
	public File getSelectedFile() {
		// Returns the first entry. In the single-selection modes it is the only one.
		if (_selectedFiles != null && _selectedFiles.isEmpty() == false) {
			return _selectedFiles.get(0);
		} else {
			return null;
		}
	}
}
