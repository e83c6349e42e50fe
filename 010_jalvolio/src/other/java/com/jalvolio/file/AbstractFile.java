/*
 * Adapts java.io.File to files reached through a SiteConnection. Path, size, modification time,
 * directory flag and existence are kept in fields given at construction rather than read from a
 * disk. Paths use '/' and are built from a parent path and a name. The parent File object is
 * fetched lazily from the subclass through getParentDirectory. Listing and existence checks rest
 * on listFiles(), and operations this class cannot answer throw UnsupportedOperationException.
 */
package com.jalvolio.file;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

/**
 * Performs operations common to all the files.
 * 
 */
@SuppressWarnings("serial")
public abstract class AbstractFile extends File {
    
    private SiteConnection _con;
    private String _parent;
    private File _parentFile;
    private String _name;

    private long _size = -1;
    private long _lastModified;
    private boolean _isDir;
    private boolean _exists = false;
    
    protected AbstractFile(SiteConnection con, File parent, String name, long size, long lastModified, boolean isDirectory, boolean exists) {
        // The path given to java.io.File is not used, because getName, getParent, getPath and
        // getAbsolutePath are all overridden to read the fields set in init.
        super("ignore");
        _parentFile = parent;
        String path = null;
        if (parent != null) {
            path = parent.getAbsolutePath();
        }
        init(con, path, name, size, lastModified, isDirectory, exists);
    }

    protected AbstractFile(SiteConnection con, String parent, String name, long size, long lastModified, boolean isDirectory, boolean exists) {
        super("ignore");
        init(con, parent, name, size, lastModified, isDirectory, exists);
    }
    
    /**
     * Populates the instance variables.
     */
    private void init(SiteConnection con, String parent, String name, long size, long lastModified, boolean isDirectory, boolean exists) {
        
        //Validate parameters
        if (parent != null) {
            // Backslashes become slashes before the checks, so a parent of \docs\reports is stored
            // as /docs/reports; only the root may end with '/'.
            parent = StringUtil.replace(parent, "\\", "/");
            if (!parent.startsWith("/")) {
                throw new RMRuntimeException("Parent path must start with '/': " + parent);
            }
            if (!parent.equals("/") && parent.endsWith("/")) {
                throw new RMRuntimeException("Parent should not end with '/': " + parent);
            }
            if (parent.equals("")) {
                throw new RMRuntimeException("Parent is a blank string!"); 
            }
        }
        
        
        // The name must be a single path segment, and '..' anywhere rejects it, so 'a..b' fails as
        // well.
        if ((name != null) && ((name.indexOf("/") != -1) || (name.indexOf("\\") != -1) || (name.indexOf("..")!=-1))) {
            throw new RMRuntimeException("File name can not contain '/', '\\', or '..'!");
        }

        //Assign values
        _con = con;
        _parent = parent;
        _name = name;
        _size = size;
        _lastModified = lastModified;
        _isDir = isDirectory;
        _exists = exists;
    }

    public SiteConnection getSiteConnection() {
        return _con;
    }
    
    @Override
    public boolean canRead() {
        // Operations with no remote meaning here throw instead of falling back to java.io.File,
        // which would act on the unused constructor path.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean canWrite() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean createNewFile() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteOnExit() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean exists() {
        // Only a true result is cached, so a false one leads to a new search of the parent's
        // listing on every call. A file with no parent file, such as the root, counts as existing.
        if (!_exists) {
            if (getParentFile() != null) {
                for (File f : getParentFile().listFiles()) {
                    if (f.getName().equals(getName())) {
                        _exists = true;
                        break;
                    }
                }
            } else {
                _exists = true;
            }
        }
        return _exists;
    }

    @Override
    public File getAbsoluteFile() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAbsolutePath() {
        // Traced cases: no parent gives '/', parent '/' with name 'x' gives '/x', parent '/a' with
        // name 'b' gives '/a/b', and parent '/a' with an empty or null name gives '/a'.
        StringBuffer absPath = new StringBuffer();
        if (_parent == null) {
            absPath.append("/");
        } else if (_parent.equals("/")) {
            absPath.append("/");
            absPath.append(_name);
        } else {
            if ((_name != null) && (_name.length() > 0)) {
                absPath.append(_parent);
                absPath.append("/");
                absPath.append(_name);
            } else {
                absPath.append(_parent);
            }
        }
        return absPath.toString();
    }

    @Override
    public File getCanonicalFile() throws IOException {
        // Nothing is normalized, since init rejects '..' in names and converts the parent's
        // separators.
        return this;
    }

    @Override
    public String getCanonicalPath() throws IOException {
        return getAbsolutePath();
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getParent() {
        return _parent;
    }
    
    @Override
    public File getParentFile() {
        // Uses the parent given to the constructor, else builds it once from the subclass; it
        // stays null when there is no parent path.
        if ((_parent != null) && (_parentFile == null)) {
            _parentFile = getParentDirectory();
        }
        return _parentFile;
    }
    
    /**
     * The parent directory of the current file.
     */
    protected abstract File getParentDirectory();
    
    @Override
    public String getPath() {
        return getAbsolutePath();
    }

    @Override
    public boolean isAbsolute() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDirectory() {
        return _isDir;
    }

    @Override
    public boolean isFile() {
        return !isDirectory();
    }

    @Override
    public boolean isHidden() {
        // Follows the Unix convention that names starting with '.' count as hidden.
        return getName().startsWith(".");
    }

    @Override
    public long lastModified() {
        return _lastModified;
    }

    @Override
    public long length() {
        return _size;
    }

    @Override
    public String[] list() {
        // Names come from listFiles(), in the same order.
        File[] files = listFiles();
        String[] fileNames = new String[files.length];
        int index = 0;
        for (File f : files) {
            fileNames[index] = f.getName();
            index++;
        }
        return fileNames;
    }

    @Override
    public String[] list(FilenameFilter filter) {
        File[] files = listFiles(filter);
        String[] fileNames = new String[files.length];
        int index = 0;
        for (File f : files) {
            fileNames[index] = f.getName();
            index++;
        }
        return fileNames;
    }

    @Override
    public File[] listFiles(FileFilter filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public File[] listFiles(FilenameFilter filter) {
        ArrayList<File> matchingFiles = new ArrayList<File>();
        for (File f : listFiles()) {
            // The filter receives this file as the directory and each child's name.
            if (filter.accept(this, f.getName())) {
                matchingFiles.add(f);
            }
        }
        File[] files = new File[matchingFiles.size()];
        matchingFiles.toArray(files);
        return files;
    }
    
    @Override
    public boolean mkdirs() {
        // An existing file returns true without further calls. A directory first creates its
        // parent chain, ignoring that result, and reports only its own mkdir; a plain file creates
        // just its parent chain.
        if (!this.exists()) {
            if (isDirectory()) {
                if (_parentFile != null) {
                    _parentFile.mkdirs();
                }
                return mkdir();
            } else {
                return _parentFile.mkdirs();
            }
        }
        return true;
    }

    @Override
    public boolean renameTo(File dest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean setLastModified(long time) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean setReadOnly() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Needs a connection; the result reads as the connection name, ':', then the absolute
        // path.
        sb.append(_con.getName());
        sb.append(":");
        sb.append(this.getAbsolutePath());
        return sb.toString();
    }

    @Override
    public URI toURI() {
        throw new UnsupportedOperationException();
    }

    @Override
    public URL toURL() throws MalformedURLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Disconnects all the resources related to this file.
     */
    public void disconnect() {
        // A file built without a connection has nothing to disconnect.
        if (_con != null) {
            _con.disconnect();
        }
    }

}
