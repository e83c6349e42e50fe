/*
 * Picks an output stream for a File by checking its runtime subtype. SMB shares get a jcifs
 * stream, FTP and home files supply their own streams, and any other file gets a local
 * FileOutputStream after its missing parent directories are created. Each resulting stream is
 * wrapped in a BufferedOutputStream, and the checked exceptions from each branch are rethrown as
 * FileException.
 */
package com.jalvolio.file;

import com.jalvolio.file.ftp.FtpFile;
import com.jalvolio.file.home.HomeFile;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.file.smb.SharedFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFileOutputStream;

/**
 * Factory class for get output streams of various types.
 */
public class FileOutputStreamFactory {
    /**
     * Created eagerly; setInstance replaces it for every later getInstance call, so a subclass can
     * take over stream creation.
     */
    private static FileOutputStreamFactory s_instance = new FileOutputStreamFactory();
    protected FileOutputStreamFactory() {}
    public static FileOutputStreamFactory getInstance() {
        return s_instance;
    }
    public static void setInstance(FileOutputStreamFactory instance) {
        s_instance = instance;
    }
    
    /**
     * Get an output stream for a file.  The type of steam
     * depends on the dynamic type of the File object.
     * @param file  The file to get the output stream for.
     * @return  The output stream.
     * @throws FileException  On error.
     */
    public OutputStream getOutputStream(File file, TransferMode mode) throws FileException {
      OutputStream os = null;

      // Subtype checks run before the plain-file fallback, so a special file never reaches the
      // local FileOutputStream branch.
      if (file instanceof SharedFile)
      {
        try
        {
            os = new SmbFileOutputStream(((SharedFile)file).getSmbFile());
        }
        catch (SmbException e)
        {
          throw new FileException(e);
        }
        catch (MalformedURLException e)
        {
            throw new FileException(e);
        }
        catch (UnknownHostException e)
        {
            throw new FileException(e);
        }
      }
      else if (file instanceof FtpFile)
      {
        try
        {
            // Only the FTP branch passes the transfer mode on; the other branches ignore it.
            os = ((FtpFile) file).getOutputStream(mode);
        }
        catch (SiteConnectionException e)
        {
            throw new FileException(e);
        }
      }
      else if (file instanceof HomeFile)
      {
        try
        {
            os = ((HomeFile)file).getOutputStream();
        }
        catch (SiteConnectionException e)
        {
            throw new FileException(e);
        }
      }
      else
      {
          // getParentFile is null for a bare name such as "out.txt", so no directories are created
          // and the file opens relative to the working directory.
          if (file.getParentFile() != null && !file.getParentFile().exists()) {
              file.getParentFile().mkdirs();
          }
          
          try
          {
              os = new FileOutputStream(file);
          }
          catch (FileNotFoundException e)
          {
              throw new FileException(e);
          }
      }
      
      // All four branches meet here, so callers must flush or close the stream before buffered
      // bytes reach the target.
      os = new BufferedOutputStream(os);
      return os;
    }
}
