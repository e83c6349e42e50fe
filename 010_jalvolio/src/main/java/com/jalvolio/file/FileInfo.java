/*
 * Records a file's name, size, modification time and directory flag, together with the progress of
 * its upload. The public constructor snapshots a local file and starts with nothing sent. The
 * package-private one describes a file that is already uploaded, with bytes sent equal to its size
 * and no local path. Upload code updates bytes sent, the uploaded flag and an error message
 * through package-private setters.
 */
package com.jalvolio.file;

import java.io.File;
import java.io.Serializable;

/**
 * Stores the meta information of the files specified while attaching new files to objects.
 * 
 * @see Serializable
 */
@SuppressWarnings("serial")
public class FileInfo implements Serializable {

	/**
	 * Transient, so it is lost on serialization; getLocalFile rebuilds it from _absPath.
	 */
	private transient File _localFile;
    private String _absPath;

    /**
     * The name of the file.
     */
    private String _name;

    private long _size;

    /**
     * Number of bytes sent so far
     */
    private long _bytesSent;

    /**
     * True if everything has been sent successfully.
     */
    private boolean _uploaded = false;

    /**
     * Potential error while uploading the file
     */
    private String _error;

    private long _lastModified;

    private boolean _isDir = false;

    public FileInfo(File localFile) {
        _name = localFile.getName();
        _size = localFile.length();
        _localFile = localFile;
        _absPath = localFile.getAbsolutePath();
        _bytesSent = 0l;
        _uploaded = false;
        _lastModified = localFile.lastModified();
        _isDir = localFile.isDirectory();
    }

	/**
	 * No local path is stored here, so getLocalFile on such an instance throws.
	 */
	FileInfo(String name, long size, long lastModified, boolean isDirectory) {
        _name = name;
        _size = size;
        _bytesSent = _size;
        _uploaded = true;
        _lastModified = lastModified;
        _isDir = isDirectory;
	}

    public String getName() {
        return _name;
    }
    
    public long getLastModified() {
        return _lastModified;
    }

    public boolean isDirectory() {
        return _isDir;
    }

    public long getSize() {
        return _size;
    }

    long getBytesSent() {
        return _bytesSent;
    }

    void setBytesSent(long bytesSent) {
        _bytesSent = bytesSent;
    }

    void setUploaded(boolean uploaded) {
        _uploaded = uploaded;
        // Success clears any error left from an earlier attempt, while false keeps it.
        if (_uploaded) {
            _error = null;
        }
    }

    boolean isUploaded() {
        return _uploaded;
    }

    File getLocalFile() {
        // Rebuilt lazily after deserialization; an instance made from /tmp/a.txt gets back a File
        // for that same path.
        if (_localFile == null) {
            if (_absPath == null) {
                throw new RuntimeException();
            }
            _localFile = new File(_absPath);
        }
        return _localFile;
    }

    void setError(String error) {
        _error = error;
    }

    String getError() {
        return _error;
    }
}
