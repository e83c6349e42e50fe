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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractFileMetadataTable extends BaseTable {

	/**
	 * The logger is named after AttachmentControl rather than this class, so log output appears
	 * under that name.
	 */
	private static Logger s_log = 
		Logger.getLogger(AttachmentControl.class.getName());
	
	private String _directory;
	private String _displayDirectory;
	
	public AbstractFileMetadataTable(String directory, String displayDirectory) {
		super(FileMetadata.DEFINITION);
		
		_directory = directory;
		_displayDirectory = displayDirectory;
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

	@Override
	public void refresh() {
		
		// Listing failures are fatal for the table and are rethrown unchecked.
		Collection<FileInfo> files = null;
		try {
			files = FileManager.getDirectoryListing(_directory);
		} catch (FileException e) {
			throw new RMRuntimeException(e);
		}
		
		Map<String, FileMetadata> metadataByName = new HashMap<String, FileMetadata>();

		// Stored metadata is keyed by file name within the display directory. If two entries share
		// a name, the later one wins.
		for (FileMetadata metadata: 
			FileMetadata.select().where(
					FileMetadata.FILE_PATH.isEqualTo(_displayDirectory)).execute()){
			
			try {
				metadata.refresh();
			} catch (PersistenceException e) {
				throw new RMRuntimeException(e);
			}
			
			metadataByName.put(metadata.getName(), metadata);
		}
		
		List<Attribute> attributes = getAttributes();
		List<TableRow> rows = new ArrayList<TableRow>();
		int i = 0;
		// Row index i counts only files actually listed, so rows are numbered 0..n-1 in listing
		// order.
		for (FileInfo file: files) {
			FileMetadata metadata = metadataByName.get(file.getName());
			
			try {
				if (metadata == null) {
					// A file with no stored metadata gets new metadata created for it. A directory
					// is handled recursively from the top-level base path.
					metadata = saveFileInfo(file, metadata, "");
				} else {
					// A stored size that is missing or different from the file on disk is treated
					// as a replacement, and the new size is committed.
					if (metadata.getSize() == null || file.getSize() != metadata.getSize().longValue()) {
						// i.e. file was replaced
						metadata.setSize(file.getSize());
						metadata.commit();
					}
				}
			} catch (PersistenceException e) {
				// Persistence errors here only skip the save; the row is still built if metadata exists.
				s_log.error(e);
				// Non-fatal.
			}
			
			// If saveFileInfo failed on a new file, metadata can still be null at this point, and
			// the file is left out of the table.
			if (metadata == null) {
				continue;
			}
			metadata.setInfo(file);
			
			TableRow row = createTableRow(this, attributes, metadata, file, 
					Format.getNumberFormatter(0), i);
			rows.add(row);
			i++;
		}
		
		setRows(rows);
	}
	
	/**
	 * Saves metadata for a file. For a directory, it first saves metadata for every descendant,
	 * using paths relative to _directory. Any exception is logged, and the metadata passed in
	 * (possibly the last child's) is returned.
	 */
	public FileMetadata saveFileInfo(FileInfo file, FileMetadata metadata, String localFileDirectory) {
		try {
			
			String localPath = localFileDirectory;
			Collection<FileInfo> files = null;
			if (file.isDirectory()) {
				// If this is a directory, save file info for all its children
				localPath = localFileDirectory + File.separator + file.getName();
				
				try {
					files = FileManager.getDirectoryListing(_directory + localPath);
				} catch (FileException e) {
					throw new RMRuntimeException(e);
				}
				
				for (FileInfo childFile: files) {
					metadata = saveFileInfo(childFile, metadata, localPath);
				}
			} 	
			
			// The path is built from the parent directory, not localPath, so a directory's own
			// entry is recorded next to its siblings. Records are stored under the display
			// directory, where refresh looks them up.
			metadata = FileMetadata.createMetadata(
					StringUtil.replace(_displayDirectory + localFileDirectory,
							"\\", File.separator),
					file);
			
			metadata.setCreationDate(new Date(file.getLastModified()));
			metadata.commit();
		} catch (Exception e) {
			s_log.error(e);
			
			// Non-fatal.
		}
		
		return metadata;
	}
	
	protected String getDirectory() {
		
		return _directory;
	}
	
	protected String getDisplayDirectory() {
		return _displayDirectory;
	}
	
	protected abstract TableRow createTableRow(BaseTable table, List<Attribute> attributes, 
			FileMetadata metadata, FileInfo file, Format format, int row);

}
