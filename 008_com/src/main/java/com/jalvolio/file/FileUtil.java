package com.jalvolio.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.JobException;
import com.jalvolio.log.Logger;
import com.jalvolio.util.StreamUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**Static helpers for common file operations.
 */
public class FileUtil {

    public static final Message OBJECT_IS_NOT_A_DIRECTORY = new Message("{0} is not a directory!");
    public static final Message OBJECT_IS_A_DIRECTORY = new Message("{0} is a directory!");
    public static final Message MORE_THAN_ONE_FILE_APPEARS_IN_OBJECTS = new Message("More than one file appears in {0}!");
    public static final Message FOUND_MORE_THAN_ONE_FILE_IN_OBJECTS = new Message("Found more than one file in {0} matching '{1}*{2}'!");
    public static final Message EXPECTING_OBJECT_TO_BE_A_DIRECTORY = new Message("Expecting {0} to be a directory!");
    public static final Message OBJECTS_DOES_NOT_EXIST = new Message("{0} does not exist!");
    public static final Message UNABLE_TO_DETERMINE_PATH_FOR_OBJECTS = new Message("Unable to determine path for '{0}'!");
    
    private static final Logger s_log = Logger.getLogger(FileUtil.class.getName());
    
    private FileUtil() {
    }

    public static List<File> unzipFile(File file) throws RMException {
        return unzipFile(file,null);
    }

    /**Extracts the contents of the specified zip file to the output directory.
     * Spaces in entry names are replaced by underscores.
     * 
     * @param file The zip file to extract.
     * @param destinationDirectory The target directory; the zip file's own directory if null.
     * @return The extracted files (directories are not included).
     * @throws RMException
     */
    public static List<File> unzipFile(File file, File destinationDirectory) throws RMException {
        if (!file.exists())
            throw new FileException(OBJECTS_DOES_NOT_EXIST.args(file));
        if (file.isDirectory())
            throw new FileException(OBJECT_IS_A_DIRECTORY.args(file));

        if (destinationDirectory==null) 
            destinationDirectory = file.getParentFile();
        else {
            if (destinationDirectory.exists()) {
                if (!destinationDirectory.isDirectory())
                    throw new FileException(OBJECT_IS_NOT_A_DIRECTORY.args(destinationDirectory));
            } else {
                destinationDirectory.mkdirs();
            }
        }
        try {
            ArrayList<File> files = new ArrayList<File>();

            File f = null;
            ZipFile zipFile = new ZipFile(file);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Spaces in entry names become underscores, so an entry "my doc.txt" is written as
                // "my_doc.txt" and the returned File carries the altered name.
                f = new File(destinationDirectory, entry.getName().replace(" ","_"));
                // The resolved path must stay under the destination directory; an entry such as
                // "../x" resolves outside it and the whole extraction stops with an exception.
                if (!isWithinDirectory(destinationDirectory, f)) {
                    zipFile.close();
                    throw new ZipException("Entry is outside of the target directory: " + entry.getName());
                }
                // Directory entries only create folders and are left out of the returned list.
                if (entry.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                // Make sure the parent directory exists
                f.getParentFile().mkdirs();
                files.add(f);
                // The returned list is filled before the copy, so a failed copy still throws
                // rather than returning a partial list.
                StreamUtil.copy(zipFile.getInputStream(entry),new FileOutputStream(f));
            }
            zipFile.close();
            return files;
        } catch (IOException ioe) {
            throw new FileException(ioe);
        }
    }

