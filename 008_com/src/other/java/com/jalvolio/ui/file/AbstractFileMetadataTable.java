/*
 * Lists the files of a storage directory in a table, pairing each file with the FileMetadata
 * record found by name under the display path. refresh first loads and reloads every record whose
 * file path equals the display directory and keys them by name. It then walks the directory
 * listing, creates and commits records for files that have none through saveFileInfo, and updates
 * the stored size when it differs. Finally it asks the subclass's createTableRow for each row and
 * replaces the table's rows in one call. Subclasses supply only the row construction and may
 * override the table settings after the base constructor runs.
 */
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

/**
 * This is an internal table used to display files in a form.
 */
public abstract class AbstractFileMetadataTable extends BaseTable {

   /**
    * Receives the errors that saveFileInfo and refresh log instead of rethrowing.
    */
   private static Logger s_log = Logger.getLogger(AttachmentControl.class.getName());

   /**
    * Storage root: it prefixes every directory listing and every file path written by
    * saveFileInfo.
    */
   private String       _directory;
   private String	_displayDirectory; // the directory we display in the form.  _directory is where we actually keep the files.

   /**
    * Sets up an unpaged, unsorted, unsearchable multi-select table, hiding its insert and delete
    * actions; subclasses may change these flags after calling super.
    */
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

   
   /**
    * For a directory, recurses into its listing first, so every nested entry is recorded before
    * the directory itself. Example: with directory "" and a folder "docs", the children are listed
    * from _directory + "/docs" and recorded with that path, while "docs" itself is recorded with
    * path _directory. Any exception, including the wrapped listing failure, reaches the outer
    * catch and is logged, and the last value of m is returned.
    */
   public FileMetadata saveFileInfo(FileInfo f, FileMetadata m, String directory) {
       try {
           FileInfo fi;
           String newDir = directory;
           if (f.isDirectory()) {
               newDir += File.separator + f.getName();
               Collection files = null;
               try {
                   files = FileManager.getDirectoryListing(_directory + newDir);
               } catch (FileException ex) {
                   throw new RMRuntimeException(ex);
               }
               for (Iterator itr = files.iterator(); itr.hasNext();) {
                   fi = (FileInfo) itr.next();
                   m = saveFileInfo(fi, m, newDir);
               }
           }
           // The stored path is _directory plus the relative part with backslashes turned into
           // File.separator; refresh matches records on _displayDirectory, so it finds top-level
           // records when the two directory strings agree.
           m = FileMetadata.createMetadata(StringUtil.replace(_directory + directory,"\\",File.separator), f);
           // The creation date is set from the file's last-modified time in milliseconds.
           m.setCreationDate(new Date(f.getLastModified()));
           m.commit();
       } catch (Exception e) {
            s_log.error(e);
       }
       return m;
   }
   
   protected String getDirectory() { return this._directory; }
   protected String getDisplayDirectory() { return this._displayDirectory; }
   

   protected abstract TableRow createTableRow(BaseTable table, List<Attribute> attributes, FileMetadata m, FileInfo f, Format formatter, int row);


   /**
    * Rolls back on any Throwable; a listing failure is wrapped and thrown before any row changes.
    */
   @Transactional(rollbackFor=Throwable.class)
   @Override
   public void refresh() {
      Collection files = null;
      try {
         files = FileManager.getDirectoryListing(_directory);
      }
      catch (FileException ex) {
         throw new RMRuntimeException(ex);
      }

      List rows = new ArrayList<TableRow>();
      List<Attribute> attributes = getAttributes();
      FileInfo fileInfo = null;
      FileMetadata metadata = null;

      // Keyed by file name, so when two records share a name the later one replaces the earlier.
      Map<String, FileMetadata> metadatas = new HashMap<String, FileMetadata>();

      List<FileMetadata> list = FileMetadata.select()
                            .where(FileMetadata.FILE_PATH.isEqualTo(_displayDirectory))
                            .execute();

      for (Iterator itr = list.iterator(); itr.hasNext();) {
         metadata = (FileMetadata) itr.next();
         try {
            // Each record is reloaded from storage; a persistence failure aborts the whole
            // refresh.
            metadata.refresh();
         }
         catch (PersistenceException ex) {
            throw new RMRuntimeException(ex);
         }
         metadatas.put(metadata.getName(), metadata);
      }

      // Counts only the rows actually added, so row indices stay contiguous when files are
      // skipped.
      int i = 0;
      for (Iterator itr = files.iterator(); itr.hasNext();) {
         fileInfo = (FileInfo) itr.next();
         metadata = (FileMetadata) metadatas.get(fileInfo.getName());

         // If we don't have metadata for this file, save the metadata as this must be the first time displaying this file.
         try {

            if (metadata == null) {
               metadata = this.saveFileInfo(fileInfo,  metadata, "");
            }
            else if ((metadata.getSize() == null) || (fileInfo.getSize() != metadata.getSize())) {
               metadata.setSize(fileInfo.getSize());
               metadata.commit();
            }
         } catch (PersistenceException ex) {
            s_log.error(ex);
         }

         // No metadata could be created for the file, so it is left out of the table.
         if (metadata == null) {
            continue;
         }
         metadata.setInfo(fileInfo);
         // Rows receive a number formatter with zero decimals and their position among the added
         // rows.
         TableRow row = createTableRow(this, attributes, metadata, fileInfo, Format.getNumberFormatter(0), i++);
         rows.add(row);
      }
      // Replaces the previous rows in one call.
      setRows(rows);
   }
}
