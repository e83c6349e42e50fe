/*
 * Static entry point for file operations on the application home. Each call is forwarded to one
 * lazily chosen IFileManager: a LocalFileManager when the shared home property is set, and a
 * RemoteFileManager otherwise. Any non-FileException from that delegate is wrapped in a
 * FileException. Attachments pass through validateFile first, which buffers the file and then runs
 * the whitelisting check, the optional virus scan, the restricted-extension check and the path
 * check, in that order, turning each failure into a ValidationException. The two check methods may
 * delete the offending file, and doDownload joins the selected names into one request and hands
 * the stream to the UI as a download command.
 */
package com.jalvolio.file;

import com.melnenix.framework.security.antivirus.AntiVirusException;
import com.melnenix.framework.security.antivirus.AntiVirusFacade;
import com.melnenix.framework.security.antivirus.ScanResult;
import com.jalvolio.app.security.antivirus.AntiVirusHelper;
import com.jalvolio.app.security.whitelisting.AttachmentWhiteListingHelper;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.home.AttachmentFile;
import com.jalvolio.file.home.HomeFile;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.util.StreamUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Abstract with a protected constructor, yet every member is static; the object that does the work
 * is the IFileManager held in s_instance.
 */
public abstract class FileManager {

    private static final Logger s_log = Logger.getLogger(FileManager.class.getName());
    /**
     * Separator placed between names when several files are requested in one call; doDownload
     * builds "a.txt_DELIM_b.txt" from two selected files and passes that single string to
     * getInputStream.
     */
    public static final String FILE_NAME_DELIMITER = "_DELIM_";
    /**
     * Shared by all callers and guarded by the class lock in getInstance and reset; null until the
     * first call that needs it.
     */
    private static transient IFileManager s_instance;
    
    
    protected FileManager() {}
    
    /**
     * Creates the delegate on first use and returns that same one afterwards. The property is read
     * only at creation, so a changed setting takes effect only after reset. Synchronized so that
     * two threads starting together cannot build two delegates.
     */
    private synchronized static IFileManager getInstance() {
        if (s_instance == null) {
            if (ApplicationProperties.shouldUseSharedJalvolioHome()) {
                s_instance = new LocalFileManager();
            } else {
                s_instance = new RemoteFileManager();
            }
        }
        return s_instance;
    }
    
    /**
     * Drops the cached delegate so that the next call picks Local or Remote afresh from the
     * current properties.
     */
    public synchronized static void reset() {
        s_instance = null;
    }
    
