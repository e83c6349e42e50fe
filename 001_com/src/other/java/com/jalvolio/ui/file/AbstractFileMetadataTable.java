package com.jalvolio.ui.file;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

/**
 * <p>This abstract class is a table for storing/managing file or directory metadeta.  Every file and directory under the
 * configured directory will be checked upon table refresh and will be cross examined against the stored file metadata.
 * All new, not existing metadata will be automatically created. </p>
 * 
 * <p>Because this abstract class is for both file and directory, subclasses create the table rows upon refresh and
 * may display file/directory metadata in a different way.</p>
 * 
 *
 */
public abstract class AbstractFileMetadataTable extends BaseTable 
{
	private static Logger s_log = Logger.getLogger(AttachmentControl.class.getName());
	private String _directory;	// file path under the external file repository, which does not reference to the repository root directory 
	private String _displayDirectory; // file path under which the stored metadata is looked up

	/**
	 * Constructs an AbstractFileMetadataTable.
	 * 
	 * @param directory the path to the directory containing the files
	 * @param displayDirectory the file path of the stored metadata
	 */
	public AbstractFileMetadataTable(String directory, String displayDirectory) 
	{
		super(FileMetadata.DEFINITION);
		_directory = directory;
		_displayDirectory = displayDirectory;
		// The table is a selection-only list. Rows never come from insert, delete, search, sort or
		// paging; they are rebuilt only by refresh.
		setActionBarVisible(true);
		setAdvanceSearchLinkVisible(false);
		setMultiSelectMode(true);
		setOptionsVisible(false);
		setPagingBarVisible(false);
		setQueriesVisible(false);
		setSearchable(false);
		setSelectable(true);
		setSortable(false);
		getInsertDataAction().setVisible(false);
		getDeleteDataAction().setVisible(false);
	}

	/*
	 * Overrides the original method to refresh the displayed metadata
	 * 
	 * @see com.jalvolio.ui.table.BaseTable#refresh()
	 */
	@Override
	@Transactional(rollbackFor=Throwable.class)
	public void refresh()
	{  
		// Get the list of files under the directory specified by _directory 
		Collection<FileInfo> files = null;		
		try
		{
			// A listing failure is rethrown unchecked, so refresh stops before setRows replaces
			// any rows.
			files = FileManager.getDirectoryListing(_directory);
		}
		catch (FileException fe)
		{
			throw new RMRuntimeException(fe);
		}
		// Get the list of pre-existing metadata stored in the repository and map the metadata object by the file name
		Map<String, FileMetadata> metadataByName = new HashMap<String, FileMetadata>();
		// Stored records are matched to disk entries by name alone, within _displayDirectory. If
		// two records share a name, the later one in the query result takes the map entry.
		for (FileMetadata metadata : FileMetadata.select()
				.where(FileMetadata.FILE_PATH.isEqualTo(_displayDirectory))
				.execute()) 
		{
			try
			{
				// Each record is reloaded so the size check below compares against stored values.
				// A load failure aborts the whole refresh unchecked, and rollbackFor=Throwable
				// rolls the transaction back.
				metadata.refresh();
			}
			catch (PersistenceException pe) 
			{
				throw new RMRuntimeException(pe);
			}
			metadataByName.put(metadata.getName(), metadata);			
		}
		List<Attribute> attributes = getAttributes();
		List<TableRow> rows = new ArrayList<TableRow>();
		int i = 0;
		
		for (FileInfo file : files) 
		{
			FileMetadata metadata = metadataByName.get(file.getName());
			try 
			{
				// A disk entry with no stored record gets one created here. For a directory,
				// saveFileInfo also records everything beneath it. The "" parentDir makes paths
				// start at _directory itself.
				if (metadata == null) 
				{
					metadata = saveFileInfo(file, metadata, "");
				} 
				else if (metadata.getSize() == null || file.getSize() != metadata.getSize()) 
				{
					metadata.setSize(file.getSize());
					metadata.commit();
				}
			} 
			catch (PersistenceException pe) 
			{
				s_log.error(pe);
			}
			// No metadata could be created for the file, so it is left out of the table.
			if (metadata == null)
			{
				continue;
			}
			metadata.setInfo(file);
			
			// The index is the row's position in listing order, starting at 0.
			TableRow row = createTableRow(this, attributes, metadata, file, Format.getNumberFormatter(0), i);
			rows.add(row);
			i++;
		}		
		setRows(rows);	
	}

	/**
	 * Saves the file/directory info to the repository
	 * 
	 * @param file the file for which the metadata is created
	 * @param metadata to update and save
	 * @param parentDir the path of the parent directory relative to the table's directory
	 */
	public FileMetadata saveFileInfo(FileInfo file, FileMetadata metadata, String parentDir) {
		try {
			String localFileDirectory = parentDir;
			Collection<FileInfo> files = null;
			if (file.isDirectory())
			{
				// Add the directory name to the parent directory's path
				localFileDirectory = localFileDirectory + File.separator + file.getName();
				try
				{
					files = FileManager.getDirectoryListing(_directory + localFileDirectory);
				}
				catch (FileException fe)
				{
					throw new RMRuntimeException(fe);
				}
				// Recursively saves the metadata for files under the current directory
				for (FileInfo f : files)
				{
					metadata = saveFileInfo(f, metadata, localFileDirectory);
				}				
			}
			// This runs after the recursion, so children are committed before their directory.
			// Backslashes become the platform separator: "docs" + "\sub" turns into "docs/sub"
			// where the separator is "/".
			metadata = FileMetadata.createMetadata(StringUtil.replace(_displayDirectory + parentDir, "\\", File.separator), file);
			metadata.setCreationDate(new java.util.Date(file.getLastModified()));
			metadata.commit();			
		} catch (Exception e) {
			s_log.error(e);
		}
		return metadata;
	}
	

	/**
	 * Returns the path to the directory containing the files for which the metadata should be created
	 * 
	 * @return directory
	 */
	protected String getDirectory() {
		return _directory;
	}
	
	/**
	 * Returns the file path under which the stored metadata is looked up
	 * 
	 * @return _displayDirectory
	 */
	protected String getDisplayDirectory() {
		return  _displayDirectory;
	}
	
	/**
	 * Returns a newly created TableRow object, which will be displayed in a certain format based on whether the file
	 * is a directory or a file.
	 * @param table the container table object
	 * @param attributes attributes list
	 * @param metadata the file metadata inside this row
	 * @param file the file object
	 * @param format determines the format of the displayed text
	 * @param index the index of the row
	 * 
	 * @return TableRow object to be displayed in a row
	 */
	protected abstract TableRow createTableRow(BaseTable table, List<Attribute> attributes, FileMetadata metadata, FileInfo file, Format format, int index);
	
}
