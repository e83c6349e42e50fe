/*
 * Template for download handlers: download renders the data to bytes through the subclass's
 * toBytes, derives a file name from the title, and queues a DownloadFileCommand on the application
 * with the bytes as a stream, the subclass's content type and the byte count. getStringValue gives
 * subclasses one shared rule for null, Message and formatted cell text.
 */
package com.jalvolio.file.download;

import com.jalvolio.exception.DownloadException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;

import java.io.ByteArrayInputStream;

abstract class AbstractDownloadHandler implements DownloadHandler
{
    protected AbstractDownloadHandler()
    {
    }

    @Override
    public final void download(String title, DownloadData data) throws DownloadException
    {
        byte[] bytes = toBytes(title, data);

        int size = bytes.length;
        ByteArrayInputStream is = new ByteArrayInputStream(bytes);

        String fileName = getFileName(title);
        Application.getInstance().enqueueCommand(new DownloadFileCommand(is, getContentType(), fileName, size));
    }

    private String getFileName(String title)
    {
        StringBuffer fileName = new StringBuffer();
        // The title must not be null; e.g. " Sales Report (Q1) " is trimmed, its spaces become
        // underscores and its parentheses are dropped, giving "Sales_Report_Q1" plus the
        // extension.
        for (char c : title.trim().toCharArray())
        {
            // spaces become underscores; anything else not alphanumeric or '-' is dropped
            if (c == ' ')
            {
                c = '_';
            }
            else if (!Character.isLetterOrDigit(c) && c != '-')
            {
                continue;
            }
            fileName.append(c);
        }
        fileName.append(getFileNameExtension());
        return fileName.toString();
    }

    protected static String getStringValue(Object value, Format format)
    {
        if (value == null)
        {
            return "";
        }
        else if (value instanceof Message)
        {
            // Messages are written through toString, bypassing the column format.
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
