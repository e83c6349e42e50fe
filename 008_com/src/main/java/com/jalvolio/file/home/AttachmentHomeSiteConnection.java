package com.jalvolio.file.home;

import java.io.File;
import java.util.List;

/**
 * Site connection rooted at an attachments directory under /data/attachments.
 */
public class AttachmentHomeSiteConnection extends HomeSiteConnection {

	/**
	 * Holds the full absolute path to the directory, the same path the superclass receives as the
	 * root name.
	 */
	private String _directoryName = null;


	public AttachmentHomeSiteConnection(String directoryName) {
		super("/", "/data/attachments/" + directoryName);
		_directoryName = "/data/attachments/" + directoryName;
	}


	/**
	 * The name of this file share
	 * @return String
	 */
	@Override
	public String getName() {
		return "Attachments";
	}


	public File[] getFiles() {
		// The parent is built as an existing directory so that listFiles and listFileNames
		// actually read it instead of returning null.
		HomeFile parentFile = new AttachmentFile(this, _directoryName, null, 0l, 0l, true, true);
		return parentFile.listFiles();
	}


	public List<String> getFileNames() {
		HomeFile parentFile = new AttachmentFile(this, _directoryName, null, 0l, 0l, true, true);
		return parentFile.listFileNames();
	}


}
