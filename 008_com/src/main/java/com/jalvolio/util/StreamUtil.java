/*
 * Copies bytes between streams, files and strings, and reads classpath resources or files into
 * strings. Every copy overload ends in copy(InputStream, OutputStream, int), which reads in 10 KB
 * chunks, optionally stops after maxBytes, and closes both streams when done. Strings are
 * converted to and from bytes with the platform default charset.
 */
package com.jalvolio.util;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileOutputStreamFactory;
import com.jalvolio.file.TransferMode;
import com.jalvolio.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class StreamUtil
{
  private static final Logger s_log = Logger.getLogger(StreamUtil.class.getName());
  private static final String UTF8_BOM = "\uFEFF";

  private StreamUtil()
  {
  }

  /**
   * Looks the resource up through the current thread's context class loader; a missing resource is
   * logged and yields null rather than an exception.
   */
  public static InputStream getStream(String resource)
  {
    URL url = Thread.currentThread().getContextClassLoader().getResource(resource);
    if (url == null) {
      s_log.warn("Resource \"" + resource + "\" not found!");
      return null;
    }
    try {
      return url.openStream();
    }
    catch (IOException e) {
      throw new RMRuntimeException(e);
    }
  }

  public static String getString(String resource) throws RMException
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    copy(getStream(resource), baos);
    return baos.toString();
  }

  public static void copy(File in, OutputStream out)
    throws RMException
  {
    copy(in, out, -1);
  }

  public static void copy(File in, OutputStream out, int maxBytes)
    throws RMException
  {
    copy(FileInputStreamFactory.getInstance().getInputStream(in, TransferMode.BINARY), out, maxBytes);
  }

  public static void copy(InputStream in, File out)
    throws RMException
  {
    copy(in, out, -1);
  }

  public static void copy(InputStream in, File out, int maxBytes) throws RMException
  {
    // Any existing output file is deleted before the output stream is opened.
    if (out.exists())
      out.delete();
    copy(in, FileOutputStreamFactory.getInstance().getOutputStream(out, TransferMode.BINARY), maxBytes);
  }

  public static void copy(File in, File out)
    throws RMException
  {
    copy(in, out, -1);
  }

  public static void copy(File in, File out, int maxBytes)
    throws RMException
  {
    copy(FileInputStreamFactory.getInstance().getInputStream(in, TransferMode.BINARY), FileOutputStreamFactory.getInstance().getOutputStream(out, TransferMode.BINARY), maxBytes);
  }

  public static void copy(InputStream in, OutputStream out)
    throws RMException
  {
    copy(in, out, -1);
  }

  /**
   * A maxBytes of zero or less copies to the end of the stream. Both streams are closed in every
   * case, including ones the caller supplied, so callers must not reuse them afterwards.
   */
  public static void copy(InputStream in, OutputStream out, int maxBytes)
    throws RMException
  {
    int chunkSize = 10240;
    byte[] buffer = new byte[chunkSize];

    if (!(in instanceof BufferedInputStream)) {
      in = new BufferedInputStream(in);
    }
    if (!(out instanceof BufferedOutputStream)) {
      out = new BufferedOutputStream(out);
    }

    int n = 0;
    try
    {
      for (int totalBytesRead = 0; (n = in.read(buffer)) > 0; ) {
        totalBytesRead += n;
        // Trims the last chunk so exactly maxBytes are written. With maxBytes 15000, the second
        // 10240-byte read brings the total to 20480, so n becomes 10240 - 5480 = 4760 and the loop
        // stops after writing it.
        if ((maxBytes > 0) && (totalBytesRead > maxBytes))
          n -= totalBytesRead - maxBytes;
        out.write(buffer, 0, n);
        if ((maxBytes > 0) && (totalBytesRead > maxBytes))
          break;
      }
      out.flush();
    }
    catch (IOException e) {
      throw new RMException(e);
    } finally {
      try {
        in.close();
      }
      catch (IOException e)
      {
      }
      try
      {
        out.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  public static String getString(InputStream is) throws RMException
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    copy(is, baos);
    return baos.toString();
  }

  public static void copy(String in, File out) throws RMException
  {
    ByteArrayInputStream bais = new ByteArrayInputStream(in.getBytes());
    copy(bais, out);
  }

  public static String getString(File f) throws RMException
  {
    return getString(f, true);
  }

  /**
   * With skipBOMCharacters set, one leading U+FEFF character in the decoded text is removed and a
   * warning is logged; a missing file becomes RMException.
   */
  public static String getString(File f, boolean skipBOMCharacters)
    throws RMException
  {
    String response = null;
    try {
      FileInputStream fis = new FileInputStream(f);
      response = getString(fis);
      if ((skipBOMCharacters) && (response.startsWith("\uFEFF"))) {
        s_log.warn("Replacing BOM characters for " + f.getName());
        response = response.substring(1);
      }
    } catch (FileNotFoundException e) {
      throw new RMException(e);
    }
    return response;
  }
}
