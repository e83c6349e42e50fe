/*
 * Presents a directory in an 850 by 500 dialog, either as a tree explorer or as a flat file table.
 * When doOK runs, it validates the table's selection against a FileSelectionMode before closing.
 * The content set by the constructor decides where doOK looks for the table: the content itself,
 * or the right pane of a FileExplorer. A failed check opens a MessageDialog and returns without
 * closing, so the user can correct the selection. A passing selection is stored and read back
 * through getSelectedFiles or getSelectedFile.
 */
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

public class FileExplorerDialog extends BaseDialog
{
    /**
     * Null when built with the renderer constructor; doOK treats null the same as NONE.
     */
    private FileSelectionMode _selectionMode;
    /**
     * Null until doOK passes validation; only then holds the accepted list.
     */
    private List<File> _selectedFiles;

    /**
     * Leaves the selection mode null, so doOK checks no selection and closes the dialog.
     */
    public FileExplorerDialog(Message title, File directory, boolean showFilesInTree, FileRenderer renderer)
    {
        super(title, 850, 500, true, Buttons.OK_CANCEL);

        FileExplorer explorer = new FileExplorer(directory, showFilesInTree, renderer);
        setContent(explorer);
    }

    public FileExplorerDialog(Message title, File directory, FileSelectionMode selectionMode, boolean upload, boolean download, boolean delete, boolean makeDirectory, boolean downloadToExcel, boolean showTree, boolean showFilesInTree)
    {
        // The buttons are chosen from the mode inside the super call, where no instance method may
        // run yet, hence the static helper.
        super(title, 850, 500, true, getButtons(selectionMode));
        _selectionMode = selectionMode;

        // With showTree the explorer gets a DefaultFileRenderer built from the same flags; without
        // it a FileTable is the whole content, which makes getTree throw.
        if (showTree)
        {
            FileRenderer renderer = new DefaultFileRenderer(selectionMode, upload, download, delete, makeDirectory, downloadToExcel);
            FileExplorer explorer = new FileExplorer(directory, showFilesInTree, renderer);
            setContent(explorer);
        }
        else
        {
            FileTable table = new FileTable(directory, selectionMode, upload, download, delete, makeDirectory, downloadToExcel, true);
            setContent(table); 
        }
    }
    
    /**
     * NONE offers only a Close button since there is nothing to select; every other mode,
     * including null, gets OK and Cancel.
     */
    private static Buttons getButtons(FileSelectionMode selectionMode)
    {
        Buttons buttons = Buttons.OK_CANCEL;
        if (selectionMode == FileSelectionMode.NONE)
        {
            buttons = Buttons.CLOSE;
        }

        return buttons;
    }

    /**
     * Only valid for the tree layout; with a FileTable as content it throws an RMRuntimeException
     * naming the actual content class.
     */
    public BaseTree getTree()
    {
        if (!(getContent() instanceof FileExplorer))
        {
            throw new RMRuntimeException("Expecting FileExplorer content but found " + getContent().getClass().getName() + "!");
        }

        return ((FileExplorer)getContent()).getTree();
    }

