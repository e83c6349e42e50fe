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
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A utility class for handling files
 */
public class FileUtil
{
    public static final Message OBJECT_IS_NOT_A_DIRECTORY                   = new Message("{0} is not a directory!");
    public static final Message OBJECT_IS_A_DIRECTORY                       = new Message("{0} is a directory!");
    public static final Message MORE_THAN_ONE_FILE_APPEARS_IN_OBJECTS       = new Message("More than one file appears in {0}!");
    public static final Message FOUND_MORE_THAN_ONE_FILE_IN_OBJECTS         = new Message("Found more than one file in {0} matching '{1}*{2}'!");
    public static final Message EXPECTING_OBJECT_TO_BE_A_DIRECTORY          = new Message("Expecting {0} to be a directory!");
    public static final Message OBJECTS_DOES_NOT_EXIST                      = new Message("{0} does not exist!");
    public static final Message UNABLE_TO_DETERMINE_PATH_FOR_OBJECTS        = new Message("Unable to determine path for '{0}'!");
    
    private static final Logger s_log = Logger.getLogger(FileUtil.class.getName());

    private FileUtil()
    {
    }
    
    /**
     * Unzip the given zip file into its parent directory
     * 
     * @param file The zip file.
     * @return A list of files created from unzipping the zip file.
     * @exception RMException If there is a problem.
     */
    public static List<File> unzipFile(File file)
        throws RMException
    {
        return unzipFile(file, null);
    }
    
