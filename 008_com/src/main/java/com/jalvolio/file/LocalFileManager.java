/*
 * Provides file operations on the local disk, rooted at a default home directory taken from the
 * cluster and, when multi-customer mode is on, at a per-customer home that sits beside it. Public
 * methods build paths under one or both homes and hand off to private helpers: doRename and doCopy
 * move or copy directory contents, getInputStream resolves the selected names and returns either
 * one file stream or a temporary zip of several, and resolveInDirectory keeps caller-supplied
 * names inside their directory. The current customer is read from the Application singleton on
 * each call, so the home used depends on which account that instance reports at the time. Many
 * operations create missing directories as they go.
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

/**
 * Package-private and has no instance fields. All state lives on disk or in the Application,
 * ApplicationProperties and Cluster singletons, so instances are interchangeable.
 */
class LocalFileManager implements IFileManager {

    /**
     * Used only to log missing paths and homes that could not be created; none of these cases
     * throw.
     */
    private static final Logger s_log = Logger.getLogger(LocalFileManager.class
        .getName());


    /**
     * Copies the file into the attachment directory for the persistent object, under the current
     * home, keeping the source's simple name. A failure while computing the attachment path or
     * while copying is wrapped in FileException.
     */
    @Override
    public void attachFile(File file, Persistent object) throws FileException {
        File dir = null;
        try {
            dir = new File(getJalvolioHome(), AttachmentUtil
                .getActualAttachmentDirectory(object));
        } catch (RMException e) {
            throw new FileException(e);
        }
        // The attachment directory is created on demand, and the mkdirs result is not checked
        // here.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = file.getName();
        File dest = new File(dir, fileName);
        try {
            StreamUtil.copy(file, dest);
        } catch (RMException e) {
            throw new FileException(e);
        }
    }

    /**
     * Only the source is resolved under the current home; destFile is used as given, so a relative
     * value resolves against the working directory. doRename runs with includeSubDir false, so
     * subdirectories of the source are not moved.
     */
    @Override
    public void archiveFile(String sourceFile, String destFile, boolean unzipArchives) throws FileException {
        File homeDir = getJalvolioHome();
        File sourceDir = new File(homeDir, sourceFile);
        File destDir = new File(destFile);
        doRename(sourceDir, destDir, unzipArchives, false);
    }

