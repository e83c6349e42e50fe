package com.jalvolio.file.home;

import com.jalvolio.file.WildcardFilenameFilter;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Enables access to the file system that holds data loaded in the RMSHome. By default the root is a directory
 * named /data on the machine that hosts RMSHome.
 */
public class HomeSiteConnection implements SiteConnection {

	private String _rootParent;
	private String _rootName;


	/**
	 * The default root is the directory "data" under "/", that is /data.
	 */
	public HomeSiteConnection() {
		this("/", "data");
	}
	
	public HomeSiteConnection(String rootParent, String rootName) {
		_rootParent = rootParent;
		_rootName = rootName;
	}


	/**
	 * The name of this file share
	 * @return String
	 */
	@Override
	public String getName() {
		return "RMSHome";
	}


	/**
	 * @return File
	 * @throws SiteConnectionException
	 */
	@Override
	public File getRoot() throws SiteConnectionException {
		return new HomeFile(this, _rootParent, _rootName, 0,0, true, true);
	}


	public List<File> getFiles(String name) throws SiteConnectionException {

		// The check runs on the raw name before any normalization, so encoded traversal sequences
		// are caught too.
		validateFilePath(name);
		
		// Backslashes become forward slashes, then one trailing slash is removed and a leading
		// slash added: "foo\\bar\\" becomes "/foo/bar".
		name = StringUtil.replace(name, "\\", "/");  // transform to forward-slashes to avoid confusion

		if (name.endsWith("/")) {
			name = name.substring(0, name.length() - 1); // strip trailing slash
		}
		
		if ( ! name.startsWith("/")) {
//			give it a leading slash
			name = "/" + name;
		}
		

		String parent = null;
		String fileName = null;
		
		if (name.equals("/")) {
			// they just pass a single slash
			parent = "/";
			fileName = "";
		}
		else {
			int index = name.lastIndexOf("/");
			if (index == 0) {
				// no parent, so use root
				parent = "/";
				fileName = name.substring(1);
				
			}
			else {
				// break out into parent and filename
				parent = name.substring(0, index);
				fileName = name.substring(index+1);
			}
		}
		
		List<File> matchingFiles = new ArrayList<File>();
		// An empty file name, from "/" or "", resolves to the configured root itself instead of a
		// listing.
		if (fileName.length() == 0) {
			// if no filename then create the root directory
			matchingFiles.add(new HomeFile(this, _rootParent, _rootName, 0,0, true, true));
			return matchingFiles;
		}
		
		HomeFile parentFile = new HomeFile(this, parent, "", 0,0, true, true);
		// The last path part may hold wildcards; each match from the parent's listing becomes one
		// entry.
		File[] files = parentFile.listFiles(new WildcardFilenameFilter(fileName));
		matchingFiles = Arrays.asList(files);
		return matchingFiles;
	}



	/**
	 * Returns the single file matching the given name.
	 */
	@Override
	public File getFile(String name) throws SiteConnectionException {
		List<File> matchingFiles = getFiles(name);
		
		// Exactly one match is required; no match or several matches both throw.
		if (matchingFiles == null || matchingFiles.isEmpty()) {
			throw new SiteConnectionException(Message.UNABLE_TO_LOCATE_A_FILE_THAT_MATCHES_OBJECTS.args(name));
		}
		
		if (matchingFiles.size() > 1) {
			throw new SiteConnectionException(Message.FOUND_MORE_THAN_ONE_FILE_MATCHING_OBJECTS.args(name));
		}
				
		
		return matchingFiles.get(0);
	}
	

	
	/**
	 * Creates a not yet existing file or directory under the given parent.
	 */
	@Override
	public File createFile(File parent, String fileName, boolean isDirectory) throws SiteConnectionException {
		// The new entry is marked as not existing, so callers create it with mkdir or by opening
		// an output stream.
		return new HomeFile(this, parent, fileName, 0,0, isDirectory, false);
	}


	/**
	 * @see com.jalvolio.file.site.SiteConnection#disconnect()
	 */
	@Override
	public void disconnect() {
		// noop
	}


	/**
	 * Throws an exception if the file path contains potential security attacks.  Attackers attempt to use 
	 * file paths to escape rmshome's data directory, alter other directories, and then use this access to breach 
	 * other areas in the system:  either locally on the file system or remotely via the web.
	 * 
	 * @param name
	 * @throws SiteConnectionException
	 */
	public void validateFilePath(String name) throws SiteConnectionException {
		if (name != null) {
			String decodedName = null;
			try {
				// Decoding twice catches traversal sequences that were percent-encoded twice, e.g.
				// "%252e%252e%252f" decodes to "../".
				decodedName = URLDecoder.decode(name, "UTF-8");
				decodedName = URLDecoder.decode(decodedName, "UTF-8");
					// double-decoded
			} 
			catch (UnsupportedEncodingException e) {
				throw new SiteConnectionException(e);
			}
			
			if (decodedName.contains("../")) {
				throw new SiteConnectionException(Message.FILE_NAME_CAN_NOT_CONTAIN_OBJECTS.args("../"));
			}
			else if (decodedName.contains("..\\")) {
				throw new SiteConnectionException(Message.FILE_NAME_CAN_NOT_CONTAIN_OBJECTS.args("..\\"));
			}
			else if (name.contains("..%c0%af")) {
				throw new SiteConnectionException(Message.FILE_NAME_CAN_NOT_CONTAIN_OBJECTS.args("..%c0%af"));
			}
			else if (name.contains("..%c1%9c")) {
				throw new SiteConnectionException(Message.FILE_NAME_CAN_NOT_CONTAIN_OBJECTS.args("..%c1%9c"));
			}
		}
	}


}
