/*
 * Renders a download as file bytes and hands them to the application for delivery. download is
 * final and fixes the order of steps: the subclass's toBytes renders the title and data, the byte
 * count becomes the file size, and the bytes are wrapped in a stream. The file name is built from
 * the title plus the subclass's extension, and a DownloadFileCommand carrying the subclass's
 * content type is enqueued. Subclasses may use getStringValue to turn cell values into text.
 */
package com.jalvolio.file.download;

import com.jalvolio.exception.DownloadException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

abstract class AbstractDownloadHandler implements DownloadHandler
{

  protected AbstractDownloadHandler()
  {
    // nothing
  }

  /**
   * @see com.jalvolio.file.download.DownloadHandler#download(java.lang.String, com.jalvolio.file.download.DownloadData)
   */
  public final void download(String title, DownloadData data) throws DownloadException
  {
    byte[] bytes = toBytes(title, data);
    int size = bytes.length;

    InputStream documentStream = new ByteArrayInputStream(bytes);
    String fileName = getFileName(title);

    Application.getInstance().enqueueCommand(new DownloadFileCommand(documentStream, getContentType(), fileName, size));
  }

  /**
   * Example: title " Q1 Sales: 2x " is trimmed, its spaces become underscores and the colon is
   * dropped, giving "Q1_Sales_2x" followed by the extension.
   */
  private String getFileName(String title)
  {
    // Keep only letters, digits and hyphens so the name is a valid file
    // name. Replace spaces with underscores.

    StringBuffer fileName = new StringBuffer();

    for (char c : title.trim().toCharArray())
    {
      if (c == ' ')
        c = '_';
      else if (!Character.isLetterOrDigit(c) && c != '-')
        continue;
      fileName.append(c);
    }

    fileName.append(getFileNameExtension());
    return fileName.toString();
  }

  /**
   * A null value becomes an empty string and a Message uses its own text. Only other values reach
   * format, so format may be null for those two cases.
   */
  protected static String getStringValue(Object value, Format format)
  {
    if (value == null)
    {
      return "";
    }
    else if (value instanceof Message)
    {
      return value.toString();
    }
    else
    {
      return format.getFormattedValue(value);
    }
  }

  protected abstract String getContentType();

  protected abstract byte[] toBytes(String title, DownloadData data) throws DownloadException;

}
