/*
 * Renders the node chosen in a file explorer. A directory becomes a FileTable built from the
 * stored flags, and a plain file becomes the first control group of a form built from its stored
 * metadata.
 */
package com.jalvolio.ui.file;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.or.ObjectList;

import java.io.File;

import nextapp.echo2.app.Component;

class DefaultFileRenderer implements FileRenderer {
	private FileSelectionMode _selectionMode;
	private boolean _upload;
	private boolean _download;
	private boolean _delete;
	private boolean _makeDirectory;
	private boolean _downloadToExcel;
	
	DefaultFileRenderer(FileSelectionMode selectionMode, boolean upload, boolean download, boolean delete, boolean makeDirectory, boolean downloadToExcel) {
		_selectionMode = selectionMode;
		_upload = upload;
		_download = download;
		_delete = delete;
		_makeDirectory = makeDirectory;
		_downloadToExcel = downloadToExcel;
	}
	
	public Component getRendering(File file) {
		// a directory is shown as a file table, a file as its metadata form
		if (file.isDirectory()) {
			return new FileTable(file, _selectionMode, _upload, _download, _delete, _makeDirectory, _downloadToExcel, true);
        }
		else {
			FileMetadata metadata = null;
			// Metadata is looked up by parent path plus file name. If several rows match, only the
			// first is used; if none match, metadata stays null and createForm receives null.
			ObjectList<FileMetadata> fileList = FileMetadata.select().where(FileMetadata.FILE_PATH.isEqualTo(file.getParent()).and(FileMetadata.NAME.isEqualTo(file.getName()))).execute();
			if (fileList.size() > 0) {
				metadata = fileList.get(0);
			}
			
			FileMetadataForm form = (FileMetadataForm) FileMetadata.DEFINITION.createForm(metadata);
			return form.getControlGroups().get(0);
        }
	}
}