    private static boolean isWithinDirectory(File dir, File f) throws IOException {
        // Canonical paths resolve ".." and links on both sides, so the comparison is made on real
        // locations rather than on the raw strings.
        String base = (dir == null ? new File("") : dir).getCanonicalPath();
        String path = f.getCanonicalPath();
        // A separator is appended so that a sibling such as "/out2/x" does not pass as being
        // inside "/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**Reads the contents of the specified file into a byte array.
     * Just a little shortcut.
     * @param f The file whose contents to read.
     * @return The contents of the specified file.
     */
    public static byte[] readContents(File f) throws RMException
    {
        byte[] contents=null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtil.copy(f,out);
        contents = out.toByteArray();
        return contents;
    }
    
    /**Writes the specified text to the specified file.
     * 
     * @param contents
     * @param f
     * @throws RMException
     */
    public static void writeContents(String contents, File f) throws RMException {
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            fw = new FileWriter(f);
            bw = new BufferedWriter(fw);
            bw.write(contents);
            
            bw.flush();
            fw.flush();
        } catch (IOException e) {
            throw new RMException(e);
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    /**Performs some of the wonderful DOS-like wildcard magic for finding files.
     * <br/>eg. /temp/docs.* will return /temp/docs.txt 
     * @param fileSpec
     * @return The single matching file, or null if none matches.
     */
    public static File getFile(String fileSpec) throws RMException {
        // Determine the file separator based on what delimiter is used in constructing
        //  the specified file path.
        String fileSep = "/";
        // The separator is guessed from the spec itself: any forward slash means "/", otherwise
        // "\" is assumed for splitting off the directory.
        if (fileSpec.indexOf("/")==-1)
            fileSep = "\\";
        if (s_log.isDebugEnabled())
            s_log.debug("in getFile("+fileSpec+")");
        // Only the first "*" is treated as a wildcard; the part before it gives directory and name
        // prefix, the part after it gives the suffix.
        int index = fileSpec.indexOf("*");
        if (index!=-1) {
            String firstPart = fileSpec.substring(0,index);
            int index2 = firstPart.lastIndexOf(fileSep);
            // A wildcard spec needs a directory part, so "docs.*" with no separator cannot be
            // resolved.
            if (index2==-1) 
                throw new RMException(UNABLE_TO_DETERMINE_PATH_FOR_OBJECTS.args(fileSpec));
            String dirName = firstPart.substring(0,index2);
            if (s_log.isDebugEnabled())
                s_log.debug("dirName = "+dirName);
            File dir = new File(dirName);
            if (!(dir.exists()))
                throw new RMException(OBJECTS_DOES_NOT_EXIST.args(dir));
            if (!(dir.isDirectory()))
                throw new RMException(EXPECTING_OBJECT_TO_BE_A_DIRECTORY.args(dir));
            String filePrefix = firstPart.substring(index2+1);
            String fileSuffix = fileSpec.substring(index+1);
            File matchingFile = null;
            for (String s : dir.list()) {
                // Matching ignores case, so "/temp/DOCS.*" matches "docs.txt".
                if (s.toLowerCase().startsWith(filePrefix.toLowerCase())) {
                    // An empty suffix accepts any name with the prefix; "/temp/docs.*" has prefix
                    // "docs." and suffix "", so "docs.txt" and "docs.pdf" would both match and
                    // raise an error.
                    if ((fileSuffix==null)||(fileSuffix.length()==0)||(fileSuffix.length()>0)&&(s.toLowerCase().endsWith(fileSuffix.toLowerCase()))) {
                        if (matchingFile!=null)
                            throw new RMException(FOUND_MORE_THAN_ONE_FILE_IN_OBJECTS.args(dir,filePrefix,fileSuffix));
                        matchingFile = new File(dir,s);
                    }
                }
            }
            // Null is returned when nothing in the directory matches.
            return matchingFile;
        }
        File f = new File(fileSpec);
        if (!(f.exists()))
            return null;
        // A directory spec stands for its single child; an empty directory or one with several
        // entries throws.
        if (f.isDirectory()) {
            if (f.list().length==1)
                return new File(f,f.list()[0]);
            else
                throw new JobException(MORE_THAN_ONE_FILE_APPEARS_IN_OBJECTS.args(f));
        }
        return f;
    }
    
    /**Returns the path with surrounding whitespace trimmed.
     * 
     * @param path
     * @return The trimmed path.
     */
    public static String getUnixPath(String path) {
        return path.trim();
    }
    
    /**Tries to create a path that works when DOS reads it.  
     * 
     * @param path The path to take care of spaces in.
     * @param addQuotes  True means add quotes if the path does not already start with one.
     * @return The trimmed, optionally quoted path.
     */
    public static String getWindowsPath(String path, boolean addQuotes) {
        path = path.trim();
        if ((addQuotes)&&(!(path.startsWith("\""))))
            path = "\""+path+"\"";
        return path;
    }
    
    /** Recursively delete a file or directory
     * @param  f File to delete
     */
    public static void delete(File f)
    {
    	if (!(f.exists()))
    		return;
        if (f.isDirectory())
            for (File child : f.listFiles())
                delete(child);
        // Children are deleted first because a directory can only be removed once it is empty.
        f.delete();
    }
    
    public static String getContentType(File f) {
        String contentType = URLConnection.guessContentTypeFromName(f.getName());
        // Names with no recognised extension fall back to the generic binary type.
        if (contentType==null)
            contentType = "application/octet-stream";
        return contentType;
    }
    
    public static void zipFiles(File zipFile, List<File> files) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        // Entries are named by the bare file name, so two files with the same name in different
        // folders give duplicate entries.
        try {
            for (File f : files)
                addToZip(zos, f, f.getName());
        } finally {
            zos.flush();
            zos.close();
            zos = null;
        }
    }
    
    public static void zipFiles (File dir, File zipFile, boolean deleteSourceFiles) throws ZipException, IOException {
    	zipFiles(dir, zipFile, deleteSourceFiles, false);
    }
    
    public static void zipFiles (File dir, File zipFile, boolean deleteSourceFiles, boolean recurseDirs) throws ZipException, IOException {
        
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
        	out = zipArchive(dir, zipFile, deleteSourceFiles, out, recurseDirs, null);
        } finally {
            if (out!=null) {
                out.flush();
                out.close();
            }
        }
        
    }
    
