/*
 * Stores and retrieves application files on local disk under a home directory taken from the
 * cluster, with an optional per-customer home beside it when multi-customer mode is on. Reads and
 * deletes try the customer home first and fall back to the default home. Copy and rename run once
 * in the default home and again in the customer home when that differs. getInputStream, deleteFile
 * and getOutputStream pass caller-supplied names through checkWithin so the resolved path stays
 * inside its base directory. Requests for several files or a directory are packed into a zip
 * written to disk and returned as a stream, and moves can unzip archives and remove source
 * directories left empty.
 */
package com.jalvolio.file;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.UserId;
import com.jalvolio.system.Cluster;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

class LocalFileManager implements IFileManager {
    /**
     * Missing files, missing directories and directories that could not be created are logged here
     * rather than thrown.
     */
    private static final Logger s_log = Logger.getLogger(LocalFileManager.class.getName());


    /**
     * The attachment directory comes from AttachmentUtil, relative to the current home, and is
     * created on first use; the file keeps its own name, and an RMException from either step is
     * rewrapped so callers see only FileException.
     */
    public void attachFile(File file, Persistent object) throws FileException {
         File dir=null;
        try {
            dir = new File(getJalvolioHome(), AttachmentUtil.getActualAttachmentDirectory(object));
        } catch (com.jalvolio.exception.RMException e) {
            throw new FileException(e);
        }
        if (!dir.exists()){
            dir.mkdirs();
        }
        String fileName = file.getName();
        File dest =  new File(dir, fileName);
        try {
            StreamUtil.copy(file, dest);
        } catch (com.jalvolio.exception.RMException e) {
            throw new FileException(e);
        }
    }

    /**
     * sourceFile is resolved against the current home, but destFile is used as given, absolute or
     * relative to the working directory; unlike renameFile there is no existence check first, and
     * subdirectories are never moved.
     */
    public void archiveFile(String sourceFile, String destFile, boolean unzipArchives) throws FileException {
        File homeDir = getJalvolioHome();
        File sourceDir = new File( homeDir, sourceFile );
        File destDir = new File(destFile );
        doRename(sourceDir, destDir, unzipArchives, false );
    }

    /**
     * doCopy returns quietly when a source is missing, so a path present in only one of the two
     * homes is copied in that home alone.
     */
    public void copyFile(String sourceFile, String destFile, Boolean copyDir) throws FileException {
        File defaultHome = getDefaultJalvolioHome();
        File sourceDir = new File( defaultHome, sourceFile );
        File destDir = new File(defaultHome, destFile );
        
        doCopy(sourceDir, destDir, copyDir);
        // repeat for the customer home when it differs from the default home
        if ( ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome();
            if ( ! defaultHome.equals(customerHome)) {
                sourceDir = new File( customerHome, sourceFile );
                destDir = new File(customerHome, destFile );
                
                doCopy(sourceDir, destDir, copyDir);
            }
        }
    }

    /**
     * A name found in both homes appears twice in the result; a missing directory contributes
     * nothing.
     */
    public Collection<FileInfo> getDirectoryListing(String dirName) throws FileException {
        List<FileInfo> allFiles = new ArrayList<FileInfo>();
        File defaultHome = getDefaultJalvolioHome();
        allFiles .addAll(getFileInfo(new File(defaultHome, dirName)));
        if ( ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome();
            if ( ! defaultHome.equals(customerHome)) {
                allFiles .addAll(getFileInfo(new File(customerHome, dirName)));
            }
        }
        return allFiles;
    }

    /**
     * Non-recursive: only the immediate entries of dir become FileInfo objects, and a missing dir
     * yields an empty list.
     */
    private static List<FileInfo> getFileInfo(File dir) {
        List<FileInfo> fileInfo = new ArrayList<FileInfo>();
        if(dir.exists()) {
            for (File f : dir.listFiles()) {
                fileInfo.add(new FileInfo(f));
            }
        }
        return fileInfo;
    }

