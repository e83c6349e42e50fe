/*
 * Rows pair each FileMetadata record with its FileInfo through a private row type, which also
 * renders sizes in kilobytes. Paths under a tmp directory get no click action. getSelectedFiles
 * collects the FileInfo of the selected rows for callers in the package.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;
import java.util.List;

/**
 * FileMetadataTable lists file metadata for a directory, similar to a file explorer.
 * Clicking the name of a directory opens a file explorer dialog for that directory.
 */
public class FileMetadataTable extends AbstractFileMetadataTable
{
    public FileMetadataTable(String directory, String displayDirectory)
    {
        super(directory, displayDirectory);

        addColumn(FileMetadata.NAME, true);
        addColumn(FileMetadata.TITLE);
        addColumn(FileMetadata.DESCRIPTION);
        addColumn(FileMetadata.CREATED_BY);
        addColumn(FileMetadata.CREATION_DATE);
        addColumn(FileMetadata.SIZE);

        // refresh runs after the columns are added, so the loaded rows are built against the full
        // column list.
        refresh();
    }
    
    @Override
    public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException
    {
    	String directory = getDirectory();
    	
    	// Matches tmp as a whole path segment with either separator: /data/tmp/a and C:\data\tmp
    	// both return null, while /data/tmpfiles falls through.
    	if ((directory.indexOf("\\tmp\\") != -1) || (directory.indexOf("/tmp/") != -1)
    			|| directory.endsWith("\\tmp") || directory.endsWith("/tmp"))
    	{
    		// no action for files under a tmp directory
    		return null;	
    	}
    	
    	// Only the name column of a directory row opens an explorer; the child path is the table's
    	// directory plus a slash and the cell's name, resolved through a HomeSiteConnection.
    	if ((attribute.getName().equals("name")) && (((FileTableRow)getRow(row)).getFileInfo().isDirectory()))
    	{
    		String fileName = getValueAt(row, FileMetadata.NAME).toString();
        	// Opens in ONE_FILE mode with the tree shown and files listed in it; download and
        	// make-directory are on, while upload, delete and Excel download are off.
        	FileExplorerDialog dialog = new FileExplorerDialog(new Message(fileName), new HomeSiteConnection().getFile(directory.concat("/" + fileName)), FileSelectionMode.ONE_FILE, false, true, false, true, false, true, true);
        	FileExplorerForm fileExplorerForm = new FileExplorerForm(dialog);
        	
        	return fileExplorerForm;
    	}
    	else
    	{
    		return super.doActionPerformed(row, attribute);
    	}
    }

    /**
     * Holds no controls; constructing it makes the given dialog visible, and it is then returned
     * as the action's form.
     */
    private final static class FileExplorerForm extends BaseForm
    {
    	FileExplorerForm(FileExplorerDialog fileExplorerDialog)
    	{
    		fileExplorerDialog.setVisible(true);
    	}
    }
    
    @Override
    protected ObjectTableRow<Persistent> createRow(Persistent object)
    {
        // component table columns -->
        FileMetadata metadata = (FileMetadata) object;
        FileInfo f = metadata.getInfo();
        // <-- component table columns

        return new FileTableRow(this, getAttributes(), metadata, f, Format.getNumberFormatter(0));
    }

    /**
     * Walks each selection interval row by row and keeps only the rows isSelected confirms,
     * returning their FileInfo in row order within each interval.
     */
    List<FileInfo> getSelectedFiles()
    {
        final List<FileInfo> selectedFiles = new ArrayList<FileInfo>();

        List<TableRowInterval> intervals = getSelectionIntervals();
        for (TableRowInterval interval : intervals)
        {
            int firstRow = interval.getFirstRow();
            int lastRow = interval.getLastRow();
            for (int i = firstRow; i <= lastRow; i++)
            {
                if (isSelected(i))
                {
                    FileTableRow row = (FileTableRow) getRow(i);

                    FileInfo f = row.getFileInfo();
                    selectedFiles.add(f);
                }
            }
        }

        return selectedFiles;
    }

    @Override
    protected TableRow createTableRow(BaseTable table, List<Attribute> attributes, FileMetadata metadata, FileInfo f, Format formatter, int row)
    {
        // Built from this table's own getAttributes and a Format.getNumberFormatter(0) formatter,
        // the same way createRow builds its rows.
        return new FileTableRow(table, getAttributes(), metadata, f, Format.getNumberFormatter(0));
    }

    private final static class FileTableRow extends ObjectTableRow
    {
        private FileInfo _f;
        private Format _formatter;

        private FileTableRow(BaseTable table, List<Attribute> attributes, FileMetadata metadata, FileInfo f, Format formatter)
        {
            super(table, attributes, metadata);

            _f = f;
            _formatter = formatter;
        }

        private FileInfo getFileInfo()
        {
            return _f;
        }

        @Override
        public String getFormattedValue(int col)
        {
            // The SIZE column is matched by attribute identity; every other column uses the base
            // formatting.
            if (getTable().getAttribute(col) == FileMetadata.SIZE)
            {
                String size = "";
                if (!_f.isDirectory())
                {
                    // Integer division truncates: 5000 bytes gives 4 KB and 1023 bytes gives 0 KB;
                    // directories show an empty cell.
                    size = (_formatter.getFormattedValue(new Long(_f.getSize() / 1024L)) + " KB");
                }

                return size;
            }

            return super.getFormattedValue(col);
        }
    }
}
