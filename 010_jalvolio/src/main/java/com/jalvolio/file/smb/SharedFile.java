/*
 * Lets an SMB network file from jcifs be passed wherever a java.io.File is expected, by forwarding
 * supported operations to the wrapped SmbFile. Checked SmbException failures are rethrown as
 * unchecked runtime exceptions, because most File methods declare none. Methods that change the
 * file return true whenever no exception occurs, so failure appears as an exception rather than as
 * false. Operations with no mapping throw UnsupportedOperationException. Instances are created
 * only within the package, as SmbFileUtil does.
 */
package com.jalvolio.file.smb;

import com.jalvolio.exception.RMRuntimeException;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * A simple wrapper for the jcifs.smb.SmbFile class, so that it can act
 * like a java.io.File
 *
 */
public class SharedFile
    extends File
{
    private SmbFile _file;

    SharedFile(SmbFile file)
    {
        // File requires a path string, so an empty one is passed; the overrides below read names
        // and paths from the wrapped SmbFile instead.
        super("");
        _file = file;
    }

    public boolean canRead() {
        try {
            return _file.canRead();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public boolean canWrite() {
        try {
            return _file.canWrite();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Files compare by their path, so sorting a list of these orders them by path.
     */
    public int compareTo(File pathname) {
        // The argument's getPath is used, so a plain File compares by its local path against this
        // file's SMB path.
        return getPath().compareTo(pathname.getPath());
    }

    public boolean createNewFile()
        throws IOException
    {
        // Returns true whenever the call does not throw; failures reach the caller as IOException.
        _file.createNewFile();
        return true;
    }

    public boolean delete() {
        try {
            _file.delete();
            return true;
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Unsupported here: code that relies on this File method compiles but gets
     * UnsupportedOperationException at run time, as do the other methods in this class that throw
     * it.
     */
    public void deleteOnExit()
    {
        throw new UnsupportedOperationException();
    }

    public boolean exists() {
        try {
            return _file.exists();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public File getAbsoluteFile()
    {
        throw new UnsupportedOperationException();
    }

    public String getAbsolutePath()
    {
        throw new UnsupportedOperationException();
    }

    public File getCanonicalFile()
        throws IOException
    {
        throw new UnsupportedOperationException();
    }

    public String getCanonicalPath()
        throws IOException
    {
        // Unlike getAbsolutePath and getCanonicalFile, the canonical path string is available,
        // taken from the SMB file.
        return _file.getCanonicalPath();
    }

    public String getName() {
        return _file.getName();
    }

    public String getParent() {
        return _file.getParent();
    }

    public File getParentFile()
    {
        throw new UnsupportedOperationException();
    }

    public String getPath() {
        return _file.getPath();
    }

    public boolean isAbsolute()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isDirectory() {
        try {
            return _file.isDirectory();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public boolean isFile() {
        try {
            return _file.isFile();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public boolean isHidden() {
        try {
            return _file.isHidden();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public long lastModified() {
        try {
            return _file.lastModified();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public long length() {
        try {
            return _file.length();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public String[] list() {
        try {
            // Entry names come straight from the SMB listing; the filtered variants and the
            // variants returning File objects are unsupported.
            return _file.list();
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public String[] list(FilenameFilter filter)
    {
        throw new UnsupportedOperationException();
    }

    public File[] listFiles()
    {
        throw new UnsupportedOperationException();
    }

    public File[] listFiles(FileFilter filter)
    {
        throw new UnsupportedOperationException();
    }

    public File[] listFiles(FilenameFilter filter)
    {
        throw new UnsupportedOperationException();
    }

    public boolean mkdir() {
        try {
            _file.mkdir();
            return true;
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public boolean mkdirs() {
        try {
            _file.mkdirs();
            return true;
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public boolean renameTo(File dest)
    {
        throw new UnsupportedOperationException();
    }

    public boolean setLastModified(long time) {
        try {
            _file.setLastModified(time);
            return true;
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public boolean setReadOnly() {
        try {
            _file.setReadOnly();
            return true;
        }
        catch (SmbException e) {
            throw new RMRuntimeException(e);
        }
    }

    public URI toURI()
    {
        throw new UnsupportedOperationException();
    }

    public URL toURL()
        throws MalformedURLException
    {
        throw new UnsupportedOperationException();
    }

    public String toString()
    {
        return _file.toString();
    }

    /**
     * Gives callers the wrapped file for SMB-specific operations this File view does not expose.
     */
    public SmbFile getSmbFile()
    {
        return _file;
    }
}