    public  void renameFile(String sourceFile, String destFile) throws FileException {
        renameFile(sourceFile, destFile, false );
    }
    
    public void renameFile(String sourceFile, String destFile, boolean unzipArchives) throws FileException {
        renameFile(sourceFile, destFile, unzipArchives, false);
    }

    /**
     * Each home is handled on its own and skipped when its source is absent, so files never cross
     * between the default and customer homes.
     */
    public void renameFile(String sourceFile, String destFile, boolean unzipArchives, boolean includeSubDir) throws FileException {
        
        File defaultHome = getDefaultJalvolioHome();
        File sourceDir = new File( defaultHome, sourceFile );
        File destDir = new File(defaultHome, destFile );
        if (sourceDir.exists()) {
            doRename(sourceDir, destDir, unzipArchives, includeSubDir);
        }
        
        // repeat for the customer home when it differs from the default home
        if ( ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome();
            if ( ! defaultHome.equals(customerHome)) {
                sourceDir = new File( customerHome, sourceFile );
                destDir = new File(customerHome, destFile );
                if (sourceDir.exists()) {
                    doRename(sourceDir, destDir, unzipArchives, includeSubDir);
                }
            }
        }
        
    }
    
    /**
     * The account name is null when no Application instance exists, and the general overload then
     * reads from the default home only.
     */
    public InputStream getInputStream(String dirName, String filesSelected)
            throws FileException {
        return this.getInputStream(dirName, filesSelected, getApplicationAccountName(), false);
    }
    
    public InputStream getInputStream(String dirName, String fileName,
            UserId userId) throws FileException {
        return this.getInputStream(dirName, fileName, userId
                .getApplicationAccountName(), false);
    }
    
    /**
     * filesSelected holds one or more names joined by "_DELIM_", all relative to dirName. A single
     * plain file is streamed directly, while several names, or isDirectory true, produce a zip.
     * Example: "a.csv_DELIM_b.csv" gives two names and therefore a zip with entries a.csv and
     * b.csv.
     */
    public InputStream getInputStream(String dirName, String filesSelected,
            String customerName, boolean isDirectory) throws FileException {

        // Stays null unless the customer branch runs, and the existence checks below depend on
        // that.
        File customerSpecificDirectory = null;
        if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome(customerName);
            customerSpecificDirectory = new File(customerHome, dirName);
            // A dirName such as "../x" that leaves the home after canonicalization is rejected
            // here.
            checkWithin(customerHome, customerSpecificDirectory);
        }
        File defaultHome = getDefaultJalvolioHome();
        File defaultRMHomeDirectory = new File(defaultHome,
                dirName);
        checkWithin(defaultHome, defaultRMHomeDirectory);

        // Without a customer, a missing default directory is fatal. With one, it is fatal only
        // when the customer directory is also known and missing. If customerName is set but
        // multi-customer mode is off, this passes and the per-file loop reports the missing file
        // instead.
        if ((customerName == null && defaultRMHomeDirectory != null && !defaultRMHomeDirectory
                .exists())) {
            throw new FileException("Directory '"
                    + defaultRMHomeDirectory.getName() + "' not found on file system");
        }
        else if (customerName != null && defaultRMHomeDirectory != null
                && !defaultRMHomeDirectory.exists()
                && customerSpecificDirectory != null
                && !customerSpecificDirectory.exists()) {
            throw new FileException("Directory '"
                    + customerSpecificDirectory.getName() + "' not found on file system");
        }