    /**
     * Unzip the given zip file into a directory
     * 
     * @param file The zip file.
     * @param destinationDirectory The targer directory of the unzipped files.
     * @return A list of files created from unzipping the zip file.
     * @exception RMException If there is a problem.
     */
    public static List<File> unzipFile(File file, File destinationDirectory)
        throws RMException
    {
        // Check the file
        if (!file.exists())
        {
            throw new FileException(OBJECTS_DOES_NOT_EXIST.args(file));
        }
        if (file.isDirectory())
        {
            throw new FileException(OBJECT_IS_A_DIRECTORY.args(file));
        }
        
        // Check the destination directory
        if (destinationDirectory == null)
        {
            // With no destination given, entries are extracted next to the zip file itself.
            destinationDirectory = file.getParentFile();
        }
        else if (destinationDirectory.exists())
        {
            if (!destinationDirectory.isDirectory())
            {
                throw new FileException(OBJECT_IS_NOT_A_DIRECTORY.args(destinationDirectory));
            }
        }
        else
        {
            // The result of mkdirs is not checked; if creation fails, the first entry write fails
            // instead and surfaces as a FileException.
            destinationDirectory.mkdirs();
        }
        
        try
        {
            // Create the file list
            ArrayList<File> files = new ArrayList<File>();
            
            // Create the zip file
            ZipFile zipFile = new ZipFile(file);
            
            // Resolve the target directory once to keep entries inside it
            String destinationPath = new File(destinationDirectory == null ? "." : destinationDirectory.getPath()).getCanonicalPath() + File.separator;
            
            // Iterate over the zip entries
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements())
            {
                // Get the entry
                ZipEntry entry = (ZipEntry)entries.nextElement();
               
                // Get the file
                File f = new File(destinationDirectory, entry.getName().replace(" ", "_"));
                
                // Refuse entries that would end up outside the target directory
                if (!f.getCanonicalPath().startsWith(destinationPath))
                {
                    // The archive is closed here before throwing, because the catch block below
                    // does not close it.
                    zipFile.close();
                    throw new FileException(new IOException("Zip entry is outside of the target directory: " + entry.getName()));
                }
                
                // Is this a directory?
                if (entry.isDirectory())
                {
                    // Create directories
                    f.mkdirs();
                }
                else
                {
                    // Create directories
                    f.getParentFile().mkdirs();
                    
                    // Add the file to the list
                    files.add(f);
                    
                    // Copy the file
                    StreamUtil.copy(zipFile.getInputStream(entry), new FileOutputStream(f));
                }
            }
            zipFile.close();
            
            // Return
            return files;
        }
        catch (IOException e)
        {
            throw new FileException(e);
        }
    }

    /**
     * Reads the whole file into memory, so the returned array is as large as the file.
     */
    public static byte[] readContents(File f)
        throws RMException
    {
        byte[] contents = null;
         
        // Read the file into a byte array
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtil.copy(f, out);
        contents = out.toByteArray();
        
        // Return
        return contents;
    }
    
    /**
     * Writes with the platform default character encoding and replaces any existing content;
     * closing the outer writer first also closes the inner one, and the second close is harmless.
     */
    public static void writeContents(String contents, File f)
        throws RMException
    {
        FileWriter fw = null;
        BufferedWriter bw = null;
        
        try
        {
            fw = new FileWriter(f);
            bw = new BufferedWriter(fw);
            bw.write(contents);
            bw.flush();
            fw.flush();
        }
        catch (IOException e)
        {
            throw new RMException(e);
        }
        finally
        {
            if (bw != null)
            {
                try
                {
                    bw.close();
                }
                catch (IOException e)
                {
                    // do nothing
                }
            }
            if (fw != null)
            {
                try
                {
                     fw.close();
                }
                catch (IOException e)
                {
                    // do nothing
                }
            }
        }
    }
    
    /**
     * Return a file object described by the given string.  If no file
     * exists return null.  If multiple files exist, an exception is thrown.
     * Since we use star notation for optional prefixes/suffixes, multiple files
     * can match the spec if multiple files have the same prefixes/suffixes.
     * 
     * @param fileSpec A spec describing a file.
     * @return The file.
     * @exception RMException If there is a problem
     */
    public static File getFile(String fileSpec)
        throws RMException
    {
    	// Determine if the delim is a fwd or reverse slash
        String fileSep = "/";
        // A spec with no forward slash is treated as using backslashes; a spec that mixes both is
        // split on forward slashes only.
        if (fileSpec.indexOf("/") == -1) {
        	fileSep = "\\";
        }
    	        
        // Build the spec
        if (s_log.isDebugEnabled()) { s_log.debug("in getFile(" + fileSpec + ")"); }
        // Only the first star is treated as a wildcard: for "dir/ab*cd*ef" the prefix is "ab" and
        // the suffix is "cd*ef", which is then matched literally.
        int index = fileSpec.indexOf("*");
        if (index != -1)
        {
            // Get the first part of the spec
            String firstPart = fileSpec.substring(0,index);
            
            // The last part of the first part should indicate the directory name
            int index2 = firstPart.lastIndexOf(fileSep);
            // A wildcard spec must contain a directory part; "ab*.txt" on its own has no separator
            // before the star and is rejected.
            if (index2 == -1)
            {
                throw new RMException(UNABLE_TO_DETERMINE_PATH_FOR_OBJECTS.args(fileSpec));
            }
            String dirName = firstPart.substring(0, index2);
            if (s_log.isDebugEnabled()) { s_log.debug("dirName = " + dirName); }
            
            // Get the directory
            File dir = new File(dirName);
            if (!dir.exists())
            {
                throw new RMException(OBJECTS_DOES_NOT_EXIST.args(dir));
            }
            if (!dir.isDirectory())
            {
                throw new RMException(EXPECTING_OBJECT_TO_BE_A_DIRECTORY.args(dir));
            }
                
            // Get the prefix and the suffix
            String filePrefix = firstPart.substring(index2+1);
            String fileSuffix = fileSpec.substring(index+1);
            
            // Iterate over the files to find the matching one
            File matchingFile = null;
            for (String s : dir.list())
            {
                // Matching ignores case and counts subdirectories as well as files; an empty
                // suffix matches any name that has the prefix.
                if (s.toLowerCase().startsWith(filePrefix.toLowerCase()) && 
                   (fileSuffix == null || fileSuffix.length() == 0 || 
                   (fileSuffix.length() > 0 && s.toLowerCase().endsWith(fileSuffix.toLowerCase()))))
                {
                    // Finding two matches is an error rather than picking one, because the order
                    // of the directory listing is not defined.
                    if (matchingFile != null)
                    {
                        throw new RMException(FOUND_MORE_THAN_ONE_FILE_IN_OBJECTS.args(dir, filePrefix, fileSuffix));
                    }
                    matchingFile = new File(dir, s);
                }
            }
            // Returns null when nothing in the directory matches.
            return matchingFile;
        }
        
        // No star notation if we get here
        File f = new File(fileSpec);
        if (!f.exists())
        {
            return null;
        }
        if (f.isDirectory())
        {
            // A directory spec stands for the single entry inside it; an empty directory also
            // reaches the else branch and is reported as holding more than one file.
            if (f.list().length == 1)
            {
                return new File(f, f.list()[0]);
            }
            else
            {
                // Report
                throw new JobException(MORE_THAN_ONE_FILE_APPEARS_IN_OBJECTS.args(f));
            }
        }
        return f;
    }

    public static String getUnixPath(String path)
    {
    	return path.trim();
    }
    
    public static String getWindowsPath(String path, boolean addQuotes)
    {
    	path = path.trim();
    	if (addQuotes && !path.startsWith("\""))
    	{
    		path = "\"" + path + "\"";
    	}
    	return path;
    }
    
    /**
     * Deletes depth first so each directory is already empty when its own delete runs; failures
     * are ignored and leave the remaining entries in place.
     */
    public static void delete(File f)
    {
    	if (f.isDirectory())
    	{
    		for (File child : f.listFiles())
    		{
    			delete(child);
    		}
    	}
    	f.delete();
    }
    
    public static String getContentType(File f)
    {
        String contentType = URLConnection.guessContentTypeFromName(f.getName());
        if (contentType == null)
        {
            // Names with no known extension fall back to the generic binary type.
            contentType = "application/octet-stream";
        }
        return contentType;
    }
    
    /**
     * This creates a zip file from the files in the given directory. 
     *  
     * @param dir The directory with the files to be zipped. 
     * @param zipFile The name of the resulting zip file.
     * @param deleteSourceFiles If we should delete the source files after zipping them
     * @throws IOException Thrown if there is a file or zip problem.
     */
    public static void zipFiles(File dir, File zipFile, boolean deleteSourceFiles)
        throws ZipException, IOException
    {
        // Create the zip file
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try
        {
            // Iterate over all of the files in the directory
            for (File child : dir.listFiles())
            {
                // Skip the actual zip file and any subdirectories
                if (!child.getName().equals(zipFile.getName()) && !child.isDirectory())
                {
                    addToZip(out, child);
                }
            }
            // Deletion runs only after every file has been added, so a failure while adding leaves
            // all the sources in place.
            if (deleteSourceFiles)
            {
                // Now delete the files
                for (File child : dir.listFiles())
                {
                    // Skip the actual zip file and any subdirectories
                    if (!child.getName().equals(zipFile.getName()) && !child.isDirectory())
                    {
                        delete(child);
                    }
                }
            }
        }
        finally
        {
            // Close the zip file
            if (out != null)
            {
                out.flush();
                out.close();
            }
        }
    }
    
    /**
     * Each entry takes only the file's base name, so the archive is flat.
     */
    private static void addToZip(ZipOutputStream os, File f)
        throws IOException
    {
        byte[] buf = new byte[1024];
        InputStream is = new FileInputStream(f);
        try
        {
            // Create a zip entry
            os.putNextEntry(new ZipEntry(f.getName()));
            
            // Add the zip file
            int len = is.read(buf);
            // A read of zero bytes is treated as end of input, just like -1.
            while (len > 0)
            {
                // Write to the zip
                os.write(buf, 0, len);
                
                // Read next len
                len = is.read(buf);
            }
            os.flush();
            os.closeEntry();
        }
        finally
        {
            if (is != null)
            {
                is.close();
            }
        }
    }
}
