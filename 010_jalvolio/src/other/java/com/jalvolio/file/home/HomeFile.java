/*
 * A file in the home area that performs its operations through FileManager using path strings:
 * listing, creating directories, deleting and opening streams. Each object carries the size, date,
 * type and existence given at construction. New HomeFile objects are built for children and
 * parents from path strings. Parent navigation stops at /data, and deletion is refused near the
 * top of the tree and for a set of named directories.
 */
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

public class HomeFile extends AbstractFile {

	private static final Logger s_log
	= Logger.getLogger(HomeFile.class.getName());
    
	public HomeFile(SiteConnection con, File parent,
			String name, long size, long lastModified,
			boolean isDirectory, boolean exists) {
		super(con, parent, name, size, lastModified, isDirectory, exists);
	}

	public HomeFile(SiteConnection con, String parent,
			String name, long size, long lastModified,
			boolean isDirectory, boolean exists) {
		super(con, parent, name, size, lastModified, isDirectory, exists);
	}
	
	 /**
	  * Deletes by parent path and name; a FileException is logged and reported as false rather
	  * than thrown.
	  */
	 public boolean delete() {
		 if (isProtected()) {
	            s_log.warn("Can not delete protected directory: " + this);
	            return false;
	        } 
		 try {
			 FileManager.deleteFile(getParentFile().getPath(), getName());
			 return true;
		 } catch (FileException e) {
            s_log.error(e);
            return false;
		 }
	 }
    
    
    /**
     * The top two levels are protected: a file with no parent, or whose parent has no parent,
     * cannot be deleted. Below that, only directories with one of the listed names are protected,
     * so a plain file with such a name can still be deleted.
     */
    private boolean isProtected() {
        if (getParentFile() == null) return true;
        if (getParentFile().getParentFile() == null) return true;
        
        if (isDirectory()) {
            ArrayList<String> protectedDirectories = new ArrayList<String>();

            protectedDirectories.add("attachments");
            protectedDirectories.add("contract_rates");
            protectedDirectories.add("electronic_bills");
            protectedDirectories.add("ftp");
            protectedDirectories.add("incoming");
            protectedDirectories.add("indexes");

            if ( protectedDirectories.contains(getName())) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Wraps each listing entry as a child HomeFile with this object as parent and exists set to
     * true. Returns null when this is not an existing directory.
     */
    public File[] listFiles() { 
        Collection<FileInfo> files = getDirectoryListing(); 
        
        if (files == null) { 
            return null; 
        } else { 
            File[] fileArray = new File[files.size()]; 
            
            int index = 0; 
            
            for (FileInfo f : files) { 
                fileArray[index] = new HomeFile(getSiteConnection(), this, 
                f.getName(), f.getSize(), f.getLastModified(), 
                f.isDirectory(), true); 
                
                index++; 
            } 
            return fileArray; 
        }
    }
    
    /**
     * Returns just the file names of the directory. Filenames returned are not
     * guaranteed to follow any particular order.
     * 
     * @return List with file names as Strings
     */
    public List<String> listFileNames() {
    	List<String> fileNames = new ArrayList<String>();
    	
    	Collection<FileInfo> files = getDirectoryListing(); 
        
        for (FileInfo f : files) { 
        	fileNames.add(f.getName());
        }
        
        return fileNames;
    }
    
    /**
     * Null means this is not an existing directory. A FileManager failure is rethrown unchecked,
     * so callers of listFiles and listFileNames see it as a runtime exception.
     */
    private Collection<FileInfo> getDirectoryListing() {
        if (!isDirectory()) return null;
        if (!exists()) return null;
        
        try {
            String dir = getPath();
            
            return FileManager.getDirectoryListing(dir); 
        } catch (FileException e) {
            throw new RMRuntimeException(e);
        }
    }
    
    /**
     * For an absent directory the path is created. For an absent plain file the call recurses to
     * the parent, creating the directory that would hold it. Returns true when the object already
     * exists, and false only when FileManager fails.
     */
    public boolean mkdir() {
        try {
            if (!exists()) {
                if (isDirectory()) {
                    FileManager.createDirectory(getPath());
                } else {
                    getParentFile().mkdir();
                }
            }

            return true;
        } catch (FileException e) {
            s_log.error(e);
            return false;
        }
    }
   
   
    /**
     * Streams are opened by parent path and file name, and a FileException is wrapped as
     * SiteConnectionException.
     */
    public InputStream getInputStream() throws SiteConnectionException {
    	try {
    		return FileManager.getInputStream(getParentFile().getPath(), getName());
    	} catch (FileException e) {
    		throw new SiteConnectionException(e);
    	}
    }
    
    public OutputStream getOutputStream() throws SiteConnectionException {
    	try {
    		return FileManager.getOutputStream(getParentFile().getPath(), getName());
    	} catch (FileException e) {
    		throw new SiteConnectionException(e);
    	}
    }
    
    /**
     * The parent is built as a directory by splitting the parent path at its last slash:
     * /data/a/b.txt has parent /data/a, which gives grandparent /data and name a. The new object
     * copies this file's exists flag instead of checking it.
     */
    protected File getParentDirectory() {
        String parentPath = getParent();
            
        if (parentPath==null) return null;
        
        if (getPath().equals("/data")) {
            return null;
        }
        
        int index = parentPath.lastIndexOf("/");
        String grandParent = parentPath.substring(0,index);
        String parent = parentPath.substring(index+1);
        
        boolean exists = exists();
        
        return new HomeFile(getSiteConnection(),grandParent,parent,0,0,true,exists);
    }
}