    /**
     * Every forwarding method below follows this pattern: a FileException from the delegate is
     * rethrown unchanged, and any other exception, runtime ones included, is wrapped, so callers
     * only ever need to handle FileException.
     */
    public static void archiveFile(String sourceFile, String destFile, boolean unzipArchives) throws FileException {
        try {
            getInstance().archiveFile(sourceFile, destFile, unzipArchives);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }

    public static void copyFile(String sourceFile, String destFile, Boolean copyDir) throws FileException {
        try {
            getInstance().copyFile(sourceFile, destFile, copyDir);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    /**
     * Same as the three-argument form with copyDir false.
     */
    public static void copyFile(String sourceFile, String destFile) throws FileException {
        copyFile(sourceFile, destFile, Boolean.valueOf(false));
    }
    
    public static Collection<FileInfo> getDirectoryListing(String dirName)
            throws FileException {
        try {
            return getInstance().getDirectoryListing(dirName);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException) e;
            } else {
                throw new FileException(e);
            }
        }
        
    }
    
    public static void renameFile(String sourceFile, String destFile) throws FileException {
        try {
            getInstance().renameFile(sourceFile, destFile);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    public static void renameFile(String sourceFile, String destFile, boolean unzipArchives) throws FileException {
        
        // Shorthand with includeSubDir false.
        renameFile(sourceFile, destFile, unzipArchives, false);
    }
    
    public static void renameFile(String sourceFile, String destFile, boolean unzipArchives, boolean includeSubDir) throws FileException {
        try {
            getInstance().renameFile(sourceFile, destFile, unzipArchives, includeSubDir);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    public static InputStream getInputStream(String dirName, String filesSelected) throws FileException {
        try {
            return getInstance().getInputStream(dirName, filesSelected);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    public static InputStream getInputStream(String dirName, String fileName, UserId userId) throws FileException {
        try {
            return getInstance().getInputStream(dirName, fileName, userId);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    /**
     * Used by doDownload, which passes names joined by FILE_NAME_DELIMITER, the application
     * account name and whether any selected entry is a directory.
     */
    public static InputStream getInputStream(String dirName, String filesSelected, String customerName, boolean isDirectory) throws FileException {
        try {
            return getInstance().getInputStream(dirName, filesSelected, customerName, isDirectory);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    public static void uploadFile(String directory, File file) throws FileException {
        try {
            getInstance().uploadFile(directory, file);   
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }


    public static void uploadFile(String directory, String fileName, InputStream is) throws FileException {
        try {
            getInstance().uploadFile(directory, fileName, is);
            
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    public static void deleteDirectory(String dirName) throws FileException {
        try {
            getInstance().deleteDirectory(dirName);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
            
        }
    }
    
    public static void deleteFile(String dirName, String fileName) throws FileException {
        try {
            getInstance().deleteFile(dirName, fileName);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
            
        }
    }
    
    /**
     * Throws a ValidationException at the first step that fails. The whitelisting and virus steps
     * work on an in-memory copy of the bytes, while the two later checks read the File itself and
     * may delete it.
     */
    public static void validateFile(File fileToValidate)
    throws ValidationException {
    
    	InputStream inputStream = null;
    	
    	try {
    		inputStream = FileInputStreamFactory.getInstance().getInputStream(fileToValidate, TransferMode.BINARY);
    		
    	} catch (FileException e) {
    		throw new ValidationException(e);
    	}
    	
    	// The whole file is copied into memory so that the same bytes can go to the whitelisting
    	// helper and then to the scanner; a large file is therefore held in full on the heap.
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	try {
    		StreamUtil.copy(inputStream, baos);
    	} catch (RMException e) {
    		throw new ValidationException(e);
    	}
    	ByteArrayInputStream byteArrayIS = new ByteArrayInputStream(
    			baos.toByteArray());
    	
    	//Validate input file with white listing
		    try {
		        // The helper may return a different stream, and the cast requires it to still be a
		        // ByteArrayInputStream. A FileException from the helper is logged and reported as
		        // an invalid extension or MIME type for this file name.
		        byteArrayIS = (ByteArrayInputStream)AttachmentWhiteListingHelper.getInstance().getSafeInputStream(
		        		fileToValidate.getName(), byteArrayIS);
		    } catch (FileException e) {
		    	s_log.error(e);
		        throw new ValidationException(MessageAdministration.INVALID_EXT_OR_MIME_TYPE.args(fileToValidate.getName()));
		    }
		    
		    AntiVirusFacade scanner = null;
		    AntiVirusHelper avHelper = AntiVirusHelper.getInstance();
		    // When scanning is off, the file is only logged as unscanned and validation goes on to
		    // the remaining checks.
		    if (avHelper.isAntiVirusEnabled()) {
		    	scanner = avHelper.getScanner();
		    	try {
		    		ScanResult result = scanner.scan(byteArrayIS);
		    		// An infected result reports the virus name and the file name. An error result
		    		// also fails validation, so only a clean scan lets the file through.
		    		if (result.isInfected()) {
		    			throw new ValidationException(
		    					MessageAdministration.ANTI_VIRUS_INFECTED_FILE.args(
		    							result.getSimpleVirusNameString(),
		    							fileToValidate.getName()));
		    		} else if (result.isError()) {
		    			throw new ValidationException(
		    					MessageAdministration.ANTI_VIRUS_ERROR_SCANNING);
		    		}
		    	} catch (AntiVirusException ave) {
		    		throw new ValidationException(ave);
		    	} finally {
		    		// Rewinds the buffer to its start (a ByteArrayInputStream marks position 0
		    		// unless told otherwise), so the bytes can be read again.
		    		byteArrayIS.reset();
		    	}
		    } else {
		    	s_log.warn("File upload - Virus Scanner is not configured");
		    }
        
        //Performs non-listed allowed content Check
        try {
        	// The ValidationException thrown here is caught by the catch below and wrapped in
        	// another ValidationException; IO failures from opening a zip are wrapped the same
        	// way.
        	boolean errors1 = false;
            errors1 = checkForRestrictedFile(fileToValidate);
            if (errors1) {
                throw new ValidationException(
                		MessageAdministration.UNSUPPORTED_FILE_EXTENSION);
            }
        } catch (Exception e) {
        	s_log.error(e.getMessage());
        	throw new ValidationException(e);
        }
        
        
        // Runs last; a name containing ".." or "/", or a zip entry containing "..", deletes the
        // file and fails with a security-violation message.
        try {
            checkForSecurityRestriction(fileToValidate);
        } catch (RMException e) {
            throw new ValidationException(e);
        } catch (Exception e) {
            s_log.error(e.getMessage());
            throw new ValidationException(e);
        }
    }
    
    public static Collection<String> validateFileType(File directory,
            String validFileType) throws FileException {
        try {
            return getInstance().validateFileType(directory, validFileType);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException) e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    public static int getNumofUploadedFiles(String dirName) throws FileException {
        try {
            return getInstance().getNumofUploadedFiles(dirName);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }

    public static void createDirectory(String dirName) throws FileException {
        try {
            getInstance().createDirectory(dirName);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
            
        }
    }

    public static OutputStream getOutputStream(String dirName, String fileName) throws FileException {
        try {
            return getInstance().getOutputStream(dirName, fileName);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
            
        }
    }

    /**
     * Validation runs before the delegate attaches the file, so a rejected file never reaches
     * attachFile; its ValidationException reaches the caller wrapped in a FileException.
     */
    public static void attachFile(File file, Persistent object) throws FileException {
        try {
        	validateFile(file);
            getInstance().attachFile(file, object);
        } catch (Exception e) {
            if (e instanceof FileException) {
                throw (FileException)e;
            } else {
                throw new FileException(e);
            }
        }
    }
    
    public static File getJalvolioHome() {
        return getInstance().getJalvolioHome();
    }
    
    public static File getDefaultJalvolioHome() {
        return getInstance().getDefaultJalvolioHome();
    }

    public static File getFile(String dir, String name) {
        return getInstance().getFile(dir, name);
    }
    
    /**
     * Returns true and deletes the file when its name ends in a listed extension or a .zip
     * contains an entry ending in one. For example "a.zip" holding "setup.exe" is deleted.
     * Matching is case-insensitive on both the file name and entry names.
     */
    public static boolean checkForRestrictedFile(File file) throws IOException, FileException {
    	
    	String fname = file.getName().toLowerCase();
  	   boolean unsupportedExtensionsArePresent = false;
  	   
  	   //Hard coded list of unsupported extensions
		   String unsupportedExtensions[] = { ".exe" };
		   

	 	    // For each listed extension the name is tested first. Only a name that does not end in
	 	    // that extension but does end in .zip has its entries read, so with the single ".exe"
	 	    // entry an archive is opened at most once.
	 	    for (String extension : unsupportedExtensions) {
	 	    	String e = extension;
	 		    if ( fname. endsWith(e)) {
		   			unsupportedExtensionsArePresent = true;
	 		    } else if (fname.endsWith(".zip")) {
	 		        
	 		        s_log.info("File upload - ******" + file.toString());
	 		        
	 		        ZipFile zip = null;
	 		        File f = null;
	 		        
	 		        // For these file types the ZipFile is built from the local file that the
	 		        // parent directory listing reports under the same name. If no listed entry
	 		        // matches, zip stays null, the archive is not inspected and the result stays
	 		        // false.
	 		        if (file instanceof HomeFile || file instanceof AttachmentFile || file instanceof AbstractFile ) {
		    			Iterator<FileInfo> iterator = getDirectoryListing(file.getParent()).iterator();
				 		
		    			while (iterator.hasNext() ) {
			    			
			    			FileInfo fileInfo = iterator.next();
			    			if (fileInfo.getName().equals(file.getName())) {

			    				f = fileInfo.getLocalFile();
			    				break;
			    			}
		    			}
			    		
		    			if (f != null) {
		    	  		    zip = new ZipFile(f);
		    	  		    s_log.info("File upload - ****** HomeFile or AttachmentFile or AbstractFile *****" + f.toString());
		    			}
	 		       	 		   
	 		        } else {
	 		        	// Any other File is opened directly as an archive.
	 		        	zip = new ZipFile(file);
	 		        	s_log.info("File upload - ****** Local File *****" + file.toString());
	 		        }
	 		        
	 		        if (zip != null) {
		 		        Enumeration list = zip.entries();
		 		        
		 		        while (list.hasMoreElements()) {
		 		           ZipEntry entry = (ZipEntry) list.nextElement();
		 		           if (entry.getName().toLowerCase().endsWith(e) ) {		
		 		               
		 		               	unsupportedExtensionsArePresent = true;
		 			   			
		 		               	break;
		 		           }
		 		        }
		 		        
		 		       zip.close();   		 
	 		           
	 		        }else {
	 		        	
	 		        	s_log.info("***** ZipFile object is null  - *******");
	 		        }
	 		        
		   	  	} 
	    		
	    	}
	    // The file is deleted before true is returned, so a caller that sees true must not expect
	    // the file to still exist.
	    if (unsupportedExtensionsArePresent) {
			file.delete();
		}
  	  
		return unsupportedExtensionsArePresent;
    }
    
    /**
     * Throws RMException and deletes the file when the lower-cased name holds ".." or "/", or when
     * the file is a .zip with an entry name that holds ".."; for example, an entry named
     * "../x.txt" is rejected. Returns normally otherwise.
     */
    public static void checkForSecurityRestriction(File file) throws RMException, IOException {
    	   String fname = file.getName().toLowerCase();
    	   boolean isContainBackSlash = false;
    	   boolean isContainDoubleDot = false;
    	   String charLookFor= "/";
    	   
    	   // Either flag is enough to reject the file, so the slash test is only reached when the
    	   // name has no "..".
    	   if (fname != null && fname.indexOf("..") != -1) {
    		   isContainDoubleDot = true;
    	   } else if (fname != null && fname.indexOf(charLookFor) != -1 ) {
    		   isContainBackSlash = true;
    	   }
    	    
    	     	    
 		    if (fname.endsWith(".zip")) {
 		    	
 		        s_log.info("File upload - ******" + file.toString());
 		        
 		        ZipFile zip = null;
 		        File f = null;
 		        
 		        // Locates the archive the same way as checkForRestrictedFile: through the
 		        // directory listing for home, attachment and abstract files, and directly
 		        // otherwise. With no matching listing entry, the entries are not checked.
 		        if (file instanceof HomeFile || file instanceof AttachmentFile || file instanceof AbstractFile ) {
	    			Iterator<FileInfo> iterator = getDirectoryListing(file.getParent()).iterator();
			 		
	    			while (iterator.hasNext() ) {
		    			
		    			FileInfo fileInfo = iterator.next();
		    			if (fileInfo.getName().equals(file.getName())) {

		    				f = fileInfo.getLocalFile();
		    				break;
		    			}
	    			}
		    		
	    			if (f != null) {
	    	  		    zip = new ZipFile(f);
	    	  		    s_log.info("File upload - ****** HomeFile or AttachmentFile or AbstractFile *****" + f.toString());
	    			}
	 		       	 		   
 		        } else {
 		        	zip = new ZipFile(file);
 		        	s_log.info("File upload - ****** Local File *****" + file.toString());
 		        }
 		        
 		        if (zip != null) {
	 		        Enumeration list = zip.entries();
	 		        
	 		        while (list.hasMoreElements()) {
	 		           ZipEntry entry = (ZipEntry) list.nextElement();
	 		           if (entry.getName().indexOf("..") != -1 ) {		
	 		               
	 		               	isContainDoubleDot = true;
	 			   			
	 		               	break;
	 		           }
	 		        }
	 		        
	 		       zip.close();   		 
 		           
 		        }else {
 		        	
 		        	s_log.info("***** ZipFile object is null  - *******");
 		        }
 		        
	   	  	} 
	    		
	    	
	    // The delete happens before the exception so that the rejected upload is not left behind.
	    if (isContainDoubleDot || isContainBackSlash) {
			file.delete();
			throw new RMException(MessageAdministration.SECURITY_VIOLATION);
		}
    }

	/**
	 * Opens one stream for all selected entries and queues a DownloadFileCommand on the
	 * application. On a FileException an error dialog is shown and nothing is queued.
	 */
	public static void doDownload(String dir, List<FileInfo> selectedFiles, String fileExtension) {
	    long size = 0;
	    String fileNames = "";
	    String fileName = "";
	    boolean isDirectory = false;
	    // A null extension defaults to .zip; the extension is only used for the generated name of
	    // multi-file or directory downloads.
	    fileExtension = (fileExtension == null) ? ".zip" : fileExtension;
	    // Builds names such as "a.txt_DELIM_b.txt" for two files; any directory in the selection
	    // marks the whole request as a directory request.
	    for (FileInfo f : selectedFiles) {
	        if (fileNames.length() > 0) {
	            fileNames += FileManager.FILE_NAME_DELIMITER;
	        }
	        fileNames += f.getName();
	        if (f.isDirectory()) {
	            isDirectory = true;
	        }
	    }
	    InputStream is = null;
	    try {
	        is = FileManager.getInputStream(dir, fileNames, 
	                Application.getInstance().getApplicationAccountName(), isDirectory);
	        
	        if (s_log.isDebugEnabled()) {
	            s_log.debug("Download files: " + fileNames);
	        }
	    } catch (FileException e) {
	        s_log.error(e.getMessage(), e);
	        new ErrorDialog(e).setVisible(true);
	        return;
	    }
	    // Several entries, or a directory, come back as one archive named like "download_<current
	    // millis>.zip"; a single plain file keeps its own name.
	    if ((selectedFiles.size() > 1 || isDirectory) ) {
	        fileName = "download_" + System.currentTimeMillis() + fileExtension;
	    } else {
	        fileName = fileNames;
	    }
	    // guessContentTypeFromName maps by extension. When it knows none, a .car name is sent as
	    // application/zip and anything else as application/octet-stream.
	    String contentType = URLConnection.guessContentTypeFromName(fileName);
	    if (contentType == null) {
	        if (fileName.endsWith(".car")) {
	            contentType = "application/zip";
	        } else {
	            contentType = "application/octet-stream";
	        }
	    }
	    // size is still 0 here, so the command is given no length.
	    Application.getInstance().enqueueCommand(new DownloadFileCommand(is, contentType, fileName, size));
	}
}
