/*
 * Opens a buffered input stream for a file and chooses the source by the file's runtime type. SMB
 * shared files go through jcifs, FTP files use the given transfer mode, home files use their own
 * stream, and anything else is read as a local file. Each checked failure from these sources is
 * rethrown as FileException. The factory is a replaceable singleton: the protected constructor and
 * setInstance let a subclass take over what getInstance returns.
 */
package com.jalvolio.file;

import com.jalvolio.file.ftp.FtpFile;
import com.jalvolio.file.home.HomeFile;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.file.smb.SharedFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFileInputStream;

/**
 * Creates file streams depending on the type of the file (shared, FTP, home or local).
 * 
 */
public class FileInputStreamFactory {

    /**
     * Not final, so getInstance returns whatever instance setInstance set last.
     */
    private static FileInputStreamFactory s_instance = new FileInputStreamFactory();

    protected FileInputStreamFactory() {

    }

    public static FileInputStreamFactory getInstance() {
        return s_instance;
    }

    /**
     * Replaces the factory instance, for example with a subclass.
     */
    public static void setInstance(FileInputStreamFactory instance) {
        s_instance = instance;
    }

    public InputStream getInputStream(File f, TransferMode mode) throws FileException {
        InputStream is = null;
        // The transfer mode only affects FTP files; the other branches ignore it.
        if (f instanceof SharedFile) {
            try {
                is = new SmbFileInputStream(((SharedFile)f).getSmbFile());
            } catch (SmbException e) {
                throw new FileException(e);
            } catch (MalformedURLException e) {
                throw new FileException(e);
            } catch (UnknownHostException e) {
                throw new FileException(e);
            }
        } else
        if (f instanceof FtpFile) {
            try {
                is = ((FtpFile) f).getInputStream(mode);
            } catch (SiteConnectionException e) {
                throw new FileException(e);
            }
        } else if (f instanceof HomeFile) {
            try {
                is = ((HomeFile) f).getInputStream();
            } catch (SiteConnectionException e) {
                throw new FileException(e);
            }
        } else {
            try {
                is = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                throw new FileException(e);
            }
        }
        // The caller owns the returned stream and must close it, which also closes the wrapped
        // stream.
        return new BufferedInputStream(is);
    }
}
