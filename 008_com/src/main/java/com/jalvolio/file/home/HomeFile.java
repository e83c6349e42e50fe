package com.jalvolio.file.home;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.AbstractFile;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Concrete implementation of <code>SiteFile</code> that represents a file on
 * the current RMS machine.
 */
public class HomeFile extends AbstractFile {

	private static final Logger s_log = Logger.getLogger(HomeFile.class.getName());


	/**
	 * Construct from parent directory and name.
	 */
	public HomeFile(SiteConnection con, File parent, String name, long size, long lastModified, boolean isDirectory,
			boolean exists) {
		super(con, parent, name, size, lastModified, isDirectory, exists);
	}


	/**
	 * Construct from parent directory and name.
	 */
	public HomeFile(SiteConnection con, String parent, String name, long size, long lastModified, boolean isDirectory,
			boolean exists) {
		super(con, parent, name, size, lastModified, isDirectory, exists);
	}


	/**
	 * Delete this file/directory.
	 */
	@Override
	public boolean delete() {
		// Protected entries are refused with a warning and false, never with an exception.
		if (isProtected()) {
			s_log.warn("Can not delete protected directory: " + this);
			return false;
		}
		
		try {
			FileManager.deleteFile(getParentFile().getPath(), getName());
			return true;
		}
		catch (FileException e) {
			s_log.error(e);
			return false;
		}
	}


	/**
	 * Anything with no parent or grandparent counts as protected, which covers the root and its
	 * direct children; directories with one of the listed names are protected at any depth.
	 */
	private boolean isProtected() {
		if (getParentFile() == null) {
			return true;
		}
		
		if (getParentFile().getParentFile() == null) {
			return true;
		}

		if (isDirectory()) {
			ArrayList<String> protectedDirectories = new ArrayList<String>();
			protectedDirectories.add("attachments");
			protectedDirectories.add("contract_rates");
			protectedDirectories.add("electronic_bills");
			protectedDirectories.add("ftp");
			protectedDirectories.add("incoming");
			protectedDirectories.add("indexes");
			
			if (protectedDirectories.contains(getName())) {
				return true;
			}
		}
		
		return false;
	}


	/**
	 * Lists files in this directory, and for each such file or sub-directory creates an associated SiteFile object.
	 */
	@Override
	public File[] listFiles() {
		
		// A null listing means this is not an existing directory; that null is passed on, as with
		// java.io.File.listFiles.
		Collection<FileInfo> files = getDirectoryListing();
		if (files == null) {
			return null;
		}

		File[] fileArray = new File[files.size()];

		int index = 0;
		for (FileInfo f : files) {
			// Each child gets this file as parent and is marked as existing, because it came from
			// a real listing.
			fileArray[index] = new HomeFile(getSiteConnection(), this, f.getName(), f.getSize(), f.getLastModified(),
					f.isDirectory(), true);
			index++;
		}

		return fileArray;
	} // listFiles()


	public List<String> listFileNames() {
		List<String> fileNames = new ArrayList<String>();
		
		// The listing is null when this is not an existing directory, and that null is iterated
		// here without a check.
		Collection<FileInfo> files = getDirectoryListing();
		for (FileInfo f : files) {
			fileNames.add(f.getName());
		}
		
		return fileNames;
	}


	/**
	 * Returns null for a non-directory or missing directory; a failed listing turns into an
	 * unchecked RMRuntimeException.
	 */
	private Collection<FileInfo> getDirectoryListing() {

		// Get the list of files for the directory.
		if (!isDirectory()) {
			return null;
		}

		if (!exists()) {
			return null;
		}

		try {
			String dir = getPath();
			return FileManager.getDirectoryListing(dir);
		}
		catch (FileException e) {
			throw new RMRuntimeException(e);
		}
	}


	/**
	 * Creates the directory named by this abstract pathname, or the parent
	 * directory when this is not a directory.
	 */
	@Override
	public boolean mkdir() {
		// Make sure it doesn't exist.
		try {
			// For a plain file, only the parent directory is created, recursively up the chain;
			// the file itself is left uncreated.
			if (!exists()) {
				if (isDirectory()) {
					FileManager.createDirectory(getPath());
				}
				else {
					this.getParentFile().mkdir();
				}
			}
			// Returns true when the path already exists as well as when it was created.
			return true;  // file exists or was created
		}
		catch (FileException e) {
			s_log.error(e);
			return false;
		}

	}


	/**
	 * InputStream (already open and ready to read)
	 * 
	 * @throws SiteConnectionException
	 */
	public InputStream getInputStream() throws SiteConnectionException {
		try {
			return FileManager.getInputStream(getParentFile().getPath(), getName());
		}
		catch (FileException e) {
			throw new SiteConnectionException(e);
		}
	}


	/**
	 * OutputStream (already open and ready to write)
	 * 
	 * @throws SiteConnectionException
	 * 
	 */
	public OutputStream getOutputStream() throws SiteConnectionException {
		try {
			return FileManager.getOutputStream(getParentFile().getPath(), getName());
		}
		catch (FileException e) {
			throw new SiteConnectionException(e);
		}
	}


	/**
	 * @return the parent directory built from this file's parent path, or null at the root
	 */
	@Override
	protected File getParentDirectory() {
		String parentPath = getParent();
		if (parentPath == null) {
			// this is the root directory
			return null;
		}
		
		// Treats /data as the top of the tree, so the data root reports no parent even though its
		// path has one.
		if (getPath().equals("/data")) {
			return null;
		}

		// we have to split the parent into the parent's parent and the parent 
		// so, find the last "/" in the path and split on that
		int index = parentPath.lastIndexOf("/");
		// The parent path is split at the last slash, so "/data/ftp" becomes grandparent "/data"
		// and name "ftp".
		String grandParent = parentPath.substring(0, index);
		String parent = parentPath.substring(index+1);

		// not sure if it exists or not
		boolean exists = this.exists();
		return new HomeFile(this.getSiteConnection(), grandParent, parent, 0, 0, true, exists);
	}
}