    @Override
    public void doOK()
    {
        // check selection; NONE and the null mode of the renderer constructor have none to check
        if (_selectionMode == null || _selectionMode == FileSelectionMode.NONE)
        {
            super.doOK();
            return;
        }

        // Finds the table holding the selection: the content itself in the table layout, or the
        // FileExplorer's right pane when that pane is a BaseTable; any other case leaves it null.
        BaseTable table = null;
        if (getContent() instanceof BaseTable)
        {
            table = (BaseTable)getContent();
        }
        else if (getContent() instanceof FileExplorer)
        {
            if (((FileExplorer)getContent()).getRight() instanceof BaseTable)
            {
                table = (BaseTable)((FileExplorer)getContent()).getRight();
            }
        }

        if (table == null)
        {
            new MessageDialog(Message.ERROR, Message.TABLE_NOT_FOUND, Buttons.OK).setVisible(true);
            return;
        }

        // Only FileTable can report selected File objects, so other BaseTable types are refused
        // with a message naming their class.
        if (!(table instanceof FileTable))
        {
            new MessageDialog(Message.ERROR, Message.DON_T_KNOW_HOW_TO_FIND_SELECTED_FILES_FROM_A.args(table.getClass().getName()), Buttons.OK).setVisible(true);
            return;
        }

        FileTable fileTable = (FileTable)table;
        List<File> selectedFiles = fileTable.getSelectedFiles();

        switch (_selectionMode)
        {
	        case ONE_DIRECTORY:
	            // An empty selection defaults to the directory the table shows, so pressing OK
	            // without selecting picks the current directory; two selected rows give size 2 and
	            // are refused.
	            if (selectedFiles.isEmpty())
	            {
	                selectedFiles.add(fileTable.getDirectory());
	            }
	
	            if (selectedFiles.size() > 1)
	            {
	                new MessageDialog(Message.ERROR, Message.ONLY_ONE_DIRECTORY_MAY_BE_SELECTED, Buttons.OK).setVisible(true);
	                return;
	            }
	
	            for (File file : selectedFiles)
	            {
	                if (!file.isDirectory())
	                {
	                    new MessageDialog(Message.ERROR, Message.IS_NOT_A_DIRECTORY.args(file), Buttons.OK).setVisible(true);
	                    return;
	                }
	            }
	            break;

	
	        // Same defaulting and single-entry rule as ONE_DIRECTORY, but with no check on whether
	        // the entry is a file or a directory.
	        case ONE_FILE_OR_DIRECTORY:
	            if (selectedFiles.isEmpty())
	            {
	                selectedFiles.add(fileTable.getDirectory());
	            }
	
	            if (selectedFiles.size() > 1)
	            {
	                new MessageDialog(Message.ERROR, Message.ONLY_ONE_FILE_DIRECTORY_MAY_BE_SELECTED, Buttons.OK).setVisible(true);
	                return;
	            }
	            break;
	
	        // Defaults like the single-directory case but allows any count, as long as every entry
	        // is a directory; one plain file among three directories refuses the whole selection.
	        case ONE_OR_MORE_DIRECTORIES:
	            if (selectedFiles.isEmpty())
	            {
	                selectedFiles.add(fileTable.getDirectory());
	            }
	
	            for (File file : selectedFiles)
	            {
	                if (!file.isDirectory())
	                {
	                    new MessageDialog(Message.ERROR, Message.IS_NOT_A_DIRECTORY.args(file), Buttons.OK).setVisible(true);
	                    return;
	                }
	            }
	            break;
	
	        // ONE_FILE accepts exactly one entry and ONE_OR_MORE_FILES accepts several; each must be
	        // a regular file, and an empty selection is refused rather than defaulted.
	        case ONE_FILE:
	        case ONE_OR_MORE_FILES:
	            if (selectedFiles.isEmpty())
	            {
	                new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_FILE, Buttons.OK).setVisible(true);
	                return;
	            }
	            
	            if (_selectionMode == FileSelectionMode.ONE_FILE && selectedFiles.size() > 1)
	            {
	                new MessageDialog(Message.ERROR, Message.ONLY_ONE_FILE_MAY_BE_SELECTED, Buttons.OK).setVisible(true);
	                return;
	            }
	
	            for (File file : selectedFiles)
	            {
	                if (!file.isFile())
	                {
	                    new MessageDialog(Message.ERROR, Message.IS_NOT_A_FILE.args(file), Buttons.OK).setVisible(true);
	                    return;
	                }
	            }
	            break;
	
	        // Accepts any mix and any count; only an empty selection is filled with the current
	        // directory.
	        case ONE_OR_MORE_FILES_OR_DIRECTORIES:
	            if (selectedFiles.isEmpty())
	            {
	                selectedFiles.add(fileTable.getDirectory());
	            }
	            break;

	        // Any mode not handled above reaches this branch.
	        default:
	            throw new RMRuntimeException();
        }

        // Reached only when all of the mode's checks pass, so a refused OK leaves the earlier
        // value in place.
        _selectedFiles = selectedFiles;
        super.doOK(false);
    }

    /**
     * Null until a successful doOK in a selecting mode; afterwards the list validated there, which
     * may hold just the defaulted directory.
     */
    public List<File> getSelectedFiles()
    {
        return _selectedFiles;
    }

    /**
     * First entry of the accepted list, or null when nothing was accepted or the list is empty; in
     * the single-entry modes this is the one choice.
     */
    public File getSelectedFile()
    {
        if (_selectedFiles != null && !_selectedFiles.isEmpty())
        {
            return _selectedFiles.get(0);
        }

        return null;
    }
}