    /**
     * Runs the copy in the default home first, then repeats it in the customer home when
     * multi-customer mode is on and that home differs. doCopy returns silently when the source is
     * missing in either home.
     */
    @Override
    public void copyFile(String sourceFile, String destFile, Boolean copyDir) throws FileException {

        File defaultHome = getDefaultJalvolioHome();
        File sourceDir = new File(defaultHome, sourceFile);
        File destDir = new File(defaultHome, destFile);
        doCopy(sourceDir, destDir, copyDir);

        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome();
            if (!defaultHome.equals(customerHome)) {
                sourceDir = new File(customerHome, sourceFile);
                destDir = new File(customerHome, destFile);
                doCopy(sourceDir, destDir, copyDir);
            }
        }
    }

    /**
     * Concatenates the default-home listing with the customer-home listing without merging them.
     * For example, if the default has a.txt and the customer has a.txt and b.txt, the result holds
     * three entries. A missing directory contributes nothing.
     */
    @Override
    public Collection<FileInfo> getDirectoryListing(String dirName) throws FileException {
        List<FileInfo> allFiles = new ArrayList<FileInfo>();
        File defaultHome = getDefaultJalvolioHome();
        allFiles.addAll(getFileInfo(new File(defaultHome, dirName)));

        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome();
            if (!defaultHome.equals(customerHome)) {
                allFiles.addAll(getFileInfo(new File(customerHome, dirName)));
            }
        }

        return allFiles;
    }

    /**
     * Lists only direct children, one FileInfo each, with no recursion. A missing directory yields
     * an empty list.
     */
    private static List<FileInfo> getFileInfo(File dir) {
        List<FileInfo> fileInfo = new ArrayList<FileInfo>();
        if (dir.exists()) {
            for (File f : dir.listFiles()) {
                fileInfo.add(new FileInfo(f));
            }
        } else {
            return fileInfo;
        }
        return fileInfo;
    }

    /**
     * Same as the three-argument form with unzipArchives false.
     */
    @Override
    public void renameFile(String sourceFile, String destFile) throws FileException {
        renameFile(sourceFile, destFile, false);
    }

    /**
     * Subdirectories are not moved by this overload, because includeSubDir is false.
     */
    @Override
    public void renameFile(String sourceFile, String destFile, boolean unzipArchives) throws FileException {
        renameFile(sourceFile, destFile, unzipArchives, false);
    }

    /**
     * Runs doRename in the default home and then in the customer home. Each pass is skipped when
     * the source does not exist in that home, so a source missing from both is a silent no-op
     * rather than an error.
     */
    @Override
    public void renameFile(String sourceFile, String destFile, boolean unzipArchives, boolean includeSubDir) throws FileException {
        File sourceDir;
        File destDir;

        File defaultHome = getDefaultJalvolioHome();
        sourceDir = new File(defaultHome, sourceFile);
        destDir = new File(defaultHome, destFile);
        if (sourceDir.exists()) {
            doRename(sourceDir, destDir, unzipArchives, includeSubDir);
        }

        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome();
            if (!defaultHome.equals(customerHome)) {
                sourceDir = new File(customerHome, sourceFile);
                destDir = new File(customerHome, destFile);
                if (sourceDir.exists()) {
                    doRename(sourceDir, destDir, unzipArchives, includeSubDir);
                }
            }
        }
    }

    /**
     * Uses the account of the current Application. Because isDirectory is false, a single name
     * returns the file's own stream.
     */
    @Override
    public InputStream getInputStream(String dirName, String filesSelected) throws FileException {
        return getInputStream(dirName, filesSelected, getApplicationAccountName(), false);
    }

    /**
     * Takes the account from the given user instead of from the current Application instance.
     */
    @Override
    public InputStream getInputStream(String dirName, String fileName,
                                      UserId userId) throws FileException {
        return getInputStream(dirName, fileName, userId.getApplicationAccountName(), false);
    }

    /**
     * Resolves each selected name to either the customer directory or the default directory, then
     * returns a plain stream for a single non-directory selection and a stream over a freshly
     * written zip otherwise.
     */
    @Override
    public InputStream getInputStream(String dirName, String filesSelected, String customerName, boolean isDirectory) throws FileException {

        // Stays null unless a customer name is given and multi-customer mode is on. Later code
        // checks that same condition before it uses this variable, so a customer name passed while
        // the mode is off is simply ignored.
        File customerSpecificDirectory = null;
        if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome(customerName);
            customerSpecificDirectory = new File(customerHome, dirName);
        }
        File defaultRMHomeDirectory = new File(getDefaultJalvolioHome(), dirName);

        // With no customer, the default directory must exist. With a customer, the method fails
        // only when both directories are missing.
        if (customerName == null && (defaultRMHomeDirectory != null && !defaultRMHomeDirectory.exists())) {
            throw new FileException("Directory '" + defaultRMHomeDirectory.getName() + "' not found on file system");
        } else if (customerName != null && (defaultRMHomeDirectory != null && !defaultRMHomeDirectory.exists()) &&
            (customerSpecificDirectory != null && !customerSpecificDirectory.exists())) {
            throw new FileException("Directory '" + customerSpecificDirectory.getName() + "' not found on file system");
        }

        // Names are joined by the literal text _DELIM_. For example, "a.txt_DELIM_b.txt" becomes
        // two names and takes the zip branch. An empty string splits into one empty name, which
        // resolves to the directory itself, exists, and is then rejected below as a directory.
        String[] fileNames = filesSelected.split("_DELIM_");
        // Records which home each name was found in. For every name the customer directory wins
        // and the default directory is the fallback.
        Map<String, File> directoryByFileName = new HashMap<String, File>();
        for (String fileName : fileNames) {
            if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
                // resolveInDirectory throws before any existence check if the name points outside
                // the directory.
                File file = resolveInDirectory(customerSpecificDirectory, fileName);
                if (!file.exists()) {
                    file = resolveInDirectory(defaultRMHomeDirectory, fileName);
                    if (!file.exists()) {
                        throw new FileException("File '" + file.getName() + "' not found on file system");
                    } else {
                        directoryByFileName.put(fileName, defaultRMHomeDirectory);
                    }
                } else {
                    directoryByFileName.put(fileName, customerSpecificDirectory);
                }
            } else {
                File file = resolveInDirectory(defaultRMHomeDirectory, fileName);
                if (!file.exists()) {
                    throw new FileException("File '" + file.getName() + "' not found on file system");
                } else {
                    directoryByFileName.put(fileName, defaultRMHomeDirectory);
                }
            }
        }

        // Only one name combined with isDirectory false gets a direct stream. Several names, or
        // isDirectory true, always produce a zip, and that is the only way a directory can be
        // returned.
        if (fileNames.length == 1 && !isDirectory) {
            File parentDirectory = directoryByFileName.get(fileNames[0]);
            File childFile = new File(parentDirectory, fileNames[0]);
            validateFile(childFile);
            if (childFile.isFile()) {
                return getInputStream(childFile);
            } else {
                throw new FileException(childFile.getName() + " is a directory!");
            }
        } else {
            // The name is the directory's simple name plus the current time in milliseconds, for
            // example docs_<millis>.zip. It is a relative path, so the zip is written in the
            // working directory rather than under any home, and this method does not delete it.
            String zipFileName = null;
            if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
                zipFileName = customerSpecificDirectory.getName() + "_" + System.currentTimeMillis() + ".zip";
            } else {
                zipFileName = defaultRMHomeDirectory.getName() + "_" + System.currentTimeMillis() + ".zip";
            }
            File file = new File(zipFileName);

            try {
                // Each selection is zipped with its own parent directory as the root, so entry
                // names are relative to the home directory that holds them.
                ZipOutputStream zos =
                    new ZipOutputStream(new FileOutputStream(zipFileName));
                for (String fileName : fileNames) {
                    File parentDirectory = directoryByFileName.get(fileName);
                    File childFile = new File(parentDirectory, fileName);
                    validateFile(childFile);
                    zipDirOrFile(childFile.getPath(), zos, parentDirectory);
                }
                zos.close();
            } catch (IOException e) {
                throw new FileException(e);
            }
            // The stream reads the zip written above. Closing it is left to the caller.
            return getInputStream(file);
        }
    }

    /**
     * Walks the tree recursively, naming each entry by its path with the root path and the
     * separator after it removed. For example, with root /h/docs, the file /h/docs/sub/a.txt
     * becomes entry "sub/a.txt". Non-empty directories get no entry of their own; their files
     * carry the path.
     */
    private void zipDirOrFile(String dir2zip, ZipOutputStream zos, File root) throws FileException {
        File f = new File(dir2zip);
        try {
            byte[] readBuffer = new byte[2156];
            int bytesIn = 0;
            if (f.isDirectory()) {
                String[] dirList = f.list();
                if (dirList.length == 0) {
                    // An empty directory would otherwise vanish from the archive, so it gets an
                    // entry ending in "/". For example, /h/docs/empty becomes "empty/".
                    ZipEntry anEntry = new ZipEntry((f.getPath() + "/").substring(root.getPath().length() + 1));
                    zos.putNextEntry(anEntry);
                }
                for (int i = 0; i < dirList.length; i++) {
                    File f1 = new File(f, dirList[i]);
                    String filePath = f1.getPath();
                    zipDirOrFile(filePath, zos, root);
                }
            } else {
                // Goes through getInputStream(File), so File subclasses are read via
                // FileInputStreamFactory.
                InputStream fis = getInputStream(f);
                ZipEntry anEntry = new ZipEntry(f.getPath().substring(root.getPath().length() + 1));
                zos.putNextEntry(anEntry);
                while ((bytesIn = fis.read(readBuffer)) != -1) {
                    zos.write(readBuffer, 0, bytesIn);
                }
                fis.close();
            }
        } catch (IOException e) {
            throw new FileException(e);
        }
    }

    /**
     * Checks existence only. The file may still be a directory.
     */
    private static void validateFile(File file) throws FileException {
        if (!file.exists()) {
            throw new FileException("File '" + file + "' not found on file system");
        }
    }

    /**
     * Rejects any name whose canonical path is neither the directory itself nor beneath it. For
     * example, "../x" under /data/docs canonicalizes to /data/x, which does not start with
     * "/data/docs/", so it throws. Because canonical paths resolve symbolic links, a link inside
     * the directory that points outside is rejected too.
     */
    private static File resolveInDirectory(File directory, String fileName) throws FileException {
        File file = new File(directory, fileName);
        String basePath;
        String filePath;
        try {
            basePath = directory.getCanonicalPath();
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            throw new FileException(e);
        }
        // The trailing separator keeps a sibling such as /data/docs2 from passing as a child of
        // /data/docs. A base that already ends in a separator, such as the filesystem root, is
        // used as it is.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new FileException("File '" + fileName + "' is outside of directory '" + directory.getName() + "'");
        }
        return file;
    }

    /**
     * Compares exact class names: a plain java.io.File is opened directly and unbuffered, while
     * any subclass is read through FileInputStreamFactory in binary mode and wrapped in a buffer.
     */
    public InputStream getInputStream(File file) throws FileException {
        if (file.getClass().getName().equals(File.class.getName())) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new FileException(e);
            }
        } else {
            final InputStream is = FileInputStreamFactory.getInstance().getInputStream(file, TransferMode.BINARY);
            return new BufferedInputStream(is);
        }
    }
    /**
     * The path is used as given, relative to the working directory if it is not absolute, not to
     * any home.
     */
    public InputStream getInputStream(String fileName) throws FileException {
        try {
            return new FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            throw new FileException(e);
        }
    }

    /**
     * Uses the same plain-File versus subclass split as getInputStream(File). Neither branch names
     * a charset, so both decode with the platform default.
     */
    public Reader getReader(final File file) throws FileException {
       if (file.getClass().getName().equals(File.class.getName())) {
            try {
                return new FileReader(file);
            } catch (FileNotFoundException e) {
                throw new FileException(e);
            }
        } else {
            return new InputStreamReader(getInputStream(file));
        }
    }

    /**
     * The path is used as given, like getInputStream(String).
     */
    public Reader getReader(String fileName) throws FileException {
        try {
            return new FileReader(fileName);
        } catch (FileNotFoundException e) {
            throw new FileException(e);
        }
    }

    /**
     * Uploads under the file's own simple name, reading it through getInputStream(File).
     */
    @Override
    public void uploadFile(String directory, File file) throws FileException {
        uploadFile(directory, file.getName(), getInputStream(file));
    }

    /**
     * Writes into the directory under the current home, creating it if needed, and wraps copy
     * failures in FileException.
     */
    @Override
    public void uploadFile(String directory, String fileName,
                           InputStream is) throws FileException {
        File dir = new File(getJalvolioHome(), directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Keeps only the part after the last platform separator. For example, on a system whose
        // separator is "/", "uploads/a.txt" is stored as "a.txt".
        int lastIndex
            = fileName.lastIndexOf(File.separator);
        if (lastIndex != -1) {
            fileName = fileName.substring(lastIndex + 1);
        }
        File dest = new File(dir, fileName);
        try {
            StreamUtil.copy(is, dest);
        } catch (RMException e) {
            throw new FileException(e);
        }

    }

    /**
     * Prefers the customer's directory and falls back to the default home only when the customer's
     * directory is missing. After deleting, it removes each ancestor that has become empty.
     */
    @Override
    public void deleteDirectory(String dirName) throws FileException {
        String customerName = getApplicationAccountName();
        File directory = null;
        if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            directory = new File(getJalvolioHome(customerName), dirName);
            if (!directory.exists()) {
                directory = new File(getDefaultJalvolioHome(), dirName);
            }
        } else {
            directory = new File(getDefaultJalvolioHome(), dirName);
        }
        if (directory.exists()) {
            FileUtil.delete(directory);

            // Once the directory is deleted, listFiles returns null, so the loop falls through,
            // calls delete on it (which has no effect), and moves to the parent. It stops at the
            // first ancestor that still has entries.
            while (directory != null) {
                File[] children = directory.listFiles();
                if (children != null && children.length != 0) {
                    break;
                }
                directory.delete();
                directory = directory.getParentFile();
            }
        } else {
            // A missing directory is logged, not thrown.
            s_log.error(directory + " does not exist!");
        }
    }

    /**
     * Both lookups go through resolveInDirectory, so a name outside the directory throws before
     * anything is deleted. The customer copy wins, and the default home is checked only when the
     * customer copy is absent.
     */
    @Override
    public void deleteFile(String dirName, String fileName) throws FileException {
        String customerName = getApplicationAccountName();
        File file = null;
        if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File directory = new File(getJalvolioHome(customerName), dirName);
            file = resolveInDirectory(directory, fileName);
            if (!file.exists()) {
                directory = new File(getDefaultJalvolioHome(), dirName);
                file = resolveInDirectory(directory, fileName); // fall back to the default home directory
            }
        } else {
            File directory = new File(getDefaultJalvolioHome(), dirName);
            file = resolveInDirectory(directory, fileName);
        }
        // A file missing from both homes is logged, not thrown.
        if (!file.exists()) {
            s_log.error(fileName + " does not exist!");
        } else {
            FileUtil.delete(file);
        }
    }

    /**
     * Returns the names that do not fully match the regular expression, skipping names that start
     * with a dot or end in ".ser". For example, with ".*\\.csv" and entries a.csv, b.txt, .hidden
     * and c.ser, the result is [b.txt]. The order follows directory.list. A missing directory
     * yields an empty list.
     */
    @Override
    public Collection<String> validateFileType(File directory, String validFileType) throws FileException {
        List<String> validFileNames = new ArrayList<String>();
        if (!directory.exists()) {
            return validFileNames;  // return empty list
        }

        for (String fileName : directory.list()) {
            if (!fileName.startsWith(".")
                && !fileName.endsWith(".ser")
                && !fileName.matches(validFileType)) {
                validFileNames.add(fileName);
            }
        }
        return validFileNames;
    }

    /**
     * Counts each top-level entry once, except that a file ending in .zip or .ZIP adds its archive
     * entry count, which includes directory entries. For example, a.csv plus a zip with 3 entries
     * gives 4. A zip that cannot be opened counts as 1, and other cases such as ".Zip" also count
     * as 1.
     */
    @Override
    public int getNumofUploadedFiles(String dirName) throws FileException {
        int count = 0;
        for (File f : getAllFiles(dirName)) {
            String fileName = f.getName();
            if (fileName.endsWith(".zip") || fileName.endsWith(".ZIP")) {
                try {
                    ZipFile zFile = new ZipFile(f);
                    count = count + zFile.size();
                    zFile.close();
                } catch (IOException e) {
                    ++count;
                }
            } else {
                ++count;
            }
        }
        return count;
    }

    /**
     * Unlike getDirectoryListing, this reads a single home: the customer home when multi-customer
     * mode is on and that home differs from the default, otherwise the default.
     */
    private List<File> getAllFiles(String dirName) throws FileException {
        List<File> allFiles = new ArrayList<File>();
        File defaultHome = getDefaultJalvolioHome();
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            File customerHome = getJalvolioHome();
            if (!defaultHome.equals(customerHome)) {
                defaultHome = customerHome;
            }
        }
        allFiles.addAll(getFiles(new File(defaultHome, dirName)));
        return allFiles;
    }

    /**
     * listFiles returns null for a missing path or a non-directory, and this returns an empty list
     * in that case.
     */
    private static List<File> getFiles(File dir) {
        List<File> files = new ArrayList<File>();
        File[] list = dir.listFiles();
        if (list == null) {
            return files;
        }
        for (File f : list) {
            files.add(f);
        }
        return files;
    }

    /**
     * Uses the customer home only when an account name is present and multi-customer mode is on.
     * mkdirs creates that home as well if it does not exist yet.
     */
    @Override
    public void createDirectory(String dirName) throws FileException {
        File directory = null;
        String customerName = getApplicationAccountName();
        if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            directory = new File(getJalvolioHome(customerName), dirName);
        } else {
            directory = new File(getDefaultJalvolioHome(), dirName);
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Chooses the home the same way as createDirectory. Any existing file is deleted first, and
     * the caller must close the buffered stream so buffered bytes are flushed.
     */
    @Override
    public OutputStream getOutputStream(String dirName, String fileName) throws FileException {
        File directory = null;
        String customerName = getApplicationAccountName();
        if (customerName != null && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            directory = new File(getJalvolioHome(customerName), dirName);
        } else {
            directory = new File(getDefaultJalvolioHome(), dirName);
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        File f = new File(directory, fileName);
        // If the file already exists then delete it.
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
     * Empties the destination's direct children, or creates the destination, then moves the
     * source's files into it. A single-file source is renamed to destDir itself, which is why only
     * its parent is created.
     */
    private static void doRename(File sourceDir, File destDir, boolean unzipArchives, boolean includeSubDir) throws FileException {

        if (destDir.exists()) {
            for (File existingFile : destDir.listFiles()) {
                FileUtil.delete(existingFile);
            }
        } else { // make the directory if it doesn't exist; a single file needs only its parent.
            (sourceDir.isDirectory() ? destDir : destDir.getParentFile()).mkdirs();
        }

        // Moves only regular files by default. Subdirectories are recursed into only when
        // includeSubDir is set; since the destination was just emptied, the subfolder normally has
        // to be created, and recursion happens only if mkdir succeeds.
        if (sourceDir.isDirectory()) {
            String[] files = sourceDir.list();
            for (int i = 0; i < files.length; i++) {
                File sourceFile = new File(sourceDir.getPath() + File.separator + files[i]);
                if (sourceFile.isDirectory()) {
                    if (includeSubDir) {
                        File destFolder = new File(destDir.getPath() + File.separator + files[i]);
                        if (!destFolder.exists()) {
                            boolean success = destFolder.mkdir();
                            if (success) {
                                doRename(sourceFile, destFolder, unzipArchives, true);
                            }
                        }
                    }
                    continue;
                }
                File destFile = new File(destDir, files[i]);

                sourceFile.renameTo(destFile);
                // Archives are extracted after the move and the archive is then removed. An
                // extraction failure throws and stops the remaining files.
                if (unzipArchives && ((files[i]).endsWith("zip") || (files[i]).endsWith("ZIP"))) {
                    try {
                        FileUtil.unzipFile(destFile);
                        destFile.delete();  // delete the zipped archive file.
                    } catch (RMException e) {
                        throw new FileException(e);
                    }
                }
            }
        } else { // The source is a single file.
            sourceDir.renameTo(destDir);
        }

        // Deletes the source directory if it is now empty and climbs through its ancestors the
        // same way. If any entry stayed behind, such as a skipped subdirectory, the source is
        // kept.
        while (sourceDir != null && sourceDir.exists() && sourceDir.isDirectory()) {
            File[] children = sourceDir.listFiles();
            if (children != null && children.length != 0) {
                //If empty array...fall through and delete directory
                //If good list of files, quit and return
                break;
            }
            sourceDir.delete();
            sourceDir = sourceDir.getParentFile();
        }
    }

    /**
     * Returns null when there is no Application instance, which sends callers to the default home.
     */
    private static String getApplicationAccountName() {
        Application app = Application.getInstance();
        if (app != null) {
            return app.getApplicationAccountName();
        } else {
            return null;
        }
    }

    /**
     * A missing source is a silent no-op. When the source is a file, a missing destDir is created
     * as a directory, and the file is copied inside it under its own name.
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

                // Subdirectories are skipped unless copySubDir is set. An existing destination
                // folder is reused, and the recursion always passes true so that deeper levels are
                // copied too.
                if (sourceFile.isDirectory()) {
                    if (!copySubDir) {
                        continue;
                    }
                    File destFolder = new File(destDir.getPath() + File.separator + files[i]);
                    if (destFolder.exists() || destFolder.mkdir()) {
                        doCopy(sourceFile, destFolder, true);
                    }
                    continue;
                }

                // The target is opened with FileOutputStream, which truncates an existing file, so
                // the copy overwrites it.
                String destFileName = destDir.getPath() + File.separator + files[i];
                File destFile = new File(destFileName);

                try {
                    InputStream in = new FileInputStream(sourceFile);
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

                // A final check that the copy left a file behind at the destination.
                if (!destFile.exists()) {
                    throw new FileException(destFile + " does not exist!");
                }
            }
        } else if (sourceDir.isFile()) {
            // Unlike doRename, destDir is treated here as the containing directory, not as the
            // target file.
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
     * Returns the customer home when multi-customer mode is on and the Application reports an
     * account, otherwise the default home. It tries to create the home if missing; if creation
     * fails, it logs the error and still returns the path.
     */
    @Override
    public File getJalvolioHome() {
        File jalvolioHome = getDefaultJalvolioHome();

        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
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
     * The customer home is a sibling of the default home. For example, if the default home is
     * /opt/h and the account's directory name is d, the result is /opt/d. Nothing is created here.
     */
    @Override
    public File getJalvolioHome(final String customerName) {
        String directoryName = ApplicationAccount.getDirectoryName(customerName);
        return new File(getDefaultJalvolioHome().getParentFile(), directoryName);
    }

    /**
     * Taken from the cluster's home setting and created if missing. A creation failure is logged,
     * and the path is returned anyway.
     */
    @Override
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

    /**
     * The single place where the base path for every home is read.
     */
    private static String getRmsHome() {
        return Cluster.getInstance().getRmsHome();
    }

    /**
     * Creates the directory under the current home but not the file. The name is used as given,
     * without resolveInDirectory.
     */
    @Override
    public File getFile(String dir, String name) {
        File home = getJalvolioHome();
        File directory = new File(home, dir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, name);
    }
}
