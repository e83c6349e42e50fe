/*
 * Presents a remote file, reached through a site connection, as a java.io.File. Its path, size,
 * timestamp, directory flag and existence come from the constructor, not from the local disk.
 * Paths always use forward slashes and are built from a parent path plus a name. The parent file
 * and existence are worked out lazily: getParentFile() asks the subclass's getParentDirectory(),
 * and exists() scans the parent's listFiles(). The list and filtered-listing methods build on
 * listFiles(), and many other File operations throw UnsupportedOperationException.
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
 * Base implementation of a File reached through a site connection.
 * 
 */
public abstract class AbstractFile extends File {

  /**
   * Used for the connection name in toString() and closed by disconnect(); may be null.
   */
  private SiteConnection _con;
  private String _parent;
  private File _parentFile;
  private String _name;
  private long _size = -1;
  private long _lastModified;
  private boolean _isDir;
  /**
   * Acts as a one-way cache: once true it stays true, while false means unknown and is checked
   * again on every exists() call.
   */
  private boolean _exists = false;

  protected AbstractFile(SiteConnection con, File parent, String name, long size, long lastModified, boolean isDirectory, boolean exists) {
    // java.io.File needs some path; every path query here is overridden to use the fields instead
    // of this placeholder.
    super("ignore");

    // Keeping the given parent means getParentFile() never has to call getParentDirectory() for
    // it.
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
   * Parent rules after backslashes become slashes: "\\a\\b" becomes "/a/b" and passes, "C:/a"
   * fails the leading-slash check, and "/a/" is rejected while "/" alone is allowed; a null parent
   * marks a root.
   */
  private void init(SiteConnection con, String parent, String name, long size, long lastModified, boolean isDirectory, boolean exists) {
    if (parent != null) {
      // we want to work with forward slash path separators
      // regardless of the platform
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

    if (name != null) {
      // Rejects any name containing "..", so "a..b" fails as well as "..".
      if ((name.indexOf("/") != -1) || (name.indexOf("..") != -1)) {
        throw new RMRuntimeException("File name can not contain '/' or '..'!");
      }
    }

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

  public boolean canRead() {
    throw new UnsupportedOperationException();
  }

  public boolean canWrite() {
    throw new UnsupportedOperationException();
  }

  public boolean createNewFile() throws IOException {
    throw new UnsupportedOperationException();
  }

  public void deleteOnExit() {
    throw new UnsupportedOperationException();
  }

  /**
   * A root (no parent file) counts as existing; otherwise the parent is listed again on each call
   * until a child with the same name is found.
   */
  public boolean exists() {
    // we use the parent's listing to find our own existence
    if (!_exists) {
      if (getParentFile() != null) {
        // we are not the root, so lets find out
        // if our parent has a listing with us as a filename
        File[] files = getParentFile().listFiles();
        for (File f : files) {
          if (f.getName().equals(getName())) {
            _exists = true;
            break;
          }
        }
      } else {
        // we are a root, therefore we will assume we exist
        _exists = true;
      }
    }

    return _exists;
  }

  public File getAbsoluteFile() {
    throw new UnsupportedOperationException();
  }

  /**
   * Traced cases: parent null gives "/" whatever the name; parent "/" and name "x" give "/x";
   * parent "/a" and name "b" give "/a/b"; parent "/a" with an empty or null name gives "/a".
   */
  public String getAbsolutePath() {
    StringBuffer absPath = new StringBuffer();

    if (_parent == null) {
      absPath.append("/");
    } else if (_parent.equals("/")) {
      absPath.append("/");
      absPath.append(_name);
    } else if ((_name != null) && (_name.length() > 0)) {
      absPath.append(_parent);
      absPath.append("/");
      absPath.append(_name);
    } else {
      absPath.append(_parent);
    }

    return (absPath.toString());
  }

  public File getCanonicalFile() throws IOException {
    return this;
  }

  public String getCanonicalPath() throws IOException {
    return (getAbsolutePath());
  }

  public String getName() {
    return _name;
  }

  public String getParent() {
    return _parent;
  }

  public File getParentFile() {
    // Resolved only once; a root with no parent string always returns null here.
    if ((_parent != null) && (_parentFile == null)) {
      _parentFile = getParentDirectory();
    }

    return _parentFile;
  }

  protected abstract File getParentDirectory();

  public String getPath() {
    return getAbsolutePath();
  }

  public boolean isAbsolute() {
    throw new UnsupportedOperationException();
  }

  public boolean isDirectory() {
    return _isDir;
  }

  public boolean isFile() {
    return !isDirectory();
  }

  public boolean isHidden() {
    return getName().startsWith(".");
  }

  public long lastModified() {
    return _lastModified;
  }

  public long length() {
    return _size;
  }

  public String[] list() {
    File[] files = listFiles();

    String[] fileNames = new String[files.length];
    int index = 0;
    for (File f : files) {
      fileNames[index] = f.getName();
      index++;
    }
    return fileNames;
  }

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

  public File[] listFiles(FileFilter filter) {
    throw new UnsupportedOperationException();
  }

  /**
   * Passes this file as the directory and each child's name to the filter, keeping the order of
   * listFiles().
   */
  public File[] listFiles(FilenameFilter filter) {
    ArrayList<File> matchingFiles = new ArrayList<File>();

    for (File f : listFiles()) {
      if (filter.accept(this, f.getName())) {
        matchingFiles.add(f);
      }
    }

    File[] filtered = new File[matchingFiles.size()];
    matchingFiles.toArray(filtered);

    return filtered;
  }

  /**
   * An existing file returns true at once. A directory first makes its parent, ignoring that
   * result, and reports only mkdir(); a plain file just makes its parent chain.
   */
  public boolean mkdirs() {
    if (exists()) {
      return true;
    }

    if (isDirectory()) {
      if (_parentFile != null) {
        // make sure our parent exists
        _parentFile.mkdirs();
      }

      // make ourself
      return mkdir(); 
    } else {
      // we are to mkdirs as a file... 
      // so we will just mkdirs our parent
      return _parentFile.mkdirs();
    }
  }

  public boolean renameTo(File dest) {
    throw new UnsupportedOperationException();
  }

  public boolean setLastModified(long time) {
    throw new UnsupportedOperationException();
  }

  public boolean setReadOnly() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Gives text such as "site:/a/b", so it needs a non-null connection.
    sb.append(_con.getName());
    sb.append(":");
    sb.append(getAbsolutePath());

    return sb.toString();
  }

  public URI toURI() {
    throw new UnsupportedOperationException();
  }

  public URL toURL() throws MalformedURLException {
    throw new UnsupportedOperationException();
  }
  /**
   * Does nothing when the file was built without a connection.
   */
  public void disconnect() {
    if (_con != null) {
      _con.disconnect();
    }
  }
}
