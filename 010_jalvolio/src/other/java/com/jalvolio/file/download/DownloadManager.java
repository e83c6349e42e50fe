/*
 * Singleton factory that maps a FileType to a DownloadHandler for that format and builds a fresh
 * handler on every call.
 */
package com.jalvolio.file.download;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileType;

public class DownloadManager
{
    private static DownloadManager s_instance = new DownloadManager();

    private DownloadManager()
    {
    }

    public static DownloadManager getInstance()
    {
        return s_instance;
    }

    public DownloadHandler getHandler(FileType type)
    {
        switch (type)
        {
            case EXCEL:
                return new XLSDownloadHandler();
            case CSV:
                return new CSVDownloadHandler();
            // FIXED_WIDTH shares the CSV handler, so its download gets the CSV content type and a
            // .csv extension.
            case FIXED_WIDTH:
                // Doesn't make sense to generate fixed width data, so make up
                // something
                return new CSVDownloadHandler();
            case PDF:
                return new PDFDownloadHandler();
            case CONFLUENCE:
                return new ConfluenceDownloadHandler();
            case TAB_DELIMITED:
                return new TabDelimitedDownloadHandler();
            case PIPE_DELIMITED:
                return new PipeDelimitedDownloadHandler();
            case SEMICOLON_DELIMITED:
                return new SemicolonDelimitedDownloadHandler();
            case XML:
                return new XMLDownloadHandler();
            // Any FileType without a case here raises RMRuntimeException, and a null type fails in
            // the switch itself with a NullPointerException.
            default:
                throw new RMRuntimeException();
        }
    }
}