    protected static ZipOutputStream zipArchive (File dir, File zipFile, boolean deleteSourceFiles, ZipOutputStream out, boolean recurseDirs, String parentDir) 
    throws IOException {    
        // The zip itself may sit inside the directory being archived, so a child with the same
        // name is skipped.
        for (File child : dir.listFiles()) {
            // Do not zip the zip!
            if (child.getName().equals(zipFile.getName()))
                continue;
            String zipEntryName = child.getName();
            if ((parentDir != null) && (!parentDir.isEmpty())) {
                // Nested entry names are built from the parent entry name, so "sub/a.txt" keeps
                // its folder inside the archive.
                zipEntryName = parentDir + File.separator + child.getName();
            } 
            if (!child.isDirectory()) {
                addToZip(out, child, zipEntryName);                      
            } else {
            	// Without recursion, subdirectories and their contents are left out entirely.
            	if (recurseDirs) { // Recurse thru sub dirs of sub dirs...
            		out = zipArchive(child, zipFile, deleteSourceFiles, out, recurseDirs, zipEntryName);
            	}
            		
            }
        }
        // Remove the files
        if (deleteSourceFiles) {
	        for (File child : dir.listFiles()) {
	            if (!child.getName().equals(zipFile.getName())) {
	                if (!child.isDirectory()) {
	                    delete(child);
	                } else {
	                	// Delete all sub dirs if "recurseDirs" is true because we've gone thru all the files of all the sub dirs
	                	if (recurseDirs) {
	                		delete(child);
	                	}
	                }
	            }
	        } 
        }
        return out;
    }
    
    /**
     * Stream the contents of the file to the output stream using the default 1024 buff size.
     * The output stream will be flushed and closed at the end of the stream.
     * 
     * @param file
     * @param outputStream
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void streamFile(File file, OutputStream outputStream) throws FileNotFoundException, IOException {
    	streamFile(file, outputStream, 1024);
    }
    
    /**
     * Stream the contents of the file to the output stream.
     * The output stream will be flushed and closed at the end of the stream.
     * 
     * @param file
     * @param outputStream
     * @param buffSize values below 1 fall back to 1024
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void streamFile(File file, OutputStream outputStream, int buffSize) throws FileNotFoundException, IOException {
    	InputStream is = null;
    	OutputStream os = null;
    	try {
	        is = new FileInputStream(file);
	        os = outputStream;
	        
	        long fileLength = file.length();
	        
	        if (buffSize < 1) {
	        	buffSize = 1024;
	        }
	        // The buffer never exceeds the file size; a 300 byte file uses a 300 byte buffer, an
	        // empty file a zero byte one.
	        buffSize = (int)(fileLength < buffSize ? fileLength : buffSize);
	        
	        byte[] buffer = new byte[buffSize];
	        int length;
	        
	        
	        // With a zero length buffer read returns 0, so the loop ends at once for an empty
	        // file.
	        while ((length = is.read(buffer)) > 0) {
	            os.write(buffer, 0, length);
	        }
    	} finally {
    		if (is!=null) {
    			is.close();}
    		// The caller's stream is always flushed and closed here, even when reading fails.
    		if (os!=null) {
    			os.flush();
    			os.close();
    		}
    	}
    }
    
    private static void addToZip (ZipOutputStream os, File f, String zipEntryName) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        InputStream is = new FileInputStream(f);
        try {
            // The entry is opened before reading and closed after the last write, so each file
            // forms exactly one entry.
            os.putNextEntry(new ZipEntry(zipEntryName));
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            os.flush();
            os.closeEntry();
        } finally {
            if (is!=null) {
                is.close();
            }
        }
    }

    public static List<File> unzipFiles(Collection<FileInfo> importedFiles, String directory) throws RMException {
        List<File> unzippedFiles = new ArrayList<File>();
        // All archives are extracted into the same directory under the home folder, so equal entry
        // names overwrite each other.
        File tmpDir = new File(FileManager.getJalvolioHome(),directory);
        for (FileInfo fi : importedFiles) {
            // Only names ending in ".car", in any case, are extracted; other imported files are
            // ignored.
            if (fi.getName().toLowerCase().endsWith(".car"))
                unzippedFiles.addAll(unzipFile(fi.getLocalFile(),tmpDir));
        }
        return unzippedFiles;
    }

}
