package com.jalvolio.file;

import com.jalvolio.or.Persistent;
import com.jalvolio.security.UserId;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

/**
 * All paths are passed as strings in the form this interface's implementations expect; nearly
 * every operation may throw any Exception, so callers must handle failures broadly.
 */
public interface IFileManager
{

    /**
     * When includeDate is true, the archived name depends on the date, so repeating the call may
     * produce a different name.
     */
    void archiveFile(String directory, String filename, boolean includeDate)
            throws Exception;

    /**
     * The Boolean here is boxed, unlike the other flags in this interface, so callers can pass
     * null; how null is handled is left to the implementation.
     */
    void copyFile(String source, String target, Boolean overWrite)
            throws Exception;

    Collection<FileInfo> getDirectoryListing(String directory) throws Exception;

    void renameFile(String fromFileName, String toFileName) throws Exception;

    void renameFile(String fromFileName, String toFileName, boolean moveFile) throws Exception;
    
    /**
     * The shorter renameFile overloads take fewer flags, so the values of the flags they leave out
     * are chosen by the implementation.
     */
    void renameFile(String fromFileName, String toFileName, boolean moveFile, boolean overwrite) throws Exception;
    
    InputStream getInputStream(String directory, String fileName) throws Exception;
    
    InputStream getInputStream(String directory, String fileName, UserId userId) throws Exception;
    
    /**
     * ownerId and checkDirectoryControl decide which directory rules are applied when opening the
     * file; the other overloads leave these choices to the implementation.
     */
    InputStream getInputStream(String directory, String fileName, String ownerId, boolean checkDirectoryControl) throws Exception;
    
    public void uploadFile(String directory, File newFile) throws Exception;

    public void uploadFile(String directory, String newFile, InputStream inputStream) throws Exception;

    public void deleteDirectory(String directoryName) throws Exception;

    public void deleteFile(String directory, String fileName) throws Exception;

    public Collection<String> validateFileType(File uploadedFile, String mimeContentType)  throws Exception;

    public int getNumofUploadedFiles(String importRefPath) throws Exception;

    public void createDirectory(String directory) throws Exception;

    public OutputStream getOutputStream(String directory, String filename)  throws Exception;

    public void attachFile(File f, Persistent p)  throws Exception;

    /**
     * Returns a home directory which is unique to this site.
     * 
     * @return A home directory which is unique to this site.
     */
    public File getJalvolioHome();
    
    /**
     * Return a home directory at the given path.
     * 
     * @param homeDirectory The path of the home directory.
     * @return The home directory.
     */
    public File getJalvolioHome(String homeDirectory);
    
    /** 
     * Return a default home directory.
     * 
     * @return A default home directory
     */
    public File getDefaultJalvolioHome();
    
    /**
     * Return a file given its directory and file name.
     * 
     * @param directory The directory.
     * @param fileName The file name.
     * @return The file.
     */
    public File getFile(String directory, String fileName);

}