        // String.split drops trailing empty strings, so "a.csv_DELIM_" yields the single name
        // a.csv.
        String[] fileNames = filesSelected.split("_DELIM_");
        // Records the directory each name was found in, so the later read or zip uses the same
        // directory that passed the existence check.
        Map<String, File> directoryByFileName = new HashMap<String, File>();
        for (String fileName : fileNames) {
            // The customer copy wins and the default copy is only a fallback; a name missing from
            // both throws.
            if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
                File file = new File(customerSpecificDirectory, fileName);
                checkWithin(customerSpecificDirectory, file);
                if (!file.exists()) {
                    file = new File(defaultRMHomeDirectory, fileName);
                    checkWithin(defaultRMHomeDirectory, file);
                    if (!file.exists()) {
                        throw new FileException("File '" + file.getName()
                                + "' not found on file system");
                    }
                    directoryByFileName.put(fileName, defaultRMHomeDirectory);
                }
                else {
                    directoryByFileName.put(fileName, customerSpecificDirectory);
                }
            }
            else {
                File file = new File(defaultRMHomeDirectory, fileName);
                checkWithin(defaultRMHomeDirectory, file);
                if (!file.exists()) {
                    throw new FileException("File '" + file.getName()
                            + "' not found on file system");
                }
                directoryByFileName.put(fileName, defaultRMHomeDirectory);
            }
        }
        
        if (fileNames.length == 1 && !isDirectory) {
            File parentDirectory = directoryByFileName.get(fileNames[0]);
            File childFile = new File(parentDirectory, fileNames[0]);
            validateFile(childFile);
            // A single name that resolves to a directory must be requested with isDirectory true
            // to be zipped.
            if (!childFile.isFile()) {
                throw new FileException(childFile.getName()
                        + " is a directory!");
            }
            return getInputStream(childFile);
        }
        else {
            // The name joins the directory name with the current time in milliseconds, for example
            // reports_<millis>.zip.
            String zipFileName = null;
            if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
                zipFileName = customerSpecificDirectory.getName()+"_"+System.currentTimeMillis()+".zip";
            }
            else { 
                zipFileName = defaultRMHomeDirectory.getName()+"_"+System.currentTimeMillis()+".zip";   
            }
            // Create a ZIP file combining all named files.
            File file = new File(zipFileName);
            try {
                ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileName));
                for (String fileName : fileNames) {
                    File parentDirectory = directoryByFileName.get(fileName);
                    File childFile = new File(parentDirectory, fileName);
                    validateFile(childFile);
                    // Passing the parent as root makes entry names relative to it, and a directory
                    // name brings in all its contents.
                    zipDirOrFile(childFile.getPath(), zos, parentDirectory);
                }
                // Closing writes the zip central directory, so the archive is complete before it
                // is reopened for reading.
                zos.close();
            }
            catch (IOException e) {
                throw new FileException(e);
            }
            return getInputStream(file);
        }
    }
    
    
    /**
     * Recursively adds dir2zip to zos, naming each entry by cutting root's path plus one separator
     * off the front. Example: root /h/logs and file /h/logs/sub/x.txt give entry sub/x.txt on a
     * system using '/'.
     */
    private void zipDirOrFile(String dir2zip, ZipOutputStream zos, File root) throws FileException {
        File f = new File(dir2zip);
        try {
            byte[] readBuffer = new byte[2156];
            int bytesIn = 0;
            if(f.isDirectory()) {
                String[] dirList = f.list();
                if ( dirList.length == 0) {
                    // an empty folder has no entries, so add a directory entry for it
                    ZipEntry anEntry = new ZipEntry((f.getPath()+"/").substring(root.getPath().length()+1));
                    zos.putNextEntry(anEntry);
                }
                for(int i=0; i<dirList.length; i++) {
                    File f1 = new File(f,dirList[i]);
                    String filePath = f1.getPath();
                    zipDirOrFile(filePath, zos, root);
                }
            }
            else {
                // Reading through getInputStream(File) sends File subclasses to the factory
                // stream; each entry is written in full and its stream closed before the next
                // file.
                InputStream fis = getInputStream(f);
                ZipEntry anEntry = new ZipEntry(f.getPath().substring(root.getPath().length()+1));
                zos.putNextEntry(anEntry);
                while((bytesIn = fis.read(readBuffer)) != -1) {
                    zos.write(readBuffer, 0, bytesIn);
                }
                fis.close();
            }
        }
        catch(IOException e) {
            throw new FileException(e);
        }
    }
    
    
    /**
     * Only existence is checked; whether the path is a file or a directory is left to the caller.
     */
    private static void validateFile(File file) throws FileException {
    if (!file.exists()) {
        throw new FileException("File '" + file + "' not found on file system");
    }
    }

    /**
     * Compares canonical paths, so ".." and "." are resolved before the test. The separator is
     * appended to the base so that a sibling sharing a prefix fails: base /h/data accepts /h/data
     * and /h/data/a.txt but rejects /h/database/a.txt and /h/data/../other.
     */
    private static void checkWithin(File base, File file) throws FileException {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!path.equals(basePath) && !path.startsWith(prefix)) {
                throw new FileException("File '" + file.getName() + "' not found on file system");
            }
        } catch (IOException e) {
            throw new FileException(e);
        }
    }
   
    /**
     * Opens a plain java.io.File directly; other File subclasses are opened
     * through the FileInputStreamFactory.
     */
    public InputStream getInputStream(File file ) throws FileException {
    
    if ( file.getClass().getName().equals(File.class.getName())){
        try {
        return new java.io.FileInputStream(file);
        } catch (FileNotFoundException e) {
        throw new FileException(e);
        }
    }else{
        // Factory streams are read in binary mode and buffered here, while the plain-file branch
        // returns an unbuffered FileInputStream.
        InputStream is = FileInputStreamFactory.getInstance().getInputStream(file, TransferMode.BINARY);
        return new BufferedInputStream(is);    
    }
    }
    
    /**
     * The name is used as given, not resolved against any home.
     */
    public InputStream getInputStream(String fileName) throws FileException {
        try {
            return new java.io.FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            throw new FileException(e);
        }
    }
    
    /**
     * Opens a plain java.io.File directly; other File subclasses are read
     * through their input stream.
     */
    public Reader getReader(File file) throws FileException{
    
    if ( file.getClass().getName().equals(File.class.getName())){
        try {
        return new java.io.FileReader(file);
        } catch (FileNotFoundException e) {
        throw new FileException(e);
        }
    }
    return new InputStreamReader(getInputStream(file));
    }
    
    public Reader getReader(String fileName) throws FileException {
        try {
            return new java.io.FileReader(fileName);
        } catch (FileNotFoundException e) {
            throw new FileException(e);
        }
    }
        
    /**
     * The stream opened here is passed on to the other overload and is not closed in this method.
     */
    public void uploadFile(String directory, File file ) throws FileException {
    uploadFile(directory, file.getName(), getInputStream(file));
    }
    
    public void uploadFile(String directory, String fileName, InputStream is)
            throws FileException {
        
        File dir = new File(getJalvolioHome(), directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the platform separator is recognised: on a system using '/', "in/x.csv" becomes
        // "x.csv".
        int lastIndex = fileName.lastIndexOf(File.separator);
        if ( lastIndex != -1) {
            // keep only the file name, without any leading path
            fileName = fileName.substring(lastIndex + 1);
        }
        File dest = new File(dir, fileName);
        try {
            StreamUtil.copy(is, dest);
        } catch (com.jalvolio.exception.RMException e) {
            throw new FileException(e);
        }
    }
    
    /**
     * The customer home is used when an account is set, multi-customer mode is on and the
     * directory exists there; otherwise the default home is used.
     */
    public void deleteDirectory(String dirName) throws FileException {
        
        String customerName = getApplicationAccountName();
        
        File directory = null;
        if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            directory = new File(getJalvolioHome(customerName), dirName);
            if(!directory.exists()){
                directory = new File(getDefaultJalvolioHome(), dirName);
            }
        }
        else {
            directory = new File(getDefaultJalvolioHome(), dirName);
        }
        
        if (directory.exists()) {
            FileUtil.delete(directory);
            
            // The first pass sees the already deleted directory, whose listFiles gives null, so it
            // moves straight to the parent. From there each ancestor that is now empty is removed,
            // stopping at the first one with any child or at the root: deleting a/b/c where a and
            // b held nothing else also removes b and then a.
            while (directory != null) {
                File[] children = directory.listFiles();
                if (children != null && children.length != 0) {
                    break;
                }
                directory.delete();
                directory = directory.getParentFile();
            }
        } else {
            // A missing directory is only logged, and callers get no exception.
            s_log.error(directory + " does not exist!");
        }
    }
    
    /**
     * Uses the same customer-then-default lookup as deleteDirectory, with each candidate kept
     * inside its directory by checkWithin; a file missing from both is logged, not thrown.
     */
    public void deleteFile(String dirName, String fileName) throws FileException {
        
        String customerName = getApplicationAccountName();
        File file = null;
        if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File directory = new File(getJalvolioHome(customerName), dirName);
            file = new File(directory, fileName);
            checkWithin(directory, file);
            if(!file.exists()){
               directory =  new File(getDefaultJalvolioHome(), dirName);
               file = new File(directory, fileName);
               checkWithin(directory, file);
            }
        }
        else {
            File directory = new File(getDefaultJalvolioHome(), dirName);
            file = new File(directory, fileName);
            checkWithin(directory, file);
        }
        
        if (!file.exists()) {
            s_log.error(fileName + " does not exist!");
        } else {
            FileUtil.delete(file);
        }
    }
    
    /**
     * Collects the entries whose names do not fully match the regular expression validFileType,
     * skipping names that start with "." or end with ".ser". Example: with pattern ".*\\.csv",
     * entries a.csv, b.txt and .lock give [b.txt]; a missing directory gives an empty list.
     */
    public Collection<String> validateFileType(File directory, String validFileType) throws FileException {
        
        List<String> validFileNames = new ArrayList<String>();
        if (!directory.exists()) {
            return validFileNames;
        }
        for (String fileName : directory.list()) {
            if (fileName.startsWith(".") ||
                    fileName.endsWith(".ser")) {
                continue;
            }
            if (!fileName.matches(validFileType)) {
                validFileNames.add(fileName);
            }
        }
        return validFileNames;
    }
    
    /**
     * A non-zip file counts once, and a file ending in .zip or .ZIP counts as its number of
     * entries from ZipFile.size; an unreadable zip still counts once. Example: a.csv plus b.zip
     * holding three entries gives 4.
     */
    public int getNumofUploadedFiles(String dirName) throws FileException {
        int count = 0;
        for (File f : getAllFiles(dirName)) {
            String fileName = f.getName();
            if (!fileName.endsWith(".zip") && !fileName.endsWith(".ZIP")) {
                count++;
            } else {
                try {
                    ZipFile zFile = new ZipFile(f);
                    count = count + zFile.size();
                    zFile.close();
                } catch (IOException e) {
                    // invalid zip file,but it is there so increment
                    // count
                    count++;
                }
            }
        }
        return count;
    }
    
    
    /**
     * Unlike getDirectoryListing this scans one home only: the customer home when multi-customer
     * mode is on and it differs from the default home, otherwise the default home.
     */
    private List<File> getAllFiles(String dirName) throws FileException {
        List<File> allFiles = new ArrayList<File>();
        File defaultHome = getDefaultJalvolioHome();
        if ( ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome();
            if ( ! defaultHome.equals(customerHome)) {
                defaultHome =  customerHome;
            }
        }
        allFiles .addAll(getFiles(new File(defaultHome, dirName)));
        return allFiles;
    }
    
    private static List<File> getFiles(File dir) {
        List<File> files = new ArrayList<File>();
        if (dir.exists()) {
            for (File f : dir.listFiles()) {
                files.add(f);
            }
        }
        return files;
    }
    
    /**
     * Missing parents are created as well, and an existing directory is left as it is.
     */
    public void createDirectory(String dirName) throws FileException {
        File directory = null;
        
        String customerName = getApplicationAccountName();
        if(customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED){
            directory = new File(getJalvolioHome(customerName),dirName);
        }else {
            directory = new File(getDefaultJalvolioHome(),dirName);
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }
    }
    
    /**
     * The directory is chosen as in createDirectory, and an existing file of that name is deleted
     * before a new buffered stream is opened; the caller owns the returned stream.
     */
    public OutputStream getOutputStream(String dirName, String fileName)
            throws FileException {
        File directory = null;
        
        String customerName = getApplicationAccountName();
        if(customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED){
            directory = new File(getJalvolioHome(customerName),dirName);
        }else {
            directory = new File(getDefaultJalvolioHome(),dirName);
        }
        
        if (!directory.exists()) {
            directory.mkdirs();
        }
        
        File f = new File(directory, fileName);
        checkWithin(directory, f);
        if (f.exists()) {
            FileUtil.delete(f);
        }
        try {
            FileOutputStream fos = new FileOutputStream(f);
            return new BufferedOutputStream(fos);
        } catch (FileNotFoundException e) {
            throw new FileException(e);
        }
    }
    
    
    /**
     * Moves source to dest: the destination is prepared first, then plain files are renamed
     * across, zips are optionally unpacked, and empty source directories are removed last. An
     * existing dest has its entries deleted first, so the move replaces rather than merges.
     */
    private static void doRename(File sourceDir, File destDir, boolean unzipArchives, boolean includeSubDir) throws FileException {
        
        // For a single file only the destination's parent must exist, because renameTo creates the
        // file itself.
        if (!destDir.exists()) {
            (sourceDir.isDirectory() ? destDir : destDir.getParentFile()).mkdirs();
        } else {
            for (File existingFile : destDir.listFiles()) {
                FileUtil.delete(existingFile);
            }
        }
        
        if (sourceDir.isDirectory()) {
            String[] files = sourceDir.list();
            // A subdirectory moves only when includeSubDir is true and its destination folder had
            // to be created; otherwise it stays in the source, and the cleanup loop then leaves
            // the source in place.
            for (int i = 0; i < files.length; i++) {
                File sourceFile = new File(sourceDir.getPath() + File.separator + files[i]);
                if(sourceFile.isDirectory()){
                    if(includeSubDir){
                    File destFolder = new File(destDir.getPath() + File.separator + files[i]);
                    if (!destFolder.exists()) {
                        boolean success =   destFolder.mkdir();
                        if (success) {
                                doRename(sourceFile, destFolder, unzipArchives, true);
                        }
                    }
                }
                }else {
             
                File destFile = new File(destDir, files[i]);
                sourceFile.renameTo(destFile);
                if ( unzipArchives){
                    // The test is on the name ending in zip, all lower or all upper case; after
                    // FileUtil unpacks it, the archive itself is deleted.
                    if (files[i].endsWith("zip") || files[i].endsWith("ZIP")) {
                        try {
                            FileUtil.unzipFile(destFile);
                            destFile.delete();
                        } catch (com.jalvolio.exception.RMException e) {
                            throw new FileException(e);
                        }
                    }
                }
                }
            }
        } else {
            // A plain source file is renamed to destDir itself, so destDir names the new file.
            sourceDir.renameTo(destDir);
        }
        
        // For a moved file source exists() is false and nothing happens; for a directory source,
        // each empty directory is removed walking upward until a non-empty one is found.
        while (sourceDir != null && sourceDir.exists() && sourceDir.isDirectory()) {
            File[] children = sourceDir.listFiles();
            if (children != null && children.length != 0) {
                break;
            }
            sourceDir.delete();
            sourceDir = sourceDir.getParentFile();
        }
    }
    
    
    /**
     * Returns null when no Application instance is running, and every caller treats null as the
     * no-customer case.
     */
    private static String getApplicationAccountName() {
        Application app = Application.getInstance();
        if (app != null) {
            return app.getApplicationAccountName();
        }
        return null;
    }
   
    
   /**
    * Copies source into dest, leaving the source in place; a missing source is skipped without
    * error. A directory source has its plain files copied byte for byte and its subdirectories
    * copied recursively only when copySubDir is true.
    */
   private static void doCopy(File sourceDir, File destDir, Boolean copySubDir) throws FileException {
        
        if (!sourceDir.exists()) {
            return;
        }
        
        if (!destDir.exists()) {
            destDir.mkdirs();
        } else if (sourceDir.isDirectory()) {
            for (File existingFile : destDir.listFiles()) {
                existingFile.delete();
            }
        }
        
        if (sourceDir.isDirectory()) {
            String[] files = sourceDir.list();
            for (int i = 0; i < files.length; i++) {
                File sourceFile = new File(sourceDir.getPath() + File.separator + files[i]);
                if(sourceFile.isDirectory()) {
                    if(copySubDir){
                        File destFolder = new File(destDir.getPath() + File.separator + files[i]);
                        // An existing destination subfolder is reused, and if mkdir fails that
                        // subtree is skipped without an error.
                        if(destFolder.exists() || destFolder.mkdir()) {
                            doCopy(sourceFile, destFolder, true);
                        }
                        continue;
                        
                    } else{
                        continue;
                    }
                    
                }
                String destFileName = destDir.getPath() + File.separator + files[i];
                File destFile = new File(destFileName);
                try {
                    InputStream in = new FileInputStream(sourceFile);
                    OutputStream out = new FileOutputStream(destFile);
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, so the > 0 test ends the loop there.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    in.close();
                    out.close();
                } catch (IOException e) {
                    throw new FileException(e);
                }
                // A missing output after the copy is reported as a FileException.
                if (!destFile.exists()) {
                    throw new FileException(destFile + " does not exist!");
                }
            }
        } else if (sourceDir.isFile()) {
            // destDir is treated as a directory here, and the file keeps its own name inside it.
            String destFileName = destDir.getPath() + File.separator + sourceDir.getName();
            File destFile = new File(destFileName);
            try {
                InputStream in = new FileInputStream(sourceDir);
                OutputStream out = new FileOutputStream(destFile);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                throw new FileException(e);
            }
            if (!destFile.exists()) {
                throw new FileException(destFile + " does not exist!");
            }
        }
    }
    
    /**
     * The customer home is chosen when multi-customer mode is on and the running Application has
     * an account name. If the directory cannot be created the failure is only logged and the path
     * is still returned.
     */
    public File getJalvolioHome() {
        File jalvolioHome = getDefaultJalvolioHome();
        if ( ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            Application app = Application.getInstance();
            if (app != null) {
                String customerName = app.getApplicationAccountName();
                if (customerName != null) {
                    jalvolioHome = getJalvolioHome(customerName);
                }
            }
        }
        if (!jalvolioHome.exists()) {
            jalvolioHome.mkdirs();
            if (!jalvolioHome.exists()) {
                s_log.error("Unable to create " + jalvolioHome + "!");
            }
        }
        return jalvolioHome;
    }
    
    /**
     * Customer homes share the default home's parent: default /srv/home and a directory name of c1
     * give /srv/c1. Nothing is created here.
     */
    public File getJalvolioHome(String customerName) {
        String directoryName = ApplicationAccount.getDirectoryName(customerName);
        return new File(getDefaultJalvolioHome().getParentFile(), directoryName);
    }
    
    /**
     * The path comes from Cluster's getRmsHome; it is created on demand and returned even if
     * creation failed.
     */
    public File getDefaultJalvolioHome() {
        File jalvolioHome = new File(getRmsHome());
        if (!jalvolioHome.exists()) {
            jalvolioHome.mkdirs();
            if (!jalvolioHome.exists()) {
                s_log.error("Unable to create " + jalvolioHome + "!");
            }
        }
        return jalvolioHome;
    }
    
    private static String getRmsHome() {
        return Cluster.getInstance().getRmsHome();
    }
    
    /**
     * Only the directory is created; the returned File may not exist yet.
     */
    public File getFile(String dir, String name) {
        File home = getJalvolioHome();
        File directory = new File(home, dir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, name);
    }
    
}
